/*
 * Builds a property search form where the user picks a location and filter values, then either
 * runs a search or saves it. onCreateView wires the views and enqueues four requests; each
 * response comes back to onActionSelected by its tag and is appended to one of the option lists.
 * onClick opens a picker per field, either a Dialog with one of the inner adapters over those
 * lists or a FilterDialog, and the chosen JsonKeyVal is kept in a selection field, with the
 * FilterDialog pickers also writing its key into searchCriteria. The search and save-search
 * buttons hand the criteria or selections to a new fragment through pushSearchFragment, which also
 * packs the display values into its arguments. onCreateView must have run before any click or
 * response, since every handler uses the views it assigns.
 */
package app.ui.screens;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.api.callback.ContactCallback;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.search.filter.FilterDialog;
import app.util.UiHelper;

import com.android.assetplus.App;
import com.android.assetplus.data_model.JsonKeyVal;
import com.android.assetplus.data_model.SearchCriteria;
import com.android.assetplus.data_model.ServiceAreaModel;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves every view wired in onCreateView, and this class is also the RequestListener
 * whose onActionSelected receives all four option-list responses.
 */
public class BuyFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener,ContactCallback,RequestListener {
    public View rootView;
    public TextView priceFromText, squareFromText, squareToText;
    public TextView priceToText;
    public TextView filterByText;
    public TextView searchButton;
    public TextView backArrow;
    public TextView saveSearchButton;
    /**
     * Static, so every instance shares it: each onCreateView overwrites it with its own view, and
     * onClick and pushSearchFragment read whichever view was assigned last.
     */
    public static TextView searchField;
    public TextView searchTitle;
    public RecyclerView serviceAreaRecycler;
    public PropertyFilterAdapter propertyFilterAdapter;
    public ServiceAreaAdapter serviceAreaAdapter;
    public PriceFromAdapter priceFromAdapter;
    public SquareFromAdapter squareFromAdapter;
    public ApiRequestHandler apiRequest;
    public RequestListener resultListener;
    public MethodsApiInterface apiInterface;
    public RelativeLayout progressLayout;
    public SearchCriteria searchCriteria;
    public RelativeLayout rootViewSaveSearch;
    public View possessionLayout,biddingLayout,propertyLayout,bedRoomLayout,bathRoomLayout;
    public TextView possessionText,biddingText,propertyText,bedRoomText,bathRoomText;

    /**
     * Filled by onActionSelected. The picker adapters hold these same list objects, so entries
     * appended after a dialog is built appear once that adapter is notified.
     */
    public List<JsonKeyVal> propertyMethodList=new ArrayList<>(),
            propertyForList=new ArrayList<>(),
            priceList=new ArrayList<>(),
            squareList=new ArrayList<>();
    public ArrayList<ServiceAreaModel> serviceAreaList=new ArrayList<>();

    /**
     * Current picks, null until chosen. pushSearchFragment turns each null into an empty string in
     * the arguments, while the save-search branch hands them to OptionDialogs as they are, nulls
     * included.
     */
    public JsonKeyVal filterSelection =null,
            propertyForSelection=null,
            priceFromSelection=null,
            priceToSelection=null,
            bedRoomSelection=null,
            bathRoomSelection=null,
            biddingSelection=null,
            squareFromSelection=null,
            squareToSelection=null,
            possessionSelection=null;

