/*
 * Binds a list of BuyRentBean listings into the same buy_rent_repeat_item row used for the buy
 * list. Each bind fills the image, counts, cost, name and city/state. It then attaches a
 * LikeClickListener2 and an ItemClickListener, both of which hold the bean itself rather than a
 * position. The item listener calls openPropertyDetail, which slides in a PropertyDetailFragment.
 * The like listener calls saveHome, whose reply returns to onActionSelected through callback.
 * Unlike the buy adapter, binding has no try blocks, so a failing getter propagates out of
 * onBindViewHolder.
 */
package app.adapter;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.Buy_Rent.BuyRentBean;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;
import com.facebook.drawee.view.SimpleDraweeView;

import app.ui.screens.PropertyDetailFragment;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.util.UiHelper;

import frogermcs.io.likeanimation.CircleView;
import frogermcs.io.likeanimation.DotsView;
import frogermcs.io.likeanimation.LikeButtonView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyRentAdapter extends RecyclerView.Adapter implements RequestListener {

    Context context;
    /**
     * Always this adapter; passed to enqueueTextRequest so the "SaveHome" reply reaches
     * onActionSelected.
     */
    RequestListener callback;
    /**
     * Read directly by getItemCount and onBindViewHolder; the list passed to the constructor is
     * not copied.
     */
    private ArrayList<BuyRentBean> buyRentBeans;
    private ApiRequestHandler requestManager;
    private MethodsApiInterface apiService;

    public BuyRentAdapter(Context context, ArrayList<BuyRentBean> beans) {
        this.context = context;
        this.buyRentBeans = beans;
        this.callback = this;
        requestManager = new ApiRequestHandler();
        apiService = ApiClient.getDefaultService();
    }

    /**
     * The context must be an AppCompatActivity for the fragment manager cast to succeed.
     */
    public void openPropertyDetail(String property_id) {
        final int enter_anim = R.anim.slide_left;
        final int exit_anim = R.anim.slide_right;
        final Fragment fragment = new PropertyDetailFragment();
        final FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("property_id", property_id);
        FragmentTransaction fr = fm.beginTransaction();
        fragment.setArguments(bundle);
        // Custom animations apply only to operations added after this call, so it must precede
        // add. The two-argument form sets only enter and exit animations, so popping the back
        // stack uses no custom animation.
        fr.setCustomAnimations(enter_anim, exit_anim);
        // add keeps the current fragment beneath the detail, and addToBackStack(null) lets back
        // remove it again.
        fr.add(R.id.container, fragment);
        fr.addToBackStack(null);
        fr.commit();
    }

    @Override
    public int getItemCount() {
        return buyRentBeans.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The bean is read once and shared by both listeners created below.
        final BuyRentBean bean = buyRentBeans.get(position);
        final BuyRentViewHolder myHolder = (BuyRentViewHolder) holder;


        String media_image_url = bean.getPropertyImage();
        AppUtils.getInstance().loadImage(media_image_url, media_image_url, myHolder.image);

        // Integer.toString is needed because setText(int) would look the number up as a string
        // resource id.
        myHolder.kitchenCount.setText(Integer.toString(bean.getKitchenCount()));
        myHolder.showerCount.setText(Integer.toString(bean.getBathroomCount()));
        myHolder.cotCount.setText(Integer.toString(bean.getBedroomCount()));

        myHolder.homeCost.setText(bean.getPropertyCost());
        myHolder.homeName.setText(bean.getPropertyName());
        // The sentinel "Location not found" shows an empty city line; otherwise the text is city
        // and state joined by a comma with no space.
        if (bean.getCity().equals("Location not found")) {
            myHolder.homeCity.setText("");
        } else {
            myHolder.homeCity.setText(bean.getCity() + "," + bean.getState());
        }

        // The listener holds the bean object, so toggling its saved flag updates the same entry in
        // buyRentBeans that later binds read.
        myHolder.likeButton.setOnClickListener(new LikeClickListener2(BuyRentAdapter.this,myHolder,bean));

        // A fresh listener per bind, because the holder may have last shown a different bean.
        myHolder.itemView.setOnClickListener(new ItemClickListener(BuyRentAdapter.this,bean));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.buy_rent_repeat_item, parent, false);
        RecyclerView.ViewHolder viewHolder;
        viewHolder = new BuyRentViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onActionSelected(String response, String method_name, int request_id) {
        // Hides the loader for every reply before checking which request it answers.
        AppUtils.getInstance().hideLoader();

        if (method_name.equals("SaveHome")) {
            try {
                JSONObject jo = new JSONObject(response);
                // A missing or non-numeric "status" throws JSONException, which is caught below.
                // Status 1 or 2 reads "result", and other statuses leave msg empty.
                int status = jo.getInt("status");
                String msg = "";
                if (status == 1) {
                    msg = jo.getString("result");
                } else if (status == 2) {
                    msg = jo.getString("result");
                }
            } catch (JSONException joe) {
                joe.printStackTrace();
            }
        }
    }

    /**
     * LikeClickListener2 calls this with "1" when a property is saved and "2" when it is unsaved.
     */
    public void saveHome(String propertyId, String save_status) {
        // Hides any current loader rather than showing one for this request.
        AppUtils.getInstance().hideLoader();
        final HashMap<String, String> body = new HashMap<>();
        UiHelper.putCachedValue(context, body, "authtoken");
        body.put("id", SessionManager.getInstance(context).getUserId());
        body.put("property_id", propertyId);
        body.put("status", save_status);
        // "SaveHome" is the tag onActionSelected matches; the request id passed along is 0.
        requestManager.enqueueTextRequest(context, callback, apiService.SavingHome(body), "SaveHome", 0);
    }


    /**
     * Static nested class, so it takes the context for its typefaces from itemView instead of from
     * the adapter.
     */
    public static class BuyRentViewHolder extends RecyclerView.ViewHolder {

        public TextView cotLabel, chefLabel, showerLabel,
                homeName, homeCity, homeCost, cotCount, showerCount, kitchenCount;
        public SimpleDraweeView image;
        public ImageView starIcon;
        public LikeButtonView likeButton;
        public CircleView circleView;
        public DotsView dotsView;

        public BuyRentViewHolder(View itemView) {
            super(itemView);
            cotLabel = itemView.findViewById(R.id.cot);
            chefLabel = itemView.findViewById(R.id.chef);
            showerLabel = itemView.findViewById(R.id.shower);
            image = itemView.findViewById(R.id.buy_rent_home);
            homeName = itemView.findViewById(R.id.home_name);
            homeCity = itemView.findViewById(R.id.home_city);
            homeCost = itemView.findViewById(R.id.home_cost);
            cotCount = itemView.findViewById(R.id.cot_count);
            showerCount = itemView.findViewById(R.id.shower_count);
            kitchenCount = itemView.findViewById(R.id.kitchen_count);
            TextView saveButton = itemView.findViewById(R.id.save_home);
            likeButton = (LikeButtonView) itemView.findViewById(R.id.check_heart);
            starIcon = (ImageView) itemView.findViewById(R.id.ivStar);
            circleView = (CircleView) itemView.findViewById(R.id.vCircle);
            dotsView = (DotsView) itemView.findViewById(R.id.vDotsView);

            RelativeLayout layout = itemView.findViewById(R.id.home_layout);

            // The cot label uses FontAwesome and the chef and shower labels use IcoMoon; the text
            // and count fields below use Lato.
            cotLabel.setTypeface(FontProvider.getInstance().getFontAwesome(itemView.getContext()));
            chefLabel.setTypeface(FontProvider.getInstance().getIcoMoon(itemView.getContext()));
            showerLabel.setTypeface(FontProvider.getInstance().getIcoMoon(itemView.getContext()));
            homeCity.setTypeface(FontProvider.getInstance().getLato(itemView.getContext()));
            homeName.setTypeface(FontProvider.getInstance().getLato(itemView.getContext()));
            homeCost.setTypeface(FontProvider.getInstance().getLato(itemView.getContext()));
            cotCount.setTypeface(FontProvider.getInstance().getLato(itemView.getContext()));
            showerCount.setTypeface(FontProvider.getInstance().getLato(itemView.getContext()));
            kitchenCount.setTypeface(FontProvider.getInstance().getLato(itemView.getContext()));

        }
    }
}
