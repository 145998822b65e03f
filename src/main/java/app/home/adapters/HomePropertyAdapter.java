/*
 * Fills a RecyclerView list of home-page properties. Each row shows a photo, name, city and state,
 * cost, and bedroom, bathroom and kitchen counts. Every bind sets a click listener that plays a
 * 200 ms pulse with an empty end callback, so a tap animates the row and nothing else. The
 * typefaces for the icons and text are set once, when each holder is created, not on every bind.
 */
package app.home.adapters;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;

import com.android.assetplus.data_model.HomePageModels.HomePropertyBean;
import com.bsetec.assetplus.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class HomePropertyAdapter extends RecyclerView.Adapter {


    public Context context;
    public ArrayList<HomePropertyBean> properties;

    public HomePropertyAdapter(Context context, ArrayList<HomePropertyBean> properties) {
        this.context = context;
        this.properties = properties ;
    }

    @Override
    public int getItemCount() {
        return properties.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // The listener is set before the type check, so it is attached to any holder passed in, on
        // every bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                YoYo.with(Techniques.Pulse)
                        .duration(200)
                        .onEnd(new YoYo.AnimatorCallback() {
                            // The end callback does nothing, so the tap ends when the pulse
                            // finishes.
                            @Override
                            public void call(Animator animator) {
                            }
                        })
                        .playOn(view);
            }
        });

        // onCreateViewHolder only creates PropertyViewHolder, so this branch runs for every holder
        // from this adapter.
        if (viewHolder instanceof PropertyViewHolder) {

            PropertyViewHolder propertyHolder = (PropertyViewHolder)viewHolder;


                String url = properties.get(position).getPropertyImage();
            AppUtils.getInstance().loadImage(url, url, propertyHolder.photo);

            // The counts are ints and are turned into strings first, because TextView.setText(int)
            // would treat the number as a string resource id. A count of 3 is shown as "3".
            propertyHolder.kitchenCountText.setText(Integer.toString(properties.get(position).getKitchenCount()));
            propertyHolder.showerCountText.setText(Integer.toString(properties.get(position).getBathroomCount()));
            propertyHolder.cotCountText.setText(Integer.toString(properties.get(position).getBedroomCount()));
            // The cost text is shown exactly as the bean gives it, with no formatting here.
            propertyHolder.costText.setText(properties.get(position).getPropertyCost());
            propertyHolder.nameText.setText(properties.get(position).getPropertyName());
            propertyHolder.cityText.setText(properties.get(position).getCityState());

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.buy_rent_repeat_item, parent, false);
        PropertyViewHolder holder = new PropertyViewHolder(view);
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    public class PropertyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The cot, chef and shower icons sit beside the bedroom, kitchen and bathroom counts that
         * onBindViewHolder fills.
         */
        public TextView cotIcon, chefIcon, showerIcon, nameText, cityText, cotCountText, showerCountText, kitchenCountText, costText;
        public SimpleDraweeView photo;

        public PropertyViewHolder(View itemView) {
            super(itemView);


            cotIcon = (TextView) itemView.findViewById(R.id.cot);
            chefIcon = (TextView) itemView.findViewById(R.id.chef);
            showerIcon = (TextView) itemView.findViewById(R.id.shower);
            TextView saveIcon = (TextView) itemView.findViewById(R.id.save_home);
            photo = (SimpleDraweeView) itemView.findViewById(R.id.buy_rent_home);
            nameText = (TextView) itemView.findViewById(R.id.home_name);
            cityText = (TextView) itemView.findViewById(R.id.home_city);
            costText = (TextView) itemView.findViewById(R.id.home_cost);
            cotCountText = (TextView) itemView.findViewById(R.id.cot_count);
            showerCountText = (TextView) itemView.findViewById(R.id.shower_count);
            kitchenCountText = (TextView) itemView.findViewById(R.id.kitchen_count);

            // The cot and shower icons use FontAwesome, but the chef icon uses IcoMoon, so its
            // glyph comes from a different icon font.
            cotIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));

            chefIcon.setTypeface(FontProvider.getInstance().getIcoMoon(context));

            showerIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));

            // All the text and count fields use Lato, set once here rather than on each bind.
            cityText.setTypeface(FontProvider.getInstance().getLato(context));

            nameText.setTypeface(FontProvider.getInstance().getLato(context));

            costText.setTypeface(FontProvider.getInstance().getLato(context));

            cotCountText.setTypeface(FontProvider.getInstance().getLato(context));

            showerCountText.setTypeface(FontProvider.getInstance().getLato(context));

            kitchenCountText.setTypeface(FontProvider.getInstance().getLato(context));
        }
    }
}