    /**
     * Creates the criteria object that the FilterDialog pickers write into and that the search
     * button hands to SearchFragment.
     */
    public BuyFragment() {
        searchCriteria = new SearchCriteria();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("key")) {
            String key = getArguments().getString("key");

        }
    }
    @Override
    public void onClick(View v) {
        // The view id picks the action; an id not listed here matches no case and nothing happens.
        switch (v.getId()) {
            case R.id.search_button:
                // An empty location stops here with a toast, so nothing is pushed and
                // searchCriteria keeps whatever location it had before.
                if (TextUtils.isEmpty(searchField.getText().toString())){
                    Toast.makeText(getActivity(),"Location field should be selected",Toast.LENGTH_SHORT).show();
                    break;
                }
                searchCriteria.setLocation(searchField.getText().toString());
                // SearchFragment gets this same searchCriteria object by reference, so later
                // changes made by the pickers here are seen by it too; the label texts travel
                // separately in the arguments.
                SearchFragment searchFragment = new SearchFragment();
                searchFragment.searchCriteria = searchCriteria;
                pushSearchFragment(searchFragment);
                break;
            case R.id.back_arrow:
                // Pops the top entry of the parent manager's back stack, which for a fragment
                // added straight to the activity is the same manager pushFragment adds to.
                getParentFragmentManager().popBackStack();
                break;
            case R.id.search_field:
                ServiceAreaFragment serviceArea = new ServiceAreaFragment();
                pushFragment(serviceArea);
                break;

            case R.id.filter_by:
                // A new dialog is built on every tap. The adapter goes into a field so a late
                // get_property_method response can notify it; until that response arrives the
                // list, and so the dialog, is empty.
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.save_search_filter);
                // The helper's result is cast, so it must return a RecyclerView, or the cast
                // throws ClassCastException.
                RecyclerView recyclerView=(RecyclerView) UiHelper.applyDialogBackgroundCancelable(0, dialog.getWindow(), dialog, true, R.id.recycle_filter);
                propertyFilterAdapter = new PropertyFilterAdapter(propertyMethodList,dialog,getActivity());
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
                recyclerView.setAdapter(propertyFilterAdapter);


                dialog.show();
                break;

            case R.id.pricefrom:
                final Dialog dialog1 = new Dialog(getActivity());
                dialog1.setContentView(R.layout.save_search_filter);
                RecyclerView recyclerView1=(RecyclerView) UiHelper.applyDialogBackgroundCancelable(0, dialog1.getWindow(), dialog1, true, R.id.recycle_filter);
                // Kept in a field so the get_price_list response can refresh it.
                priceFromAdapter = new PriceFromAdapter(priceList,dialog1,getActivity());
                recyclerView1.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
                recyclerView1.setAdapter(priceFromAdapter);
                dialog1.show();
                break;

            case R.id.priceto:
                final Dialog dialog2 = new Dialog(getActivity());
                dialog2.setContentView(R.layout.save_search_filter);
                RecyclerView recyclerView2=(RecyclerView) UiHelper.applyDialogBackgroundCancelable(0, dialog2.getWindow(), dialog2, true, R.id.recycle_filter);
                // Local adapter over the same priceList the From picker uses, so both offer the
                // same entries.
                PriceToAdapter priceToAdapter = new PriceToAdapter(priceList,dialog2,getActivity());
                recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
                recyclerView2.setAdapter(priceToAdapter);
                dialog2.show();
                break;

            case R.id.squarefrom:
                final Dialog dialog3 = new Dialog(getActivity());
                dialog3.setContentView(R.layout.save_search_filter);
                RecyclerView recyclerView3=(RecyclerView) UiHelper.applyDialogBackgroundCancelable(0, dialog3.getWindow(), dialog3, true, R.id.recycle_filter);
                // Kept in a field so the getsq_feetFrom response can refresh it.
                squareFromAdapter = new SquareFromAdapter(squareList,dialog3,getActivity());
                recyclerView3.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
                recyclerView3.setAdapter(squareFromAdapter);
                dialog3.show();
                break;

            case R.id.squareto:
                final Dialog dialog4 = new Dialog(getActivity());
                dialog4.setContentView(R.layout.save_search_filter);
                RecyclerView recyclerView4=(RecyclerView) UiHelper.applyDialogBackgroundCancelable(0, dialog4.getWindow(), dialog4, true, R.id.recycle_filter);
                // Local adapter over the same squareList as the From picker.
                SquareToAdapter squareToAdapter = new SquareToAdapter(squareList,dialog4,getActivity());
                recyclerView4.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
                recyclerView4.setAdapter(squareToAdapter);
                dialog4.show();
                break;

            case R.id.save_search_button:
                // Unlike the search button there is no empty check here, so an empty field is
                // saved as an empty string.
                searchCriteria.setLocation(searchField.getText().toString());

               OptionDialogs optionDialogs = new OptionDialogs();
                // OptionDialogs receives the selected JsonKeyVal objects themselves, and
                // pushSearchFragment below also packs their display values into its arguments.
                optionDialogs.propertyMethodKey =filterSelection;
                optionDialogs.propertyKey=propertyForSelection;
                optionDialogs.priceFromKey=priceFromSelection;
                optionDialogs.priceToKey=priceToSelection;
                optionDialogs.sqftFromKey=squareFromSelection;
                optionDialogs.sqftToKey=squareToSelection;
                optionDialogs.bhkKey=bedRoomSelection;
                optionDialogs.bathroomKey=bathRoomSelection;
                optionDialogs.biddingKey=biddingSelection;
                optionDialogs.possessionKey=possessionSelection;
                pushSearchFragment(optionDialogs);
                break;

            case R.id.layoutPossession:
                FragmentActivity context=getActivity();
                // items and listener are set as fields before show(); the listener receives the
                // chosen item and its position.
                FilterDialog<JsonKeyVal> dialog5 = new FilterDialog<>(context);
                // The label shows the item's value while searchCriteria stores its key; choosing
                // an item with key k and value v shows v and sends k.
                dialog5.items = JsonKeyVal.newMoreList();
                dialog5.listener = new FilterDialog.FilterListener<JsonKeyVal>() {
                    @Override
                    public void onItemSelected(JsonKeyVal val, int pos) {
                        possessionText.setText(val.getValue());
                        possessionSelection=val;
                        searchCriteria.setPossessionStatus(possessionSelection.getKey());

                    }
                };
                dialog5.show();
                break;

            case R.id.layoutBidding:
                FragmentActivity context2=getActivity();
                FilterDialog<JsonKeyVal> dialog6 = new FilterDialog<>(context2);
                dialog6.items = JsonKeyVal.newBiddingList();
                dialog6.listener = new FilterDialog.FilterListener<JsonKeyVal>() {
                    @Override
                    public void onItemSelected(JsonKeyVal val, int pos) {
                        biddingText.setText(val.getValue());
                        biddingSelection=val;
                        searchCriteria.setBidding(biddingSelection.getKey());

                    }
                };
                dialog6.show();
                break;

            case R.id.layoutProperty:
                FragmentActivity context3=getActivity();
                FilterDialog<JsonKeyVal> dialog7 = new FilterDialog<>(context3);
                // Uses the server-loaded propertyForList, so before the get_property_for response
                // arrives this picker has no items.
                dialog7.items = propertyForList;
                dialog7.listener = new FilterDialog.FilterListener<JsonKeyVal>() {
                    @Override
                    public void onItemSelected(JsonKeyVal val, int pos) {
                        propertyText.setText(val.getValue());
                        propertyForSelection=val;
                        // The "property for" choice is stored through setPropertyMethod, the
                        // filter_by choice through setPropertyFor (PropertyForSelectListener).
                        searchCriteria.setPropertyMethod(propertyForSelection.getKey());

                    }
                };
                dialog7.show();
                break;

            case R.id.layoutBedRoom:
                FragmentActivity context4=getActivity();
                FilterDialog<JsonKeyVal> dialog8 = new FilterDialog<>(context4);
                // Bedroom and bathroom choices come from JsonKeyVal's static lists, so these
                // pickers work without any network response.
                dialog8.items = JsonKeyVal.newBedRoomList();
                dialog8.listener = new FilterDialog.FilterListener<JsonKeyVal>() {
                    @Override
                    public void onItemSelected(JsonKeyVal val, int pos) {
                        bedRoomText.setText(val.getValue());
                        bedRoomSelection=val;
                        searchCriteria.setBedRooms(bedRoomSelection.getKey());

                    }
                };
                dialog8.show();
                break;

            case R.id.layoutBathRoom:
                FragmentActivity context5=getActivity();
                FilterDialog<JsonKeyVal> dialog9 = new FilterDialog<>(context5);
                dialog9.items = JsonKeyVal.newBathRoomList();
                dialog9.listener = new FilterDialog.FilterListener<JsonKeyVal>() {
                    @Override
                    public void onItemSelected(JsonKeyVal val, int pos) {
                        bathRoomText.setText(val.getValue());
                        bathRoomSelection=val;
                        searchCriteria.setBathRooms(bathRoomSelection.getKey());

                    }
                };
                dialog9.show();
                break;
        }
    }
    /**
     * Static entry point used by the location card's listener; it only delegates to pushFragment
     * on the given instance.
     */
    public static void openFragmentFrom(BuyFragment buyFragment, Fragment fragment) {
        buyFragment.pushFragment(fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the inflater applies no layout parameters from the
        // layout's root element.
        rootView = inflater.inflate(R.layout.common_search, null);
        CardView cardViewLocation=rootView.findViewById(R.id.cardViewLocation);
        // Tapping the location card opens ServiceAreaFragment through openFragmentFrom, the same
        // way the search_field case in onClick does.
        cardViewLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceAreaFragment serviceArea = new ServiceAreaFragment();
                openFragmentFrom(BuyFragment.this,serviceArea);
            }
        });
        searchButton = (TextView) rootView.findViewById(R.id.search_button);
        backArrow = (TextView) rootView.findViewById(R.id.back_arrow);
        searchField = (TextView) rootView.findViewById(R.id.search_field);
        filterByText = (TextView) rootView.findViewById(R.id.filter_by);


        priceFromText = (TextView) rootView.findViewById(R.id.pricefrom);
        priceToText =  (TextView) rootView.findViewById(R.id.priceto);

        squareFromText =   (TextView) rootView.findViewById(R.id.squarefrom);
        squareToText =   (TextView) rootView.findViewById(R.id.squareto);

        rootViewSaveSearch = (RelativeLayout) rootView.findViewById(R.id.root_view_savesearch);


        RelativeLayout searchLayout = (RelativeLayout) rootView.findViewById(R.id.search_field_layout);
        ScrollView scrollView =(ScrollView) rootView.findViewById(R.id.root_scroll_search);
        progressLayout =(RelativeLayout) rootView.findViewById(R.id.progress_lay);
        saveSearchButton = (TextView) rootView.findViewById(R.id.save_search_button);
        // Save search is shown only if App reports a logged-in user when the view is built; this
        // code does not check it again later.
        saveSearchButton.setVisibility(App.getInstance().isLoggedIn()?View.VISIBLE:View.GONE);
        searchTitle = (TextView) rootView.findViewById(R.id.search_title);

      possessionLayout=rootView.findViewById(R.id.layoutPossession);
      biddingLayout=rootView.findViewById(R.id.layoutBidding);
      propertyLayout=rootView.findViewById(R.id.layoutProperty);
        bedRoomLayout=rootView.findViewById(R.id.layoutBedRoom);
        bathRoomLayout=rootView.findViewById(R.id.layoutBathRoom);
