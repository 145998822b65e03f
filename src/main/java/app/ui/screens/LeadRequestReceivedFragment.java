/*
 * Shows the lead requests the user has received in a paged RecyclerView. onCreateView builds the
 * views, binds LeadRequestAdapter to the leads list, attaches PaginationScrollListener2 with this
 * fragment, and requests page 1 through fetchLeads. ApiRequestHandler reports back to this
 * fragment as a LeadManagementCallback. onLeadsRefreshed switches the progress and empty views
 * while a request runs. onLeadsLoaded appends each page to leads and refreshes the adapter.
 * pageNumber and hasMoreData are public paging state, and hasMoreData turns false on the first
 * empty page.
 */
package app.ui.screens;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.LeadManagementReceive.LeadManagementArrayBean;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import app.adapter.LeadRequestAdapter;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.callback.LeadManagementCallback;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lead request received fragment
 */
public class LeadRequestReceivedFragment extends BaseFragment implements View.OnClickListener, LeadManagementCallback {

    public View rootView;
    public LeadRequestAdapter leadAdapter;
    public RecyclerView leadRecyclerView;
    public RelativeLayout progressLayout;
    /**
     * This is the same list instance the adapter was built with. onLeadsLoaded appends to it in
     * place, so loaded rows appear in the list only through this shared reference.
     */
    public ArrayList<LeadManagementArrayBean> leads;
    public TextView navIcon, headerText, noDataView;
    public LeadManagementCallback leadListener;
    public MethodsApiInterface apiService;
    public ApiRequestHandler leadPresenter;
    public LinearLayoutManager layoutManager;
    /**
     * This is the page requested first; onCreateView passes it to fetchLeads.
     */
    public int pageNumber = 1;
    /**
     * Set to false once a page comes back empty; nothing in this class sets it back to true.
     */
    public boolean hasMoreData = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.lead_request_received, null);
        progressLayout = rootView.findViewById(R.id.progress_lay);
        navIcon = rootView.findViewById(R.id.nav_icon);
        leads = new ArrayList<>();
        headerText = rootView.findViewById(R.id.header_text);
        headerText.setText(R.string.req_received_agent);
        leadRecyclerView = rootView.findViewById(R.id.lead_request_received);
        layoutManager = new LinearLayoutManager(getActivity());
        leadRecyclerView.setLayoutManager(layoutManager);
        leadAdapter = new LeadRequestAdapter(getActivity(), leads);
        leadRecyclerView.setAdapter(leadAdapter);
        noDataView = rootView.findViewById(R.id.no_data);
        leadRecyclerView.addOnScrollListener(new PaginationScrollListener2(this));

        noDataView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        navIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        headerText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        navIcon.setOnClickListener(this);
        // Responses to fetchLeads are delivered to this fragment through this field.
        leadListener = this;
        leadPresenter = new ApiRequestHandler();
        apiService = ApiClient.getDefaultService();
        // The first page is requested only after progressLayout, noDataView and the adapter have
        // been set up, because the callbacks use them.
        fetchLeads(pageNumber);
        return rootView;
    }

    /**
     * Fetch lead requests received by the user
     * @param pageNo - page number
     */
    public void fetchLeads(int pageNo){

        AppUtils.getInstance().hideKeyboard();
        HashMap<String,String> params = new HashMap<>();
        // The request carries the session's auth token, the user id and the page number as a
        // string, for example pageno=2.
        params.put("auth_token",SessionManager.getInstance(getActivity()).getAuthToken());
        params.put("user_id",SessionManager.getInstance(getActivity()).getUserId());
        params.put("pageno",String.valueOf(pageNo));
        // Keep the auth token out of the log
        HashMap<String,String> loggedParams = new HashMap<>(params);
        loggedParams.remove("auth_token");
        Log.d("params",loggedParams.toString());
        // pageNo is handed to the handler so that onLeadsLoaded knows which page a result answers.
        leadPresenter.enqueueLoadingRequest(leadListener,apiService.REQUEST_RECEIVED_AGENT(params),pageNo);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.nav_icon:
                // The back icon pops this fragment off the back stack.
                getActivity().getSupportFragmentManager().popBackStack();

        }
    }

    @Override
    public void onLeadsLoaded(ArrayList<LeadManagementArrayBean> leadList, int pageNo) {
        AppUtils.getInstance().hideKeyboard();
        // An empty page ends paging. The no-data message shows only when page 1 is empty; an empty
        // later page hides it, because earlier pages already filled the list.
        if(leadList.size()==0){
            hasMoreData = false;

            if(pageNo==1){
                noDataView.setVisibility(View.VISIBLE);
            }
            else noDataView.setVisibility(View.GONE);

        }
        // Appending an empty list changes nothing, but the adapter is still notified.
        leads.addAll(leadList);
        leadAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLeadsRefreshed(boolean bool) {
        // bool is true while a request is loading, which hides the empty view and shows the
        // spinner. When bool is false, the empty view shows only if leads is still empty, for
        // example after page 1 returned nothing.
        noDataView.setVisibility(bool?View.GONE:(leads.isEmpty())?View.VISIBLE:View.GONE);
        progressLayout.setVisibility(bool? View.VISIBLE:View.GONE);
    }


}
