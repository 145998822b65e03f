/*
 * Lists the user's property bids, and each row offers view, edit and delete actions.
 * onBindViewHolder fills the row with bold HTML labels and wires the three action layouts to
 * openBidDetail, openBidForm and deleteBid. deleteBid queues a server request whose reply arrives
 * in onActionSelected. A delete removes the row locally at once, without waiting for the reply,
 * and shows or hides ManageBidsFragment's static no-data text. The Context must be an
 * AppCompatActivity because both navigation methods cast it to reach the fragment manager.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.ManageBids.ManageBidArrayBean;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.bids.ui.BidsListFragment;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.core.main.screens.BidDetailFragment;
import app.ui.screens.ManageBidsFragment;
import app.util.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageBidAdapter extends RecyclerView.Adapter implements RequestListener {
    /**
     * Set by every BidViewHolder constructor, so it refers to the layout of whichever holder was
     * created last.
     */
    public LinearLayout linearLayout;
    public Context context;
    public MethodsApiInterface apiService;
    public RequestListener callback;
    public ApiRequestHandler requestSender;
    public ArrayList<ManageBidArrayBean> bids;

    public ManageBidAdapter(Context context, ArrayList<ManageBidArrayBean> bids) {
        this.context = context;
        this.bids = bids;
        // The adapter is its own request listener, and the handler and service are built once
        // here, so deleteBid works as soon as the adapter exists.
        callback = this;
        requestSender = new ApiRequestHandler();
        apiService = ApiClient.getDefaultService();
    }

    /**
     * Opens BidDetailFragment on top of the current screen with add, so the list stays underneath.
     * The arguments are set before commit, which runs the transaction later, so the fragment still
     * receives bid_id.
     */
    public void openBidForm(String property_bid_id) {
        Fragment biddingform = new BidDetailFragment();
        Bundle args = UiHelper.createBundle("bid_id", property_bid_id);
        FragmentTransaction frmentBid = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
        frmentBid.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        frmentBid.add(R.id.container, biddingform);
        frmentBid.addToBackStack(null);
        biddingform.setArguments(args);
        frmentBid.commit();
    }

    /**
     * Unlike openBidForm, this uses replace, so the current fragment gives way to BidsListFragment
     * until Back pops the transaction. The value still goes under the key bid_id.
     */
    public void openBidDetail(String property_bid_id) {
        Fragment biddingDetail = new BidsListFragment();
        Bundle args = UiHelper.createBundle("bid_id", property_bid_id);
        FragmentTransaction frmentBid = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
        frmentBid.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        frmentBid.replace(R.id.container, biddingDetail);
        frmentBid.addToBackStack(null);
        biddingDetail.setArguments(args);
        frmentBid.commit();
    }

    @Override
    public int getItemCount() {
        return bids.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        View view = holder.itemView;
        final ManageBidArrayBean bean = bids.get(position);
        if (holder instanceof BidViewHolder) {
            BidViewHolder bidHolder = (BidViewHolder) holder;
            // Each line puts a bold label before the raw value and renders it through
            // Html.fromHtml. For a property named Lake View, the text reads Property Name: Lake
            // View with the label in bold.
            bidHolder.propertyName.setText(Html.fromHtml(UiHelper.newBuilder("<b> <font-color='#000000'> Property Name: </font></b>").append(bids.get(position).getPropertyName()).toString()));
            bidHolder.propertyId.setText(Html.fromHtml(UiHelper.newBuilder("<b> <font-color='#000000'> Property ID: </font></b>").append(bids.get(position).getPropertyId()).toString()));
            bidHolder.startDate.setText(Html.fromHtml(UiHelper.newBuilder("<b> <font-color='#000000'> Started Date: </font></b>").append(bids.get(position).getStartedOn()).toString()));
            bidHolder.endDate.setText(Html.fromHtml(UiHelper.newBuilder("<b> <font-color='#000000'> Ended Date: </font></b>").append(bids.get(position).getEndedOn()).toString()));
            bidHolder.createDate.setText(Html.fromHtml(UiHelper.newBuilder("<b> <font-color='#000000'> Created Date: </font></b>").append(bids.get(position).getCreatedOn()).toString()));
            bidHolder.userActionsLay.setVisibility(View.VISIBLE);
            // The view action passes the property ID, not the bid ID, to openBidDetail, taken from
            // the bind-time position.
            bidHolder.userLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBidDetail(bids.get(position).getPropertyId());
                }
            });
            bidHolder.deleteLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap is ignored when the holder no longer has an adapter position, or when
                    // its position lies past the end of the list after earlier removals.
                    final int currentPosition = holder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION || currentPosition >= bids.size())
                        return;
                    holder.itemView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left));
                    // The request is sent before the local removal and is not awaited, so the row
                    // disappears whatever the server later answers.
                    deleteBid(bids.get(currentPosition).getBidId());
                    // Uses the holder's current adapter position rather than the one captured at
                    // bind time.
                    bids.remove(currentPosition);
                    notifyDataSetChanged();
                    // For example, deleting the only remaining bid leaves size 0 and shows the
                    // no-data text, while deleting one of three leaves 2 and hides it.
                    if (bids.size() == 0)
                        ManageBidsFragment.noDataText.setVisibility(View.VISIBLE);
                    else
                        ManageBidsFragment.noDataText.setVisibility(View.GONE);
                }
            });

            bidHolder.editLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit action passes the bid ID as a string to openBidForm, unlike the
                    // view action above, which passes the property ID.
                    openBidForm(String.valueOf(bids.get(position).getBidId()));
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.manage_bid_repeat_item, null);
        BidViewHolder vh = new BidViewHolder(v);
        return vh;
    }

    /**
     * Inner so it can read the adapter's context for typefaces. The text fields use Lato and the
     * three action icons use Font Awesome.
     */
    public class BidViewHolder extends RecyclerView.ViewHolder {
        public TextView propertyName, propertyId, startDate, endDate, createDate, editIconText, deleteIconText, userIconText, editIcon, deleteIcon, userIcon;
        public LinearLayout editLay, deleteLay, userLay, userActionsLay;

        public BidViewHolder(View itemView) {
            super(itemView);
            propertyName = (TextView) itemView.findViewById(R.id.property_name);
            propertyId = (TextView) itemView.findViewById(R.id.property_id);
            startDate = (TextView) itemView.findViewById(R.id.start_date);
            endDate = (TextView) itemView.findViewById(R.id.end_date);
            createDate = (TextView) itemView.findViewById(R.id.create_date);
            editIconText = (TextView) itemView.findViewById(R.id.edit_icon_text);
            deleteIconText = (TextView) itemView.findViewById(R.id.delete_icon_text);
            userIconText = (TextView) itemView.findViewById(R.id.user_icon_text);
            editIcon = (TextView) itemView.findViewById(R.id.edit_icon);
            deleteIcon = (TextView) itemView.findViewById(R.id.delete_icon);
            userIcon = (TextView) itemView.findViewById(R.id.user_icon);
            editLay = (LinearLayout) itemView.findViewById(R.id.edit_lay);
            deleteLay = (LinearLayout) itemView.findViewById(R.id.delete_lay);
            userLay = (LinearLayout) itemView.findViewById(R.id.user_lay);
            userActionsLay = (LinearLayout) itemView.findViewById(R.id.user_actions_lay);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear);
            propertyName.setTypeface(FontProvider.getInstance().getLato(context));
            propertyId.setTypeface(FontProvider.getInstance().getLato(context));
            startDate.setTypeface(FontProvider.getInstance().getLato(context));
            endDate.setTypeface(FontProvider.getInstance().getLato(context));
            createDate.setTypeface(FontProvider.getInstance().getLato(context));
            editIconText.setTypeface(FontProvider.getInstance().getLato(context));
            deleteIconText.setTypeface(FontProvider.getInstance().getLato(context));
            userIconText.setTypeface(FontProvider.getInstance().getLato(context));
            userIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            deleteIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            editIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            deleteLay.setTag(this);
        }
    }

    /**
     * Sends authtoken, the user ID under the key id, and property_bidding_id. The request
     * identifier is empty, and onActionSelected treats every reply the same way whatever its
     * identifier.
     */
    public void deleteBid(int bid_id) {
        AppUtils.getInstance().hide();
        HashMap<String, String> hm = new HashMap<>();
        UiHelper.putCachedValue(context, hm, "authtoken");
        hm.put("id", SessionManager.getInstance(context).getUserId());
        hm.put("property_bidding_id", String.valueOf(bid_id));
        requestSender.enqueueTextRequest(context, callback, apiService.DELETE_BID_FORM(hm), "", 0);
    }

    /**
     * Shows the server's result text only on status 1. Any other status, or a body that fails to
     * parse, shows nothing, and the row was already removed when the request was sent.
     */
    @Override
    public void onActionSelected(String result, String requestIdentifier, int index) {
        try {
            JSONObject responseObject = new JSONObject(result);
            if (responseObject.getInt("status") == 1) {
                AppUtils.showToast(responseObject.getString("result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the list given to the constructor in place, since it is held by reference, then
     * redraws the now empty list.
     */
    public void clear() {
        this.bids.clear();
        notifyDataSetChanged();
    }
}