possessionText=(TextView)rootView.findViewById(R.id.txtPossession);
        biddingText=(TextView)rootView.findViewById(R.id.txtBidding);
        propertyText=(TextView)rootView.findViewById(R.id.txtProperty);
        bedRoomText=(TextView)rootView.findViewById(R.id.txtBedRoom);
        bathRoomText=(TextView)rootView.findViewById(R.id.txtBathRoom);

        // The back arrow gets the FontAwesome typeface while the other labels get Lato.
        backArrow.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), searchButton);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), searchField);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), filterByText);

        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), priceFromText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), priceToText);

        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), squareFromText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), squareToText);

        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), saveSearchButton);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), searchTitle);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), possessionText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), biddingText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), propertyText);


        // Only the views registered below reach onClick; the location card has its own listener
        // above.
        searchButton.setOnClickListener(this);
        filterByText.setOnClickListener(this);


        priceFromText.setOnClickListener(this);
        priceToText.setOnClickListener(this);

        squareFromText.setOnClickListener(this);
        squareToText.setOnClickListener(this);

        saveSearchButton.setOnClickListener(this);
        backArrow.setOnClickListener(this);

        possessionLayout.setOnClickListener(this);
        biddingLayout.setOnClickListener(this);
        propertyLayout.setOnClickListener(this);
        bedRoomLayout.setOnClickListener(this);
        bathRoomLayout.setOnClickListener(this);

        // This fragment is its own listener, so every response comes back to onActionSelected with
        // the tag given to enqueueRequest.
        resultListener = this;
        apiRequest = new ApiRequestHandler();
        apiInterface = ApiClient.getDefaultService();

        // Load the option lists; each response arrives in onActionSelected under its tag
       progressLayout.setVisibility(View.VISIBLE);
        // Each request gets a fresh map from the helper, which is passed rootViewSaveSearch and
        // false. onActionSelected later calls AppUtils.setLayoutEnabled on the same layout with true.
        HashMap<String,String> map= UiHelper.createToggledMap(rootViewSaveSearch,false);
        // Tag get_price_list fills priceList for both price pickers; all four requests pass index
        // 0.
        apiRequest.enqueueRequest(getActivity(), resultListener,apiInterface.getPriceList(map),"get_price_list",0);

        // Showing the layout again changes nothing if it is already visible. onActionSelected
        // hides it on whichever response arrives first and does not count pending requests, so
        // other lists can still be loading after it is gone.
        progressLayout.setVisibility(View.VISIBLE);
        map= UiHelper.createToggledMap(rootViewSaveSearch,false);
        // Tag getsq_feetFrom fills squareList, which both square-footage pickers use.
        apiRequest.enqueueRequest(getActivity(), resultListener,apiInterface.getSqftList(map),"getsq_feetFrom",0);

       progressLayout.setVisibility(View.VISIBLE);
        map= UiHelper.createToggledMap(rootViewSaveSearch,false);
        // Tag get_property_method fills propertyMethodList for the filter_by dialog.
        apiRequest.enqueueRequest(getActivity(), resultListener,apiInterface.getPropertymethod(map),"get_property_method",0);

       progressLayout.setVisibility(View.VISIBLE);
        map= UiHelper.createToggledMap(rootViewSaveSearch,false);
        // Tag get_property_for fills propertyForList for the property picker.
        apiRequest.enqueueRequest(getActivity(), resultListener,apiInterface.getPropertyfor(map),"get_property_for",0);

        return rootView;
    }

    /**
     * Adds the fragment over R.id.container in the activity's manager rather than replacing, so
     * this screen stays underneath, and records a back-stack entry so back removes it. Any
     * arguments the fragment had are replaced by a bundle holding only key Common_Search_Fragment.
     * getActivity() must be non-null, so the fragment must be attached.
     */
    public final void pushFragment(Fragment fragmentObj) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("key", "Common_Search_Fragment");
        fragmentObj.setArguments(bundle);
        ft.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);

        ft.add(R.id.container, fragmentObj);
        ft.addToBackStack(null);
        ft.commit();

    }
    // Opens the fragment with the current filter selections passed as arguments
    public final void pushSearchFragment(Fragment fragmentObj) {
        // Every key is always written, so the receiver never finds one missing. With only
        // bedRoomSelection set, bedroom_text holds its value and the other nine selection keys
        // hold empty strings. Keys are read as spelt here, price_To_text and saletypr_text
        // included.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();

        bundle.putString("property_text", searchField.getText().toString());
        bundle.putString("filter_text", filterSelection != null ? filterSelection.getValue() : "");
        bundle.putString("property_for_text", propertyForSelection != null ? propertyForSelection.getValue() : "");
        bundle.putString("price_from_text", priceFromSelection != null ? priceFromSelection.getValue() : "");
        bundle.putString("price_To_text", priceToSelection != null ? priceToSelection.getValue() : "");
        bundle.putString("bedroom_text", bedRoomSelection != null ? bedRoomSelection.getValue() : "");
        bundle.putString("bathroom_text", bathRoomSelection != null ? bathRoomSelection.getValue() : "");
        bundle.putString("bidding_text", biddingSelection != null ? biddingSelection.getValue() : "");
        bundle.putString("sq_from_text", squareFromSelection != null ? squareFromSelection.getValue() : "");
        bundle.putString("sq_to_text", squareToSelection != null ? squareToSelection.getValue() : "");
        bundle.putString("possession_text", possessionSelection != null ? possessionSelection.getValue() : "");
        bundle.putString("saletypr_text", "");
        bundle.putString("from", "common");
        // setArguments replaces any earlier arguments, but fields set directly on the fragment,
        // such as SearchFragment's searchCriteria, are kept.
        fragmentObj.setArguments(bundle);
        // Same add-plus-back-stack transaction as pushFragment; only the bundle differs.
        ft.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);

        ft.add(R.id.container, fragmentObj);
        ft.addToBackStack(null);
        ft.commit();

    }
    @Override
    public void onActionSelected(String result, String apicalled, int index) {
        progressLayout.setVisibility(View.GONE);
        AppUtils.setLayoutEnabled(rootViewSaveSearch,true);
        // This tag and price_list_to and getsq_feetTo have empty branches, so for them only the
        // two shared steps take effect.
        if (apicalled.equals("get_Common_Search")) {

        }
        else if (apicalled.equals("place_search")) {
            try {
                JSONObject resultsObject=new JSONObject(result) ;

                // Each prediction must carry id and description. A missing field throws
                // JSONException, which leaves the entries parsed before it in serviceAreaList and
                // skips the adapter step.
                JSONArray jsonArray = resultsObject.getJSONArray("predictions");
                for (int i = 0; i <jsonArray.length() ; i++) {
                    String id=jsonArray.getJSONObject(i).getString("id");
                    String description=jsonArray.getJSONObject(i).getString("description");
                    serviceAreaList.add(new ServiceAreaModel(id,description));
                }
                // Results are appended to serviceAreaList, not swapped in, and a new adapter is
                // built over the whole list on each response.
                serviceAreaAdapter = new ServiceAreaAdapter(serviceAreaList);
                serviceAreaRecycler.setAdapter(serviceAreaAdapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(apicalled.equals("get_property_method")){
            try {
                JSONObject propertyObject = new JSONObject(result);
                // Only status 1 is used; any other status leaves the list as it was, and a missing
                // status or result or a malformed body goes to the catch, also without adding
                // anything.
                if (propertyObject.getInt("status") == 1) {
                    JSONObject resultsObject=propertyObject.getJSONObject("result") ;
                    // The list is appended to, so a repeated response adds its entries again. The
                    // adapter exists only once the filter_by dialog has been opened, hence the
                    // null check.
                    propertyMethodList.addAll(JsonKeyVal.fromJsonObj(resultsObject));

                    if(propertyFilterAdapter!=null) propertyFilterAdapter.notifyDataSetChanged();


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(apicalled.equals("get_property_for")){
            try {
                JSONObject propertyObject = new JSONObject(result);
                if (propertyObject.getInt("status") == 1) {
                    JSONObject resultsObject=propertyObject.getJSONObject("result") ;
                    // There is no refresh step here; the property picker takes propertyForList
                    // when it is opened.
                    propertyForList.addAll(JsonKeyVal.fromJsonObj(resultsObject));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        else if(apicalled.equals("get_price_list")){
            try {
                JSONObject propertyObject = new JSONObject(result);
                if (propertyObject.getInt("status") == 1) {
                    JSONObject resultsObject=propertyObject.getJSONObject("result") ;
                    priceList.addAll(JsonKeyVal.fromJsonObj(resultsObject));
                    // Only the From adapter can be notified here, since PriceToAdapter instances
                    // are not kept in a field.
                    if(priceFromAdapter!=null) priceFromAdapter.notifyDataSetChanged();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(apicalled.equals("price_list_to")){

        }
        else if(apicalled.equals("getsq_feetFrom")){
            try {
                JSONObject propertyObject = new JSONObject(result);
                if (propertyObject.getInt("status") == 1) {
                    JSONObject resultsObject=propertyObject.getJSONObject("result") ;
                    squareList.addAll(JsonKeyVal.fromJsonObj(resultsObject));
                    // As with price, only the From adapter is in a field and can be notified.
                    if(squareFromAdapter!=null) squareFromAdapter.notifyDataSetChanged();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(apicalled.equals("getsq_feetTo")){

        }
    }

    /**
     * Lists service-area predictions as checkboxes whose ticks mirror membership in
     * AgentProfileFragment.serviceAreas, a list reached through that class's static field.
     */
    public class ServiceAreaAdapter extends RecyclerView.Adapter {
        public ArrayList<ServiceAreaModel> serviceAreas;
        public ServiceAreaAdapter(ArrayList<ServiceAreaModel> serviceAreasList){
            serviceAreas = serviceAreasList;
        }
        @Override
        public int getItemCount() {
            return serviceAreas.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ServiceAreaHolder) {
                ServiceAreaHolder serviceAreaHolder = (ServiceAreaHolder) holder;
                serviceAreaHolder.agentService.setVisibility(View.GONE);
                serviceAreaHolder.searchCheckBox.setVisibility(View.VISIBLE);
                serviceAreaHolder.searchCheckBox.setText(serviceAreas.get(position).getDescription());
                String areaId = serviceAreas.get(position).getId();
                boolean isChecked = false;
                // Membership is matched by id: an area with id A is ticked whenever any stored
                // entry has id A, even if it is a different object.
                for (ServiceAreaModel serviceAreaModel : AgentProfileFragment.serviceAreas) {
                    if (serviceAreaModel.getId().equals(areaId)) {
                        isChecked = true;
                    }
                }
                // Both states are set because holders are recycled and would otherwise keep the
                // previous row's tick.
                if (isChecked) {
                    serviceAreaHolder.searchCheckBox.setChecked(true);
                } else {
                    serviceAreaHolder.searchCheckBox.setChecked(false);
                }
                final ServiceAreaHolder finalServiceAreaHolder = serviceAreaHolder;
                // The position is captured at bind time. Ticking adds the model object; unticking
                // uses List.remove(Object), which matches through ServiceAreaModel.equals, whereas
                // the tick state above compares ids.
                serviceAreaHolder.searchCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalServiceAreaHolder.searchCheckBox.isChecked()) {
                            AgentProfileFragment.serviceAreas.add(serviceAreas.get(position));
                        } else {
                            AgentProfileFragment.serviceAreas.remove(serviceAreas.get(position));
                        }
                        // AgentProfileFragment.serviceAreaAdapter is a static field; it must be
                        // set before any box is clicked, or this throws NullPointerException.
                        AgentProfileFragment.serviceAreaAdapter.notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // still passed for its layout parameters.
            View view = layoutInflater.inflate(R.layout.service_area_holder, parent, false);
            return new ServiceAreaHolder(view);
        }

        /**
         * onBindViewHolder hides agentService and puts the description on the checkbox;
         * locationName only gets the Lato face here.
         */
        public class ServiceAreaHolder extends RecyclerView.ViewHolder {
            public TextView locationName;
            public RelativeLayout agentService;
            public CheckBox searchCheckBox;
            public ServiceAreaHolder(View view) {
                super(view);
                locationName = (TextView) view.findViewById(R.id.location_name);
                agentService=(RelativeLayout) view.findViewById(R.id.agent_service);
                searchCheckBox=(CheckBox) view.findViewById(R.id.search_checkbox);
                UiHelper.setLatoTypeface(BuyFragment.this, FontProvider.getInstance(), locationName);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }

    /**
     * Rows for the filter_by dialog. It keeps the dialog so a row's click handler can close it,
     * and the list reference so appended items show after notifyDataSetChanged.
     */
    public class PropertyFilterAdapter extends RecyclerView.Adapter {

        public List<JsonKeyVal> items;
        public Context context;
        public Dialog dialog;
        public BuyFragment buyFragment = BuyFragment.this;

        public PropertyFilterAdapter(List<JsonKeyVal> items, Dialog dialog, Context context) {
            this.items = items;
            this.context=context;
            this.dialog=dialog;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder below only ever creates
            // PropertyFilterHolder.
            PropertyFilterHolder filterHolder = (PropertyFilterHolder) holder;
            filterHolder.label.setText(items.get(position).getValue());
            // A new listener per bind carries this adapter and the current position; the position
            // stays valid because this class only appends to the list.
            filterHolder.label.setOnClickListener(new PropertyForSelectListener(this, position));

            // The typeface is set on every bind, recycled rows included.
            filterHolder.label.setTypeface(FontProvider.getInstance().getLato(context));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            // Each row is filterepeateditem, with its text in text_filter.
            View view = UiHelper.inflateLayout(viewGroup, R.layout.filterepeateditem, viewGroup, false);

            return new PropertyFilterHolder(view);
        }

        public class PropertyFilterHolder extends RecyclerView.ViewHolder {
            public TextView label;

            public PropertyFilterHolder(View view) {
                super(view);
                label = (TextView) view.findViewById(R.id.text_filter);
            }


        }
    }
    /**
     * Records a filter_by choice: it reads the item at the stored position from the adapter's
     * list, shows its value on filterByText, keeps it as filterSelection and closes the adapter's
     * dialog.
     */
    private class PropertyClickListener implements View.OnClickListener {


        private PropertyFilterAdapter propertyFilterAdapter;
        private int pos;

        public PropertyClickListener(PropertyFilterAdapter propertyFilterAdapter, int pos) {
            this.propertyFilterAdapter = propertyFilterAdapter;
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            // Only a view with id text_filter acts; any other id does nothing.
            switch (v.getId()) {
                case R.id.text_filter:
                    // filterSelection is what pushSearchFragment sends as filter_text and what the
                    // save-search branch passes as propertyMethodKey.
                    filterSelection = propertyFilterAdapter.items.get(pos);
                       filterByText.setText(filterSelection.getValue());
                    propertyFilterAdapter.dialog.dismiss();
                    break;
            }
        }
    }
    /**
     * Same row structure as PropertyFilterAdapter, over priceList, with each row bound to
     * PriceFromSelectListener.
     */
    public class PriceFromAdapter extends RecyclerView.Adapter {

        public List<JsonKeyVal> items;
        public Context context;
        public Dialog dialog;
        public BuyFragment buyFragment = BuyFragment.this;

        public PriceFromAdapter(List<JsonKeyVal> items, Dialog dialog, Context context) {
            this.items = items;
            this.context=context;
            this.dialog=dialog;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder below only creates PriceFromHolder.
            PriceFromHolder filterHolder = (PriceFromHolder) holder;
            filterHolder.label.setText(items.get(position).getValue());
            filterHolder.label.setOnClickListener(new PriceFromSelectListener(this, position));

            filterHolder.label.setTypeface(FontProvider.getInstance().getLato(context));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View view = UiHelper.inflateLayout(viewGroup, R.layout.filterepeateditem, viewGroup, false);

            return new PriceFromHolder(view);
        }

        public class PriceFromHolder extends RecyclerView.ViewHolder {
            public TextView label;

            public PriceFromHolder(View view) {
                super(view);
                label = (TextView) view.findViewById(R.id.text_filter);
            }


        }
    }
    /**
     * Records a price-from choice into priceFromSelection, shows it on priceFromText and closes
     * the dialog; unlike the FilterDialog pickers it writes nothing into searchCriteria.
     */
    private class PriceFromClickListener implements View.OnClickListener {


        private PriceFromAdapter priceFromAdapter;
        private int pos;

        public PriceFromClickListener(PriceFromAdapter priceFromAdapter, int pos) {
            this.priceFromAdapter = priceFromAdapter;
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.text_filter:
                    // Sent as price_from_text by pushSearchFragment and passed as priceFromKey by
                    // the save-search branch.
                    priceFromSelection = priceFromAdapter.items.get(pos);
                    priceFromText.setText(priceFromSelection.getValue());
                    priceFromAdapter.dialog.dismiss();
                    break;
            }
        }
    }
    /**
     * Shares priceList with PriceFromAdapter, so both price pickers list the same entries; rows
     * bind PriceToSelectListener.
     */
    public class PriceToAdapter extends RecyclerView.Adapter {

        public List<JsonKeyVal> items;
        public Context context;
        public Dialog dialog;
        public BuyFragment buyFragment = BuyFragment.this;

        public PriceToAdapter(List<JsonKeyVal> items, Dialog dialog, Context context) {
            this.items = items;
            this.context=context;
            this.dialog=dialog;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder below only creates PriceToHolder.
            PriceToHolder filterHolder = (PriceToHolder) holder;
            filterHolder.label.setText(items.get(position).getValue());
            filterHolder.label.setOnClickListener(new PriceToSelectListener(this, position));

            filterHolder.label.setTypeface(FontProvider.getInstance().getLato(context));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View view = UiHelper.inflateLayout(viewGroup, R.layout.filterepeateditem, viewGroup, false);

            return new PriceToHolder(view);
        }

        public class PriceToHolder extends RecyclerView.ViewHolder {
            public TextView label;

            public PriceToHolder(View view) {
                super(view);
                label = (TextView) view.findViewById(R.id.text_filter);
            }


        }
    }
    /**
     * Records a price-to choice into priceToSelection and priceToText, then closes the dialog that
     * PriceToAdapter holds.
     */
    private class PriceToClickListener implements View.OnClickListener {


        private PriceToAdapter priceToAdapter;
        private int pos;

        public PriceToClickListener(PriceToAdapter priceToAdapter, int pos) {
            this.priceToAdapter = priceToAdapter;
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.text_filter:
                    // Sent as price_To_text and passed to OptionDialogs as priceToKey.
                    priceToSelection = priceToAdapter.items.get(pos);
                    priceToText.setText(priceToSelection.getValue());
                    priceToAdapter.dialog.dismiss();
                    break;
            }
        }
    }
    /**
     * Rows for the square-from picker over squareList; the field holding the outer fragment is
     * named searchFragment but refers to this BuyFragment.
     */
    public class SquareFromAdapter extends RecyclerView.Adapter {

        public List<JsonKeyVal> items;
        public Context context;
        public Dialog dialog;
        public BuyFragment searchFragment = BuyFragment.this;

        public SquareFromAdapter(List<JsonKeyVal> items, Dialog dialog, Context context) {
            this.items = items;
            this.context=context;
            this.dialog=dialog;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder below only creates SquareFromHolder.
            SquareFromHolder filterHolder = (SquareFromHolder) holder;
            filterHolder.label.setText(items.get(position).getValue());
            filterHolder.label.setOnClickListener(new SqFtFromPickerListener(this, position));

            filterHolder.label.setTypeface(FontProvider.getInstance().getLato(context));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View view = UiHelper.inflateLayout(viewGroup, R.layout.filterepeateditem, viewGroup, false);

            return new SquareFromHolder(view);
        }

        public class SquareFromHolder extends RecyclerView.ViewHolder {
            public TextView label;

            public SquareFromHolder(View view) {
                super(view);
                label = (TextView) view.findViewById(R.id.text_filter);
            }


        }
    }
    /**
     * Records a square-from choice into squareFromSelection and squareFromText, then closes the
     * adapter's dialog.
     */
    private class SquareFromClickListener implements View.OnClickListener {


        private SquareFromAdapter squareFromAdapter;
        private int pos;

        public SquareFromClickListener(SquareFromAdapter squareFromAdapter, int pos) {
            this.squareFromAdapter = squareFromAdapter;
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.text_filter:
                    // Sent as sq_from_text and passed to OptionDialogs as sqftFromKey.
                    squareFromSelection = squareFromAdapter.items.get(pos);
                    squareFromText.setText(squareFromSelection.getValue());
                    squareFromAdapter.dialog.dismiss();
                    break;
            }
        }
    }
    /**
     * Shares squareList with SquareFromAdapter, so both pickers offer the same entries; rows bind
     * SqFtToPickerListener.
     */
    public class SquareToAdapter extends RecyclerView.Adapter {

        public List<JsonKeyVal> items;
        public Context context;
        public Dialog dialog;
        public BuyFragment searchFragment = BuyFragment.this;

        public SquareToAdapter(List<JsonKeyVal> items, Dialog dialog, Context context) {
            this.items = items;
            this.context=context;
            this.dialog=dialog;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder below only creates SquareToHolder.
            SquareToHolder filterHolder = (SquareToHolder) holder;
            filterHolder.label.setText(items.get(position).getValue());
            filterHolder.label.setOnClickListener(new SqFtToPickerListener(this, position));

            filterHolder.label.setTypeface(FontProvider.getInstance().getLato(context));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View view = UiHelper.inflateLayout(viewGroup, R.layout.filterepeateditem, viewGroup, false);

            return new SquareToHolder(view);
        }

        public class SquareToHolder extends RecyclerView.ViewHolder {
            public TextView label;

            public SquareToHolder(View view) {
                super(view);
                label = (TextView) view.findViewById(R.id.text_filter);
            }


        }
    }
    /**
     * Records a square-to choice into squareToSelection and squareToText, then closes the
     * adapter's dialog.
     */
    private class SquareToClickListener implements View.OnClickListener {


        private SquareToAdapter squareToAdapter;
        private int pos;

        public SquareToClickListener(SquareToAdapter squareToAdapter, int pos) {
            this.squareToAdapter = squareToAdapter;
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.text_filter:
                    // Sent as sq_to_text and passed to OptionDialogs as sqftToKey.
                    squareToSelection = squareToAdapter.items.get(pos);
                    squareToText.setText(squareToSelection.getValue());
                    squareToAdapter.dialog.dismiss();
                    break;
            }
        }
    }

}
