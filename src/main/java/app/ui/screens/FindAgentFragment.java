/*
 * Shows a list of agents, first as a paged plain list and later as filtered search results, using
 * this fragment as the callback for every request it sends. Plain pages go through loadAgents and
 * come back to onAgentsLoaded, which appends to agents. Searches, state lookups and city lookups
 * come back to onActionSelected, chosen by tag. runPendingRequest starts any of these by tag. The
 * agents and search_list lists, the page counters beginPage and search_page, and the static state
 * and city lists are shared across the callbacks, and each callback decides from them whether to
 * build a new adapter or refresh the current one.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.activity.HomeActivityAfterLogin;
import com.android.assetplus.data_model.AgentBeanInit;
import com.android.assetplus.data_model.City_State_bean;
import com.android.assetplus.data_model.State_city_bean;
import com.android.assetplus.data_model.search_agent_list;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import app.adapter.AgentListAdapter;
import app.anim.model.AgentClickListener;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.api.callback.ImageUploadCallback;
import app.api.callback.ShareCallback;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.scroll.EndlessScrollListener;
import app.util.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * apiCallback, responseListener and agentClickListener are all set to this instance in
 * onCreateView, so every response and row action returns to the methods below.
 */
public class FindAgentFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, ImageUploadCallback, RequestListener, ShareCallback, AgentClickListener {

    public View rootView;
    public TextView navIcon, headerText, searchButton;
    public AgentListAdapter agentAdapter;
    public ArrayList<AgentBeanInit> agents = new ArrayList<>();
    public ArrayList<search_agent_list> search_list = new ArrayList<>();
    public RecyclerView agentRecyclerView;
    /**
     * Static, so the state and city lists outlive a single fragment instance; each successful
     * reply clears and refills them.
     */
    public static ArrayList<State_city_bean> stateBeans = new ArrayList<>();
    public static ArrayList<City_State_bean> cityBeans = new ArrayList<>();
    /**
     * Reset to 1 on every search reply and on a begining_agents restart; while it is 1,
     * onAgentsLoaded adds the first agent of a reply twice.
     */
    public int beginPage = 1;
    public ImageUploadCallback apiCallback;
    public MethodsApiInterface apiService;
    public ApiRequestHandler apiHelper;
    public RequestListener responseListener;
    public AgentClickListener agentClickListener;
    public EndlessScrollListener endlessListener;
    public String current_request, agent_name, propert_buy, property_rent, property_city, search_state, search_city;
    public RelativeLayout progressLay, footer_progress_lay;
    /**
     * Page of the latest search request: 1 rebuilds search_list and its adapter, any other value
     * appends and refreshes.
     */
    public int search_page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LayoutInflater adbInflater = LayoutInflater.from(getActivity());
        // Inflated with no parent, so layout parameters on the layout's root element are not
        // applied.
        rootView = adbInflater.inflate(R.layout.find_agent, null);

        agentClickListener = this;
        progressLay = (RelativeLayout) rootView.findViewById(R.id.progress_lay);
        footer_progress_lay = (RelativeLayout) rootView.findViewById(R.id.footer_progress_lay);
        footer_progress_lay.setVisibility(View.GONE);
        navIcon = (TextView) rootView.findViewById(R.id.navigation_icon);
        headerText = (TextView) rootView.findViewById(R.id.header_text);
        searchButton = (TextView) rootView.findViewById(R.id.search_button);
        agentRecyclerView = (RecyclerView) rootView.findViewById(R.id.agentsearch_recycler_view);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        agentRecyclerView.setLayoutManager(layoutManager);
        agentRecyclerView.setHasFixedSize(true);
        // No off-screen view cache, so rows scrolled back into view are bound again.
        agentRecyclerView.setItemViewCacheSize(0);
        agentRecyclerView.setNestedScrollingEnabled(false);

