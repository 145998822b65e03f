/*
 * Shows received lead requests in a RecyclerView. Each row has the property image, sender,
 * property name, status, date and time, plus accept, reject and view buttons. Accept and reject
 * change the row's status locally at once, store the old status in the pending fields, and send
 * the new status through updateRequestStatus. Because the adapter is its own RequestListener, the
 * server reply comes back to onActionSelected, which either keeps the change or restores the old
 * status. The view button opens a property detail fragment, which needs the context to be an
 * AppCompatActivity.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.ui.screens.PropertyDetailFragment;
import app.util.UiHelper;

import androidx.fragment.app.FragmentTransaction;

import com.android.assetplus.data_model.LeadManagementReceive.LeadManagementArrayBean;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing RequestListener lets the reply to a status change come back to this same adapter,
 * which holds the pending row it may need to undo.
 */
public class LeadRequestAdapter2 extends RecyclerView.Adapter implements RequestListener {

    public Context context;
    public ArrayList<LeadManagementArrayBean> requests;


    /**
     * This is the listener handed to enqueueTextRequest, so every reply to a status change reaches
     * onActionSelected below.
     */
    public RequestListener callback = this;
    public ApiRequestHandler apiRequester = new ApiRequestHandler();
    /**
     * Set once in the constructor; its ACCEPTREJECTREQUEST builds the call that
     * updateRequestStatus enqueues.
     */
    public MethodsApiInterface apiService;

    /**
     * The row whose status was changed locally and is waiting for the server reply, or null when
     * nothing is waiting. Only one row is held, so a second click before the first reply replaces
     * it, and only the latest change can be restored.
     */
    private LeadManagementArrayBean pendingRequest;
    /**
     * The status the pending row had before the click. For example, it is 0 (Pending) when Accept
     * then sets the row to 1.
     */
    private int pendingPreviousStatus;

    /**
     * Called before setStatus in both click handlers, so the saved status is the old value rather
     * than the new one.
     */
    private void rememberPending(int position) {
        pendingRequest = requests.get(position);
        pendingPreviousStatus = pendingRequest.getStatus();
    }

    /**
     * Puts the saved status back and redraws the list. It does nothing when no row is pending, for
     * example after a success reply has already cleared it.
     */
    private void restorePending() {
        if (pendingRequest != null) {
            pendingRequest.setStatus(pendingPreviousStatus);
            pendingRequest = null;
            notifyDataSetChanged();
        }
    }


    /**
     * Adds PropertyDetailFragment over R.id.container with slide animations and a back-stack
     * entry, so Back returns to the list. The int is stored as a string under "property_id", so 42
     * becomes "42". Casting the context throws ClassCastException if it is not an
     * AppCompatActivity.
     */
    public void openPropertyDetail(int position) {
        Bundle args = new Bundle();
        Fragment fragment = new PropertyDetailFragment();
        FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();

        args.putString("property_id", String.valueOf(position));

        fragment.setArguments(args);
        fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * The list is kept by reference, so the status changes made by the click handlers are written
     * into the caller's own beans.
     */
    public LeadRequestAdapter2(Context context, ArrayList<LeadManagementArrayBean> requests) {
        apiService = ApiClient.getDefaultService();
        this.context = context;
        this.requests = requests;
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        View itemView = holder.itemView;

        // onCreateViewHolder only ever builds LeadViewHolder, so this check always passes for
        // holders made by this adapter.
        if (holder instanceof LeadViewHolder) {
            LeadViewHolder leadViewHolder = (LeadViewHolder) holder;

            // set the content of the view

            AppUtils.getInstance().loadImage(requests.get(position).getPropertyImageUrl(), requests.get(position).getPropertyImageUrl(), leadViewHolder.image);


            // Each label is built as HTML, with a bold caption followed by the value, and is
            // rendered through Html.fromHtml.
            leadViewHolder.senderText.setText(Html.fromHtml("<b> <font-color='#000000'> Request Sender: </font></b>" + requests.get(position).getRequestSender()));
            leadViewHolder.typeText.setText(Html.fromHtml("<b> <font-color='#000000'> Property Type: </font></b>" + requests.get(position).getPropertyName()));
            // Status codes map 0 to Pending, 1 to Accepted, and any other value to Rejected, so an
            // unknown code such as 5 shows as Rejected.
            if(requests.get(position).getStatus()==0) {
                leadViewHolder.statusText.setText(Html.fromHtml("<b> <font-color='#000000'> Status:</font></b>" + "Pending"));
            }else if(requests.get(position).getStatus()==1){
                leadViewHolder.statusText.setText(Html.fromHtml("<b> <font-color='#000000'> Status:</font></b>" + "Accepted"));
            }else{
                leadViewHolder.statusText.setText(Html.fromHtml("<b> <font-color='#000000'> Status:</font></b>" + "Rejected"));
            }
            leadViewHolder.dateText.setText(requests.get(position).getDate());
            leadViewHolder.timeText.setText(requests.get(position).getTime());

            // The listeners are replaced on every bind and keep the position passed to that bind.
            leadViewHolder.acceptLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The local status changes and the list redraws before the server request is
                    // sent. If the server does not confirm it, the row's previous status is restored.
                    rememberPending(position);
                    // Status 1 matches the "1" sent to the server and the Accepted label in the
                    // bind code above.
                    requests.get(position).setStatus(1);
                    notifyDataSetChanged();
                    // The id is turned into a string because every value in the request map is a
                    // string.
                    String requestId = String.valueOf(requests.get(position).getRequestId());
                    updateRequestStatus(requestId, "1");



                }
            });

