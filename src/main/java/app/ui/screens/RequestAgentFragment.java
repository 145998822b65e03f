/*
 * Shows the agents for the property whose id arrives in the "property_id" argument, one page at a
 * time. onCreateView builds a vertical list and attaches a PagingScrollListener3. It then calls
 * loadAgents for page 1. loadAgents shows the progress layout and sends auth, user, property and
 * page through ApiRequestHandler, with this fragment as the SearchCallback. showAgents hides the
 * progress layout, appends a page to agents and to the adapter, and switches between the list and
 * the no-data text.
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

import com.android.assetplus.data_model.RequestAgentBean.RequestAgentArrayBean;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import app.adapter.AgentListAdapter2;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.callback.SearchCallback;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment listing the agents of a property, loaded page by page from the server
 */
public class RequestAgentFragment extends BaseFragment implements View.OnClickListener,SearchCallback {
    /**
     * Each page is appended here as well as passed to the adapter.
     */
    public ArrayList<RequestAgentArrayBean> agents;
    public RecyclerView agentList;
    public View rootView;
    public TextView  headerText, noDataText, backIcon;
    public AgentListAdapter2 adapter;
    public LinearLayoutManager layoutManager;
    /**
     * onCreateView requests this page, which starts at 1.
     */
    public int pageNo = 1;
    public String propertyId;
    public View progressLayout;
    public MethodsApiInterface fService;
    public ApiRequestHandler fHelper;
    public SearchCallback frCallback;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.request_agent_lit, null);
        // Arguments must be present and carry property_id. The id goes with every request and to
        // the adapter.
        propertyId = getArguments().getString("property_id");
        agents = new ArrayList<>();
        backIcon =(TextView) rootView.findViewById(R.id.back_icon);
        noDataText=(TextView)rootView.findViewById(R.id.no_data);
        RelativeLayout rootLay=(RelativeLayout)rootView.findViewById(R.id.root_view);
        progressLayout =rootView.findViewById(R.id.progress_lay);
        agentList = (RecyclerView) rootView.findViewById(R.id.req_agent_list);
        headerText = (TextView) rootView.findViewById(R.id.header_text);
        layoutManager = new LinearLayoutManager(getActivity());
        agentList.setLayoutManager(layoutManager);
        adapter = new AgentListAdapter2(getActivity(), agents, propertyId);
        agentList.setAdapter(adapter);
        agentList.addOnScrollListener(new PagingScrollListener3(RequestAgentFragment.this, layoutManager, 2));
        backIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        noDataText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        headerText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        fHelper = new ApiRequestHandler();
        fService = ApiClient.getDefaultService();
        // The request handler delivers results back to this fragment through this SearchCallback
        // reference.
        frCallback = this;

        backIcon.setOnClickListener(this);
        loadAgents(pageNo,propertyId);
        return rootView;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_icon) {
         getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Method to get list of agents from the server
     */
    public void loadAgents(int pageNo, String propertyId) {
        AppUtils.getInstance().hideKeyboard();
        // The progress layout stays visible until showAgents hides it.
        progressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> param = new HashMap<>();
        param.put("auth_token", SessionManager.getInstance(getActivity()).getAuthToken());
        param.put("user_id", SessionManager.getInstance(getActivity()).getUserId());
        param.put("property_id", propertyId);
        // The page number is sent as decimal text, e.g. 2 becomes "2". It is also passed to
        // enqueueSearchRequest with the callback.
        param.put("pageno", String.valueOf(pageNo));
        fHelper.enqueueSearchRequest(frCallback,fService.REQUEST_AGENT_WRAPPER_CALL(param),pageNo);


    }

    public void showAgents(ArrayList<RequestAgentArrayBean> items, int pageNum){
        AppUtils.getInstance().hideKeyboard();
        progressLayout.setVisibility(View.GONE);

                        agents.addAll(items);
                        // The adapter is told whether this is page 1.
                        adapter.addAgents(items, pageNum == 1);
                        // The no-data text shows only when the first page is empty. An empty later
                        // page leaves the list visible.
                        if (items.size() == 0 && pageNum==1) {
                            noDataText.setVisibility(View.VISIBLE);
                            agentList.setVisibility(View.GONE);
                        } else {
                            noDataText.setVisibility(View.GONE);
                            agentList.setVisibility(View.VISIBLE);
                        }


    }
}
