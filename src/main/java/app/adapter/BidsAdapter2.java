package app.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.BidsList.BidsListArrayBean;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.util.UiHelper;

/**
 * Adapter for the bid list. It also receives API results through RequestListener.
 */
public class BidsAdapter2 extends RecyclerView.Adapter  implements View.OnClickListener,RequestListener  {

    public ArrayList<String> selectedOptions = new ArrayList<String>();
    /**
     * This list is kept by reference, not copied. The caller's list and each holder's bidList are
     * the same object.
     */
    public ArrayList<BidsListArrayBean> bids ;
    public Context context;
    public ApiRequestHandler requestSender = new ApiRequestHandler();
    public MethodsApiInterface apiService;


    public BidsAdapter2 (Context context, ArrayList<BidsListArrayBean> items){
        bids = items;
        this.context = context;
        new ArrayList<>();
        apiService = ApiClient.getDefaultService();
    }

    /**
     * Page 1 replaces the rows; a later page is appended to them.
     */
    public void setBids(ArrayList<BidsListArrayBean> items, boolean first) {
        if (first)
            bids.clear();
        bids.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Lists the options of a pending bid; the one picked changes the row and is sent with the tag
     * onActionSelected answers.
     */
    public void showOptions(final int position) {
        new AlertDialog.Builder(context).setItems(selectedOptions.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendOption(selectedOptions.get(which), bids.get(position), position);
            }
        }).show();
    }

    public void sendOption(String option, BidsListArrayBean bid, int position) {
        HashMap<String, String> params = new HashMap<>();
        UiHelper.putCachedValue(context, params, "authtoken");
        params.put("id", SessionManager.getInstance(context).getUserId());
        params.put("bid_id", String.valueOf(bid.getBidId()));
        if (option.equals("Accept") || option.equals("Decline")) {
            bid.setBidStatus(option.equals("Accept") ? 1 : 2);
            params.put("status", String.valueOf(bid.getBidStatus()));
            requestSender.enqueueTextRequest(context, this, apiService.ACCEPT_DECLINE_BIDDING(params), option.equals("Accept") ? "accept_bid" : "decline_bid", position);
        } else if (option.equals("RemoveBid")) {
            bids.remove(position);
            requestSender.enqueueTextRequest(context, this, apiService.REMOVE_BIDDING(params), "remove_bidding", position);
        } else {
            bid.setIsUserBlocked(option.equals("Block User") ? 1 : 0);
            params.put("block_userid", String.valueOf(bid.getUserId()));
            params.put("prop_id", String.valueOf(bid.getPropertyId()));
            params.put("type", option.equals("Block User") ? "block" : "remove");
            requestSender.enqueueTextRequest(context, this, apiService.BLOCK_UNBLOCK_USER(params), "block_unblock_user", position);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Matches the API method name, ignoring case. A name not listed here only hides the progress
     * indicator.
     */
    @Override
    public void onActionSelected(String result,String methodName, int position) {
        // The progress indicator is hidden before matching, so it goes away whatever method name
        // arrives.
        AppUtils.getInstance().hideProgress();
        if(methodName.equalsIgnoreCase("accept_bid"))
            AppUtils.showToast("Bid Accepted");
        else
        if(methodName.equalsIgnoreCase("decline_bid"))
            AppUtils.showToast("Bid Rejected");
        else
        if(methodName.equalsIgnoreCase("remove_bidding"))
            AppUtils.showToast("Bid Removed");
        else if (methodName.equalsIgnoreCase("block_unblock_user"))
            AppUtils.showToast("User Blocked");
    }

    @Override
    public int getItemCount() {
        return bids.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        View view = holder.itemView;
        // Only BidsViewHolder is handled, and onCreateViewHolder creates nothing else.
        if(holder instanceof BidsViewHolder) {
            ((BidsViewHolder) holder).name.setText(bids.get(position).getPropertyName());
            ((BidsViewHolder) holder).price.setText(bids.get(position).getPropertyPrice());
            // Each labelled line is built as HTML so the label shows bold before the raw value. A
            // bid price of 500 gives the label markup followed by "500".
            String bidPrice = UiHelper.newBuilder("<b> <font-color='#000000'> Bid Price:</font></b>").append(bids.get(position).getBidPrice()).toString();
            ((BidsViewHolder) holder).bidPrice.setText(Html.fromHtml(bidPrice));
            ((BidsViewHolder) holder).description.setText(bids.get(position).getPropDesc());
            String bidOn = UiHelper.newBuilder("<b> <font-color='#000000'> Bid Date:</font></b>").append(bids.get(position).getBidOn()).toString();
            ((BidsViewHolder) holder).bidDate.setText(Html.fromHtml(bidOn));
            String fullname = UiHelper.newBuilder("<b> <font-color='#000000'> Buyer Name:</font></b>").append(bids.get(position).getFullname()).toString();
            ((BidsViewHolder) holder).buyerName.setText(Html.fromHtml(fullname));
            String phone = UiHelper.newBuilder("<b> <font-color='#000000'> Mobile:</font></b>").append(bids.get(position).getPhone()).toString();
            ((BidsViewHolder) holder).mobile.setText(Html.fromHtml(phone));

            // The same image value is passed as both of the first two arguments.
            AppUtils.getInstance().loadImage(bids.get(position).getPropImage(),bids.get(position).getPropImage(), ((BidsViewHolder) holder).image);
            // Status 0 is Pending, 1 is Accepted and 2 is Rejected. Any other value sets nothing
            // here, so a recycled view keeps what it showed before.
            if(bids.get(position).getBidStatus() == 0) {
                ((BidsViewHolder) holder).status.setText("Pending");
                ((BidsViewHolder) holder).status.setBackgroundColor(context.getResources().getColor(R.color.gray));
                ((BidsViewHolder) holder).status.setTextColor(context.getResources().getColor(R.color.black));
            }else if(bids.get(position).getBidStatus() == 1){
                ((BidsViewHolder) holder).status.setTextColor(context.getResources().getColor(R.color.white));
                ((BidsViewHolder) holder).status.setText("Accepted");
                ((BidsViewHolder) holder).status.setBackgroundColor(context.getResources().getColor(R.color.accepted_color));
            }else if(bids.get(position).getBidStatus() == 2){
                ((BidsViewHolder) holder).status.setText("Rejected");
                ((BidsViewHolder) holder).status.setTextColor(context.getResources().getColor(R.color.white));
                ((BidsViewHolder) holder).status.setBackgroundColor(context.getResources().getColor(R.color.rejected_color));
            }

            ((BidsViewHolder) holder).status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Options are added only for pending bids. Which block option is added depends
                    // on getIsUserBlocked being 0.
                    selectedOptions.clear();
                    if(bids.get(position).getBidStatus() == 0){
                        selectedOptions.add("Accept");
                        selectedOptions.add("Decline");
                        selectedOptions.add("RemoveBid");
                      if(bids.get(position).getIsUserBlocked() == 0) {
                          selectedOptions.add("Block User");
                      }
                      else{
                          selectedOptions.add("Remove From Block user");
                      }
                      showOptions(position);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.bids_property_repeat_item,null);
        return new BidsViewHolder(view,bids);
    }

    /**
     * Holder for one bid row. Its more-details link opens a dialog for that row.
     */
    public class BidsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        /**
         * This is the same list instance the adapter holds, so a lookup by adapter position
         * matches the bids list.
         */
        public ArrayList<BidsListArrayBean> bidList;
        public SimpleDraweeView image;
        public TextView name,price,description,bidDate,bidPrice,status,moreDetails,mobile,buyerName;
        public BidsViewHolder(View itemView, ArrayList<BidsListArrayBean> bids) {
            super(itemView);
            this.bidList =  bids;
            image = (SimpleDraweeView) itemView.findViewById(R.id.home_image);
            name = (TextView) itemView.findViewById(R.id.property_name);
            price = (TextView) itemView.findViewById(R.id.price_text);
            bidPrice = (TextView) itemView.findViewById(R.id.bid_price);
            description = (TextView) itemView.findViewById(R.id.description_text);
            bidDate = (TextView) itemView.findViewById(R.id.bid_date);
            buyerName = (TextView) itemView.findViewById(R.id.buyer_name);
            mobile = (TextView) itemView.findViewById(R.id.mobile);
            status = (TextView) itemView.findViewById(R.id.update_status);
            moreDetails = (TextView) itemView.findViewById(R.id.more_details);
            // Typefaces are set once per holder rather than on every bind, because holders are
            // reused across rows.
            name.setTypeface(FontProvider.getInstance().getLato(context));
            price.setTypeface(FontProvider.getInstance().getLato(context));
            bidPrice.setTypeface(FontProvider.getInstance().getLato(context));
            description.setTypeface(FontProvider.getInstance().getLato(context));
            bidDate.setTypeface(FontProvider.getInstance().getLato(context));
            buyerName.setTypeface(FontProvider.getInstance().getLato(context));
            mobile.setTypeface(FontProvider.getInstance().getLato(context));
            status.setTypeface(FontProvider.getInstance().getLato(context));
            moreDetails.setTypeface(FontProvider.getInstance().getLato(context));
            moreDetails.setOnClickListener(this);
        }

        // Gives listeners outside this file access to the owning adapter
        BidsAdapter2 getAdapter() {
            return BidsAdapter2.this;
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so the item matches the row's current place in
            // the list rather than its place at bind.
            final BidsListArrayBean item = bidList.get(getAdapterPosition());
            final Dialog dialog = new Dialog(context, R.style.CustomDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog is as wide as the screen, and its height wraps the content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(R.layout.more_details_layout);
            dialog.setCancelable(true);

            TextView detail_icon = (TextView)dialog.findViewById(R.id.detail_icon);
            TextView location_txt = (TextView)dialog.findViewById(R.id.location_txt);
            TextView area_txt = (TextView)dialog.findViewById(R.id.area_txt);
            TextView login_facebook = (TextView)dialog.findViewById(R.id.login_facebook);
            TextView login_twitter = (TextView)dialog.findViewById(R.id.login_twitter);
            TextView login_googleplus = (TextView)dialog.findViewById(R.id.login_googleplus);
            TextView content = (TextView)dialog.findViewById(R.id.content);
            LinearLayout share_layout = (LinearLayout)dialog.findViewById(R.id.share_layout);
            TextView locate_title = (TextView) dialog.findViewById(R.id.locate_title);
            TextView covered_area_title = (TextView) dialog.findViewById(R.id.covered_area_title);
            TextView share_text = (TextView)dialog.findViewById(R.id.share_text);

            detail_icon.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            area_txt.setTypeface(FontProvider.getInstance().getLato(context));
            login_facebook.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            login_twitter.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            login_googleplus.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            locate_title.setTypeface(FontProvider.getInstance().getLato(context));
            covered_area_title.setTypeface(FontProvider.getInstance().getLato(context));
            share_text.setTypeface(FontProvider.getInstance().getLato(context));
            location_txt.setTypeface(FontProvider.getInstance().getLato(context));
            content.setTypeface(FontProvider.getInstance().getLato(context));

            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            location_txt.setText(item.getLocation());
            area_txt.setText(item.getCoveredArea());
            // The listener keeps this holder so it can reach the adapter's context when clicked.
            share_layout.setOnClickListener(new DetailsClickListener(BidsViewHolder.this));

            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }
}
