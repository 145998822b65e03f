/*
 * Binds a list of BuyBean listings into rows inflated from buy_rent_repeat_item. Each row shows an
 * image, room counts, cost, name and a city/state line. Each bind attaches click and like
 * listeners that receive this adapter and the row position. openPropertyDetail stacks a
 * PropertyDetailFragment with the property id onto the activity's container. saveHome posts a save
 * status through ApiRequestHandler with this adapter as listener, so the reply returns to
 * onActionSelected. The context must be an AppCompatActivity, because openPropertyDetail casts it
 * to reach the fragment manager.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.Buy_Bean.BuyBean;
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

public class BuyHomeAdapter extends RecyclerView.Adapter implements RequestListener {

    Context context;
    /**
     * Always this adapter, set in the constructor and handed to enqueueTextRequest so that replies
     * to saveHome arrive in onActionSelected.
     */
    RequestListener callback;
    /**
     * Held by reference, not copied: getItemCount and every bind read the caller's list directly.
     */
    ArrayList<BuyBean> buyBeans;
    private ApiRequestHandler requestManager;
    private MethodsApiInterface apiService;

    public BuyHomeAdapter(Context context, ArrayList<BuyBean> buyBeans) {
        this.context = context;
        this.buyBeans = buyBeans;
        this.callback = this;
        requestManager = new ApiRequestHandler();
        apiService = ApiClient.getDefaultService();
    }

    /**
     * Uses add rather than replace, so the current screen stays underneath. addToBackStack(null)
     * lets the back key pop the detail. The arguments are set before commit, so the fragment has
     * its property id when it is created.
     */
    public void openPropertyDetail(String property_id) {
        Fragment fragment = new PropertyDetailFragment();
        // Throws ClassCastException if the adapter was built with a context that is not an
        // AppCompatActivity.
        FragmentTransaction fr = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
        fr.add(R.id.container, fragment);
        fr.addToBackStack(null);
        fragment.setArguments(UiHelper.createBundle("property_id", property_id));
        fr.commit();
    }

    @Override
    public int getItemCount() {
        return buyBeans.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final BuyHomeAdapter.BuyViewHolder myHolder = (BuyHomeAdapter.BuyViewHolder) holder;
        // Holders are reused, so the click listener is replaced on every bind and carries the
        // position of the current bind.
        myHolder.itemView.setOnClickListener(new PropertyClickListener(BuyHomeAdapter.this,position));
        try {
            String media_image_url = buyBeans.get(position).getPropertyImage();
            AppUtils.getInstance().loadImage(media_image_url, media_image_url, myHolder.image);

            // This inner try keeps a failure in the count getters from skipping cost, name and
            // city, which are set afterwards.
            try {
                // The int counts go through Integer.toString because TextView.setText(int) would
                // treat the number as a string resource id.
                myHolder.kitchenCount.setText(Integer.toString(buyBeans.get(position).getKitchenCount()));
                myHolder.showerCount.setText(Integer.toString(buyBeans.get(position).getBathroomCount()));
                myHolder.cotCount.setText(Integer.toString(buyBeans.get(position).getBedroomCount()));
            } catch (Exception e) {
                e.printStackTrace();
            }


            myHolder.homeCost.setText(buyBeans.get(position).getPropertyCost());
            myHolder.homeName.setText(buyBeans.get(position).getPropertyName());
            // The sentinel text "Location not found" blanks the city line. Otherwise the city and
            // state are joined with a bare comma, so "Pune" and "MH" show as "Pune,MH".
            if (buyBeans.get(position).getCity().equals("Location not found")) {
                myHolder.homeCity.setText("");
            } else {
                myHolder.homeCity.setText(buyBeans.get(position).getCity() + "," + buyBeans.get(position).getState());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set outside both try blocks, so the like listener is attached even when binding a field
        // throws.
        myHolder.likeButton.setOnClickListener(new LikeClickListener(BuyHomeAdapter.this,myHolder,position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; parent is
        // passed only so the layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.buy_rent_repeat_item, parent, false);
        return new BuyViewHolder(view);
    }

    @Override
    public void onActionSelected(String response, String method_name, int request_id) {
        // The loader is hidden for every reply, whatever the method tag.
        AppUtils.getInstance().hideLoader();

        if (method_name.equals("SaveHome")) {
            try {
                JSONObject jo = new JSONObject(response);
                // getInt throws JSONException when "status" is missing or not numeric, and the
                // catch below absorbs it. Status 1 and 2 both read "result", and any other status
                // leaves msg empty.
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

    public void saveHome(String propetyid, String save_status) {
        // Hides any visible loader before sending; it does not show one for this request.
        AppUtils.getInstance().hideLoader();
        final HashMap<String, String> body = new HashMap<>();
        UiHelper.putCachedValue(context, body, "authtoken");
        body.put("id", SessionManager.getInstance(context).getUserId());
        body.put("property_id", propetyid);
        body.put("status", save_status);
        // "SaveHome" is the tag that onActionSelected compares against, and 0 is the request id it
        // receives.
        requestManager.enqueueTextRequest(context, callback, apiService.SavingHome(body), "SaveHome", 0);
    }

    /**
     * Inner (non-static) class, so its constructor can use the enclosing adapter's context to
     * fetch typefaces.
     */
    public class BuyViewHolder extends RecyclerView.ViewHolder {
        public TextView detailsIcon,chefLabel,cotLabel,showerLabel,
                homeName, homeCity, homeCost, cotCount, showerCount, kitchenCount, saveButton;
        public SimpleDraweeView image;
        public ImageView starIcon;
        public LikeButtonView likeButton;
        public CircleView circleView;
        public DotsView dotsView;


        public BuyViewHolder(View itemView) {
            super(itemView);
            detailsIcon = itemView.findViewById(R.id.detailsIcon);
            cotLabel = itemView.findViewById(R.id.cot);
            chefLabel = itemView.findViewById(R.id.chef);
            showerLabel = itemView.findViewById(R.id.shower);
            LinearLayout allLayout = itemView.findViewById(R.id.all_layout);
            image = itemView.findViewById(R.id.buy_rent_home);
            itemView.findViewById(R.id.root_layout);
            homeName = itemView.findViewById(R.id.home_name);
            homeCity = itemView.findViewById(R.id.home_city);
            homeCost = itemView.findViewById(R.id.home_cost);
            cotCount = itemView.findViewById(R.id.cot_count);
            showerCount = itemView.findViewById(R.id.shower_count);
            kitchenCount = itemView.findViewById(R.id.kitchen_count);
            saveButton = itemView.findViewById(R.id.save_home);
            likeButton = (LikeButtonView) itemView.findViewById(R.id.check_heart);
            starIcon = (ImageView) itemView.findViewById(R.id.ivStar);
            circleView = (CircleView) itemView.findViewById(R.id.vCircle);
            dotsView = (DotsView) itemView.findViewById(R.id.vDotsView);
            RelativeLayout layout = itemView.findViewById(R.id.home_layout);

            // The cot, save and details labels get the FontAwesome typeface and the chef and
            // shower labels get IcoMoon. The name, city, cost and count fields get Lato. The fonts
            // are fetched from the FontProvider singleton once per holder, not once per bind.
            cotLabel.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            chefLabel.setTypeface(FontProvider.getInstance().getIcoMoon(context));
            showerLabel.setTypeface(FontProvider.getInstance().getIcoMoon(context));
            saveButton.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            homeCity.setTypeface(FontProvider.getInstance().getLato(context));
            homeName.setTypeface(FontProvider.getInstance().getLato(context));
            homeCost.setTypeface(FontProvider.getInstance().getLato(context));
            cotCount.setTypeface(FontProvider.getInstance().getLato(context));
            showerCount.setTypeface(FontProvider.getInstance().getLato(context));
            kitchenCount.setTypeface(FontProvider.getInstance().getLato(context));
            detailsIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));
        }
    }
}
