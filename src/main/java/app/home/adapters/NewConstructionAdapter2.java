/*
 * Shows property beans in a RecyclerView, one new_construction_layout row per bean, each with a
 * styled holder. Binding fills a row's image, counts, area, location, cost and name from the bean
 * at that position and attaches a PropertyClickListener. When that listener's pulse animation
 * ends, PulseEndCallback calls openProperty with the bean's ID, which adds a
 * PropertyDetailFragment over the container. The context given to the constructor is used for
 * inflation, fonts and the fragment manager, so it must be an AppCompatActivity.
 */
package app.home.adapters;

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
import com.facebook.drawee.view.SimpleDraweeView;

import app.ui.screens.PropertyDetailFragment;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.util.UiHelper;

import java.util.ArrayList;

/**
 * Adapter for displaying new construction property items in a RecyclerView.
 */
public class NewConstructionAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows and load fonts, and it is cast to AppCompatActivity to reach the
     * fragment manager.
     */
    public Context context;
    /**
     * The constructor stores the caller's list itself, and click callbacks later index into it by
     * position.
     */
    public ArrayList<HomePropertyBean> items;

    /**
     * ViewHolder class for construction item.
     */
    public class ConstructionHolder extends RecyclerView.ViewHolder {

        public TextView saveButton;
        public TextView areaText;
        public TextView nameText;
        public TextView cittyText;
        public TextView costText;
        public TextView cotCountText;
        public TextView showerCountText;

        /**
         * These icon labels sit next to the bedroom and bathroom counts, and they get icon fonts
         * rather than Lato.
         */
        public TextView cotLabel;
        public TextView showerLabel;

        public SimpleDraweeView image;

        /**
         * Initializes views and styles for the construction item view.
         *
         * @param itemView Root view for the item
         */
        public ConstructionHolder(View itemView) {
            super(itemView);

            cotLabel = (TextView) itemView.findViewById(R.id.cot);
            showerLabel = (TextView) itemView.findViewById(R.id.shower);

            image = (SimpleDraweeView) itemView.findViewById(R.id.buy_rent_home);
            areaText = (TextView) itemView.findViewById(R.id.sq_feet_area);
            nameText = (TextView) itemView.findViewById(R.id.home_name);
            cittyText = (TextView) itemView.findViewById(R.id.home_city);
            costText = (TextView) itemView.findViewById(R.id.home_cost);
            cotCountText = (TextView) itemView.findViewById(R.id.cot_count);
            showerCountText = (TextView) itemView.findViewById(R.id.shower_count);

            saveButton = (TextView) itemView.findViewById(R.id.save_home);

            RelativeLayout layout = (RelativeLayout) itemView.findViewById(R.id.home_layout);

            // Fonts are set once when the holder is created, not on each bind, because
            // RecyclerView reuses a holder for many positions.
            cotLabel.setTypeface(FontProvider.getInstance().getFontAwesome(NewConstructionAdapter2.this.context));
            showerLabel.setTypeface(FontProvider.getInstance().getIcoMoon(NewConstructionAdapter2.this.context));
            saveButton.setTypeface(FontProvider.getInstance().getFontAwesome(NewConstructionAdapter2.this.context));
            areaText.setTypeface(FontProvider.getInstance().getLato(NewConstructionAdapter2.this.context));
            cittyText.setTypeface(FontProvider.getInstance().getLato(NewConstructionAdapter2.this.context));
            nameText.setTypeface(FontProvider.getInstance().getLato(NewConstructionAdapter2.this.context));
            costText.setTypeface(FontProvider.getInstance().getLato(NewConstructionAdapter2.this.context));
            cotCountText.setTypeface(FontProvider.getInstance().getLato(NewConstructionAdapter2.this.context));
            showerCountText.setTypeface(FontProvider.getInstance().getLato(NewConstructionAdapter2.this.context));
        }
    }

    /**
     * Constructor to initialize context and item list.
     *
     * @param context   Hosting activity context
     * @param designers List of property items
     */
    public NewConstructionAdapter2(Context context,
                                   ArrayList<HomePropertyBean> designers) {
        this.context = context;
        this.items = designers;
    }

    /**
     * Handles property click and opens detailed property view.
     *
     * @param id Property ID
     */
    public void openProperty(String id) {

        // The ID reaches the detail fragment under the key property_id in its arguments.
        Bundle callBackData = UiHelper.createBundle("property_id", id);

        Fragment fragment = new PropertyDetailFragment();

        FragmentTransaction fragmentTransaction = ((AppCompatActivity) context)
                .getSupportFragmentManager().beginTransaction();
        // slide_left plays for the entering fragment and slide_right for the one leaving.
        fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        fragmentTransaction.add(R.id.container, fragment);
        // Because the transaction is on the back stack, Back removes the detail fragment and shows
        // this list again.
        fragmentTransaction.addToBackStack(null);
        // The arguments are set after add but before commit, and the fragment only starts once the
        // committed transaction runs, so it still sees them.
        fragment.setArguments(callBackData);
        fragmentTransaction.commit();
    }

    /**
     * Returns ViewHolder instance for construction item layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is still
        // passed so the row's layout params are read.
        View view = LayoutInflater.from(context).inflate(R.layout.new_construction_layout, parent, false);
        return new ConstructionHolder(view);
    }

    /**
     * Returns total number of items in the list.
     */
    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return items.size();
    }

    /**
     * Binds data to the views for each construction item.
     *
     * @param holder   RecyclerView ViewHolder
     * @param position Item position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        View view = holder.itemView;

        // onCreateViewHolder only ever creates ConstructionHolder, so this check always passes for
        // holders from this adapter.
        if (holder instanceof ConstructionHolder) {
            ConstructionHolder cHolder = (ConstructionHolder) holder;
            // Load image
            String url = items.get(position).getPropertyImage();
            AppUtils.getInstance().loadImage(url, url, cHolder.image);

            // Set data to views
            cHolder.showerCountText.setText(
                    Integer.toString(items.get(position).getBathroomCount()));
            cHolder.areaText.setText(items.get(position).getCoveredArea());
            cHolder.cittyText.setText(items.get(position).getCityState());
            cHolder.cotCountText.setText(
                    Integer.toString(items.get(position).getBedroomCount()));
            cHolder.costText.setText(items.get(position).getPropertyCost());
            cHolder.nameText.setText(items.get(position).getPropertyName());

            // Handle item click
            cHolder.itemView.setOnClickListener(new PropertyClickListener(this, position));
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }
}
