/*
 * Binds leads into rows and sends a contact request for one lead when its request action is
 * tapped. The row position goes with the request as its index and comes back in onActionSelected.
 * On success that lead's contact status becomes 1 and the row is rebound, so the action shows the
 * requested label and is disabled. Only one kind of request is sent, so replies are not told apart
 * by tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.SearchLeads.SearchLeadBean;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;
import com.facebook.drawee.view.SimpleDraweeView;

import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecyclerView adapter for the leads an agent finds with search leads. Each row shows the
 * property's image, name, cost, location, covered area and posting date, with a request action
 * that asks the owner for the lead.
 */
public class SearchLeadAdapter extends RecyclerView.Adapter implements RequestListener {
    /**
     * Package-private and shared with the caller; the index in each reply points into this list.
     */
    Context context;
    ArrayList<SearchLeadBean> leads;

    private MethodsApiInterface apiInterface;
    private ApiRequestHandler requestHelper;

    public SearchLeadAdapter(Context context, ArrayList<SearchLeadBean> leads) {
        this.context = context;
        this.leads = leads;
        requestHelper = new ApiRequestHandler();
        apiInterface = ApiClient.getDefaultService();
    }

    /**
     * Every reply is handled as a contact-request reply, and its message is shown whatever the
     * status.
     */
    @Override
    public void onActionSelected(String response, String tag, int position) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            Toast.makeText(context, jsonResponse.getString("result"), Toast.LENGTH_SHORT).show();
            if (jsonResponse.getInt("status") == 1) {
                // Example: tapping row 3 sends index 3, and a status 1 reply sets lead 3's status
                // and rebinds only row 3.
                leads.get(position).setContactStatus(1);
                notifyItemChanged(position);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return leads.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LeadViewHolder viewHolder = (LeadViewHolder) holder;
        final SearchLeadBean lead = leads.get(position);
        viewHolder.propertyName.setText(lead.getPropertyName());
        viewHolder.propertyCost.setText(lead.getPropertyCost());
        viewHolder.location.setText(lead.getLocation());
        viewHolder.coveredArea.setText(lead.getCoveredArea());
        viewHolder.leadsPosted.setText(lead.getLeadsPosted());
        AppUtils.getInstance().loadImage(lead.getPropertyImage(), lead.getPropertyImage(), viewHolder.homeImage);
        // A lead already asked for shows its request status instead of the request action.
        boolean requested = lead.getContactStatus() != null && lead.getContactStatus() == 1;
        // A null status counts as not requested. The null check keeps the == 1 comparison from
        // unboxing null.
        viewHolder.request.setText(requested ? R.string.lead_requested : R.string.lead_request);
        viewHolder.request.setEnabled(!requested);
        viewHolder.request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> parameters = new HashMap<>();
                parameters.put("authtoken", SessionManager.getInstance(context).getAuthToken());
                parameters.put("id", SessionManager.getInstance(context).getUserId());
                parameters.put("property_id", String.valueOf(lead.getPropertyId()));
                // The empty tag is never read by onActionSelected. position is final so the
                // listener can capture it as the request index.
                requestHelper.enqueueTextRequest(context, SearchLeadAdapter.this, apiInterface.REQUEST_FROM_AGENT(parameters), "", position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeadViewHolder(LayoutInflater.from(context).inflate(R.layout.search_lead_repeat_item, parent, false));
    }

    /**
     * Inner class so it can read the adapter's context for fonts.
     */
    public class LeadViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView homeImage;
        TextView propertyName, propertyCost, location, coveredArea, leadsPosted, request;

        public LeadViewHolder(View itemView) {
            super(itemView);
            homeImage = (SimpleDraweeView) itemView.findViewById(R.id.home_image);
            propertyName = (TextView) itemView.findViewById(R.id.property_name);
            propertyCost = (TextView) itemView.findViewById(R.id.property_cost);
            location = (TextView) itemView.findViewById(R.id.location);
            coveredArea = (TextView) itemView.findViewById(R.id.covered_area);
            leadsPosted = (TextView) itemView.findViewById(R.id.leads_posted);
            request = (TextView) itemView.findViewById(R.id.request);
            propertyName.setTypeface(FontProvider.getInstance().getLato(context));
            location.setTypeface(FontProvider.getInstance().getLato(context));
        }
    }
}
