/*
 * Shows seller property cards with image, name, location, cost and room counts, and lets the user
 * open a property's details or mark it as a saved home. Taps go to small listener classes:
 * SellerClickListener calls showPropertyDetail, and FavoriteClickListener receives the adapter,
 * position and holder. saveHome queues a request tagged SaveHome whose reply comes back to
 * onActionSelected on the same adapter. The context is static and shared with the static
 * SellerViewHolder, so each new adapter replaces it for all instances.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.SellerBean;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;
import com.facebook.drawee.view.SimpleDraweeView;

import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.ui.screens.PropertyDetailFragment;
import app.util.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SellerAdapter extends RecyclerView.Adapter implements RequestListener {
    /**
     * The constructor replaces it with the caller's list, which is then held by reference.
     */
    public ArrayList<SellerBean> sellers = new ArrayList<>();
    public static Context context;
    public MethodsApiInterface apiService;
    public RequestListener callback;
    public ApiRequestHandler requestSender;

    public SellerAdapter(Context context, ArrayList<SellerBean> sellerdetails) {
        this.sellers = sellerdetails;
        SellerAdapter.context = context;
        // The request objects are built once here, so saveHome can be called as soon as the
        // adapter exists.
        callback = this;
        requestSender = new ApiRequestHandler();
        apiService = ApiClient.getDefaultService();
    }

    /**
     * Adds PropertyDetailFragment above the current screen, keeping the list beneath it so Back
     * returns to it. The cast requires an activity context.
     */
    public void showPropertyDetail(String property_id) {
        Bundle args = UiHelper.createBundle("property_id", property_id);
        Fragment con = new PropertyDetailFragment();
        FragmentTransaction frmentBid = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
        frmentBid.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        frmentBid.add(R.id.container, con);
        frmentBid.addToBackStack(null);
        con.setArguments(args);
        frmentBid.commit();
    }

    @Override
    public int getItemCount() {
        return sellers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SellerViewHolder.
        SellerViewHolder holder = (SellerViewHolder) viewHolder;
        View view = holder.itemView;
        SellerBean seller = sellers.get(position);
        String uri = sellers.get(position).getSellerimge_url();
        AppUtils.getInstance().loadImage(uri, uri, holder.homeImage);
        holder.homeName.setText(sellers.get(position).getSellerproprty_name());
        holder.homeLocation.setText(sellers.get(position).getSellerproperty_location());
        holder.homeCost.setText(sellers.get(position).getSellerproperty_cost());
        holder.cotCount.setText(sellers.get(position).getSellerbedroom_count());
        holder.showerCount.setText(sellers.get(position).getSellerbathroom_count());
        holder.kitchenCount.setText(sellers.get(position).getSellerkithen_count());

        // Both listeners take the bind-time position, so each acts on the item that was at that
        // index when the row was last bound.
        holder.saveHomeButton.setOnClickListener(new FavoriteClickListener(this, position, holder));
        holder.homeImage.setOnClickListener(new SellerClickListener(this, position));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = UiHelper.inflateLayout(viewGroup, R.layout.sellerprop_repeateditem, viewGroup, false);
        SellerViewHolder vh = new SellerViewHolder(v);
        return vh;
    }

    /**
     * Static, so its constructor reaches fonts through SellerAdapter.context and needs an adapter
     * to have been built first. The icons mix Font Awesome and IcoMoon, while the counts and
     * labels use Lato.
     */
    public static class SellerViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView homeImage;
        public TextView homeName, homeLocation, homeCost, cotCount, showerCount, kitchenCount, cotIcon, chefIcon, showerIcon, saveHomeButton;

        public SellerViewHolder(View itemView) {
            super(itemView);
            homeImage = (SimpleDraweeView) itemView.findViewById(R.id.seller_home);
            homeName = (TextView) itemView.findViewById(R.id.home_name);
            homeLocation = (TextView) itemView.findViewById(R.id.home_location);
            homeCost = (TextView) itemView.findViewById(R.id.home_cost);
            cotCount = (TextView) itemView.findViewById(R.id.cot_count);
            showerCount = (TextView) itemView.findViewById(R.id.shower_count);
            kitchenCount = (TextView) itemView.findViewById(R.id.kitchen_count);
            cotIcon = (TextView) itemView.findViewById(R.id.cot);
            chefIcon = (TextView) itemView.findViewById(R.id.chef);
            showerIcon = (TextView) itemView.findViewById(R.id.shower);
            saveHomeButton = (TextView) itemView.findViewById(R.id.save_home);

            cotIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            chefIcon.setTypeface(FontProvider.getInstance().getIcoMoon(context));
            showerIcon.setTypeface(FontProvider.getInstance().getIcoMoon(context));
            saveHomeButton.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            homeName.setTypeface(FontProvider.getInstance().getLato(context));
            homeLocation.setTypeface(FontProvider.getInstance().getLato(context));
            homeCost.setTypeface(FontProvider.getInstance().getLato(context));
            cotCount.setTypeface(FontProvider.getInstance().getLato(context));
            showerCount.setTypeface(FontProvider.getInstance().getLato(context));
            kitchenCount.setTypeface(FontProvider.getInstance().getLato(context));
        }
    }

    @Override
    public void onActionSelected(String result, String requestIdentifier, int index) {
        // Hides the spinner for any reply, then parses only SaveHome replies.
        AppUtils.getInstance().hide();
        if (requestIdentifier.equals("SaveHome")) {
            try {
                JSONObject jobj = new JSONObject(result);
                // Status 1 and status 2 are handled alike, by showing the server's result text.
                // Other statuses, and bodies that fail to parse, show nothing.
                if (jobj.getInt("status") == 1) {
                    AppUtils.showToast(jobj.getString("result"));
                } else if (jobj.getInt("status") == 2) {
                    AppUtils.showToast(jobj.getString("result"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sends authtoken, the user ID under id, the property_id, and the caller's favour value under
     * status. The request is tagged SaveHome so onActionSelected picks up the reply.
     */
    public void saveHome(String property_id, String favour) {
        AppUtils.getInstance().hide();
        HashMap<String, String> hm = new HashMap<>();
        UiHelper.putCachedValue(context, hm, "authtoken");
        hm.put("id", SessionManager.getInstance(context).getUserId());
        hm.put("property_id", property_id);
        hm.put("status", favour);
        requestSender.enqueueTextRequest(context, callback, apiService.SavingHome(hm), "SaveHome", 0);
    }
}