            leadViewHolder.rejectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Works the same way as Accept, but with status 2, which the bind code shows
                    // as Rejected.
                    rememberPending(position);
                    requests.get(position).setStatus(2);
                    notifyDataSetChanged();
                    String requestId = String.valueOf(requests.get(position).getRequestId());
                    updateRequestStatus(requestId, "2");

                }
            });

            leadViewHolder.viewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes the row's property id, not its list position, as the value that
                    // openPropertyDetail stores under "property_id".
                    openPropertyDetail(requests.get(position).getPropertyId());

                }
            });


        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.lead_request_receve_repeat, null);


        LeadViewHolder leadViewHolder = new LeadViewHolder(view);
        return leadViewHolder;
    }

    public class LeadViewHolder extends RecyclerView.ViewHolder {


        public SimpleDraweeView image;
        /**
         * The calendar, clock, view, check and close icons get the FontAwesome typeface below, and
         * the other text fields get Lato.
         */
        public TextView senderText, typeText, statusText, calendarIcon, dateText, clockIcon, timeText, viewIcon, viewIconText, checkIcon, checkIconText, closeIcon, closeIconText;
        public LinearLayout viewLayout, rejectLayout, acceptLayout;

        public LeadViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.home_image);
            senderText = (TextView) itemView.findViewById(R.id.property_id);
            typeText = (TextView) itemView.findViewById(R.id.property_type);
            statusText = (TextView) itemView.findViewById(R.id.property_status);
            calendarIcon = (TextView) itemView.findViewById(R.id.calender_icon);
            dateText = (TextView) itemView.findViewById(R.id.date);
            clockIcon = (TextView) itemView.findViewById(R.id.clock_icon);
            // R.id.time must match an id in this layout, or timeText is null and setTypeface
            // below crashes.
            timeText = (TextView) itemView.findViewById(R.id.time);
            viewIcon = (TextView) itemView.findViewById(R.id.view_icon);
            viewIconText = (TextView) itemView.findViewById(R.id.view_icon_text);
            checkIcon = (TextView) itemView.findViewById(R.id.check_icon);
            checkIconText = (TextView) itemView.findViewById(R.id.check_icon_text);
            closeIcon = (TextView) itemView.findViewById(R.id.close_icon);
            closeIconText = (TextView) itemView.findViewById(R.id.close_icon_text);

            // Because LeadViewHolder is an inner class, it reads the adapter's context field to
            // load the fonts.
            senderText.setTypeface(FontProvider.getInstance().getLato(context));

            typeText.setTypeface(FontProvider.getInstance().getLato(context));

            statusText.setTypeface(FontProvider.getInstance().getLato(context));

            dateText.setTypeface(FontProvider.getInstance().getLato(context));

            timeText.setTypeface(FontProvider.getInstance().getLato(context));

            viewIconText.setTypeface(FontProvider.getInstance().getLato(context));

            checkIconText.setTypeface(FontProvider.getInstance().getLato(context));

            closeIconText.setTypeface(FontProvider.getInstance().getLato(context));

            // The icon TextViews use the FontAwesome typeface so that their text is drawn as
            // glyphs.
            calendarIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));

            clockIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));

            viewIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));

            checkIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));

            closeIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));


            // These three layouts are the accept, reject and view buttons, whose listeners are set
            // in onBindViewHolder.
            viewLayout = (LinearLayout) itemView.findViewById(R.id.view_lay);
            rejectLayout = (LinearLayout) itemView.findViewById(R.id.close_lay);
            acceptLayout = (LinearLayout) itemView.findViewById(R.id.check_lay);


        }

    }

    /**
     * Handles the reply to updateRequestStatus. Tag and reqCode are not checked, so every reply
     * sent to this listener is handled the same way.
     */
    @Override
    public void onActionSelected(String response, String tag, int reqCode) {



        try {
            JSONObject jObj = new JSONObject(response);
            // A toast appears only when status is 1. For other statuses, or when the JSON cannot
            // be parsed, no toast is shown and the row's previous status is restored.
            if (jObj.getInt("status") == 1) {

                // Clearing the pending row first makes the local change final, so a later
                // restorePending has nothing to undo.
                pendingRequest = null;
                // If "result" is missing, the JSONException below is thrown after pendingRequest
                // is already null. Restoring then does nothing, so the new status stays and no
                // toast is shown.
                String message = jObj.getString("result");
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();

            } else {
                restorePending();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            restorePending();
        }
    }

    /**
     * Builds the form map from the cached auth token, the session user id, the request id and the
     * status, then enqueues the call. Accepting request 17 sends request_id "17" and status "1".
     * The reply arrives later through the callback in onActionSelected.
     */
    public void updateRequestStatus(String requestId, String status) {
        AppUtils.getInstance().prepareRequest();
        HashMap<String, String> cache = new HashMap<>();
        UiHelper.putCachedValue(context, cache, "authtoken");
        cache.put("user_id", SessionManager.getInstance(context).getUserId());
        cache.put("request_id",requestId);
        cache.put("status",status);

        apiRequester.enqueueTextRequest(context, callback, apiService.ACCEPTREJECTREQUEST(cache), "accept_reject", 0);


    }

}
