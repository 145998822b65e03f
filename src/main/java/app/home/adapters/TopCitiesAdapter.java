/*
 * Shows top cities in a RecyclerView, one top_cities_layout row per city, with the city image and
 * name. Each bind attaches a CityClickListener that carries this adapter, the row position and the
 * image URL. After its pulse, CityPulseEndCallback reads the rest of the city's data back from
 * items at that position and opens a TopCitiesFragment. The context is used for inflation and, in
 * that callback, as an AppCompatActivity.
 */
package app.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.HomePageModels.TopCitiesBean;
import com.bsetec.assetplus.R;
import com.facebook.drawee.view.SimpleDraweeView;

import app.calendar.support.AppUtils;

import java.util.ArrayList;

public class TopCitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * The constructor keeps the caller's list itself, and click callbacks index into it later.
     */
    public ArrayList<TopCitiesBean> items;

    public TopCitiesAdapter(Context context, ArrayList<TopCitiesBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.top_cities_layout, parent, false);
        return new TopCityHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        View view = holder.itemView;

        if (holder instanceof TopCityHolder) {
            TopCityHolder mHolder = (TopCityHolder) holder;
            String url = items.get(i).getLocation_image();
            AppUtils.getInstance().loadImage(url, url, mHolder.image);
            mHolder.locationName.setText(items.get(i).getCity_name());
            // The image URL is captured here and passed along, so the opened screen gets the same
            // URL shown in this row.
            mHolder.itemView.setOnClickListener(new CityClickListener(this, i, url));

        }
    }

    public class TopCityHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView image;
        public TextView locationName;

        public TopCityHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.home_image);
            locationName = (TextView) itemView.findViewById(R.id.location_name);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {

    }
}
