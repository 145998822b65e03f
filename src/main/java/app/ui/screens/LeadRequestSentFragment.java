/*
 * Shows the leads the user has sent as a paged list. onCreateView binds the views, wires a
 * LeadRequestSentAdapter to leadList, attaches PagingScrollListener and asks for page 1. loadPage
 * builds the request parameters and hands the call to ApiRequestHandler, which reports back
 * through onSentLeadsLoaded. Each result is appended to leadList, and an empty page clears
 * hasMorePages. The static noDataView is shared with the adapter and released in onDestroyView.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.LeadManagementSent.LeadManagementArraySentBean;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import app.adapter.LeadRequestSentAdapter;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.callback.LeadSentCallback;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.util.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class LeadRequestSentFragment extends BaseFragment implements View.OnClickListener, LeadSentCallback {

    public View rootView;

    public ArrayList<LeadManagementArraySentBean> leadList;
    public RecyclerView recyclerView;
    public TextView headerText;
    public TextView navIcon;
    /**
     * Static; points at the last inflated view and is cleared when that view is destroyed.
     */
    public static TextView noDataView;
    public LinearLayoutManager layoutManager;
    public LeadRequestSentAdapter leadAdapter;
    public RelativeLayout progressLayout;

    public int currentPage = 1;
    public boolean hasMorePages = true;

    public ApiRequestHandler apiHelper;
    public LeadSentCallback apiCallback;
    public MethodsApiInterface apiService;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.lead_request_sent, null);

        // This view is written to the static field and handed to the adapter below, so the adapter
        // and onSentLeadsLoaded act on the same view.
        noDataView =  rootView.findViewById(R.id.no_data);
        progressLayout =  rootView.findViewById(R.id.progress_lay);
        navIcon =  rootView.findViewById(R.id.nav_icon);
        headerText =  rootView.findViewById(R.id.header_text);
        recyclerView =  rootView.findViewById(R.id.request_sent_list);
        leadList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        leadAdapter = new LeadRequestSentAdapter(getActivity(), leadList);
        leadAdapter.noDataText = noDataView;
        leadAdapter.agentLeads = false;
        recyclerView.setAdapter(leadAdapter);
        recyclerView.addOnScrollListener(new PagingScrollListener(this));

        noDataView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        navIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        headerText.setTypeface(FontProvider.getInstance().getLato(getActivity()));

        // The fragment is its own callback, so ApiRequestHandler delivers each page to
        // onSentLeadsLoaded.
        apiCallback = this;
        apiHelper = new ApiRequestHandler();
        apiService = ApiClient.getDefaultService();
        navIcon.setOnClickListener(this);
        loadPage(currentPage);
        return rootView;
    }


    /**
     * The parameter map comes from UiHelper seeded with the progress view, and the auth and paging
     * fields are added on top. Page 1 is requested from onCreateView and later pages from
     * PagingScrollListener.
     */
    public void loadPage(int pageNumber) {
        // Clears the shared AppUtils progress indicator. This screen's own progressLayout goes to
        // UiHelper as the seed of the parameter map.
        AppUtils.getInstance().hideProgress();
        HashMap<String, String> availableViews = UiHelper.createVisibilityMap(progressLayout, View.VISIBLE);
        availableViews.put("auth_token", SessionManager.getInstance(getActivity()).getAuthToken());
        availableViews.put("user_id", SessionManager.getInstance(getActivity()).getUserId());
        // Page numbers travel as decimal strings, so page 3 is sent as "3".
        availableViews.put("pageno", String.valueOf(pageNumber));
        apiHelper.enqueueLeadSentRequest(apiCallback, apiService.REQUEST_SENT(availableViews),pageNumber);
    }


    @Override
    public void onClick(View v) {
        // Only the nav icon is handled; a click on it pops the back stack to leave this screen.
        switch (v.getId()) {
            case R.id.nav_icon:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
        }

    }

    @Override
    public void onSentLeadsLoaded(ArrayList<LeadManagementArraySentBean> leads, int totalCount) {
        AppUtils.getInstance().hideProgress();
        // The local progress layout is hidden for every response, empty or not.
        progressLayout.setVisibility(View.GONE);
        // An empty page clears hasMorePages. The no-data view is then shown only when totalCount
        // is exactly 1, and hidden for 0 or any other value. The null check covers the static
        // having been cleared by onDestroyView.
        if (leads.size() == 0) {
            hasMorePages = false;
            if (noDataView != null) {
                if (totalCount == 1)
                    noDataView.setVisibility(View.VISIBLE);
                else
                    noDataView.setVisibility(View.GONE);
            }
        }
        // leadList is the adapter's own list, so appending here and notifying redraws all rows. An
        // empty page adds nothing.
        leadList.addAll(leads);
        leadAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroyView() {
        // Clears the static only while it still points at this view's no_data. A view inflated
        // since by another instance therefore stays referenced.
        if (rootView != null && noDataView == rootView.findViewById(R.id.no_data))
            noDataView = null;
        super.onDestroyView();
    }
}
