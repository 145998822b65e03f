/*
 * Lists the lead requests the user has sent, one row per bean, and deletes a request once the
 * server confirms it. A tap on delete calls deleteRequest with the row's request id. deleteRequest
 * picks the agent or non-agent delete call from agentLeads and passes that id as the request's
 * index. The reply reaches onActionSelected with the same id, which toasts the server's result,
 * removes the matching row, refreshes the list and toggles noDataText. Rows are found by id rather
 * than by position, so several deletes can be pending at once.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.LeadManagementSent.LeadManagementArraySentBean;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;
import com.facebook.drawee.view.SimpleDraweeView;

import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.ui.screens.LeadSentFragment;
import app.util.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LeadRequestSentAdapter extends RecyclerView.Adapter implements RequestListener{
    Context context;
    ArrayList<LeadManagementArraySentBean> leads;

    private  MethodsApiInterface apiInterface;
    private ApiRequestHandler requestHelper;
    /**
     * Set to this adapter in the constructor and passed with every delete request.
     */
    RequestListener responseListener;
    /**
     * The list this adapter serves: the agent's sent leads (LeadSentFragment) unless the owner's
     * LeadRequestSentFragment sets its own empty-list text and delete call.
     */
    public TextView noDataText;
    /**
     * Read on each deleteRequest call, so changing it affects only deletes sent afterwards.
     */
    public boolean agentLeads = true;

    public LeadRequestSentAdapter(Context context, ArrayList<LeadManagementArraySentBean> leads) {
        this.context = context;
        this.leads = leads;
        responseListener = this;
        requestHelper = new ApiRequestHandler();
        apiInterface = ApiClient.getDefaultService();
    }

    @Override
    public void onActionSelected(String response, String tag, int requestId) {
        // The progress dialog is dismissed before the reply is parsed, so it closes even when
        // status is not 1 or parsing fails.
        AppUtils.getInstance().dismissProgressDialog();
        try {
            JSONObject jsonResponse = new JSONObject(response);
            // A reply that is not JSON or has no status field throws JSONException, which is
            // printed, and the list stays as it was.
            int status = jsonResponse.getInt("status");
            if (status == 1) {
                String result = jsonResponse.getString("result");
                Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                // The row is removed only once the server confirms the delete; the reply's index
                // is the deleted request's id. A full refresh rebinds every row, so each click
                // listener captures its new position again.
                for (int i = 0; i < leads.size(); i++) {
                    // For example, deleting request 42 sends index 42, so this reply removes the
                    // row whose id is 42. If no row matches, nothing changes.
                    if (leads.get(i).getRequestId() == requestId) {
                        leads.remove(i);
                        notifyDataSetChanged();
                        // noDataText must be assigned before a successful reply arrives, since it
                        // is used here without a null check.
                        noDataText.setVisibility(leads.size() == 0 ? View.VISIBLE : View.GONE);
                        break;
                    }
                }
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
        View itemView = holder.itemView;
        if (holder instanceof LeadViewHolder) {
            LeadViewHolder viewHolder = (LeadViewHolder) holder;
            // Each label is HTML with a bold prefix followed by the bean's value, rendered through
            // Html.fromHtml.
            viewHolder.propertyId.setText(Html.fromHtml((UiHelper.newBuilder("<b> <font-color='#000000'> Receiver: </font></b>")).append(leads.get(position).getReceiver()).toString()));
            viewHolder.time.setText(leads.get(position).getTime());
            viewHolder.date.setText(leads.get(position).getDate());
            viewHolder.propertyTypeText.setText(Html.fromHtml((UiHelper.newBuilder("<b> <font-color='#000000'> Property Type: </font></b>")).append(leads.get(position).getPropertyName()).toString()));
            AppUtils.getInstance().loadImage((leads.get(position).getPropertyImageUrl()), (leads.get(position).getPropertyImageUrl()), viewHolder.homeImage);
            // Status codes 0, 1 and 2 show Pending, Accepted and Rejected. Any other code leaves
            // the status view's existing text untouched.
            if(leads.get(position).getStatus() == 0)
                viewHolder.status.setText(Html.fromHtml("<b> <font-color='#000000'> Status: </font></b>"+ "Pending"));
            else if(leads.get(position).getStatus() == 1)
                viewHolder.status.setText(Html.fromHtml("<b> <font-color='#000000'> Status: </font></b>"+"Accepted"));
            else if(leads.get(position).getStatus() == 2)
                viewHolder.status.setText(Html.fromHtml("<b> <font-color='#000000'> Status: </font></b>"+"Rejected"));

            // Delete button click

            viewHolder.delete_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row stays in the list until onActionSelected receives a success status.
                    deleteRequest(String.valueOf(leads.get(position).getRequestId()));
                }
            });

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.lead_request_send, null);
        LeadViewHolder viewHolder = new LeadViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Holds one row's views. The text fields get Lato and the calendar, clock and delete icons get
     * FontAwesome, set once when the holder is created.
     */
    public class LeadViewHolder extends RecyclerView.ViewHolder {

        TextView propertyId, propertyTypeText;
        TextView date, time;
        TextView clockIcon, deleteIconText, deleteIcon;
        SimpleDraweeView homeImage;
        TextView calenderIcon, status;
        LinearLayout delete_lay;

        public LeadViewHolder(View itemView) {
            super(itemView);
            homeImage = (SimpleDraweeView) itemView.findViewById(R.id.home_image);
            propertyId = (TextView) itemView.findViewById(R.id.property_id);
            propertyTypeText = (TextView) itemView.findViewById(R.id.property_type);
            status = (TextView) itemView.findViewById(R.id.property_status);
            calenderIcon = (TextView) itemView.findViewById(R.id.calender_icon);
            date = (TextView) itemView.findViewById(R.id.date);
            clockIcon = (TextView) itemView.findViewById(R.id.clock_icon);
            time = (TextView) itemView.findViewById(R.id.time);
            deleteIcon = (TextView) itemView.findViewById(R.id.delete_icon);
            deleteIconText = (TextView) itemView.findViewById(R.id.delete_icon_text);

            propertyId.setTypeface(FontProvider.getInstance().getLato(context));
            propertyTypeText.setTypeface(FontProvider.getInstance().getLato(context));
            status.setTypeface(FontProvider.getInstance().getLato(context));
            date.setTypeface(FontProvider.getInstance().getLato(context));
            time.setTypeface(FontProvider.getInstance().getLato(context));
            deleteIconText.setTypeface(FontProvider.getInstance().getLato(context));

            calenderIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            clockIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            deleteIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));

            delete_lay = (LinearLayout) itemView.findViewById(R.id.delete_lay);

        }
    }

    // Delete request send
    public void deleteRequest(String request_id){
        AppUtils.getInstance().dismissProgressDialog();

        // request_id must be a decimal integer because it is parsed for the index below. The click
        // handler always passes String.valueOf of an int. A non-numeric value throws
        // NumberFormatException before the request is queued.
        HashMap<String, String> parameters=new HashMap<String, String>();
        UiHelper.putCachedValue(context, parameters, "authtoken");
        // The session user goes in as user_id and the lead request as request_id. The endpoint
        // chosen from agentLeads decides which delete call receives them.
        parameters.put("user_id", SessionManager.getInstance(context).getUserId());
        parameters.put("request_id", request_id);
        // The request is sent with an empty tag, and its id comes back as the reply's index.
        requestHelper.enqueueTextRequest(context, responseListener, agentLeads ? apiInterface.DELETEREQUESTSENTAGENT(parameters) : apiInterface.DELETEREQUESTSENT(parameters), "", Integer.parseInt(request_id));
    }

}
