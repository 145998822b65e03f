/*
 * Shows a buyer's properties as RecyclerView rows and lets each row be saved or unsaved on the
 * server. Binding fills a row from the BuyerBean at its position and hands clicks to listener
 * objects that call back into this adapter: one for the save button and one for the row itself.
 * saveHome sends the request through the shared ApiRequestHandler with this adapter as the
 * listener, and onActionSelected shows the server's message when the SaveHome reply arrives.
 * openPropertyDetail opens the detail screen for a property id.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.BuyerBean;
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

public class BuyerPropertyAdapter extends RecyclerView.Adapter implements RequestListener{
    /**
     * The context of this adapter, used for sessions and navigation.
     */
    public Context appContext;
    public ApiRequestHandler requester;
    public RequestListener callback;
    public MethodsApiInterface apiService;


    /**
     * The constructor replaces this with the caller's list, held by reference.
     */
    public ArrayList<BuyerBean> buyers = new ArrayList<>();



    public BuyerPropertyAdapter(Context context, ArrayList<BuyerBean> buyers) {
        this.buyers = buyers;
        this.appContext = context;
        // The adapter answers its own requests, so SaveHome replies come back to onActionSelected.
        callback = this;
        requester = new ApiRequestHandler();
        apiService = ApiClient.getDefaultService();
    }

    /**
     * Opens PropertyDetailFragment for propertyId over the current screen. The context must be an
     * AppCompatActivity, or the cast fails. Arguments are set after add but before commit, so the
     * fragment has them when the transaction runs. The back stack entry lets Back close the
     * screen.
     */
    public void openPropertyDetail(String propertyId) {
        Bundle bundle = UiHelper.createBundle("property_id", propertyId);
        Fragment frag = new PropertyDetailFragment();
        androidx.fragment.app.FragmentTransaction transaction = ((AppCompatActivity) appContext).getSupportFragmentManager().beginTransaction();

        transaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        transaction.add(R.id.container, frag);
        transaction.addToBackStack(null);
        frag.setArguments(bundle);
        transaction.commit();
    }


    @Override
    public int getItemCount() {
        return buyers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder came from onCreateViewHolder, which only creates
        // BuyerViewHolder.
        BuyerViewHolder buyHold = ((BuyerViewHolder) holder);
        final View view = holder.itemView;

        // The image URL is passed as both arguments of loadImage. Counts and cost are shown as the
        // bean's text.
        String str_img=buyers.get(position).getBuyimge_url();
        AppUtils.getInstance( ).loadImage(str_img,str_img,buyHold.photo);
        buyHold.name.setText(buyers.get(position).getBuyproprty_name());
        buyHold.location.setText(buyers.get(position).getBuyproperty_location());
        buyHold.cost.setText(buyers.get(position).getBuyproperty_cost());
        buyHold.cotCount.setText(buyers.get(position).getBuybedroom_count());
        buyHold.showerCount.setText(buyers.get(position).getBuybathroom_count());
        buyHold.kitchenCount.setText(buyers.get(position).getBuykithen_count());
        // Listeners are set again on each bind so they carry the position this row holds now. This
        // also replaces the empty listener set in the holder's constructor.
        buyHold.saveButton.setOnClickListener(new FavoriteToggleClickListener(this, position, buyHold));
        buyHold.itemView.setOnClickListener(new ItemPulseClickListener(this, position));
        

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against parent without attaching, so the row gets the parent's layout params
        // and RecyclerView adds it itself.
        View view = UiHelper.inflateLayout(parent,R.layout.buyerprop_repeateditem, parent, false);
        return new BuyerViewHolder(view);
    }

    public static class BuyerViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView photo;
        public TextView name, cost, location, cotCount, showerCount, kitchenCount;
        public TextView showerLabel, cotLabel, chefLabel, saveButton;

        public BuyerViewHolder(View v) {
            super(v);

            photo = (SimpleDraweeView)v.findViewById(R.id.buyer_home);
            name = (TextView)v.findViewById(R.id.home_name);
            location = (TextView) v.findViewById(R.id.home_location);
            cost = (TextView)v.findViewById(R.id.home_cost);
            cotCount = (TextView)v.findViewById(R.id.cot_count);
            showerCount = (TextView)v.findViewById(R.id.shower_count);
            kitchenCount = (TextView)v.findViewById(R.id.kitchen_count);
            showerLabel = (TextView)v.findViewById(R.id.shower);
            cotLabel = (TextView)v.findViewById(R.id.cot);
            chefLabel = (TextView)v.findViewById(R.id.chef);
            saveButton = (TextView)v.findViewById(R.id.save_home);
            // Does nothing; onBindViewHolder replaces it on every bind.
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            // The icon labels use icon fonts, so their text stands for glyphs. The constructor
            // takes its context from the item view.
            Context appContext = v.getContext();
            cotLabel.setTypeface(FontProvider.getInstance().getFontAwesome(appContext));
            showerLabel.setTypeface(FontProvider.getInstance().getIcoMoon(appContext));
            chefLabel.setTypeface(FontProvider.getInstance().getIcoMoon(appContext));
            saveButton.setTypeface(FontProvider.getInstance().getFontAwesome(appContext));
            name.setTypeface(FontProvider.getInstance().getLato(appContext));
            location.setTypeface(FontProvider.getInstance().getLato(appContext));
            cost.setTypeface(FontProvider.getInstance().getLato(appContext));
            cotCount.setTypeface(FontProvider.getInstance().getLato(appContext));
            showerCount.setTypeface(FontProvider.getInstance().getLato(appContext));
            kitchenCount.setTypeface(FontProvider.getInstance().getLato(appContext));
        }


    }

    @Override
    public void onActionSelected(String response, String mode, int requestId) {
        // Progress is toggled off for every reply, whatever the mode, matching the toggle in
        // saveHome.
        AppUtils.getInstance( ).toggleProgress();
        if (mode.equals("SaveHome")) {
            try {
                JSONObject json = new JSONObject(response);
                int status = json.getInt("status");
                // Status 1 and status 2 both show the server's result text. Any other status shows
                // nothing, and bad JSON is only logged.
                if (status == 1) {
                    String printMsg = json.getString("result");
                    AppUtils.showToast(printMsg);
                } else if (status == 2) {
                    String printMsg = json.getString("result");
                    AppUtils.showToast(printMsg);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends value as the status for trimProId under mode SaveHome. The token is copied from the
     * cache under the authtoken key, and the user is sent as id.
     */
    public void saveHome(String trimProId, String value) {
        AppUtils.getInstance().toggleProgress();
        HashMap<String, String> params = new HashMap<>();
        UiHelper.putCachedValue(appContext,params, "authtoken");
        params.put("id", SessionManager.getInstance(appContext).getUserId());
        params.put("property_id", trimProId);
        params.put("status", value);

        requester.enqueueTextRequest(appContext, callback, apiService.SavingHome(params), "SaveHome", 0);

    }
}
