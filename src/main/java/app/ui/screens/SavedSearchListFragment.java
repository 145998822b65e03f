/*
 * Lists the user's saved searches page by page and, when opened with arguments, sends an edit
 * request for one saved search. onCreateView wires the views, gives the adapter the savedSearches
 * list and attaches SavedSearchScrollListener, which reads and writes this fragment's public
 * paging fields. If arguments are present, getSavedSearch runs first, and loadSavedSearches(1)
 * runs on every creation. Both requests go through ApiRequestHandler with this fragment as
 * RequestListener, tagged with a request type string. onActionSelected branches on that tag to
 * fill the list or to parse the edit result.
 */
package app.ui.screens;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.SearchCriteria;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import app.adapter.SavedSearchAdapter;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.util.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search list fragment
 */
public class SavedSearchListFragment extends BaseFragment implements View.OnClickListener,View.OnTouchListener,RequestListener {

    public View rootView;
    /**
     * The next page to load; SavedSearchScrollListener increments it before each further request.
     */
    public int pageNumber =1;
    /**
     * Item count at the last finished load. The scroll listener treats a load as done once the
     * count grows past it.
     */
    public int previousTotal = 0;
    /**
     * Starts true, so the scroll listener asks for no new page until the first page has raised the
     * item count above previousTotal.
     */
    public boolean isLoading = true;
    /**
     * How close to the end of the list, in items, the first visible item must be before the next
     * page is requested.
     */
    public int visibleThreshold = 1;
    public int firstVisibleItem;
    public int visibleItemCount;
    public int totalItemCount;
    public String  savedSearchId;
    public String saleType;
    public String  bhk;
    public String   bathroom;
    public String  propertyMethod;
    public String  propertyFor;
    public String   possessionStatus ;
    /**
     * Static, so each new instance of this fragment overwrites it with its own view.
     */
    public static TextView emptyView;
    public RecyclerView recyclerView;
    public SavedSearchAdapter savedSearchAdapter;
    public ApiRequestHandler requester;
    public MethodsApiInterface apiService;
    public RequestListener responseListener;
    public TextView titleView,fabButton,backArrow;
    public RelativeLayout progressLayout;
    public RelativeLayout savedSearchLayout ;
    public LinearLayoutManager layoutManager;
    /**
     * Backs the adapter; onActionSelected checks its size to choose between the list and the empty
     * view.
     */
    public ArrayList<SearchCriteria> savedSearches = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.saved_searchlist, null);
        // Replaces the shared static listener in OptionDialogs with one that does nothing.
        OptionDialogs.searchListener = new OptionDialogs.SearchSavedListener() {
            @Override
            public void onSearchSaved() {
            }
        };
        backArrow = rootView.findViewById(R.id.back_arrow);
        emptyView = rootView.findViewById(R.id.empty_view);
        savedSearchLayout = rootView.findViewById(R.id.saved_searchlist);
        progressLayout = rootView.findViewById(R.id.progress_lay);
        titleView = rootView.findViewById(R.id.saved_list_title);
        fabButton = rootView.findViewById(R.id.fab);
        recyclerView =  rootView.findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        savedSearchAdapter = new SavedSearchAdapter(getActivity(),savedSearches);
        recyclerView.setAdapter(savedSearchAdapter);
         // Drives paging by calling loadSavedSearches with the next page number as the user
         // scrolls near the end.
         recyclerView.addOnScrollListener(new SavedSearchScrollListener(this));

        fabButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        titleView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        backArrow.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        emptyView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        fabButton.setOnClickListener(this);
        backArrow.setOnClickListener(this);
        responseListener = this;
        requester = new ApiRequestHandler();
        apiService = ApiClient.getDefaultService();
        Bundle bundle = getArguments();
        // Arguments mean this screen was opened to edit a saved search. Their values are sent at
        // once through getSavedSearch, before the list request.
        if(bundle!=null) {
            saleType = getArguments().getString("sale_type");
            bhk = getArguments().getString("bhk");
            bathroom = getArguments().getString("bathrrom");
            propertyMethod = getArguments().getString("property");
            propertyFor = getArguments().getString("property_for");
            possessionStatus = getArguments().getString("status");
            savedSearchId = getArguments().getString("selected_position");
            getSavedSearch(saleType,bhk,bathroom,propertyMethod,propertyFor,possessionStatus,savedSearchId);
        }
        // Page 1 is always loaded, whether or not an edit request was sent.
        loadSavedSearches(pageNumber);
        return rootView;
    }

    /**
     * Load saved searches of the user
     * @param pageNo - page number
     */
    public final void loadSavedSearches(int pageNo) {
       AppUtils.getInstance().hideKeyboard();
        // The spinner stays visible until onActionSelected hides it when a response arrives.
        progressLayout.setVisibility(View.VISIBLE);
        // The parameter map comes from UiHelper.createToggledMap, and onActionSelected later calls
        // setLayoutEnabled(savedSearchLayout, true).
        HashMap<String,String> params = UiHelper.createToggledMap(savedSearchLayout, false);
        params.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
        params.put("id", SessionManager.getInstance(getActivity()).getUserId());
        params.put("pageno", String.valueOf(pageNo));
        // The tag "get_profile_details" is the string onActionSelected matches to add the returned
        // page; pageNo travels with the request as its index.
        requester.enqueueRequest(getActivity(),responseListener,apiService.GetSavedSearch(params),"get_profile_details",pageNo);

    }

    /**
     * Edit saved search
     * @param saleType - sale type selected
     * @param bhk - bhk count selected
     * @param bathroom - bathroom count
     * @param propertyType - property type
     * @param propertyFor - property for
     * @param possessionStatus - possession status
     * @param savedSearchID - id of saved search
     */
    private void getSavedSearch(String saleType, String   bhk, String  bathroom, String   propertyType,
                           String  propertyFor, String  possessionStatus, String    savedSearchID) {


        progressLayout.setVisibility(View.VISIBLE);
        AppUtils.getInstance().hideKeyboard();
        // Combines the filter values passed in with the bidding, creation date, price and
        // square-foot ranges stored in SessionManager.
        HashMap<String,String> params = UiHelper.createToggledMap(savedSearchLayout, false);
        params.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
        params.put("id", SessionManager.getInstance(getActivity()).getUserId());
        params.put("savedsearchid",savedSearchID);
        params.put("bidding",SessionManager.getInstance(getActivity()).getBiddingType());
        params.put("createdat",SessionManager.getInstance(getActivity()).getFromCreateDate());
        params.put("sale_type",saleType);
        params.put("bhk",bhk);
        params.put("bathroom",bathroom);
        params.put("propertymethod",propertyType);
        params.put("property",propertyFor);
        params.put("possessionstatus",possessionStatus);
        params.put("pricefrom",SessionManager.getInstance(getActivity()).getPriceFrom());
        params.put("priceto",SessionManager.getInstance(getActivity()).getPriceTo());
        params.put("sqftfrom",SessionManager.getInstance(getActivity()).getSqftFrom());
        params.put("sqftto",SessionManager.getInstance(getActivity()).getSqftTo());

        // Keep the auth token out of the log
        HashMap<String,String> loggedParams = new HashMap<>(params);
        loggedParams.remove("authtoken");
        Log.e("params",loggedParams.toString());
        // The tag "edit_saved_search" routes the response to the edit branch of onActionSelected,
        // and the index is fixed at 0.
        requester.enqueueTextRequest(getActivity(),responseListener,apiService.EditSavedSearch(params),"edit_saved_search",0);

    }


    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.back_arrow:
                getActivity().getSupportFragmentManager().popBackStack();
                break;

            case R.id.fab:
                OptionDialogs editDialog = new OptionDialogs();
                // Hands this fragment to the dialog through its savedSearchAdapter field.
                editDialog.savedSearchAdapter = SavedSearchListFragment.this;
                Bundle bundle = new Bundle();
                bundle.putString("from","saved_search");
                editDialog.setArguments(bundle);
                // The dialog is added over the container and put on the back stack, so pressing
                // back removes it and returns to this list.
                androidx.fragment.app.FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                transaction.add(R.id.container, editDialog);
                transaction.addToBackStack(null);
                transaction.commit();
                break;
        }
    }

    @Override
    public void onActionSelected(String response, String requestType, int index) {
        AppUtils.getInstance().hideKeyboard();
        // Every response, of any type and whatever its status, hides the spinner and re-enables
        // the layout before the tag is checked.
        progressLayout.setVisibility(View.GONE);
        AppUtils.setLayoutEnabled(savedSearchLayout,true);

        if(requestType.equals("get_profile_details")){
            try{
                JSONObject jObj = new JSONObject(response);
                int status = jObj.getInt("status");
                // Only status 1 is handled; any other status leaves the list and the empty view as
                // they were.
                if(status==1) {
                    List<SearchCriteria> moreSearches = SearchCriteria.fromJsonArray(jObj.getJSONArray("result"));
                    // The second argument is true while the fragment's pageNumber field is 1.
                    savedSearchAdapter.addSearchList(moreSearches, pageNumber==1);
                    // After the page is added, an empty savedSearches shows the empty view instead
                    // of the list.
                    if(savedSearches.size()>0){
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    else {
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                // A malformed response is only logged; the spinner is already hidden above.
                e.printStackTrace();
            }
       }

       else if(requestType.equals("edit_saved_search")){
            try {
                JSONObject jObj = new JSONObject(response);
                int m_status = jObj.getInt("status");

                // Each field is read into a local. getString throws JSONException for a missing
                // key, which the catch below logs.
                if(m_status==1){
                    JSONObject obj = jObj.getJSONObject("result");
                    String id = obj.getString("id");
                    String location = obj.getString("location");
                    String bidding = obj.getString("bidding");
                    String saleType = obj.getString("sale_type");
                    String bhk = obj.getString("bhk");
                    String bathroom = obj.getString("bathrooms");
                    String propertyType = obj.getString("property_method");
                    String property = obj.getString("property_for");
                    String possession = obj.getString("possession_status");
                    String priceFrom = obj.getString("price_from");
                    String priceTo = obj.getString("price_to");
                    String sqftFor = obj.getString("square_fit_from");
                    String sqftTo = obj.getString("square_fit_to");
                    String createdAt = obj.getString("created_at");
                }

            }catch (JSONException e) {
                e.printStackTrace();
            }

       }

       else if(requestType.equals("get_saved_details")){

           try {
               JSONObject object = new JSONObject(response);
               int _status = object.getInt("status");
               if(_status==1){
                   JSONArray array = object.getJSONArray("result");
               }
           }catch (JSONException e){
               e.printStackTrace();
           }
       }


    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch event for other handlers.
        return false;
    }
}
