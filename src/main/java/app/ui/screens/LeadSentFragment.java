/*
 * Shows LeadManagementArraySentBean items loaded page by page from the API. onCreateView builds
 * the list over the leads array, attaches a scroll listener with this fragment as its owner and
 * requests page 1. loadPage sends the session's auth token, user id and page number through
 * ApiRequestHandler, with this fragment as the callback. onSentLeadsLoaded appends each returned
 * batch and refreshes the adapter; an empty batch ends paging and, on page 1, shows the no-data
 * label.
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

import app.adapter.LeadRequestSentAdapter;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.callback.LeadSentCallback;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.util.UiHelper;

import com.android.assetplus.data_model.LeadManagementSent.LeadManagementArraySentBean;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LeadSentFragment extends BaseFragment implements View.OnClickListener,LeadSentCallback {

    public RecyclerView leadList;
    public RelativeLayout progressLayout;
    public TextView navIcon,headerText;
    /**
     * Belongs to this instance's view and is reached from the load callback.
     */
    public TextView noDataText;
    public LeadRequestSentAdapter adapter;
    public LinearLayoutManager layoutManager;
    public ApiRequestHandler presenter;
    public MethodsApiInterface apiInterface;
    public LeadSentCallback callback;
    public View rootView;
    /**
     * The page last requested; onCreateView starts with 1.
     */
    public int pageNo = 1;
    /**
     * Cleared when a page comes back empty; nothing here sets it back to true.
     */
    public boolean hasMore=true;
    public ArrayList<LeadManagementArraySentBean>leads;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.lead_request_sent, null);
        noDataText=(TextView)rootView.findViewById(R.id.no_data);
        progressLayout=(RelativeLayout)rootView.findViewById(R.id.progress_lay);

        navIcon=(TextView)rootView.findViewById(R.id.nav_icon);
        headerText=(TextView)rootView.findViewById(R.id.header_text);
        headerText.setText(R.string.req_sent_agent);

        leadList=(RecyclerView)rootView.findViewById(R.id.request_sent_list);
        leads=new ArrayList<>();
        layoutManager=new LinearLayoutManager(getActivity());
        leadList.setLayoutManager(layoutManager);
        adapter=new LeadRequestSentAdapter(getActivity(),leads);
        // The adapter is given the no-data label so it can reach it as well.
        adapter.noDataText = noDataText;
        leadList.setAdapter(adapter);
        leadList.addOnScrollListener(new PaginationScrollListener3(this));

// Font Style
        noDataText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        navIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        headerText.setTypeface(FontProvider.getInstance().getLato(getActivity()));

        // callback must be set before loadPage, which hands it to the request.
        callback=this;
        presenter=new ApiRequestHandler();
        apiInterface= ApiClient.getDefaultService();

        navIcon.setOnClickListener(this);

        loadPage(pageNo);

        return rootView;
    }

    /**
     * The parameter shadows the field; the argument is the page sent, and the same number is
     * passed as the request index.
     */
    public  void loadPage(int pageNo) {
        AppUtils.getInstance().checkNetwork();
        HashMap<String, String> draft = UiHelper.createVisibilityMap(progressLayout, 0);
        draft.put("auth_token", SessionManager.getInstance(getActivity()).getAuthToken());
        draft.put("user_id", SessionManager.getInstance(getActivity()).getUserId());
        draft.put("pageno", String.valueOf(pageNo));
        presenter.enqueueResultRequestWithIndex(callback,apiInterface.REQUEST_SENT_AGENT(draft),pageNo);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Back arrow: pops the activity's fragment back stack.
            case R.id.nav_icon :
                getActivity()
                        .getSupportFragmentManager()
                        .popBackStack();
                break;

            default:
                break;
        }
    }

    @Override
    public void onSentLeadsLoaded(ArrayList<LeadManagementArraySentBean> leadsList, int pageNo) {
        AppUtils.getInstance().checkNetwork();
        // An empty batch stops paging. The label shows only when the very first page is empty; a
        // later empty page keeps it hidden, and non-empty pages leave it as it is.
        if(leadsList.size()==0){
            hasMore=false;
            if(pageNo==1){
                noDataText.setVisibility(View.VISIBLE);
            }else {
                noDataText.setVisibility(View.GONE);
            }
        }
        progressLayout.setVisibility(View.GONE);
        // Batches are appended in arrival order, and nothing here clears the list.
        leads.addAll(leadsList);
        adapter.notifyDataSetChanged();

    }
}
