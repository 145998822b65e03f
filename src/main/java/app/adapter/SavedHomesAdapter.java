/*
 * Shows saved homes from a list the caller owns and keeps that list in step with paging and
 * unsaving. showList loads pages into it. Row clicks reach openPropertyDetail or unsaveHome
 * through listeners made on each bind, and unsaveHome both sends the request and edits the list.
 * Replies arrive in onActionSelected. The activity from the constructor supplies the fragment
 * manager, session and fonts.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.SavedHomesListBean.SavedHomeBean;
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
 * Lists the user's saved homes. A row opens the property's details; its heart unsaves the home
 * and takes the row out of the list.
 */
public class SavedHomesAdapter extends RecyclerView.Adapter implements RequestListener {
    /**
     * The same list object the caller passed in; showList and unsaveHome change it in place.
     */
    public ArrayList<SavedHomeBean> savedHomes;
    public FragmentActivity activity;
    /**
     * Field initialisers run before the constructor body, so both are ready before the first
     * request.
     */
    public ApiRequestHandler requestSender = new ApiRequestHandler();
    public MethodsApiInterface apiService = ApiClient.getDefaultService();

    public SavedHomesAdapter(ArrayList<SavedHomeBean> savedHomes, FragmentActivity activity) {
        this.savedHomes = savedHomes;
        this.activity = activity;
    }

    /**
     * Page 1 replaces the rows, later pages are appended.
     */
    public void showList(ArrayList<SavedHomeBean> homes, boolean replace, int pageNo) {
        // The replace flag alone decides clearing. With replace true and an empty homes list, the
        // view ends up empty.
        if (replace) {
            savedHomes.clear();
        }
        savedHomes.addAll(homes);
        notifyDataSetChanged();
    }

    /**
     * Adds the detail screen over R.id.container with a back-stack entry, so Back returns to the
     * saved list.
     */
    public void openPropertyDetail(String propertyId) {
        Fragment fragment = new PropertyDetailFragment();
        Bundle args = new Bundle();
        args.putString("property_id", propertyId);
        fragment.setArguments(args);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        transaction.add(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Sends status "2" (unsave) for the home and takes its row out at once.
     */
    public void unsaveHome(SavedHomeBean home) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authtoken", SessionManager.getInstance(activity).getAuthToken());
        params.put("id", SessionManager.getInstance(activity).getUserId());
        params.put("property_id", home.getProperty_id());
        params.put("status", "2");
        // The request is only queued; the row is removed right after without waiting for the
        // reply, whatever its status.
        requestSender.enqueueTextRequest(activity, this, apiService.SavingHome(params), "SaveHome", 0);
        // Removal is by object, so it takes out the first entry equal to home, whatever position
        // it was bound at.
        savedHomes.remove(home);
        notifyDataSetChanged();
    }

    @Override
    public void onActionSelected(String response, String tag, int requestId) {
        if (tag.equals("SaveHome")) {
            try {
                AppUtils.showToast(new JSONObject(response).getString("result"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return savedHomes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SavedHomeViewHolder(UiHelper.inflateLayout(parent, R.layout.savedhomes_repeat_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SavedHomeViewHolder holder = (SavedHomeViewHolder) viewHolder;
        // Final so the listeners below keep the bean itself rather than the position, which shifts
        // once an earlier row is unsaved.
        final SavedHomeBean home = savedHomes.get(position);
        AppUtils.getInstance().loadImage(home.getProperty_image(), home.getProperty_image(), holder.homeImage);
        holder.homeName.setText(home.getProperty_name());
        holder.homeLocation.setText(home.getLocation());
        holder.homeCost.setText(home.getProperty_cost());
        holder.coveredArea.setText(home.getCovered_area());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPropertyDetail(home.getProperty_id());
            }
        });
        holder.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unsaveHome(home);
            }
        });
    }

    /**
     * Inner, not static, so it can read the adapter's activity for fonts.
     */
    public class SavedHomeViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView homeImage;
        public TextView homeName, homeLocation, homeCost, coveredArea, saveButton;

        public SavedHomeViewHolder(View itemView) {
            super(itemView);
            homeImage = (SimpleDraweeView) itemView.findViewById(R.id.home_image);
            homeName = (TextView) itemView.findViewById(R.id.home_name);
            homeLocation = (TextView) itemView.findViewById(R.id.home_location);
            homeCost = (TextView) itemView.findViewById(R.id.home_cost);
            coveredArea = (TextView) itemView.findViewById(R.id.covered_area_size);
            saveButton = (TextView) itemView.findViewById(R.id.save_home);
            saveButton.setTypeface(FontProvider.getInstance().getFontAwesome(activity));
            homeName.setTypeface(FontProvider.getInstance().getLato(activity));
            homeLocation.setTypeface(FontProvider.getInstance().getLato(activity));
            homeCost.setTypeface(FontProvider.getInstance().getLato(activity));
        }
    }
}
