/*
 * Fills a RecyclerView with property cards for a buy or rent list and opens a detail screen when a
 * card is tapped. onCreateViewHolder inflates a row, and BuyRentHolder looks up its views and sets
 * their fonts once. onBindViewHolder then copies one HomePropertyBean's image, counts, cost, name
 * and city into those views and attaches a click listener that remembers the row position. A tap
 * plays a 200 ms pulse on the row; when the pulse ends, a callback reads that position from the
 * shared properties list and calls openProperty. openProperty pushes a PropertyDetailFragment onto
 * the back stack, so the constructor's context must be an AppCompatActivity.
 */
package app.home.adapters;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentTransaction;

import com.android.assetplus.data_model.HomePageModels.HomePropertyBean;
import com.bsetec.assetplus.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.drawee.view.SimpleDraweeView;

import app.ui.screens.PropertyDetailFragment;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.util.UiHelper;

import frogermcs.io.likeanimation.CircleView;
import frogermcs.io.likeanimation.DotsView;
import frogermcs.io.likeanimation.LikeButtonView;

import java.util.ArrayList;

/**
 * Raw RecyclerView.Adapter, so holders arrive typed as RecyclerView.ViewHolder and
 * onBindViewHolder casts them itself.
 */
public class BuyRentAdapter extends RecyclerView.Adapter {

    /*
     ** Context
     */
    public Context context;

    /*
     ** ArrayList
     */
    public ArrayList<HomePropertyBean> properties;

    /*
     ** Constructor
     */
    public BuyRentAdapter(Context context, ArrayList<HomePropertyBean> properties){
        // Both fields keep the caller's references and the list is not copied, so later changes to
        // it show up in getItemCount and binding once the RecyclerView is told of them.
        this.context = context;
        this.properties=properties;
    }




    /**
     * Left empty: all row content is set in onBindViewHolder, so a recycled row coming back on
     * screen needs no extra work here.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        View itemView = holder.itemView;

        // onCreateViewHolder only ever returns BuyRentHolder, so this check passes for every row
        // this adapter creates.
        if(holder instanceof BuyRentHolder){

            BuyRentHolder buyRentHolder = (BuyRentHolder) holder;

            // The same URL string is passed as both of loadImage's first two arguments.
            String imageUrl=properties.get(position).getPropertyImage();

            //Image Bind
            AppUtils.getInstance().loadImage(imageUrl,imageUrl,buyRentHolder.homeImage);



            //Kitchen Count
            int roomCount=properties.get(position).getKitchenCount();
            // Counts are plain ints written as decimal text, e.g. 3 becomes "3"; a count of 0
            // shows as "0", not as an empty field.
            String strRoomCount=Integer.toString(roomCount);
            buyRentHolder.kitchenCount.setText(strRoomCount);

            //Bathroom Count
            int bathCount=properties.get(position).getBathroomCount();
            String strBathCount=Integer.toString(bathCount);
            buyRentHolder.showerCount.setText(strBathCount);

            //Heart button is hidden
            buyRentHolder.heartButton.setVisibility(View.GONE);


            //Bedroom Count
            int bedroomCount=properties.get(position).getBedroomCount();
            String strBedCount=Integer.toString(bedroomCount);
            buyRentHolder.cotCount.setText(strBedCount);

            //Home Cost
            String homeCost=properties.get(position).getPropertyCost();
            // Cost, name and city are strings shown exactly as the bean holds them, with no
            // formatting here.
            buyRentHolder.homeCost.setText(homeCost);

            //Home Name
            String homeName=properties.get(position).getPropertyName();
            buyRentHolder.homeName.setText(homeName);

            //City
            String homeCity=properties.get(position).getCityState();
            // Next, the row gets a new click listener carrying this position, which replaces the
            // listener from any earlier bind of the recycled view.
            buyRentHolder.homeCity.setText(homeCity);

            //CLick Event
            buyRentHolder.itemView.setOnClickListener(new BuyRentItemClickListener(this,position));

        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list gives zero rows.
        return properties.size();
    }

    /**
     * The row is inflated against the parent so its XML layout parameters apply, but not attached
     * (false), because RecyclerView adds rows itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflating the item layout
        View view = LayoutInflater.from(context).inflate(R.layout.buy_rent_repeat_item, parent, false);
        //Getting the Views
        return new BuyRentHolder(view);
    }

    /*
     *******************
     ** View Holders
     *******************
     */

    public class BuyRentHolder extends RecyclerView.ViewHolder {

        /**
         * cotLabel, chefLabel and showerLabel get the FontAwesome or IcoMoon fonts below, while
         * the value views get Lato; all are looked up once per holder and reused on every bind.
         */
        public TextView cotLabel,chefLabel,showerLabel,homeName,
                homeCity,homeCost,cotCount,showerCount,kitchenCount;

