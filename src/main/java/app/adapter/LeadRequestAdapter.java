/*
 * Shows received lead requests in a RecyclerView and lets the user accept or reject each one, or
 * open its property. onCreateViewHolder inflates a row into a RequestViewHolder, which finds its
 * views and sets fonts. onBindViewHolder fills those views from the bean at that position and
 * wires three click targets. Accept and reject both call acceptRejectRequest, which sends the
 * request through ApiRequestHandler with this adapter as listener, so the server reply comes back
 * to onActionSelected. Opening a property pushes a PropertyDetailFragment onto the host activity's
 * back stack, so the context must be an AppCompatActivity.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.LeadManagementReceive.LeadManagementArrayBean;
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

public class LeadRequestAdapter extends RecyclerView.Adapter implements RequestListener {

    /**
     * The caller's list is stored directly rather than copied, so the removal in the reject
     * handler also changes the caller's list.
     */
    public ArrayList<LeadManagementArrayBean> leadList;
    public Context context;
    /**
     * Points at this adapter, so replies to requests it enqueues are delivered to its own
     * onActionSelected.
     */
    public RequestListener listener = this;
    public ApiRequestHandler requestHelper = new ApiRequestHandler();
    public MethodsApiInterface apiInterface = ApiClient.getDefaultService();

    public LeadRequestAdapter(Context context, ArrayList<LeadManagementArrayBean> leadList) {
        this.context = context;
        this.leadList = leadList;

    }

    /**
     * The id is passed as a string argument; for example, 42 becomes "42" under "property_id". The
     * fragment is added over R.id.container rather than replacing it, and addToBackStack lets Back
     * pop it. The cast throws ClassCastException if the context is not an AppCompatActivity.
     */
    public void openPropertyDetail(int prp_id)
    {
        Bundle arg = new Bundle();
        Fragment homeDetailFragment = new PropertyDetailFragment();
        final FragmentManager manager = ((AppCompatActivity) context).getSupportFragmentManager();
        final FragmentTransaction transaction = manager.beginTransaction();
        arg.putString("property_id",String.valueOf(prp_id));

        homeDetailFragment.setArguments(arg);
        transaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        transaction.add(R.id.container, homeDetailFragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }


    @Override
    public int getItemCount() {
        // The count reads the live list, so rows removed in the reject handler drop out on the
        // next layout pass.
        return leadList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final View itemView = holder.itemView;

        if (holder instanceof RequestViewHolder) {

            RequestViewHolder requestViewHolder = (RequestViewHolder) holder;
            AppUtils.getInstance().loadImage(leadList.get(position).getPropertyImageUrl(), leadList.get(position).getPropertyImageUrl(), requestViewHolder.image);
            // Each label is a bold HTML prefix joined to the bean value and rendered through
            // Html.fromHtml.
            String reqsndr = UiHelper.newBuilder("<b> <font-color='#000000'> Request Sender: </font></b>").append(leadList.get(position).getRequestSender()).toString();
            requestViewHolder.propertyIdText.setText(Html.fromHtml(reqsndr));
            String proty = UiHelper.newBuilder("<b> <font-color='#000000'> Property Type: </font></b>").append(leadList.get(position).getPropertyName()).toString();
            requestViewHolder.propertyTypeText.setText(Html.fromHtml(proty));
            // Only status 0 shows Pending; every other value, 1 or anything else, shows Accepted.
            if(leadList.get(position).getStatus()==0)
            {
                requestViewHolder.statusText.setText(Html.fromHtml("<b> <font-color='#000000'> Status:</font></b>" + "Pending"));
            }
            else
                requestViewHolder.statusText.setText(Html.fromHtml("<b> <font-color='#000000'> Status:</font></b>" + "Accepted"));
            requestViewHolder.dateText.setText(leadList.get(position).getDate());
            requestViewHolder.timeText.setText(leadList.get(position).getTime());

            // Accept sends status "1" and keeps the row in the list, so its status text does not
            // change until the list is rebound with new data.
            requestViewHolder.checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    acceptRejectRequest(String.valueOf(leadList.get(position).getRequestId()),"1");
                }
            });

            requestViewHolder.closeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reject removes the row locally before the server replies, using the position
                    // captured when this row was bound, then sends status "2".
                    // notifyDataSetChanged rebinds every visible row, so each row picks up its new
                    // position.
                    LeadManagementArrayBean lmb= leadList.remove(position);
                    acceptRejectRequest(String.valueOf(lmb.getRequestId()),"2");
                    notifyDataSetChanged();

                }
            });

            requestViewHolder.viewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the property detail screen for this row's property id.
                    openPropertyDetail(leadList.get(position).getPropertyId());
                }
            });
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent means the RecyclerView does not resolve the layout params
        // of the XML root.
        View view = LayoutInflater.from(context).inflate(R.layout.lead_request_receve_repeat, null);
        return new RequestViewHolder(view);
    }

    @Override
    public void onActionSelected(String responseString, String requestCode, int index) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            int status = jsonObject.getInt("status");
            if (status == 1) {
                String resultArray = jsonObject.getString("result");
                Toast.makeText(context,resultArray,Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Declared as an inner class so it can read the adapter's context when loading typefaces.
     */
    public class RequestViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout checkLayout,closeLayout,viewLayout;
        public TextView dateText, timeText, statusText, propertyIdText, propertyTypeText, calendarIcon, clockIcon, viewIconText, checkIconText, closeIconText, viewIcon, closeIcon, checkIcon;
        public SimpleDraweeView image;

        public RequestViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.home_image);
            propertyIdText = itemView.findViewById(R.id.property_id);
            propertyTypeText = itemView.findViewById(R.id.property_type);
            statusText = itemView.findViewById(R.id.property_status);
            calendarIcon = itemView.findViewById(R.id.calender_icon);
            dateText = itemView.findViewById(R.id.date);
            clockIcon = itemView.findViewById(R.id.clock_icon);
            timeText = itemView.findViewById(R.id.time);
            viewIcon = itemView.findViewById(R.id.view_icon);
            viewIconText = itemView.findViewById(R.id.view_icon_text);
            checkIcon = itemView.findViewById(R.id.check_icon);
            checkIconText = itemView.findViewById(R.id.check_icon_text);
            closeIcon = itemView.findViewById(R.id.close_icon);
            closeIconText = itemView.findViewById(R.id.close_icon_text);

            // Text fields use the Lato typeface.
            propertyIdText.setTypeface(FontProvider.getInstance().getLato(context));
            propertyTypeText.setTypeface(FontProvider.getInstance().getLato(context));
            statusText.setTypeface(FontProvider.getInstance().getLato(context));
            dateText.setTypeface(FontProvider.getInstance().getLato(context));
            timeText.setTypeface(FontProvider.getInstance().getLato(context));

            viewIconText.setTypeface(FontProvider.getInstance().getLato(context));
            checkIconText.setTypeface(FontProvider.getInstance().getLato(context));
            closeIconText.setTypeface(FontProvider.getInstance().getLato(context));

            // Icon views use the FontAwesome typeface, so the characters in their text draw as
            // glyphs.
            calendarIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            clockIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            viewIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            checkIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            closeIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            // Only the three layouts receive click listeners, and that happens in
            // onBindViewHolder.
            viewLayout=itemView.findViewById(R.id.view_lay);
            closeLayout=itemView.findViewById(R.id.close_lay);
            checkLayout=itemView.findViewById(R.id.check_lay);

        }
    }

    /**
     * Shows a progress indicator, then builds the form parameters: the cached auth token, the
     * session user id, the request id, and the status code, which callers pass as "1" for accept
     * and "2" for reject. The call is tagged "accept_reject" with index 0, and its reply reaches
     * onActionSelected through listener.
     */
    public void acceptRejectRequest(String id, String sts)
    {
        AppUtils.getInstance().showProgress();
        HashMap<String, String> params = new HashMap<>();
        UiHelper.putCachedValue(context,params, "authtoken");
        params.put("user_id", SessionManager.getInstance(context).getUserId());
        params.put("request_id",id);
        params.put("status",sts);

        requestHelper.enqueueTextRequest(context, listener, apiInterface.ACCEPTREJECTREQUESTAGENT(params), "accept_reject", 0);
    }




}
