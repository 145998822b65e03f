package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.mypackmodel;
import com.bsetec.assetplus.R;

import java.util.ArrayList;

import app.calendar.support.FontProvider;
import app.util.UiHelper;

/**
 * Adapter for purchased packs, one row per item in packs.
 */
public class MyPackAdapter extends RecyclerView.Adapter {

    public ArrayList<mypackmodel> packs = new ArrayList<>();
    /**
     * This field is static so the static MyPackViewHolder can read it for fonts. Each new adapter
     * replaces the value for every holder.
     */
    public static Context context;


    public MyPackAdapter(Context context, ArrayList<mypackmodel> items) {
        this.packs = items;
        this.context = context;
    }

    /**
     * A static nested class has no reference to the adapter, which is why it reads the static
     * context.
     */
    public static class MyPackViewHolder extends RecyclerView.ViewHolder {
        public TextView packageId,credits,noOfDays,purchasedOn,userCredit,packStatus;
        public TextView packageIdTitle,creditsTitle,noOfDaysTitle,purchasedOnTitle,userCreditTitle,statusTitle;

        public MyPackViewHolder(View v) {
            super(v);

            packageId = (TextView) v.findViewById(R.id.textpackageid);
            credits = (TextView) v.findViewById(R.id.textcreadits);
            noOfDays = (TextView) v.findViewById(R.id.textnoofdays);
            userCredit = (TextView) v.findViewById(R.id.textusercredit);
            purchasedOn = (TextView) v.findViewById(R.id.textpurchaseon);
            packStatus = (TextView) v.findViewById(R.id.textstatus);

            packageIdTitle = (TextView) v.findViewById(R.id.packageidtitle);
            creditsTitle = (TextView) v.findViewById(R.id.creaditstitle);
            noOfDaysTitle = (TextView) v.findViewById(R.id.noofdaystitle);
            purchasedOnTitle = (TextView) v.findViewById(R.id.purchasedontitle);
            userCreditTitle = (TextView) v.findViewById(R.id.usercreaditstitle);
            statusTitle = (TextView) v.findViewById(R.id.statustitle);

            // Typefaces are set in the constructor, once per holder, since holders are recycled
            // across binds.
            packageId.setTypeface(FontProvider.getInstance().getLato(context));
            credits.setTypeface(FontProvider.getInstance().getLato(context));
            noOfDays.setTypeface(FontProvider.getInstance().getLato(context));
            userCredit.setTypeface(FontProvider.getInstance().getLato(context));
            purchasedOn.setTypeface(FontProvider.getInstance().getLato(context));
            packStatus.setTypeface(FontProvider.getInstance().getLato(context));

            packageIdTitle.setTypeface(FontProvider.getInstance().getLato(context));
            creditsTitle.setTypeface(FontProvider.getInstance().getLato(context));
            noOfDaysTitle.setTypeface(FontProvider.getInstance().getLato(context));
            purchasedOnTitle.setTypeface(FontProvider.getInstance().getLato(context));
            userCreditTitle.setTypeface(FontProvider.getInstance().getLato(context));
            statusTitle.setTypeface(FontProvider.getInstance().getLato(context));
        }
    }

    @Override
    public int getItemCount() {
        return packs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MyPackViewHolder.
        MyPackViewHolder viewHolder = (MyPackViewHolder) holder;
        View view = viewHolder.itemView;
        mypackmodel pack = packs.get(position);
        viewHolder.packageId.setText(packs.get(position).getPackageid());
        viewHolder.credits.setText(packs.get(position).getCredit());
        viewHolder.noOfDays.setText(packs.get(position).getNoofdays());
        viewHolder.userCredit.setText(packs.get(position).getUsercredit());
        viewHolder.purchasedOn.setText(packs.get(position).getPurchasedon());
        viewHolder.packStatus.setText(packs.get(position).getStatuspack());

    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves the view unattached, because RecyclerView attaches it itself.
        View view = UiHelper.inflateLayout(parent, R.layout.mypac_repeateditem, parent, false);
        return new MyPackViewHolder(view);
    }

}
