/*
 * Shows received lead requests page by page. onCreateView sets up the list, attaches an
 * InfiniteScrollListener2 and loads page 1. When the end of the list is reached while hasMore is
 * true, the scroll listener raises page and calls loadPage. Each loadPage sends the auth token,
 * user id and page number; onLeadsLoaded appends that page's leads to the list the adapter holds.
 * An empty page turns hasMore off, which ends further paging.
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

import com.android.assetplus.data_model.LeadManagementReceive.LeadManagementArrayBean;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapter.LeadRequestAdapter2;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.callback.LeadManagementCallback;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.util.UiHelper;

public class LeadRequestsFragment extends BaseFragment implements View.OnClickListener, LeadManagementCallback {
    public View rootView;
    public RecyclerView recyclerView;
    public LeadRequestAdapter2 adapter;
    /**
     * Only appended to, never cleared; shared by reference with LeadRequestAdapter2.
     */
    public ArrayList<LeadManagementArrayBean> leads;
    public TextView navIcon, headerText, noDataText;
    public RelativeLayout progressLayout;
    public LinearLayoutManager layoutManager ;

    /**
     * Page last requested, starting at 1; the scroll listener increments it before calling
     * loadPage.
     */
    public int page = 1;
    /**
     * Set false once a page comes back empty; after that the scroll listener asks for no more
     * pages.
     */
    public boolean hasMore = true;
    public LeadManagementCallback listener;
    public ApiRequestHandler presenter;
    public MethodsApiInterface api;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.lead_request_received, null);

        noDataText = rootView.findViewById(R.id.no_data);
        progressLayout = rootView.findViewById(R.id.progress_lay);
        navIcon = rootView.findViewById(R.id.nav_icon);
        leads = new ArrayList<>();
        headerText = rootView.findViewById(R.id.header_text);
        recyclerView = rootView.findViewById(R.id.lead_request_received);
        layoutManager = new LinearLayoutManager(
                getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LeadRequestAdapter2(getActivity(), leads);
        recyclerView.setAdapter(adapter);
        // The listener reads layoutManager, page and hasMore directly from this fragment, so they
        // must be set before scrolling can begin.
        recyclerView.addOnScrollListener(new InfiniteScrollListener2(this));

        noDataText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        headerText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        navIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        navIcon.setOnClickListener(this);
        listener  = this;

        presenter = new ApiRequestHandler();
        api =  ApiClient.getDefaultService();
        loadPage(page);
        return rootView;
    }

    /**
     * Builds the request from the session values and the page number; the result returns through
     * LeadManagementCallback.onLeadsLoaded with the same page.
     */
    public void loadPage(int page) {
        AppUtils.getInstance().reset();
        HashMap map = UiHelper.createVisibilityMap(progressLayout, View.VISIBLE);
        map.put("auth_token", SessionManager.getInstance(getActivity()).getAuthToken());
        map.put("user_id", SessionManager.getInstance(getActivity()).getUserId());
        // Sent as text under "pageno", e.g. page 3 becomes "3".
        map.put("pageno", String.valueOf(page));
        // The page is passed along so the callback can tell the first page from later ones.
        presenter.enqueueLoadingRequestWithFailure(listener, api.REQUEST_RECEIVED(map), page);
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.nav_icon)
        {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onLeadsLoaded(ArrayList<LeadManagementArrayBean> receivedLeads, int page) {
        progressLayout.setVisibility(View.GONE);
        // An empty page ends paging; the no-data text shows only if page 1 is empty, so running
        // out on a later page keeps the existing list visible.
        if(receivedLeads.size() == 0) {
            this.hasMore = false;
            if(page == 1) {
                noDataText.setVisibility(View.VISIBLE);
            } else {
                noDataText.setVisibility(View.GONE);
            }
        }
        // Appends, so the list grows by one page per reply; an empty page adds nothing, but the
        // adapter is still notified.
        leads.addAll(receivedLeads);
        adapter.notifyDataSetChanged();
    }

    /**
     * Refresh results are ignored by this screen.
     */
    @Override
    public void onLeadsRefreshed(boolean success) {

    }
}
