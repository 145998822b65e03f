/*
 * Lists featured properties and sends a request to remove one, and the server's answer comes back
 * to the same adapter. onCreateViewHolder builds each row and recreates the request objects.
 * onBindViewHolder fills the row and gives its delete button a listener that holds this adapter
 * and the row position. deleteProperty sends the removal request and onActionSelected handles the
 * reply. State is shared through static fields: the context used for fonts and toasts, the dialog
 * closed on success, and FeaturedPropertyFragment's progress and root layouts, which must exist
 * while a request is in flight.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.Fea_model;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.ui.screens.FeaturedPropertyFragment;
import app.util.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeaturedPropertyAdapter extends RecyclerView.Adapter implements RequestListener {

    /**
     * Holds the message of the most recent status-0 reply; because it is static, any instance can
     * overwrite it.
     */
    public static String errorMessage;
    public RequestListener callback;
    /**
     * Static so the static FeaturedViewHolder can reach it. Each construction replaces it for all
     * instances, so holders use the context of the most recently built adapter.
     */
    public static Context context;
    public ArrayList<Fea_model> properties = new ArrayList<>();
    /**
     * Closed when a delete succeeds, so it must have been assigned before a status-1 reply
     * arrives.
     */
    public static Dialog deleteDialog;
    public ApiRequestHandler requestSender;
    public MethodsApiInterface apiService;

    public FeaturedPropertyAdapter(Context context, ArrayList<Fea_model> featuredPropertyList) {
        // The list is kept by reference, so clear() also empties the list the caller passed in.
        this.properties = featuredPropertyList;
        FeaturedPropertyAdapter.context = context;


    }

    @Override
    public void onActionSelected(String result, String requestIdentifier, int index) {
        // The spinner, progress layout and root layout are reset for every reply, whatever its
        // identifier, so the screen is unlocked even when the reply is not a delete result.
        AppUtils.getInstance().hide();
        FeaturedPropertyFragment.progressLayout.setVisibility(View.GONE);
        AppUtils.setLayoutEnabled(FeaturedPropertyFragment.rootLayout, true);
        if (requestIdentifier.equals("delete_featureprop")) {
            try {
                JSONObject responseObject = new JSONObject(result);
                // Status 1 shows the server's result text and closes the dialog, and status 0
                // shows the error text. Any other status, or a body that fails to parse, only
                // leaves the screen unlocked.
                if (responseObject.getInt("status") == 1) {
                    String res = responseObject.getString("result");
                    Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
                    deleteDialog.dismiss();
                } else if (responseObject.getInt("status") == 0) {
                    errorMessage = responseObject.getString("result");
                    AppUtils.showToast(errorMessage);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public int getItemCount() {
        return properties.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        FeaturedViewHolder holder = (FeaturedViewHolder) viewHolder;
        View view = holder.itemView;
        Fea_model feaPosition = properties.get(position);

        // Each date row is shown only when its value exists, and its text is set only then, so a
        // recycled holder can keep an older date in a hidden row.
        holder.enabledOnLay.setVisibility(feaPosition.hasEnabledOn() ? View.VISIBLE : View.GONE);
        holder.disabledOnLay.setVisibility(feaPosition.hasDisabledOn() ? View.VISIBLE : View.GONE);

        holder.propertyName.setText(properties.get(position).getProp_name());
        holder.propertyId.setText(properties.get(position).getProp_id());
        holder.featureOn.setText(properties.get(position).getUiFeature_on());
        if (feaPosition.hasEnabledOn())
            holder.enableOn.setText(properties.get(position).getEnable_on());
        if (feaPosition.hasDisabledOn())
            holder.disableOn.setText(properties.get(position).getDisable_on());

        // The listener gets the bind-time position, so it refers to whatever item was at that
        // index when this row was last bound.
        holder.deleteButton.setOnClickListener(new DeleteSearchClickListener2(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = UiHelper.inflateLayout(parent, R.layout.featuredpropertyrepeateditem, parent, false);
        // The callback, request handler and API service are set here rather than in the
        // constructor. deleteProperty can therefore send only after at least one row has been
        // created.
        callback = this;
        requestSender = new ApiRequestHandler();
        apiService = ApiClient.getDefaultService();
        FeaturedViewHolder vh = new FeaturedViewHolder(v);
        return vh;
    }

    public void clear() {
        properties.clear();
        notifyDataSetChanged();
    }

    public static class FeaturedViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout deleteButton;
        public View enabledOnLay, disabledOnLay;
        public TextView deleteIcon, packageIdTitle, enableOnTitle, disableOnTitle, createdOnTitle, deleteTitle;
        public TextView propertyName, propertyId, featureOn, enableOn, disableOn;

        public FeaturedViewHolder(View itemView) {
            super(itemView);

            deleteIcon = (TextView) itemView.findViewById(R.id.deleteicon);
            propertyName = (TextView) itemView.findViewById(R.id.feature_propertyname);
            propertyId = (TextView) itemView.findViewById(R.id.feature_propertyid);
            featureOn = (TextView) itemView.findViewById(R.id.featue_featureon);
            enableOn = (TextView) itemView.findViewById(R.id.Featue_enableon);
            disableOn = (TextView) itemView.findViewById(R.id.Feature_disableon);
            packageIdTitle = (TextView) itemView.findViewById(R.id.packageidtitle);
            enableOnTitle = (TextView) itemView.findViewById(R.id.enableontitle);
            disableOnTitle = (TextView) itemView.findViewById(R.id.disableontitle);
            createdOnTitle = (TextView) itemView.findViewById(R.id.createdontitle);
            deleteTitle = (TextView) itemView.findViewById(R.id.deletetitle);

            deleteButton = (RelativeLayout) itemView.findViewById(R.id.delete_button);
            disabledOnLay = itemView.findViewById(R.id.disabledonlay);
            enabledOnLay = itemView.findViewById(R.id.enabledon_lay);

            // The icon uses Font Awesome and all text uses Lato, both loaded through the adapter's
            // static context.
            deleteIcon.setTypeface(FontProvider.getInstance().getFontAwesome(FeaturedPropertyAdapter.context));
            propertyName.setTypeface(FontProvider.getInstance().getLato(FeaturedPropertyAdapter.context));
            propertyId.setTypeface(FontProvider.getInstance().getLato(FeaturedPropertyAdapter.context));
            featureOn.setTypeface(FontProvider.getInstance().getLato(FeaturedPropertyAdapter.context));
            enableOn.setTypeface(FontProvider.getInstance().getLato(FeaturedPropertyAdapter.context));
            disableOn.setTypeface(FontProvider.getInstance().getLato(FeaturedPropertyAdapter.context));
            packageIdTitle.setTypeface(FontProvider.getInstance().getLato(FeaturedPropertyAdapter.context));
            enableOnTitle.setTypeface(FontProvider.getInstance().getLato(FeaturedPropertyAdapter.context));
            disableOnTitle.setTypeface(FontProvider.getInstance().getLato(FeaturedPropertyAdapter.context));
            createdOnTitle.setTypeface(FontProvider.getInstance().getLato(FeaturedPropertyAdapter.context));
            deleteTitle.setTypeface(FontProvider.getInstance().getLato(FeaturedPropertyAdapter.context));
        }
    }

    /**
     * Shows the progress layout and builds the form with authtoken, user_id and property_id. It
     * queues the request under the identifier delete_featureprop so onActionSelected parses the
     * reply, and the screen stays locked until that reply arrives.
     */
    public void deleteProperty(String system_id) {
        AppUtils.getInstance().hide();
        FeaturedPropertyFragment.progressLayout.setVisibility(View.VISIBLE);
        // disables the fragment's layout while the request runs
        HashMap<String, String> hm = UiHelper.createToggledMap(FeaturedPropertyFragment.rootLayout, false);
        UiHelper.putCachedValue(context, hm, "authtoken");
        hm.put("user_id", SessionManager.getInstance(context).getUserId());
        hm.put("property_id", system_id);
        requestSender.enqueueTextRequest(FeaturedPropertyAdapter.context, callback, apiService.DELETE_FEATURED_PROPERTY(hm), "delete_featureprop", 0);
    }
}
