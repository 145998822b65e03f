/*
 * Binds rental beans from a caller's list into rows and sends save-home requests for the heart
 * button. Per-row listeners are built on each bind with this adapter and the row position. The
 * static context set by the newest constructor serves fonts, resources, session lookups and the
 * fragment transaction. Replies to its own requests come back through onActionSelected, which only
 * reports the server's message.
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

import com.android.assetplus.data_model.RentalBean;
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

/**
 * Adapter for rental properties; rows use the buyer row layout and it handles its own save-home
 * replies.
 */
public class RentalAdapter extends RecyclerView.Adapter implements RequestListener {
    /**
     * The constructor replaces this default with the caller's list, so caller and adapter then
     * work on one list object.
     */
    public ArrayList<RentalBean> rentals = new ArrayList<>();
    /**
     * Static and replaced by each new instance; SaveHomeClickListener and RentalViewHolder read it.
     */
    public static Context context;
    public MethodsApiInterface apiService;
    /**
     * Points at this adapter itself, so replies to saveHome arrive in onActionSelected.
     */
    public RequestListener callback;
    public ApiRequestHandler requestSender;

    public RentalAdapter(Context context, ArrayList<RentalBean> rentals) {
        this.rentals = rentals;
        RentalAdapter.context = context;
        callback = this;
        requestSender = new ApiRequestHandler();
        apiService = ApiClient.getDefaultService();
    }

    /**
     * Adds PropertyDetailFragment over R.id.container with a back-stack entry, so Back returns to
     * this list. The id goes under "property_id". The context must be an AppCompatActivity for the
     * cast to work.
     */
    public void openPropertyDetail(String property_id) {
        Bundle args = new Bundle();
        args.putString("property_id", property_id);
        Fragment fragment = new PropertyDetailFragment();
        FragmentTransaction transaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        transaction.add(R.id.container, fragment);
        transaction.addToBackStack(null);
        // Setting arguments after add is still in time, because the transaction only runs once
        // committed.
        fragment.setArguments(args);
        transaction.commit();
    }

    @Override
    public int getItemCount() {
        return rentals.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RentalViewHolder holder = (RentalViewHolder) viewHolder;
        RentalBean rental = rentals.get(position);
        AppUtils.getInstance().loadImage(rental.getImge_url(), rental.getImge_url(), holder.homeImage);
        holder.homeName.setText(rental.getProprty_name());
        holder.homeLocation.setText(rental.getProperty_location());
        holder.homeCost.setText(rental.getProperty_cost());
        holder.cotCount.setText(rental.getBedroom_count());
        holder.showerCount.setText(rental.getBathroom_count());
        holder.kitchenCount.setText(rental.getKithen_count());
        // The icon follows the bean's flag: exactly "0" shows the outline heart, and anything else
        // shows the filled one.
        holder.saveButton.setText(context.getResources().getString(rental.getIs_saved().equals("0") ? R.string.fa_heart_outline : R.string.fa_heart_filled));
        // Listeners are replaced on every bind, so a recycled view acts on the row it was last
        // bound to.
        holder.saveButton.setOnClickListener(new SaveHomeClickListener(this, position, holder));
        holder.itemView.setOnClickListener(new HomeDetailClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new RentalViewHolder(UiHelper.inflateLayout(viewGroup, R.layout.buyerprop_repeateditem, viewGroup, false));
    }

    /**
     * Static nested holder, so it reads fonts through the adapter's static context. An adapter
     * must be constructed before the first holder is made.
     */
    public static class RentalViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView homeImage;
        public TextView homeName, homeLocation, homeCost, cotCount, showerCount, kitchenCount, cotIcon, chefIcon, showerIcon, saveButton;

        public RentalViewHolder(View itemView) {
            super(itemView);
            homeImage = (SimpleDraweeView) itemView.findViewById(R.id.buyer_home);
            homeName = (TextView) itemView.findViewById(R.id.home_name);
            homeLocation = (TextView) itemView.findViewById(R.id.home_location);
            homeCost = (TextView) itemView.findViewById(R.id.home_cost);
            cotCount = (TextView) itemView.findViewById(R.id.cot_count);
            showerCount = (TextView) itemView.findViewById(R.id.shower_count);
            kitchenCount = (TextView) itemView.findViewById(R.id.kitchen_count);
            cotIcon = (TextView) itemView.findViewById(R.id.cot);
            chefIcon = (TextView) itemView.findViewById(R.id.chef);
            showerIcon = (TextView) itemView.findViewById(R.id.shower);
            saveButton = (TextView) itemView.findViewById(R.id.save_home);

            // Icon views get icon typefaces and the name, location and cost get Lato.
            cotIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            chefIcon.setTypeface(FontProvider.getInstance().getIcoMoon(context));
            showerIcon.setTypeface(FontProvider.getInstance().getIcoMoon(context));
            saveButton.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            homeName.setTypeface(FontProvider.getInstance().getLato(context));
            homeLocation.setTypeface(FontProvider.getInstance().getLato(context));
            homeCost.setTypeface(FontProvider.getInstance().getLato(context));
        }
    }

    /**
     * Reacts only to replies tagged "SaveHome". Status 1 or 2 shows the server's "result" text,
     * other statuses show nothing, and unparsable JSON is only logged. The row's flag, already
     * changed by the click, is left as it is.
     */
    @Override
    public void onActionSelected(String result, String requestIdentifier, int index) {
        if (requestIdentifier.equals("SaveHome")) {
            try {
                JSONObject jobj = new JSONObject(result);
                if (jobj.getInt("status") == 1 || jobj.getInt("status") == 2) {
                    AppUtils.showToast(jobj.getString("result"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * favour is sent as "status": "1" saves the property and "2" removes it.
     */
    public void saveHome(String property_id, String favour) {
        HashMap<String, String> params = new HashMap<>();
        UiHelper.putCachedValue(context, params, "authtoken");
        params.put("id", SessionManager.getInstance(context).getUserId());
        params.put("property_id", property_id);
        params.put("status", favour);
        // The "SaveHome" tag routes the reply in onActionSelected. Index 0 is passed, since the
        // reply is not matched to a row.
        requestSender.enqueueTextRequest(context, callback, apiService.SavingHome(params), "SaveHome", 0);
    }
}