        // An empty user id means no one is logged in; the nav icon then shows a different string,
        // and both header buttons show a login warning instead of acting.
        if (SessionManager.getInstance(getActivity()).getUserId().equals("")) {

            navIcon.setText(getActivity().getResources().getString(R.string.agent));

        } else {

            navIcon.setText(getActivity().getResources().getString(R.string.nav_icon));

        }

        // Attached before the first load; it receives this fragment and the same layout manager
        // the list uses.
        endlessListener = new LoadMoreListener(FindAgentFragment.this, layoutManager);
        agentRecyclerView.addOnScrollListener(endlessListener);
        headerText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        searchButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        navIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));

        apiHelper = new ApiRequestHandler();
        apiService = ApiClient.getDefaultService();
        apiCallback = FindAgentFragment.this;
        responseListener = FindAgentFragment.this;

        searchButton.setOnClickListener(this);
        navIcon.setOnClickListener(this);
        // Called with load true, so the first page shows the footer spinner rather than the
        // full-screen one.
        loadAgents(beginPage, true);

        AppUtils.getInstance().closeKeyboard();
        // The map built from the progress layout and VISIBLE is sent as the states query; the
        // reply is handled under the tag get_states.
        HashMap<String, String> qMap = UiHelper.createVisibilityMap(progressLay, View.VISIBLE);
        apiHelper.enqueueRequest(getActivity(), responseListener, apiService.getStates(qMap), "get_states", 0);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.navigation_icon:
                AppUtils.getInstance().hideKeyboard(getActivity());
                if (SessionManager.getInstance(getActivity()).getUserId().equals("")) {

                    SessionManager.getInstance(getActivity()).showWarningDialogWithLogin(getActivity(), "Go to Login page !!!");

                } else {
                    AppUtils.getInstance().hideKeyboard(getActivity());
                    HomeActivityAfterLogin.slideLayout.openDrawer(GravityCompat.START, true);
                }
                break;

            case R.id.search_button:

                if (SessionManager.getInstance(getActivity()).getUserId().equals("")) {

                    SessionManager.getInstance(getActivity()).showWarningDialogWithLogin(getActivity(), "You Must Login First!!!");

                } else {

                    // BuyFragment is added over the container rather than replacing this screen,
                    // and the transaction goes on the back stack so back returns here; it is given
                    // FindAgent_Fragment under the key argument.
                    Fragment account = new BuyFragment();

                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    Bundle args = new Bundle();
                    args.putString("key", "FindAgent_Fragment");
                    account.setArguments(args);
                    transaction.add(R.id.container, account);
                    transaction.addToBackStack(null);
                    transaction.commit();

                }
                break;

        }
    }

    /**
     * load true shows the footer spinner, false the full-screen one. The request carries empty
     * authtoken and id and the page number; the page and the tag get_Agent_List are passed along
     * so onAgentsLoaded can tell a first page from a later one.
     */
    public void loadAgents(int page, boolean load) {

        current_request = "agents";

        AppUtils.getInstance().closeKeyboard();

        if (load) {
            footer_progress_lay.setVisibility(View.VISIBLE);
            progressLay.setVisibility(View.GONE);
        } else {
            progressLay.setVisibility(View.VISIBLE);
            footer_progress_lay.setVisibility(View.GONE);

        }

        HashMap<String, String> qMap = new HashMap<>();
        qMap.put("authtoken", "");
        qMap.put("id", "");
        qMap.put("pageno", String.valueOf(page));


        apiHelper.enqueueAgentRequest(apiCallback, apiService.FindAnAgent(qMap), "get_Agent_List", page);

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returns false so no touch is ever consumed here.
        return false;
    }

    @Override
    public void onAgentsLoaded(ArrayList<AgentBeanInit> response, int page, String tag) {

        AppUtils.getInstance().closeKeyboard();
        progressLay.setVisibility(View.GONE);
        footer_progress_lay.setVisibility(View.GONE);

        // While beginPage is 1 the first agent is added twice; the adapter appears to use index 0
        // as a header row. An empty response adds no header row here.
        if (tag.equals("get_Agent_List")) {
            if (beginPage == 1 && !response.isEmpty()) {
                agents.add(response.get(0));
            }

            // Example: a first page of A, B, C with beginPage 1 leaves agents as A, A, B, C.
            agents.addAll(response);

            // Page 1 drops any earlier search results and builds a new adapter in begining_agents
            // mode; later pages only refresh the adapter, which must already exist from page 1.
            if (page == 1) {
                if (search_list.size() > 0)
                    search_list.clear();

                agentAdapter = new AgentListAdapter(getActivity(), agents, search_list, "begining_agents", agentClickListener, "", "", "", "");
                agentRecyclerView.setAdapter(agentAdapter);

            } else {
                agentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActionSelected(String response, String tag, int page) {

        AppUtils.getInstance().closeKeyboard();
        progressLay.setVisibility(View.GONE);
        footer_progress_lay.setVisibility(View.GONE);

        // A reply whose status is not 1 leaves stateBeans as it was; a JSON error after the clear
        // leaves it partly filled.
        if (tag.equals("get_states")) {

            try {
                JSONObject respObjJson = new JSONObject(response);
                int status = respObjJson.getInt("status");
                if (status == 1) {
                    JSONArray result_jsonArray = respObjJson.getJSONArray("result");
                    stateBeans.clear();
                    for (int i = 0; i < result_jsonArray.length(); i++) {
                        String State_id = result_jsonArray.getJSONObject(i).getString("id");
                        String state_name = result_jsonArray.getJSONObject(i).getString("name");
                        String status1 = result_jsonArray.getJSONObject(i).getString("status");
                        stateBeans.add(new State_city_bean(State_id, state_name, "0"));

                        SessionManager sessionManager = SessionManager.getInstance(getActivity());
                        if (State_id != null) {
                            // Written once per row, so after the loop the session's stateId holds
                            // the id of the last state in the reply.
                            sessionManager.preferences.edit().putString(sessionManager.stateId, State_id).apply();
                        } else {
                            sessionManager.preferences.edit().remove(sessionManager.stateId).apply();
                        }

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else if (tag.equals("get_cities")) {

            // Cleared before parsing, so a failed reply or a status other than 1 leaves the city
            // list empty.
            cityBeans.clear();
            try {
                JSONObject respObjJson = new JSONObject(response);
                int status = respObjJson.getInt("status");
                if (status == 1) {
                    JSONArray result_jsonArray = respObjJson.getJSONArray("result");
                    for (int i = 0; i < result_jsonArray.length(); i++) {
                        String cty_id = result_jsonArray.getJSONObject(i).getString("id");
                        String cty_name = result_jsonArray.getJSONObject(i).getString("name");
                        String status1 = result_jsonArray.getJSONObject(i).getString("status");
                        cityBeans.add(new City_State_bean(cty_id, cty_name, "0"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else if (tag.equals("get_Searched_List")) {

            try {
                JSONObject respObjJson = new JSONObject(response);
                int status = respObjJson.getInt("status");
                if (status == 1) {
                    JSONArray result_jsonArray = respObjJson.getJSONArray("result");

                    // A first search page starts a fresh list whose first entry is all empty
                    // strings; the real results follow it.
                    if (search_page == 1) {
                        if (search_list.size() > 0)
                            search_list.clear();
                        search_list.add(new search_agent_list("", "", "", "", "", "", "", "", ""));
                    }
                    for (int i = 0; i < result_jsonArray.length(); i++) {

                        String profile_image_id = result_jsonArray.getJSONObject(i).getString("id");
                        String profile_name = result_jsonArray.getJSONObject(i).getString("fullname");
                        String profile_image = result_jsonArray.getJSONObject(i).getString("avatar");
                        String cityName = result_jsonArray.getJSONObject(i).getString("city");
                        String stateName = result_jsonArray.getJSONObject(i).getString("state");
                        String address = result_jsonArray.getJSONObject(i).getString("address");
                        String phone = result_jsonArray.getJSONObject(i).getString("phone");
                        String rating = result_jsonArray.getJSONObject(i).getString("rating_count");
                        String courtName = result_jsonArray.getJSONObject(i).getString("company_name");
                        search_list.add(new search_agent_list(profile_image_id, profile_name, profile_image, cityName, stateName, address, phone, rating, courtName));
                    }

                    // Clearing agents and resetting beginPage means a later begining_agents
                    // restart begins from an empty plain list.
                    agents.clear();
                    if (agentAdapter != null)
                        agentAdapter.notifyDataSetChanged();
                    beginPage = 1;
                    // Size 1 means only the blank first entry is present, so the search found
                    // nothing; e.g. an empty result array on page 1 shows the no-agents toast.
                    if (search_list.size() == 1) {
                        AppUtils.showToast(R.string.str_no_agents);
                    }
                    // Page 1 builds an adapter in search_agents mode that carries the saved
                    // filters from runPendingRequest; later pages refresh the adapter built for
                    // page 1.
                    if (search_page == 1) {
                        agentAdapter = new AgentListAdapter(getActivity(), agents, search_list, "search_agents", agentClickListener, agent_name, propert_buy, property_rent, property_city);
                        agentRecyclerView.setAdapter(agentAdapter);
                    } else {

                        agentAdapter.notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * search true shows the footer spinner, false the full-screen one. The query sends query as
     * agentname and name as company_name, and page is stored in search_page before the request so
     * the reply can tell whether to rebuild or append.
     */
    public final void searchAgents(int page, String query, String state, String city, String name, boolean search) {
        current_request = "search_agents";
        AppUtils.getInstance().closeKeyboard();

        if (search) {
            footer_progress_lay.setVisibility(View.VISIBLE);
            progressLay.setVisibility(View.GONE);
        } else {
            progressLay.setVisibility(View.VISIBLE);
            footer_progress_lay.setVisibility(View.GONE);
        }
        HashMap<String, String> qMap = new HashMap<>();
        qMap.put("agent_id", "");
        qMap.put("agentname", query);
        qMap.put("company_name", name);
        qMap.put("state", state);
        qMap.put("city", city);
        qMap.put("Page_number", page + "");
        this.search_page = page;

        apiHelper.enqueueRequest(getActivity(), responseListener, apiService.SearchAgent(qMap), "get_Searched_List", 0);
    }

    /**
     * Tags are compared ignoring case: search_agents saves the filters and runs a search,
     * begining_agents restarts the plain list at page pg, and city fetches cities for the state id
     * passed as qry. Any other tag does nothing.
     */
    @Override
    public void runPendingRequest(String tag, String qry, int pg, String propertyBuy, String propertyRent, String propertyCity, String searchState, String searchCity) {
        if (tag.equalsIgnoreCase("search_agents")) {

            agent_name = qry;
            propert_buy = propertyBuy;
            property_rent = propertyRent;
            property_city = propertyCity;
            search_state = searchState;
            search_city = searchCity;

            search_page = 1;
            // propertyCity is sent as the company name, while searchState and searchCity go in as
            // the state and city filters.
            searchAgents(pg, qry, searchState, searchCity, propertyCity, false);

        } else if (tag.equalsIgnoreCase("begining_agents")) {

            beginPage = 1;
            loadAgents(pg, false);
            agentRecyclerView.setOnScrollListener(endlessListener);

        } else if (tag.equalsIgnoreCase("city")) {
            AppUtils.getInstance().closeKeyboard();
            // Only the full-screen spinner is shown; onActionSelected hides it when the city reply
            // arrives.
            progressLay.setVisibility(View.VISIBLE);
            HashMap<String, String> qMap = new HashMap<>();
            qMap.put("state_id", qry);
            apiHelper.enqueueRequest(getActivity(), responseListener, apiService.getCities(qMap), "get_cities", 0);
        }

    }
}
