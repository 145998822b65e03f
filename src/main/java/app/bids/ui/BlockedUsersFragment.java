/*
 * Shows the signed-in user's blocked users in a single, unpaged list. onCreateView sets up the
 * views and adapter, then at once queues one request carrying the session's auth token and user
 * id, with this fragment as the PageLoadedCallback. addUsers appends returned users to the
 * adapter's list and shows either the list or the no-data text. The no-data view is held in a
 * static field, so onDestroyView clears it only while it still points at this fragment's view.
 */
package app.bids.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.BlockedUser.BlockedUserBean;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import app.adapter.BlockedUserAdapter;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.callback.PageLoadedCallback;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.ui.screens.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class BlockedUsersFragment extends BaseFragment implements View.OnClickListener, PageLoadedCallback {

    /**
     * Static, so it is shared by every instance of this fragment and can outlive any one view.
     */
    public static TextView noDataText;
    public ArrayList<BlockedUserBean> blockedUsers;
    public RecyclerView blockedRecycler;
    public TextView navIcon,headerText;
    public LinearLayoutManager layoutManager;
    public BlockedUserAdapter adapter;
    public PageLoadedCallback resultListener;
    public ApiRequestHandler apiCaller;
    public View rootView;
    public MethodsApiInterface apiInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.blocked_list,null);
        noDataText = (TextView)rootView.findViewById(R.id.no_data);
        blockedUsers = new ArrayList<>();
        navIcon = (TextView) rootView.findViewById(R.id.nav_icon );
        headerText = (TextView) rootView.findViewById(R.id.header_text );
        blockedRecycler = (RecyclerView) rootView.findViewById(R.id.blocked_list);
        RelativeLayout progressLayout=(RelativeLayout) rootView.findViewById(R.id.progress_lay);
        layoutManager=new LinearLayoutManager(getActivity());
        blockedRecycler.setLayoutManager(layoutManager);
        adapter=new BlockedUserAdapter(getActivity(),blockedUsers);
        blockedRecycler.setAdapter(adapter);
        noDataText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        navIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        headerText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        navIcon.setOnClickListener(this);
        apiCaller = new ApiRequestHandler();
        // Set before the request below, which passes resultListener to the handler.
        this.resultListener = this;
        apiInterface = ApiClient.getDefaultService();
        AppUtils.getInstance().prepare();
        // Only the auth token and user id are sent; there is no page number, so this screen loads
        // one list.
        HashMap<String, String> blockedParams = new HashMap<String, String>();
        blockedParams.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
        blockedParams.put("id", SessionManager.getInstance(getActivity()).getUserId());

        apiCaller.enqueueBlockedUsersRequest(resultListener,apiInterface.BLOCKED_USER_WRAPPER_CALL(blockedParams));
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.nav_icon){
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onDestroyView() {
        // Another instance may already have put its own view into the static noDataText; comparing
        // with this view's no_data widget releases only this fragment's reference and leaves
        // another instance's one intact.
        if (rootView != null && noDataText == rootView.findViewById(R.id.no_data)) {
            noDataText = null;
        }
        super.onDestroyView();
    }

    /**
     * Appends each user to blockedUsers, the list shared with BlockedUserAdapter, and refreshes
     * the adapter after each add. For example, 3 users add 3 rows and hide the no-data text, while
     * an empty response adds nothing and shows it.
     */
    public void addUsers(ArrayList<BlockedUserBean> response) {
        for(int i=0;i<response.size();i++){
            BlockedUserBean user = response.get(i);
            blockedUsers.add(user);
            adapter.notifyDataSetChanged();
        }
        // Visibility follows the size of this response, not the size of blockedUsers.
        if(response.size()==0){
            noDataText.setVisibility(View.VISIBLE);
            blockedRecycler.setVisibility(View.GONE);
        }else{
            noDataText.setVisibility(View.GONE);
            blockedRecycler.setVisibility(View.VISIBLE);
        }

    }
}
