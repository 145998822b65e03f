/*
 * Shows property cards for a new-construction list in a RecyclerView and opens a property's detail
 * screen on tap. onCreateViewHolder inflates the new_construction_layout row, and
 * NewConstructionHolder looks up its views and sets their fonts once. onBindViewHolder copies
 * image, city, bathroom and bedroom counts, covered area, cost and name from one HomePropertyBean
 * into the row, then attaches a listener holding that row's position. A tap runs a 200 ms pulse,
 * and its end callback reads the bean at that position from properties and passes the id to
 * openProperty. openProperty adds a PropertyDetailFragment to the activity's container with a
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
import app.util.UiHelper;

import java.util.ArrayList;

/**
 * Raw adapter type, so each callback receives a plain RecyclerView.ViewHolder and onBindViewHolder
 * casts it.
 */
public class NewConstructionAdapter extends  RecyclerView.Adapter{

    /*
     ** Context
     */
    public Context context;

    /*
     ** Array Lists
     */

    public ArrayList<HomePropertyBean> properties;

    /*
    ** Constructor
    */
    public NewConstructionAdapter(Context context, ArrayList<HomePropertyBean> properties){

        // Stores the caller's list by reference; edits made to it elsewhere are what getItemCount
        // and binding see.
        this.context=context;
        this.properties=properties;
    }


    /**
     * Intentionally empty; nothing is reset or started when a row attaches, since binding already
     * set every field.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        View itemView = holder.itemView;

        // Every holder comes from onCreateViewHolder as a NewConstructionHolder, so this branch
        // runs for each row.
        if(holder instanceof NewConstructionHolder){

            NewConstructionHolder newConstructionHolder = (NewConstructionHolder) holder;


            // The URL is handed to loadImage as both its first and second argument.
            String imageUrl=properties.get(position).getPropertyImage();

            //Image Bind
            AppUtils.getInstance().loadImage(imageUrl,imageUrl,newConstructionHolder.homeImage);

            //City
            String homeCity=properties.get(position).getCityState();
            newConstructionHolder.homeCity.setText(homeCity);

            //Bathroom Count
            int bathCount=properties.get(position).getBathroomCount();
            // Integer counts become text for display, e.g. 2 bathrooms shows "2".
            String strBathCount=Integer.toString(bathCount);
            newConstructionHolder.showerCount.setText(strBathCount);

            //Covered Area
            String areaCovered=properties.get(position).getCoveredArea();
            // Covered area is a string taken as-is from the bean; no unit or formatting is added
            // here.
            newConstructionHolder.areaLabel.setText(areaCovered);



            //Bedroom Count
            int bedroomCount=properties.get(position).getBedroomCount();
            String strBedCount=Integer.toString(bedroomCount);
            newConstructionHolder.cotCount.setText(strBedCount);


            //Home Cost
            String homeCost=properties.get(position).getPropertyCost();
            // Cost and name are shown without formatting, exactly as the bean returns them.
            newConstructionHolder.homeCost.setText(homeCost);

            //Home Name
            String homeName=properties.get(position).getPropertyName();
            newConstructionHolder.homeName.setText(homeName);


            //CLick Event
            newConstructionHolder.itemView.setOnClickListener(new NewConstructionItemClickListener(this,position));

        }
    }

    @Override
    public int getItemCount() {
        // properties must not be null; an empty list shows no rows.
        return properties.size();
    }

    /**
     * Inflates with parent for layout parameters but attachToRoot false, because RecyclerView
     * attaches each row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //Inflating the item layout
        View view = LayoutInflater.from(context).inflate(R.layout.new_construction_layout, parent, false);
        //Getting the Views
        return new NewConstructionHolder(view);

    }


    /*
     ****************************
     ** View Holder and Listener
     ****************************
     */

    public class NewConstructionHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once in the constructor and reused each time the holder is rebound to another
         * position.
         */
        public TextView cotLabel,areaLabel,showerLabel,homeName,saveLabel,
                homeCity,homeCost,cotCount,showerCount;

        public SimpleDraweeView homeImage;


        /**
         * Non-static inner class, so it reads the enclosing adapter's context to fetch fonts.
         */
        public NewConstructionHolder(View itemView) {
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
            // Fonts are applied once per inflated row, so rebinding never has to set them again.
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
     * Created per bind with that moment's position; the adapter field gives the end callback a
     * route to openProperty.
     */
    private class NewConstructionItemClickListener implements View.OnClickListener {

        private final NewConstructionAdapter adapter;
        private final int position;

        public NewConstructionItemClickListener(NewConstructionAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // A 200 ms pulse on the tapped row; opening the detail screen is deferred to the
            // animation's onEnd.
            YoYo.with(Techniques.Pulse).duration(200)
                    .onEnd(new NewConstructionAnimCallback(this))
                    .playOn(v);
        }

        /**
         * Nested inside the listener to reach its private adapter and position; properties is read
         * from the outer adapter.
         */
        private class NewConstructionAnimCallback implements YoYo.AnimatorCallback {

            private final NewConstructionItemClickListener listener;

            public NewConstructionAnimCallback(NewConstructionItemClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void call(Animator animator) {
               // Fetches the bean at the stored position and forwards its property id.
               listener.adapter.openProperty(properties.get(listener.position).getPropertyId());
            }
        }
    }



    /**
     * Pushes a PropertyDetailFragment; the cast needs context to be an AppCompatActivity,
     * otherwise it throws ClassCastException.
     */
    public void openProperty(String propertyId){

        // The id travels to the detail fragment under "property_id".
        Bundle bundle = UiHelper.createBundle("property_id", propertyId);

        Fragment fragment = new PropertyDetailFragment();

        FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();

        // Set before add so the added fragment uses these enter and exit animations.
        fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);

        // Adds on top of the current content of R.id.container instead of replacing it.
        fragmentTransaction.add(R.id.container, fragment);

        // Lets the back button undo this transaction and return to the list.
        fragmentTransaction.addToBackStack(null);

        // Arguments go on before commit, which runs later, so the fragment has them when it is
        // created.
        fragment.setArguments(bundle);

        fragmentTransaction.commit();

    }


}
