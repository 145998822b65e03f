/*
 * Shows a list of top cities as image-and-name cards in a RecyclerView and, when a card is tapped,
 * opens a city detail fragment over the current screen. onCreateViewHolder inflates each card and
 * CityViewHolder finds its views, then onBindViewHolder fills them from the bean at that position
 * and attaches the click handler. The adapter keeps the caller's list by reference. The Context
 * must be an AppCompatActivity, because the click handler casts it to reach the fragment manager.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.TopCitiesList.Top_City_Bean;
import com.bsetec.assetplus.R;
import com.facebook.drawee.view.SimpleDraweeView;

import app.api.RequestListener;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.ui.screens.TopCitiesFragment;
import app.util.UiHelper;

import java.util.ArrayList;

public class CityAdapter extends RecyclerView.Adapter implements RequestListener {
    public Context context;
    public ArrayList<Top_City_Bean> cities;

    /**
     * Stores the list as given, so later changes the caller makes to it show up once the adapter
     * is notified.
     */
    public CityAdapter(Context context, ArrayList<Top_City_Bean> topcities) {
        this.context = context;
        this.cities = topcities;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        View view = viewHolder.itemView;
        // The check always passes here, since onCreateViewHolder only ever creates CityViewHolder.
        if (viewHolder instanceof CityViewHolder) {
            CityViewHolder holder = (CityViewHolder) viewHolder;
            // Kept in a final local so the click handler below can put the same URL into the
            // detail fragment's arguments.
            final String locationImage = cities.get(i).getLocationImage();
            AppUtils.getInstance().loadImage(locationImage, locationImage, holder.cityImage);
            holder.cityName.setText(cities.get(i).getCityName());
            // The handler reads the item at the position given at bind time. It passes that item's
            // content, name, coordinates and image under the keys content, city, latitude,
            // longitude and image.
            holder.cityLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = cities.get(i).getContent();
                    String cityName = cities.get(i).getCityName();
                    String latitude = cities.get(i).getLatitude();
                    String longitude = cities.get(i).getLongitude();
                    Fragment topcitiesdetail = new TopCitiesFragment();
                    Bundle args = UiHelper.createBundle("content", content);
                    args.putString("image", locationImage);
                    args.putString("city", cityName);
                    args.putString("latitude", latitude);
                    args.putString("longitude", longitude);
                    topcitiesdetail.setArguments(args);
                    // add keeps the current fragment under the new one, and addToBackStack lets
                    // Back pop the detail screen and return to the list.
                    FragmentTransaction frmentBid = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                    frmentBid.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                    frmentBid.add(R.id.container, topcitiesdetail);
                    frmentBid.addToBackStack(null);
                    frmentBid.commit();
                }
            });
        }
    }

    /**
     * Inner rather than static so the constructor can read the adapter's context when it applies
     * the Lato typeface to the name.
     */
    public class CityViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout cityLayout;
        public TextView cityName;
        public SimpleDraweeView cityImage;

        public CityViewHolder(View itemView) {
            super(itemView);
            cityImage = (SimpleDraweeView) itemView.findViewById(R.id.home_image);
            cityName = (TextView) itemView.findViewById(R.id.location_name);
            cityLayout = (RelativeLayout) itemView.findViewById(R.id.topcities_lay);
            cityName.setTypeface(FontProvider.getInstance().getLato(context));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.topcitiesmore_repeateditem, parent, false);
        CityViewHolder vh = new CityViewHolder(v);
        return vh;
    }

    @Override
    public void onActionSelected(String result, String requestIdentifier, int index) {
    }
}