        public SimpleDraweeView homeImage;

        /**
         * Kept as a field so onBindViewHolder can hide it on every bind.
         */
        public LikeButtonView heartButton;

        /**
         * Inner, non-static class, so the constructor can read the adapter's context for the
         * fonts.
         */
        public BuyRentHolder(View itemView) {
            super(itemView);

            //Reference to Views
            cotLabel=(TextView)itemView.findViewById(R.id.cot);
            chefLabel=(TextView)itemView.findViewById(R.id.chef);
            showerLabel=(TextView)itemView.findViewById(R.id.shower);
            homeImage=(SimpleDraweeView)itemView.findViewById(R.id.buy_rent_home);
            homeName=(TextView)itemView.findViewById(R.id.home_name);
            homeCity=(TextView)itemView.findViewById(R.id.home_city);
            homeCost=(TextView)itemView.findViewById(R.id.home_cost);
            cotCount=(TextView)itemView.findViewById(R.id.cot_count);
            showerCount=(TextView)itemView.findViewById(R.id.shower_count);
            kitchenCount=(TextView)itemView.findViewById(R.id.kitchen_count);

            TextView saveHomeView=(TextView)itemView.findViewById(R.id.save_home);
            heartButton=(LikeButtonView)itemView.findViewById(R.id.check_heart);


            //Like animation views
            ImageView ivStar = (ImageView) itemView.findViewById(R.id.ivStar);
            CircleView vCircle = (CircleView) itemView.findViewById(R.id.vCircle);
            DotsView vDotsView = (DotsView) itemView.findViewById(R.id.vDotsView);

            //Layout
            RelativeLayout homeLayout=(RelativeLayout)itemView.findViewById(R.id.home_layout);

            //Typeface for text views
            cotLabel.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            // Fonts are set here, once per inflated view, rather than in onBindViewHolder, so a
            // recycled row keeps them without the calls being repeated.
            chefLabel.setTypeface(FontProvider.getInstance().getIcoMoon(context));
            showerLabel.setTypeface(FontProvider.getInstance().getIcoMoon(context));
            homeCity.setTypeface(FontProvider.getInstance().getLato(context));
            homeName.setTypeface(FontProvider.getInstance().getLato(context));
            homeCost.setTypeface(FontProvider.getInstance().getLato(context));
            cotCount.setTypeface(FontProvider.getInstance().getLato(context));
            showerCount.setTypeface(FontProvider.getInstance().getLato(context));
            kitchenCount.setTypeface(FontProvider.getInstance().getLato(context));
        }


    }

    /**
     * A new instance is made on each bind, with the row position fixed at that moment; the adapter
     * reference is how the animation callback reaches openProperty.
     */
    private class BuyRentItemClickListener implements View.OnClickListener {

        private final BuyRentAdapter adapter;
        private final int position;

        public BuyRentItemClickListener(BuyRentAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The pulse plays on the tapped row for 200 ms, and navigation waits for onEnd, so the
            // detail screen opens only after the animation finishes.
            YoYo.with(Techniques.Pulse).duration(200)
                    .onEnd(new BuyRentAnimCallback(this))
                    .playOn(v);
        }

        /**
         * Nested in the listener, so it can read the listener's private adapter and position;
         * properties comes from the enclosing adapter instance.
         */
        private class BuyRentAnimCallback implements YoYo.AnimatorCallback {

            private final BuyRentItemClickListener listener;

            public BuyRentAnimCallback(BuyRentItemClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void call(Animator animator) {
                // Looks up the bean at the position stored at bind time and passes only its
                // property id on.
                listener.adapter.openProperty(properties.get(listener.position).getPropertyId());
            }
        }
    }


    /**
     * Builds and commits one fragment transaction; if context is not an AppCompatActivity, the
     * cast below throws ClassCastException.
     */
    public void openProperty(String propertyId){

        // The detail fragment receives the id under the key "property_id".
        Bundle bundle = UiHelper.createBundle("property_id", propertyId);

        Fragment fragment = new PropertyDetailFragment();

        FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();

        // Called before add, so these enter and exit animations apply to the fragment added below.
        fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);

        // add rather than replace, so whatever fragment is already in R.id.container stays beneath
        // the detail screen.
        fragmentTransaction.add(R.id.container, fragment);

        // Back navigation pops this transaction, which removes the detail fragment and shows the
        // list again.
        fragmentTransaction.addToBackStack(null);

        // Arguments are set before commit, which only schedules the transaction, so they are in
        // place when the fragment is created.
        fragment.setArguments(bundle);

        fragmentTransaction.commit();

    }



}
