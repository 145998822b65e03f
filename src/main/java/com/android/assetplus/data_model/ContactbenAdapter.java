/*
 * Shows a list of contctpropbean records as RecyclerView rows built from the contctprprepeateditem
 * layout. The constructor stores the caller's list and a Context in a static field. Each
 * ViewHolder then reads that static field to apply the Lato typeface to its twelve TextViews once,
 * when its row is inflated. onBindViewHolder later fills the name, id, price, email and full name
 * values and shows or hides the contacted-at pair for each row position.
 */
package com.android.assetplus.data_model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bsetec.assetplus.R;

import app.calendar.support.FontProvider;
import app.util.UiHelper;

import java.util.ArrayList;

public class ContactbenAdapter extends RecyclerView.Adapter<ContactbenAdapter.ViewHolder> {
    public ArrayList<contctpropbean> cnctbeanitem = new ArrayList<>();
    /**
     * This field is static, so it is shared by every adapter instance and every ViewHolder: the
     * Context from the most recent constructor call is the one used for fonts.
     */
    public static Context context;

    /**
     * The caller's list reference is kept, not copied, so later additions or removals by the
     * caller change getItemCount; RecyclerView still needs a notify call to redraw.
     */
    public ContactbenAdapter(Context context, ArrayList<contctpropbean> cnctbeanitem) {
        this.cnctbeanitem = cnctbeanitem;
        ContactbenAdapter.context = context;
    }

    @Override
    public int getItemCount() {
        // If the constructor received a null list, this throws.
        return cnctbeanitem.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        View v = viewHolder.itemView;

       // Each value is read from the same list index as the row position, so the list must not
       // shrink between getItemCount and binding.
       viewHolder.property_name.setText(cnctbeanitem.get(i).getCpropname());
       viewHolder.property_id.setText(cnctbeanitem.get(i).getCpropid());
       viewHolder.property_price.setText(cnctbeanitem.get(i).getCprice());
       viewHolder.property_email.setText(cnctbeanitem.get(i).getCemail());
       viewHolder.property_fullname.setText(cnctbeanitem.get(i).getCfullname());
       // Both branches set visibility because row views are recycled: without the VISIBLE branch,
       // a row reused after an empty contact time would stay hidden. Null and "" both count as
       // empty.
       if(TextUtils.isEmpty(cnctbeanitem.get(i).getCcontactedat()))
        {
            viewHolder.property_contactat.setVisibility(View.GONE);
            viewHolder.property_contactattitle.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.property_contactat.setVisibility(View.VISIBLE);
            viewHolder.property_contactat.setText(cnctbeanitem.get(i).getCcontactedat());
            // Only the contact-time text is filled here; the title view keeps the text its layout
            // gives it.
            viewHolder.property_contactattitle.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is created unattached (false), so RecyclerView attaches it to the parent itself.
        View view = UiHelper.inflateLayout(viewGroup, R.layout.contctprprepeateditem, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

     /**
      * This class is static, so it has no outer instance, and it takes fonts from the static
      * context, which an adapter constructor must set before the first row is inflated.
      */
     public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView property_name, property_id, property_price, property_fullname, property_contactat, property_email,
                 property_type_text, property_id_text, property_price_text, property_fullnametitle, property_email_text,
                 property_contactattitle;

        public ViewHolder(View view) {
            super(view);
            // Each lookup expects these ids in the row layout; a missing id leaves the field null,
            // and the setTypeface calls below would then throw.
            property_type_text = (TextView) view.findViewById(R.id.property_type_text);
            property_id_text = (TextView) view.findViewById(R.id.property_id_text);
            property_price_text = (TextView) view.findViewById(R.id.property_price_text);
            property_email_text = (TextView) view.findViewById(R.id.property_email_text);
            property_fullnametitle = (TextView) view.findViewById(R.id.property_fullnametitle);
            property_contactattitle = (TextView) view.findViewById(R.id.property_contactattitle);

            property_name = (TextView) view.findViewById(R.id.property_name);
            property_id = (TextView) view.findViewById(R.id.property_id);
            property_price = (TextView) view.findViewById(R.id.property_price);
            property_email = (TextView) view.findViewById(R.id.property_email);
            property_fullname = (TextView) view.findViewById(R.id.property_fullname);
            property_contactat = (TextView) view.findViewById(R.id.property_contactat);

            // The typeface is applied once per inflated row, not on each bind, so recycled rows
            // keep it without extra work.
            property_name.setTypeface(FontProvider.getInstance().getLato(context));
            property_id.setTypeface(FontProvider.getInstance().getLato(context));
            property_price.setTypeface(FontProvider.getInstance().getLato(context));
            property_email.setTypeface(FontProvider.getInstance().getLato(context));
            property_fullname.setTypeface(FontProvider.getInstance().getLato(context));
            property_contactat.setTypeface(FontProvider.getInstance().getLato(context));

            property_type_text.setTypeface(FontProvider.getInstance().getLato(context));
            property_id_text.setTypeface(FontProvider.getInstance().getLato(context));
            property_price_text.setTypeface(FontProvider.getInstance().getLato(context));
            property_email_text.setTypeface(FontProvider.getInstance().getLato(context));
            property_fullnametitle.setTypeface(FontProvider.getInstance().getLato(context));
            property_contactattitle.setTypeface(FontProvider.getInstance().getLato(context));

        }
    }
}
