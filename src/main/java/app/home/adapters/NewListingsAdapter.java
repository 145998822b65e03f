/*
 * Binds HomePropertyBean entries to cards in a new-listings RecyclerView and opens a detail screen
 * for the tapped property. onCreateViewHolder inflates the same new_construction_layout row that
 * NewConstructionAdapter uses, so NewListingsHolder looks up the same view ids and sets fonts once
 * per row. onBindViewHolder writes image, bathroom and bedroom counts, covered area, city, cost
 * and name, then sets a listener with the row's position. After a 200 ms pulse, the end callback
 * takes the bean at that position from properties and calls openProperty. openProperty builds its
 * own bundle with an extra "new_listings" entry and adds a PropertyDetailFragment with a
 * back-stack entry.
 */
package app.home.adapters;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;

/**
 * Untyped RecyclerView.Adapter: holders are passed as RecyclerView.ViewHolder and cast in
 * onBindViewHolder.
 */
public class NewListingsAdapter extends RecyclerView.Adapter {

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
    public NewListingsAdapter(Context context, ArrayList<HomePropertyBean> properties){

        // Keeps the caller's list reference rather than a copy, so the adapter always reads the
        // list's current contents.
        this.context=context;
        this.properties=properties;
    }



    /**
     * Empty on purpose; binding sets all row state, so attaching a row needs nothing more.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        View itemView = holder.itemView;
        // onCreateViewHolder only builds NewListingsHolder, so this test holds for every row here.
        if(holder instanceof NewListingsHolder){

            // Every value below is read from the bean at this position.
            NewListingsHolder newListingsHolder = (NewListingsHolder) holder;
            //Home Image
            String imageName=properties.get(position).getPropertyImage();

            //Image Bind
            AppUtils.getInstance().loadImage(imageName,imageName,newListingsHolder.homeImage);

            //Shower Count
            int bathCount=properties.get(position).getBathroomCount();
            // Counts are ints converted to text, e.g. 4 bedrooms displays "4".
            String strBathCount=Integer.toString(bathCount);
            newListingsHolder.showerCount.setText(strBathCount);

            //Covered Area
            String areaCovered=properties.get(position).getCoveredArea();
            // The covered-area string is displayed unchanged, with no unit added here.
            newListingsHolder.areaLabel.setText(areaCovered);

            //City
            String homeCity=properties.get(position).getCityState();
            newListingsHolder.homeCity.setText(homeCity);

            //Bedroom Count
            int bedroomCount=properties.get(position).getBedroomCount();
            String strBedCount=Integer.toString(bedroomCount);
            newListingsHolder.cotCount.setText(strBedCount);

            //Home Cost
            String homeCost=properties.get(position).getPropertyCost();
            // Cost and name go to the views exactly as the bean gives them.
            newListingsHolder.homeCost.setText(homeCost);

            //Home Name
            String homeName=properties.get(position).getPropertyName();
            newListingsHolder.homeName.setText(homeName);

            //CLick Event
            newListingsHolder.itemView.setOnClickListener(new NewListingsItemClickListener(this,position));

        }
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list; an empty list yields no rows.
        return properties.size();
    }

    /**
     * The parent is given for layout parameters, and attachToRoot is false because RecyclerView
     * attaches the row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflating the item layout
        View view = LayoutInflater.from(context).inflate(R.layout.new_construction_layout, parent, false);
        //Getting the Views
        return new NewListingsHolder(view);

    }

    /*
    *******************
    ** View Holders
    *******************
    */

    public class NewListingsHolder extends RecyclerView.ViewHolder {

        /**
         * Found once per holder and reused across rebinds of recycled rows.
         */
        public TextView cotLabel,areaLabel,showerLabel,homeName,saveLabel,
                homeCity,homeCost,cotCount,showerCount;

        public SimpleDraweeView homeImage;

        /**
         * Inner class, so the constructor can use the adapter's context to get fonts.
         */
        public NewListingsHolder(View itemView) {
            super(itemView);

            //Reference to Views
            cotLabel=(TextView)itemView.findViewById(R.id.cot);
            areaLabel=(TextView)itemView.findViewById(R.id.sq_feet_area);
            showerLabel=(TextView)itemView.findViewById(R.id.shower);
            homeImage=(SimpleDraweeView)itemView.findViewById(R.id.buy_rent_home);
            homeName=(TextView)itemView.findViewById(R.id.home_name);
            homeCity=(TextView)itemView.findViewById(R.id.home_city);
            homeCost=(TextView)itemView.findViewById(R.id.home_cost);
            cotCount=(TextView)itemView.findViewById(R.id.cot_count);
            showerCount=(TextView)itemView.findViewById(R.id.shower_count);
            saveLabel=(TextView)itemView.findViewById(R.id.save_home);

            //Layout
            RelativeLayout homeLayout=(RelativeLayout)itemView.findViewById(R.id.home_layout);

            //Typeface for text views
            cotLabel.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            // Applied once when the row is created, not on each bind.
            showerLabel.setTypeface(FontProvider.getInstance().getIcoMoon(context));
            saveLabel.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            areaLabel.setTypeface(FontProvider.getInstance().getLato(context));
            homeCity.setTypeface(FontProvider.getInstance().getLato(context));
            homeName.setTypeface(FontProvider.getInstance().getLato(context));
            homeCost.setTypeface(FontProvider.getInstance().getLato(context));
            cotCount.setTypeface(FontProvider.getInstance().getLato(context));
            showerCount.setTypeface(FontProvider.getInstance().getLato(context));


        }
    }

    /**
     * One instance per bind, holding the position at bind time; the adapter field is how the
     * callback reaches openProperty.
     */
    private class NewListingsItemClickListener implements View.OnClickListener {

        private final NewListingsAdapter adapter;
        private final int position;

        public NewListingsItemClickListener(NewListingsAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Navigation runs in onEnd, after the 200 ms pulse on the tapped row has finished.
            YoYo.with(Techniques.Pulse).duration(200)
                    .onEnd(new NewListingsAnimCallback(this))
                    .playOn(v);
        }

        /**
         * Nested so it can read the listener's private fields; properties belongs to the enclosing
         * adapter.
         */
        private class NewListingsAnimCallback implements YoYo.AnimatorCallback {

            private final NewListingsItemClickListener listener;

            public NewListingsAnimCallback(NewListingsItemClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void call(Animator animator) {
                // Reads the bean at the stored position and passes its id on.
                listener.adapter.openProperty(properties.get(listener.position).getPropertyId());
            }
        }
    }

    /**
     * Unlike the other adapters, which call UiHelper.createBundle, this one builds the bundle by
     * hand.
     */
    public void openProperty(String propertyId){
        Bundle bundle = new Bundle();
        //Put Property Id in a bundle
        bundle.putString("property_id",propertyId);
        // Both keys hold the same id; the "new_listings" entry is the extra one this adapter adds.
        bundle.putString("new_listings",propertyId);

        Fragment fragment = new PropertyDetailFragment();

        // context must be an AppCompatActivity, or this cast throws ClassCastException.
        FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();

        // Set before add, so the enter and exit animations cover the fragment being added.
        fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);

        // Adds over the existing content of R.id.container rather than replacing it.
        fragmentTransaction.add(R.id.container, fragment);

        // Back navigation pops this transaction and removes the detail fragment.
        fragmentTransaction.addToBackStack(null);

        // Arguments are attached before commit, which only schedules the work, so the fragment
        // sees them on creation.
        fragment.setArguments(bundle);

        fragmentTransaction.commit();

    }
}
