/*
 * Lists blocked users, one row per bean, and removes a row once the server confirms its unblock. A
 * tap on a row's delete area builds a listener for that one request. That listener sits in
 * responseListener only while unblockUser hands it to ApiRequestHandler, and the previous listener
 * is then put back. When the reply arrives, the listener looks up the bean's current index, stores
 * it in selectedPosition and passes the reply on to the adapter's own onActionSelected. That
 * method removes the row at that index and updates the fragment's static empty-state text.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.BlockedUser.BlockedUserBean;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.bids.ui.BlockedUsersFragment;
import app.util.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockedUserAdapter extends RecyclerView.Adapter implements RequestListener {
    ArrayList<BlockedUserBean> blockedUsers;
    Context context;
    private MethodsApiInterface apiInterface;
    private ApiRequestHandler requestHelper;
    /**
     * unblockUser passes this listener with each request. It is this adapter by default and is
     * swapped only while one click's call runs.
     */
    RequestListener responseListener;
    /**
     * Position of the row whose unblock reply is being handled. It starts at -1 and is set by each
     * request's own listener from that row's current position when its reply arrives.
     */
    int selectedPosition = -1;

    public BlockedUserAdapter(Context context, ArrayList<BlockedUserBean> blockedUsers) {
        this.blockedUsers = blockedUsers;
        this.context = context;
        responseListener = this;
        requestHelper = new ApiRequestHandler();
        apiInterface = ApiClient.getDefaultService();
    }

    @Override
    public int getItemCount() {
        return blockedUsers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        View itemView = holder.itemView;
        if (holder instanceof BlockedUserViewHolder) {
            BlockedUserViewHolder viewHolder = (BlockedUserViewHolder) holder;
            // Each label is a fixed prefix with the bean's value appended, so a property id of 12
            // shows as "Property ID :12".
            viewHolder.propertyId.setText((UiHelper.newBuilder("Property ID :")).append(blockedUsers.get(position).getPropertyId()).toString());
            viewHolder.propertyName.setText((UiHelper.newBuilder("Property Name :")).append(blockedUsers.get(position).getPropertyName()).toString());
            viewHolder.userName.setText((UiHelper.newBuilder("OwnerName :")).append(blockedUsers.get(position).getUserName()).toString());
            viewHolder.blockedon.setText((UiHelper.newBuilder("BlockedOn:")).append(blockedUsers.get(position).getBlockedOn()).toString());
            viewHolder.delete_lay.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Each request gets its own listener that finds the row's current position
                    // when the reply arrives, so several unblocks can be pending at once.
                    final BlockedUserBean user = blockedUsers.get(position);
                    // The swap has to happen before unblockUser runs, because it reads the field
                    // when it queues the request. Restoring the field afterwards stops later calls
                    // from reusing this row's listener.
                    RequestListener previous = responseListener;
                    responseListener = new RequestListener() {
                        @Override
                        public void onActionSelected(String response, String tag, int index) {
                            selectedPosition = blockedUsers.indexOf(user);
                            // A negative index means the bean has left the list since the click,
                            // so the reply is dropped and no other row is removed.
                            if (selectedPosition >= 0) {
                                BlockedUserAdapter.this.onActionSelected(response, tag, index);
                            }
                        }
                    };
                    unblockUser(user.getUserId(), user.getPropertyId());
                    responseListener = previous;
                }
            });
        }
    }

    /**
     * Delete blocked user api call
     */
    public void unblockUser(int block_user_id, String prop_id){
        // The shared progress dialog is dismissed before the request is queued.
        AppUtils.getInstance().dismissProgressDialog();
        HashMap<String, String> parameters=new HashMap<String, String>();
        UiHelper.putCachedValue(context, parameters, "authtoken");
        // The session user goes in as id, and the row's user and property go in as block_userid
        // and prop_id. type is always "remove" here.
        parameters.put("id", SessionManager.getInstance(context).getUserId());
        parameters.put("block_userid", String.valueOf(block_user_id));
        parameters.put("prop_id", String.valueOf(prop_id));
        parameters.put("type", "remove");
        // The reply goes to whichever listener responseListener holds at this moment. The tag
        // DeleteBlockedUSer and index 0 are passed along, but onActionSelected ignores both.
        requestHelper.enqueueTextRequest(context, responseListener, apiInterface.BLOCK_UNBLOCK_USER(parameters), "DeleteBlockedUSer", 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.blocked_user_repeat, null);
        BlockedUserViewHolder viewHolder = new BlockedUserViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onActionSelected(String response, String tag, int index) {
        // Expects selectedPosition to hold the bean's current index, which the per-request
        // listener sets just before calling. Only status 1 removes the row. Any other status, a
        // reply that is not JSON, or one without a status field leaves the list unchanged, and the
        // JSONException is printed.
        try {
            JSONObject jsonObject = new JSONObject(response); {
                int status =jsonObject.getInt("status");
                if(status==1)
                {
                    blockedUsers.remove(selectedPosition);
                    // A full refresh rebinds every row, so each click listener captures its row's
                    // new position.
                    notifyDataSetChanged();
                    // The empty-state text is a static view on the fragment, cleared when its view
                    // is destroyed before the reply arrives.
                    if (BlockedUsersFragment.noDataText != null) {
                        // The empty-state text is shown once the last row is removed and hidden
                        // otherwise.
                        BlockedUsersFragment.noDataText.setVisibility(blockedUsers.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds one row's views. The text fields get Lato and the delete icon gets FontAwesome, set
     * once when the holder is created rather than on every bind.
     */
    public class BlockedUserViewHolder extends RecyclerView.ViewHolder {
        TextView propertyName, propertyId, userName, blockedon;
        TextView deleteIcon, deleteText;
        LinearLayout delete_lay;

        public BlockedUserViewHolder(View itemView) {
            super(itemView);
            propertyName = (TextView) itemView.findViewById(R.id.property_name);
            propertyId = (TextView) itemView.findViewById(R.id.property_id);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            blockedon = (TextView) itemView.findViewById(R.id.blocked_on);
            deleteIcon = (TextView) itemView.findViewById(R.id.delete_icon);
            deleteText = (TextView) itemView.findViewById(R.id.delete_text);
            delete_lay = (LinearLayout) itemView.findViewById(R.id.delete_lay);

            propertyId.setTypeface(FontProvider.getInstance().getLato(context));
            propertyName.setTypeface(FontProvider.getInstance().getLato(context));
            userName.setTypeface(FontProvider.getInstance().getLato(context));
            blockedon.setTypeface(FontProvider.getInstance().getLato(context));
            deleteIcon.setTypeface(FontProvider.getInstance().getFontAwesome(context));
            deleteText.setTypeface(FontProvider.getInstance().getLato(context));

        }
    }
}
