/*
 * Lets the user edit one saved property search: the screen loads the stored criteria and four
 * lookup lists from the server, shows each criterion in a tappable field, opens a pick-list dialog
 * per field, and posts the edited criteria back. onCreateView binds the views and queues five
 * requests, each tagged by name. onActionSelected is the single reply handler and routes on that
 * tag, either appending to the shared lookup lists or setting the selected JsonKeyVal fields and
 * field texts. The inner adapters read those same list objects and field texts, so a lookup list
 * must be filled before its dialog has rows to show. Saving sends the selected keys; a successful
 * reply is copied into the caller-supplied SearchCriteria and the screen closes.
 */
package app.ui.screens;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SavedSearchAdapter;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.util.UiHelper;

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
 * Acts as its own click listener for every field and as the RequestListener for every request it
 * sends. So onClick switches on the view id and onActionSelected switches on the request tag,
 * instead of each view or request getting a callback of its own.
 */
public class ChoiceDialogs extends BaseFragment implements View.OnClickListener, RequestListener {

    public View rootView;
    public TextView saveButton;
    public TextView searchArrow;
    public TextView backArrow;
    /**
     * Static, so every instance shares this one slot; it refers to the search field of whichever
     * instance most recently ran onCreateView.
     */
    public static TextView locationView;
    public TextView filterByView;
    public TextView propertyView;
    public TextView priceFromView;
    public TextView priceToView;
    public TextView bedroomView;
    public TextView biddingView;
    public TextView moreView;
    public TextView bathroomView;
    public TextView squareFromView;
    public TextView squareToView;
    public RelativeLayout rootLayout;
    public RelativeLayout progressLayout;
    public TextView saveSearchTitle;
    public TextView locationHeader;
    public TextView filterHeader;
    public TextView priceFromHeader;
    public TextView propertyHeader;
    public TextView priceToHeader;
    public TextView bedroomHeader;
    public TextView bathroomHeader;
    public TextView biddingHeader;
    public TextView squareFromHeader;
    public TextView squareToHeader;
    public TextView moreHeader;
    /**
     * Set to this in onCreateView; every request is queued with it, so every reply comes back to
     * onActionSelected.
     */
    public RequestListener listener;
    public ApiRequestHandler requestSender;
    public MethodsApiInterface apiInterface;
    public FilterByAdapter filterByAdapter;
    /**
     * Filled by the get_property_method reply and shown by the filter-by dialog. It is created
     * once with the fragment and only appended to, so entries from replies accumulate rather than
     * replace.
     */
    public List<JsonKeyVal> filterByList = new ArrayList<>();
    public RecyclerView filterByRecycler;
    public ServiceAreaAdapter serviceAreaAdapter;
    public RecyclerView serviceAreaRecycler;
    public PropertyFilterAdapter propertyAdapter;
    public RecyclerView propertyRecycler;
    /**
     * Filled by the get_property_for reply and read by the property dialog's adapter.
     */
    public List<JsonKeyVal> propertyList = new ArrayList<>();
    public PriceFromFilterAdapter priceFromAdapter;
    public RecyclerView priceFromRecycler;
    public PriceToFilterAdapter priceToAdapter;
    public RecyclerView priceToRecycler;
    /**
     * One list feeds both the price-from and the price-to dialogs; it is filled by the
     * get_price_list reply.
     */
    public List<JsonKeyVal> priceList = new ArrayList<>();
    public SquareFromFilterAdapter squareFromAdapter;
    public RecyclerView squareFromRecycler;
    public SquareToFilterAdapter squareToAdapter;
    public RecyclerView squareToRecycler;
    /**
     * Shared by both square-feet dialogs and filled by the getsq_feetFrom reply.
     */
    public List<JsonKeyVal> squareList = new ArrayList<>();
    /**
     * Unlike the other dialogs, which live only in a local variable during onClick, the price-to
     * dialog stays reachable through this field after its click returns.
     */
    public Dialog priceToDialog;
    public BedroomFilterAdapter bedroomAdapter;
    public RecyclerView bedroomRecycler;
    /**
     * Null until the bedroom dialog is first opened; it is rebuilt from JsonKeyVal.newBedRoomList
     * on every open rather than loaded from the server.
     */
    public List<JsonKeyVal> bedroomList;
    public BathroomFilterAdapter bathroomAdapter;
    public RecyclerView bathroomRecycler;
    /**
     * Null until the bathroom dialog opens; rebuilt locally from JsonKeyVal.newBathRoomList on
     * each open.
     */
    public List<JsonKeyVal> bathroomList;
    public BiddingFilterAdapter biddingAdapter;
    public RecyclerView biddingRecycler;
    /**
     * Null until the bidding dialog opens; rebuilt from JsonKeyVal.newBiddingList on each open.
     */
    public List<JsonKeyVal> biddingList;
    public MoreFilterAdapter moreAdapter;
    public RecyclerView moreRecycler;
    /**
     * Null until the More dialog opens; rebuilt from JsonKeyVal.newMoreList on each open.
     */
    public List<JsonKeyVal> moreList;

    /**
     * Current selections, one per criterion; null means nothing is chosen. The get_saved_details
     * reply sets them from the stored search, and the save click sends each one's key, or an empty
     * string when it is null.
     */
    public JsonKeyVal propertyMethod = null;
    public JsonKeyVal propertyFor = null;
    public JsonKeyVal priceFrom = null;
    public JsonKeyVal priceTo = null;
    public JsonKeyVal squareFrom = null;
    public JsonKeyVal squareTo = null;
    public JsonKeyVal bhk = null;
    public JsonKeyVal bathrooms = null;
    public JsonKeyVal bidding = null;
    public JsonKeyVal possessionStatus = null;
    /**
     * Starting text of the search field, taken from the "location" argument, or empty when that
     * key is absent.
     */
    public String location;
    public int position;
    /**
     * Index of the edited entry in savedSearchAdapter. As an int field it starts at 0, so the >= 0
     * check in the save reply passes unless a caller sets it negative.
     */
    public int editPosition;
    /**
     * Read from the "selected_position" argument; it is sent both when loading the details and
     * when saving.
     */
    public String savedSearchId;
    /**
     * Not assigned in this class. The save click reads its creation time, and a successful save
     * copies the server's result into this same object.
     */
    public SearchCriteria savedCriteria;
    /**
     * Adapter of the list the user came from; after a successful save it is told that the item at
     * editPosition changed, so that entry redraws.
     */
    public SavedSearchAdapter savedSearchAdapter;
    /**
     * Collects id and description pairs from place_search replies; it is never cleared, so
     * repeated replies append.
     */
    public ArrayList<ServiceAreaModel> serviceAreas = new ArrayList<ServiceAreaModel>();
    /**
     * Binds views and fonts, wires the clicks, then queues the four lookup requests followed by
     * the details request. The fields fill in only as those replies reach onActionSelected, so the
     * method returns a view that is still empty apart from the location text.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so no container supplies layout params for the root of
        // edit_saved_search.
        rootView = inflater.inflate(R.layout.edit_saved_search, null);
        this.saveButton = (TextView) rootView.findViewById(R.id.savesearch_button);
        this.searchArrow = (TextView) rootView.findViewById(R.id.search_arrow);
        this.backArrow = (TextView) rootView.findViewById(R.id.back_arrow);
        this.locationView = (TextView) rootView.findViewById(R.id.search_field);
        this.filterByView = (TextView) rootView.findViewById(R.id.filter_by);
        this.propertyView = (TextView) rootView.findViewById(R.id.property);
        this.priceFromView = (TextView) rootView.findViewById(R.id.pricefrom);
        this.priceToView = (TextView) rootView.findViewById(R.id.priceto);
        this.bedroomView = (TextView) rootView.findViewById(R.id.beedroom);
        this.biddingView = (TextView) rootView.findViewById(R.id.biddings);
        this.moreView = (TextView) rootView.findViewById(R.id.more);
        this.bathroomView = (TextView) rootView.findViewById(R.id.bathroom);
        this.squareFromView = (TextView) rootView.findViewById(R.id.squarefrom);
        this.squareToView = (TextView) rootView.findViewById(R.id.squareto);
        rootLayout = rootView.findViewById(R.id.root_view_savesearch);
        ScrollView rootScroll = rootView.findViewById(R.id.root_scroll_search);
        progressLayout = rootView.findViewById(R.id.progress_lay);
        this.saveSearchTitle =  rootView.findViewById(R.id.save_search_title);
        this.locationHeader = rootView.findViewById(R.id.location_header);
        this.filterHeader = rootView.findViewById(R.id.filter_header);
        this.priceFromHeader = rootView.findViewById(R.id.price_from_header);
        this.propertyHeader = rootView.findViewById(R.id.property_header);
        this.priceToHeader = rootView.findViewById(R.id.price_to_header);
        this.bedroomHeader = rootView.findViewById(R.id.bedroom_header);
        this.bathroomHeader = rootView.findViewById(R.id.bathroom_header);
        this.biddingHeader = rootView.findViewById(R.id.bidding_header);
        this.squareFromHeader = rootView.findViewById(R.id.sq_from_header);
        this.squareToHeader = rootView.findViewById(R.id.sq_to_header);
        this.moreHeader = rootView.findViewById(R.id.more_header);
        // The two arrow views get FontAwesome from FontProvider, while every other label and
        // header below gets Lato through UiHelper.
        searchArrow.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        backArrow.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), saveButton);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), locationView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), bathroomView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), bedroomView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), biddingView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), moreView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), filterByView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), propertyView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), priceFromView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), priceToView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), squareFromView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), squareToView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), saveSearchTitle);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), locationHeader);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), filterHeader);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), priceFromHeader);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), priceToHeader);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), bedroomHeader);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), bathroomHeader);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), biddingHeader);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), squareFromHeader);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), squareToHeader);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), moreHeader);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), propertyHeader);

        // Every field, the save button and the back arrow route to onClick, which tells them apart
        // by view id; a new tappable field needs both a listener here and a case there.
        saveButton.setOnClickListener(this);
        locationView.setOnClickListener(this);
        bedroomView.setOnClickListener(this);
        biddingView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        bathroomView.setOnClickListener(this);
        filterByView.setOnClickListener(this);
        propertyView.setOnClickListener(this);
        priceFromView.setOnClickListener(this);
        priceToView.setOnClickListener(this);
        squareFromView.setOnClickListener(this);
        squareToView.setOnClickListener(this);
        backArrow.setOnClickListener(this);

        // Must be set before the requests below, since each one is queued with it as the reply
        // target.
        listener = this;
        requestSender = new ApiRequestHandler();
        ApiClient.getService();
        apiInterface = ApiClient.getDefaultService();

        AppUtils.getInstance().hideKeyboard();
        // Each request shows the progress layout. The four lookup-list replies leave it shown, so
        // the spinner goes away when the saved-details reply arrives.
        progressLayout.setVisibility(View.VISIBLE);
        // Nothing here waits for one reply before queueing the next. The handlers need no
        // particular order, because lookup replies only append to lists and the details reply only
        // sets fields and texts.
        HashMap<String, String> price_map = UiHelper.createToggledMap(rootLayout, false);
        requestSender.enqueueRequest(getActivity(), listener, apiInterface.getPriceList(price_map), "get_price_list", 0);

        AppUtils.getInstance().hideKeyboard();
        progressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> sqft_map = UiHelper.createToggledMap(rootLayout, false);
        requestSender.enqueueRequest(getActivity(), listener, apiInterface.getSqftList(sqft_map), "getsq_feetFrom", 0);

        AppUtils.getInstance().hideKeyboard();
        progressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> property_max_map = UiHelper.createToggledMap(rootLayout, false);
        requestSender.enqueueRequest(getActivity(), listener, apiInterface.getPropertymethod(property_max_map), "get_property_method", 0);

        AppUtils.getInstance().hideKeyboard();
        progressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> property_map = UiHelper.createToggledMap(rootLayout, false);
        requestSender.enqueueRequest(getActivity(), listener, apiInterface.getPropertyfor(property_map), "get_property_for", 0);

        // getArguments() must be non-null here, so callers have to supply a bundle; getString
        // yields null when "selected_position" is missing, and that null becomes the
        // saved_search_id sent below.
        savedSearchId = getArguments().getString("selected_position");
        location = (getArguments().containsKey("location"))?getArguments().getString("location"):"";
        locationView.setText(location);
        final String search_id = savedSearchId;

        AppUtils.getInstance().hideKeyboard();
        progressLayout.setVisibility(View.VISIBLE);
        HashMap<String,String> get_saved_details = UiHelper.createToggledMap(rootLayout, false);
        // The details request carries the session auth token and user id along with the saved
        // search id; the save request later sends the same pair.
        get_saved_details.put("authtoken",SessionManager.getInstance(getActivity()).getAuthToken());
        get_saved_details.put("id",SessionManager.getInstance(getActivity()).getUserId());
        get_saved_details.put("saved_search_id",search_id);
        requestSender.enqueueRequest(getActivity(), listener,
                apiInterface.Get_Saved_Details(get_saved_details),
                "get_saved_details", 0);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Every dialog case follows one pattern: a new Dialog on save_search_filter, its
        // recycle_filter RecyclerView, a vertical LinearLayoutManager, and a fresh adapter given
        // the list and the dialog, then show. The dialog goes to the adapter so the row click
        // listener built in onBindViewHolder can reach it.
        switch (v.getId()){
            case R.id.search_field:
                // Opens the service-area picker with the "Edit_Save_Search" key. Because it uses
                // add rather than replace, this fragment's view stays underneath, and the back
                // stack entry lets Back return here.
                ServiceAreaFragment serviceArea = new ServiceAreaFragment();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                Bundle b = new Bundle();
                b.putString("key", "Edit_Save_Search");
                serviceArea.setArguments(b);
                transaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                transaction.add(R.id.container, serviceArea);
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            case R.id.beedroom:
                Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.save_search_filter);
                // applyDialogBackgroundCancelable is given the recycle_filter id, and its result
                // is cast to RecyclerView, so the dialog layout must keep a RecyclerView under
                // that id.
                bedroomRecycler = (RecyclerView) UiHelper.applyDialogBackgroundCancelable(Color.TRANSPARENT, dialog.getWindow(), dialog, true, R.id.recycle_filter);

                // Bedroom options come from a list built fresh on each open, not from the server,
                // so any earlier list and adapter are dropped.
                bedroomList = JsonKeyVal.newBedRoomList();
                bedroomAdapter = new BedroomFilterAdapter(bedroomList, dialog, getActivity());
                RecyclerView.LayoutManager layoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                bedroomRecycler.setLayoutManager(layoutManager3);
                bedroomRecycler.setAdapter(bedroomAdapter);
                dialog.show();
                break;
            case R.id.biddings:
                dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.save_search_filter);
                biddingRecycler = (RecyclerView) UiHelper.applyDialogBackgroundCancelable(Color.TRANSPARENT, dialog.getWindow(), dialog, true, R.id.recycle_filter);

                biddingList = JsonKeyVal.newBiddingList();
                biddingAdapter = new BiddingFilterAdapter(biddingList, dialog, getActivity());
                RecyclerView.LayoutManager layoutManager5 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                biddingRecycler.setLayoutManager(layoutManager5);
                biddingRecycler.setAdapter(biddingAdapter);
                dialog.show();
                break;
            case R.id.more:
                dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.save_search_filter);
                moreRecycler = (RecyclerView) UiHelper.applyDialogBackgroundCancelable(Color.TRANSPARENT, dialog.getWindow(), dialog, true, R.id.recycle_filter);

                moreList = JsonKeyVal.newMoreList();
                moreAdapter = new MoreFilterAdapter(moreList, dialog, getActivity());
                RecyclerView.LayoutManager layoutManager6 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                moreRecycler.setLayoutManager(layoutManager6);
                moreRecycler.setAdapter(moreAdapter);
                dialog.show();
                break;
            case R.id.bathroom:
                dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.save_search_filter);
                bathroomRecycler = (RecyclerView) UiHelper.applyDialogBackgroundCancelable(Color.TRANSPARENT, dialog.getWindow(), dialog, true, R.id.recycle_filter);

                bathroomList = JsonKeyVal.newBathRoomList();
                bathroomAdapter = new BathroomFilterAdapter(bathroomList, dialog, getActivity());
                RecyclerView.LayoutManager layoutManager4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                bathroomRecycler.setLayoutManager(layoutManager4);
                bathroomRecycler.setAdapter(bathroomAdapter);
                dialog.show();
                break;
            case R.id.filter_by:
                dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.save_search_filter);
                filterByRecycler = (RecyclerView) UiHelper.applyDialogBackgroundCancelable(Color.TRANSPARENT, dialog.getWindow(), dialog, true, R.id.recycle_filter);

                // The list comes from the get_property_method reply; if this dialog opens before
                // that reply has arrived, the list is still empty at that moment.
                filterByAdapter = new FilterByAdapter(filterByList, dialog, getActivity());
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                filterByRecycler.setLayoutManager(layoutManager);
                filterByRecycler.setAdapter(filterByAdapter);
                dialog.show();
                break;
            case R.id.back_arrow:
                // Pops the back stack of the parent manager, leaving this screen without sending
                // any edits.
                getParentFragmentManager().popBackStack();
                break;
            case R.id.property:
                dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.save_search_filter);
                propertyRecycler = (RecyclerView) UiHelper.applyDialogBackgroundCancelable(Color.TRANSPARENT, dialog.getWindow(), dialog, true, R.id.recycle_filter);

                propertyAdapter = new PropertyFilterAdapter(propertyList, dialog, getActivity());
                RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                propertyRecycler.setLayoutManager(layoutManager2);
                propertyRecycler.setAdapter(propertyAdapter);
                dialog.show();
                break;
            case R.id.pricefrom:
                dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.save_search_filter);
                priceFromRecycler = (RecyclerView) UiHelper.applyDialogBackgroundCancelable(Color.TRANSPARENT, dialog.getWindow(), dialog, true, R.id.recycle_filter);

                // priceList is the same object the price-to dialog uses, so both dialogs offer
                // identical options.
                priceFromAdapter = new PriceFromFilterAdapter(priceList, dialog, getActivity());
                RecyclerView.LayoutManager layoutManager7 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                priceFromRecycler.setLayoutManager(layoutManager7);
                priceFromRecycler.setAdapter(priceFromAdapter);
                dialog.show();
                break;
            case R.id.priceto:
                // Builds the dialog step by step (transparent window, cancelable, then find the
                // list) instead of using applyDialogBackgroundCancelable, and keeps the dialog in
                // priceToDialog.
                priceToDialog = new Dialog(getActivity());
                priceToDialog.setContentView(R.layout.save_search_filter);
                UiHelper.setWindowBackgroundColor(Color.TRANSPARENT, priceToDialog.getWindow());
                priceToDialog.setCancelable(true);
                priceToRecycler = priceToDialog.findViewById(R.id.recycle_filter);

                priceToAdapter = new PriceToFilterAdapter(priceList, priceToDialog, getActivity());
                RecyclerView.LayoutManager layoutManager90 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                priceToRecycler.setLayoutManager(layoutManager90);
                priceToRecycler.setAdapter(priceToAdapter);
                priceToDialog.show();
                break;
            case R.id.squarefrom:
                dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.save_search_filter);
                squareFromRecycler = (RecyclerView) UiHelper.applyDialogBackgroundCancelable(Color.TRANSPARENT, dialog.getWindow(), dialog, true, R.id.recycle_filter);

                // squareList also backs the square-to dialog, so both bounds offer the same
                // options.
                squareFromAdapter = new SquareFromFilterAdapter(squareList, dialog, getActivity());
                RecyclerView.LayoutManager layoutManager9 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                squareFromRecycler.setLayoutManager(layoutManager9);
                squareFromRecycler.setAdapter(squareFromAdapter);
                dialog.show();
                break;
            case R.id.squareto:
                dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.save_search_filter);
                squareToRecycler = (RecyclerView) UiHelper.applyDialogBackgroundCancelable(Color.TRANSPARENT, dialog.getWindow(), dialog, true, R.id.recycle_filter);

                squareToAdapter = new SquareToFilterAdapter(squareList, dialog, getActivity());
                RecyclerView.LayoutManager layoutManager91 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                squareToRecycler.setLayoutManager(layoutManager91);
                squareToRecycler.setAdapter(squareToAdapter);
                dialog.show();
                break;
            case R.id.savesearch_button:
                // Shows the spinner before building the request; the edit_saved_search reply hides
                // it again and re-enables rootLayout.
                progressLayout.setVisibility(View.VISIBLE);
                AppUtils.getInstance().hideKeyboard();
                HashMap<String, String> params = UiHelper.createToggledMap(rootLayout, false);
                params.put("authtoken",SessionManager.getInstance(getActivity()).getAuthToken());
                params.put("id",SessionManager.getInstance(getActivity()).getUserId());
                params.put("savedsearchid",savedSearchId);
                // savedCriteria must be set by the caller before saving, because its creation time
                // is read here.
                params.put("createdat", savedCriteria.getCreatedAt());
                // sale_type is always sent empty; no field on this screen sets it.
                params.put("sale_type", "");
                UiHelper.putTextViewValue(locationView, params, "location");
                // The numbered markers pair each parameter with the field set under the same
                // number in the get_saved_details branch. Each sends the selected entry's key, not
                // its shown value; for a selection with key "3" and value "Three" the request
                // carries "3".
                params.put("propertymethod",(propertyMethod != null)?propertyMethod.getKey():"");/*1*/
                params.put("property",(propertyFor != null)?propertyFor.getKey():""); /*2*/
                params.put("pricefrom",(priceFrom != null)?priceFrom.getKey():""); /*3*/
                params.put("priceto",(priceTo != null)?priceTo.getKey():""); /*4*/
                params.put("bhk",(bhk != null)?bhk.getKey():"");/*5*/
                params.put("bathroom",(bathrooms != null)?bathrooms.getKey():"");/*6*/
                params.put("bidding",(bidding != null)?bidding.getKey():"");/*7*/
                params.put("sqftfrom",(squareFrom != null)?squareFrom.getKey():""); /*8*/
                params.put("sqftto",(squareTo != null)?squareTo.getKey():""); /*9*/
                params.put("possessionstatus",(possessionStatus != null)?possessionStatus.getKey():""); /*10*/
                // The auth token is kept out of the log
                HashMap<String, String> loggedParams = new HashMap<>(params);
                // Only the copy is trimmed, so params itself still carries the token to the
                // server.
                loggedParams.remove("authtoken");
                Log.e("EditSavedSearch", "params: "+loggedParams);
                // Sent as a text request tagged edit_saved_search; the reply comes back through
                // onActionSelected under that tag.
                requestSender.enqueueTextRequest(getActivity(), listener,
                        apiInterface.EditSavedSearch(params),
                        "edit_saved_search", 0);
                break;
        }

    }

    /**
     * Single reply handler for every request: from is the tag given when queueing, and response is
     * the body. Each branch parses JSON and prints any JSONException instead of rethrowing it, so
     * values assigned before the failing call keep their new state and the rest stay as they were.
     */
    @Override
    public void onActionSelected(String response,String from,int index) {
        AppUtils.getInstance().hideKeyboard();
        // For any tag other than the four lookups, this hides the spinner and re-enables
        // rootLayout before the status is checked. A failed save or details reply therefore also
        // clears the spinner and leaves the screen usable.
        if (!from.equals("get_price_list") && !from.equals("getsq_feetFrom")
                && !from.equals("get_property_method") && !from.equals("get_property_for")) {
            progressLayout.setVisibility(View.GONE);
            AppUtils.setLayoutEnabled(rootLayout, true);
        }
        if(from.equals("edit_saved_search")){
            try {
                JSONObject rootObj = new JSONObject(response);
                // Status 1 means success; any other status does nothing more, because the spinner
                // was already hidden above.
                if(rootObj.getInt("status") ==1){
                    JSONObject result = rootObj.getJSONObject("result");
                    SearchCriteria criteria = SearchCriteria.fromJsonObject(result);
                    // The update applies only when the caller supplied savedCriteria,
                    // savedSearchAdapter and a non-negative editPosition. Otherwise the screen
                    // stays open after a successful save.
                    if(savedCriteria != null && savedSearchAdapter != null && editPosition >= 0){
                        // Copies into the existing object rather than replacing it, so the entry
                        // already held by the adapter's list shows the new values.
                        savedCriteria.copy(criteria);
                        savedSearchAdapter.notifyItemChanged(editPosition);
                        getParentFragmentManager().popBackStack();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(from.equals("place_search")){
            try {
                JSONObject rootObj = new JSONObject(response);
                JSONArray elem = rootObj.getJSONArray("predictions");
                // Each prediction contributes its id and description, appended to serviceAreas.
                for (int i = 0; i < elem.length(); i++) {
                    String id = elem.getJSONObject(i).getString("id");
                    String desc = elem.getJSONObject(i).getString("description");
                    serviceAreas.add(new ServiceAreaModel(id, desc));
                }
                // A new adapter over the same growing serviceAreas list is attached on every
                // reply.
                serviceAreaAdapter = new ServiceAreaAdapter(serviceAreas);
                serviceAreaRecycler.setAdapter(serviceAreaAdapter);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(from.equals("get_property_method")){
            try {
                JSONObject jobj = new JSONObject(response);
                if(jobj.getInt("status") ==1){
                    JSONObject result = jobj.getJSONObject("result");
                    // addAll appends without clearing, so a second reply under the same tag would
                    // duplicate the options.
                    filterByList.addAll(JsonKeyVal.fromJsonObj(result));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(from.equals("get_property_for")){
            try {
                JSONObject jobj = new JSONObject(response);
                if(jobj.getInt("status") ==1){
                    JSONObject result = jobj.getJSONObject("result");
                    // Same append-only handling as the other lookups; these entries back the
                    // property dialog.
                    propertyList.addAll(JsonKeyVal.fromJsonObj(result));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(from.equals("get_price_list")){
            try {
                JSONObject jobj = new JSONObject(response);
                if(jobj.getInt("status") ==1){
                    JSONObject result = jobj.getJSONObject("result");
                    // Price options land in the list that both price dialogs share.
                    priceList.addAll(JsonKeyVal.fromJsonObj(result));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(from.equals("getsq_feetFrom")){
            try {
                JSONObject jobj = new JSONObject(response);
                if(jobj.getInt("status") ==1){
                    JSONObject result = jobj.getJSONObject("result");
                    // Square-feet options land in the list that both square dialogs share.
                    squareList.addAll(JsonKeyVal.fromJsonObj(result));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        else if(from.equals("get_saved_details")){
            try {
                JSONObject jobj = new JSONObject(response);
                if(jobj.getInt("status") ==1){
                    JSONObject result = jobj.getJSONObject("result");
                    // bidding arrives as a plain string and becomes a key/value pair: "1" in any
                    // case gives ("1", "Yes"), "0" gives ("0", "No"), and a missing field gives
                    // optString's empty string and so ("", "No"). bidding is therefore non-null
                    // after any successful reply.
                    String bitValue = result.optString("bidding");
                    bidding = new JsonKeyVal(bitValue, bitValue.equalsIgnoreCase("1") ? "Yes" : "No"); /*7*/
                    // Every other criterion arrives as an object whose entries fromJsonObj turns
                    // into a list. Only the first entry is kept, and an empty list leaves that
                    // selection null.
                    ArrayList<JsonKeyVal> list = JsonKeyVal.fromJsonObj(result.optJSONObject("bhk"));
                    bhk = list.isEmpty() ? null : list.get(0); /*5*/
                    list = JsonKeyVal.fromJsonObj(result.optJSONObject("bathrooms"));
                    bathrooms = list.isEmpty() ? null : list.get(0);/*6*/
                    list = JsonKeyVal.fromJsonObj(result.optJSONObject("property_method"));
                    propertyMethod = list.isEmpty() ? null : list.get(0);/*1*/
                    list = JsonKeyVal.fromJsonObj(result.optJSONObject("property_for"));
                    propertyFor = (list != null && list.size() != 0) ? list.get(0) : null;/*2*/
                    list = JsonKeyVal.fromJsonObj(result.optJSONObject("price_from"));
                    priceFrom = (list != null && list.size() != 0) ? list.get(0) : null;/*3*/
                    list = JsonKeyVal.fromJsonObj(result.optJSONObject("price_to"));
                    priceTo = (list != null && list.size() != 0) ? list.get(0) : null;/*4*/
                    list = JsonKeyVal.fromJsonObj(result.optJSONObject("square_fit_from"));
                    squareFrom = (list != null && list.size() != 0) ? list.get(0) : null;/*8*/
                    list = JsonKeyVal.fromJsonObj(result.optJSONObject("square_fit_to"));
                    // square_fit_to holds the value that is later saved as sqftto, marker 9.
                    squareTo = (list != null && list.size() != 0) ? list.get(0) : null;
                    list = JsonKeyVal.fromJsonObj(result.optJSONObject("possession_status"));
                    possessionStatus = (list != null && list.size() != 0) ? list.get(0) : null;/*10*/
                    // Each field shows its selection's value, or empty text when the selection is
                    // null. These texts are also what the adapters compare against to gray the
                    // current choice.
                    filterByView.setText((propertyMethod != null) ? propertyMethod.getValue(): "");
                    propertyView.setText((propertyFor != null) ? propertyFor.getValue() : "");
                    priceFromView.setText((priceFrom != null) ? priceFrom.getValue() : "");
                    priceToView.setText((priceTo != null) ? priceTo.getValue() : "");
                    bedroomView.setText((bhk != null) ? bhk.getValue() : "");
                    bathroomView.setText((bathrooms != null) ? bathrooms.getValue() : "");
                    biddingView.setText((bidding != null) ? bidding.getValue() : "");
                    squareFromView.setText((squareFrom != null) ? squareFrom.getValue() : "");
                    squareToView.setText((squareTo != null) ? squareTo.getValue() : "");
                    moreView.setText((possessionStatus != null) ? possessionStatus.getValue() : "");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Lists property-method options in the filter-by dialog. items is the fragment's filterByList
     * itself, not a copy, so entries added by later replies are in the same list.
     */
    public class FilterByAdapter extends RecyclerView.Adapter {

        public List<JsonKeyVal> items;
        public Context context;
        public Dialog dialog;
        /**
         * Holds the enclosing fragment; every filter adapter below has such a field under a
         * different name.
         */
        public ChoiceDialogs choiceDialogs = ChoiceDialogs.this;

        public FilterByAdapter(List<JsonKeyVal> jsonKeyVals, Dialog dialog1, Context context) {
            items = jsonKeyVals;
            this.context = context;
            dialog = dialog1;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every filter adapter inflates the same filterepeateditem row and reads text_filter
            // from it.
            View view = UiHelper.inflateLayout(parent, R.layout.filterepeateditem, parent, false);
            return new FilterByViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ((FilterByViewHolder) holder).textView.setText(items.get(position).getValue());
            // The row whose value equals the filter-by field's current text is grayed to mark the
            // present choice. Each row's click goes to ItemSelectListener2 with this adapter and
            // the row position.
            if (filterByView.getText().equals(items.get(position).getValue())) {
                ((FilterByViewHolder) holder).textView.setTextColor(Color.GRAY);
            }
            ((FilterByViewHolder) holder).textView.setOnClickListener(new ItemSelectListener2(this, position));
            ((FilterByViewHolder) holder).textView.setTypeface(FontProvider.getInstance().getLato(context));
        }

        public class FilterByViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public FilterByViewHolder(View view) {
                super(view);
                textView = view.findViewById(R.id.text_filter);
            }
        }
    }

    /**
     * Lists property-for options from propertyList; each row's click goes to
     * ThirdOptionClickListener with this adapter and the row position.
     */
    public class PropertyFilterAdapter extends RecyclerView.Adapter {

        public List<JsonKeyVal> items;
        public Context context;
        public Dialog dialog;
        public ChoiceDialogs fragment = ChoiceDialogs.this;

        public PropertyFilterAdapter(List<JsonKeyVal> jsonKeyVals, Dialog dialog1, Context context) {
            items = jsonKeyVals;
            this.context = context;
            dialog = dialog1;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateLayout(parent, R.layout.filterepeateditem, parent, false);
            return new PropertyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            ((PropertyViewHolder) holder).textView.setText(items.get(position).getValue());
            // Grays the row whose value equals the property field's current text.
            if (propertyView.getText().equals(items.get(position).getValue())) {
                ((PropertyViewHolder) holder).textView.setTextColor(Color.GRAY);
            }
            ((PropertyViewHolder) holder).textView.setOnClickListener(new ThirdOptionClickListener(this, position));
            ((PropertyViewHolder) holder).textView.setTypeface(FontProvider.getInstance().getLato(context));
        }

        public class PropertyViewHolder extends RecyclerView.ViewHolder {

            public TextView textView;

            public PropertyViewHolder(View view) {
                super(view);
                textView = view.findViewById(R.id.text_filter);
            }
        }
    }

    /**
     * Price lower-bound options from the shared priceList. Rows are compared against priceFromView
     * and clicks go to ListOptionClickListener.
     */
    public class PriceFromFilterAdapter extends RecyclerView.Adapter {

        public List<JsonKeyVal> items;
        public Context context;
        public Dialog dialog;
        public ChoiceDialogs fragment = ChoiceDialogs.this;

        public PriceFromFilterAdapter(List<JsonKeyVal> jsonKeyVals, Dialog dialog1, Context context) {
            items = jsonKeyVals;
            this.context = context;
            dialog = dialog1;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateLayout(parent, R.layout.filterepeateditem, parent, false);
            return new PriceFromViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ((PriceFromViewHolder) holder).textView.setText(items.get(position).getValue());
            // Grays the row matching the price-from field's text.
            if (priceFromView.getText().equals(items.get(position).getValue())) {
                ((PriceFromViewHolder) holder).textView.setTextColor(Color.GRAY);
            }
            ((PriceFromViewHolder) holder).textView.setOnClickListener(new ListOptionClickListener(this, position));
            ((PriceFromViewHolder) holder).textView.setTypeface(FontProvider.getInstance().getLato(context));
        }

        public class PriceFromViewHolder extends RecyclerView.ViewHolder {

            public TextView textView;

            public PriceFromViewHolder(View view) {
                super(view);
                textView = view.findViewById(R.id.text_filter);
                view.findViewById(R.id.divider);
            }
        }
    }

    /**
     * Upper-bound price options over the same priceList as PriceFromFilterAdapter, built with
     * priceToDialog. Rows are compared against priceToView, and clicks go to
     * SecondOptionClickListener.
     */
    public class PriceToFilterAdapter extends RecyclerView.Adapter {

        public List<JsonKeyVal> items;
        public Context context;
        public Dialog dialog;
        public ChoiceDialogs fragment = ChoiceDialogs.this;

        public PriceToFilterAdapter(List<JsonKeyVal> jsonKeyVals, Dialog dialog1, Context context) {
            items = jsonKeyVals;
            this.context = context;
            dialog = dialog1;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateLayout(parent, R.layout.filterepeateditem, parent, false);
            return new PriceToViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ((PriceToViewHolder) holder).textView.setText(items.get(position).getValue());
            // Grays the row matching the price-to field's text.
            if (priceToView.getText().equals(items.get(position).getValue())) {
                ((PriceToViewHolder) holder).textView.setTextColor(Color.GRAY);
            }
            ((PriceToViewHolder) holder).textView.setOnClickListener(new SecondOptionClickListener(this, position));
            ((PriceToViewHolder) holder).textView.setTypeface(FontProvider.getInstance().getLato(context));
        }

        public class PriceToViewHolder extends RecyclerView.ViewHolder {

            public TextView textView;

            public PriceToViewHolder(View view) {
                super(view);
                textView = view.findViewById(R.id.text_filter);
            }
        }
    }

    /**
     * Square-feet lower-bound options from squareList, compared against squareFromView; clicks go
     * to SpinnerItemClickListener.
     */
    public class SquareFromFilterAdapter extends RecyclerView.Adapter {

        public List<JsonKeyVal> items;
        public Context context;
        public Dialog dialog;
        public ChoiceDialogs choiceDialogs = ChoiceDialogs.this;

        public SquareFromFilterAdapter(List<JsonKeyVal> jsonKeyVals, Dialog dialog1, Context context) {
            items = jsonKeyVals;
            this.context = context;
            dialog = dialog1;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateLayout(parent, R.layout.filterepeateditem, parent, false);
            return new SquareFromViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ((SquareFromViewHolder) holder).textView.setText(items.get(position).getValue());
            // Grays the row matching the square-from field's text.
            if (squareFromView.getText().equals(items.get(position).getValue())) {
                ((SquareFromViewHolder) holder).textView.setTextColor(Color.GRAY);
            }
            ((SquareFromViewHolder) holder).textView.setOnClickListener(new SpinnerItemClickListener(this, position));
            ((SquareFromViewHolder) holder).textView.setTypeface(FontProvider.getInstance().getLato(context));
        }

        public class SquareFromViewHolder extends RecyclerView.ViewHolder {

            public TextView textView;

            public SquareFromViewHolder(View view) {
                super(view);
                textView = view.findViewById(R.id.text_filter);
            }
        }
    }

    /**
     * Square-feet upper-bound options over the same squareList, compared against squareToView;
     * clicks go to DropdownItemClickListener.
     */
    public class SquareToFilterAdapter extends RecyclerView.Adapter {

        public List<JsonKeyVal> items;
        public Context context;
        public Dialog dialog;
        public ChoiceDialogs outer = ChoiceDialogs.this;

        public SquareToFilterAdapter(List<JsonKeyVal> jsonKeyVals, Dialog dialog1, Context context) {
            items = jsonKeyVals;
            this.context = context;
            dialog = dialog1;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateLayout(parent, R.layout.filterepeateditem, parent, false);
            return new SquareToViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ((SquareToViewHolder) holder).textView.setText(items.get(position).getValue());
            // Grays the row matching the square-to field's text.
            if (squareToView.getText().equals(items.get(position).getValue())) {
                ((SquareToViewHolder) holder).textView.setTextColor(Color.GRAY);
            }
            ((SquareToViewHolder) holder).textView.setOnClickListener(new DropdownItemClickListener(this, position));
            ((SquareToViewHolder) holder).textView.setTypeface(FontProvider.getInstance().getLato(context));
        }

        public class SquareToViewHolder extends RecyclerView.ViewHolder {

            public TextView textView;

            public SquareToViewHolder(View view) {
                super(view);
                textView = view.findViewById(R.id.text_filter);
            }
        }
    }

    /**
     * Bedroom options from the locally built bedroomList, compared against bedroomView; clicks go
     * to FifthChoiceClickListener.
     */
    public class BedroomFilterAdapter extends RecyclerView.Adapter {

        public List<JsonKeyVal> items;
        public Context context;
        public Dialog dialog;
        public ChoiceDialogs owner = ChoiceDialogs.this;

        public BedroomFilterAdapter(List<JsonKeyVal> jsonKeyVals, Dialog dialog1, Context context) {
            items = jsonKeyVals;
            this.context = context;
            dialog = dialog1;

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateLayout(parent, R.layout.filterepeateditem, parent, false);
            return new BedroomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ((BedroomViewHolder) holder).textView.setText(items.get(position).getValue());
            // Grays the row matching the bedroom field's text.
            if (bedroomView.getText().equals(items.get(position).getValue())) {
                ((BedroomViewHolder) holder).textView.setTextColor(Color.GRAY);
            }
            ((BedroomViewHolder) holder).textView.setOnClickListener(new FifthChoiceClickListener(this, position));
            ((BedroomViewHolder) holder).textView.setTypeface(FontProvider.getInstance().getLato(context));
        }

        public class BedroomViewHolder extends RecyclerView.ViewHolder {

            public TextView textView;

            public BedroomViewHolder(View view) {
                super(view);
                textView = view.findViewById(R.id.text_filter);
            }
        }
    }

    /**
     * Bathroom options from the locally built bathroomList, compared against bathroomView; clicks
     * go to FourthChoiceClickListener.
     */
    public class BathroomFilterAdapter extends RecyclerView.Adapter {

        public List<JsonKeyVal> items;
        public Context context;
        public Dialog dialog;
        public ChoiceDialogs owner = ChoiceDialogs.this;

        public BathroomFilterAdapter(List<JsonKeyVal> jsonKeyVals, Dialog dialog1, Context context) {
            items = jsonKeyVals;
            this.context = context;
            dialog = dialog1;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateLayout(parent, R.layout.filterepeateditem, parent, false);
            return new BathroomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ((BathroomViewHolder) holder).textView.setText(items.get(position).getValue());
            // Grays the row matching the bathroom field's text.
            if (bathroomView.getText().equals(items.get(position).getValue())) {
                ((BathroomViewHolder) holder).textView.setTextColor(Color.GRAY);
            }
            ((BathroomViewHolder) holder).textView.setOnClickListener(new FourthChoiceClickListener(this, position));
            ((BathroomViewHolder) holder).textView.setTypeface(FontProvider.getInstance().getLato(context));
        }

        public class BathroomViewHolder extends RecyclerView.ViewHolder {

            public TextView textView;

            public BathroomViewHolder(View view) {
                super(view);
                textView = view.findViewById(R.id.text_filter);
            }
        }
    }

    /**
     * Bidding options from the locally built biddingList. Because get_saved_details sets the
     * field's text to "Yes" or "No", the grayed row is the one whose value equals that text.
     */
    public class BiddingFilterAdapter extends RecyclerView.Adapter {

        public List<JsonKeyVal> items;
        public Context context;
        public Dialog dialog;
        public ChoiceDialogs outer = ChoiceDialogs.this;

        public BiddingFilterAdapter(List<JsonKeyVal> jsonKeyVals, Dialog dialog1, Context context) {
            items = jsonKeyVals;
            this.context = context;
            dialog = dialog1;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateLayout(parent, R.layout.filterepeateditem, parent, false);
            return new BiddingViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ((BiddingViewHolder) holder).textView.setText(items.get(position).getValue());
            // Grays the row matching the bidding field's text.
            if (biddingView.getText().equals(items.get(position).getValue())) {
                ((BiddingViewHolder) holder).textView.setTextColor(Color.GRAY);
            }
            ((BiddingViewHolder) holder).textView.setOnClickListener(new ItemSelectListener(this, position));
            ((BiddingViewHolder) holder).textView.setTypeface(FontProvider.getInstance().getLato(context));
        }

        public class BiddingViewHolder extends RecyclerView.ViewHolder {

            public TextView textView;

            public BiddingViewHolder(View view) {
                super(view);
                textView = view.findViewById(R.id.text_filter);
            }
        }
    }

    /**
     * Possession-status options behind the More field. Unlike the other adapters, its click
     * listener receives the JsonKeyVal itself rather than a position.
     */
    public class MoreFilterAdapter extends RecyclerView.Adapter {

        public List<JsonKeyVal> items;
        public Context context;
        public Dialog dialog;
        public ChoiceDialogs choiceDialogs = ChoiceDialogs.this;

        public MoreFilterAdapter(List<JsonKeyVal> jsonKeyVals, Dialog dialog1, Context context) {
            items = jsonKeyVals;
            this.context = context;
            dialog = dialog1;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateLayout(parent, R.layout.filterepeateditem, parent, false);
            return new MoreViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The entry is read once and captured, so the listener keeps the entry it was bound
            // with even if positions later shift.
            final JsonKeyVal item = items.get(position);
            ((MoreViewHolder) holder).textView.setText(item.getValue());
            // The row whose value equals moreView's text is grayed and restyled as the current
            // choice.
            if (moreView.getText().equals(item.getValue())) {
                ((MoreViewHolder) holder).textView.setTextColor(Color.GRAY);
                ((MoreViewHolder) holder).textView.setTypeface(null, Typeface.BOLD);
            }
            ((MoreViewHolder) holder).textView.setOnClickListener(new OptionClickListener(this, item));
            ((MoreViewHolder) holder).textView.setTypeface(FontProvider.getInstance().getLato(context));
        }

        public class MoreViewHolder extends RecyclerView.ViewHolder {

            public TextView textView;

            public MoreViewHolder(View view) {
                super(view);
                textView = view.findViewById(R.id.text_filter);
            }
        }
    }

    /**
     * Shows place predictions as checkboxes. Their checked state mirrors
     * AgentProfileFragment.serviceAreas, a static list that is read and changed here as well as in
     * that fragment.
     */
    public class ServiceAreaAdapter extends RecyclerView.Adapter{

        public ArrayList<ServiceAreaModel> serviceAreas;
        public ServiceAreaAdapter(ArrayList<ServiceAreaModel> serviceAreas) {
            this.serviceAreas = serviceAreas;
        }

        @Override
        public int getItemCount() {
            return serviceAreas.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates from the activity with the parent for layout params, without attaching the
            // row.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.service_area_holder, parent, false);
            return new ServiceAreaViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if(holder instanceof ServiceAreaViewHolder){
                final ServiceAreaViewHolder serviceHolder = (ServiceAreaViewHolder) holder;
                // Hides agent_service and shows the checkbox, so each row acts as a selectable
                // option.
                serviceHolder.agentService.setVisibility(View.GONE);
                serviceHolder.checkBox.setVisibility(View.VISIBLE);
                serviceHolder.checkBox.setText(serviceAreas.get(position).getDescription());
                String id = serviceAreas.get(position).getId();
                // A row is checked when any entry in the shared list has the same id. The scan is
                // linear in that list's size and runs on every bind.
                boolean isChecked = false;
                for (ServiceAreaModel serviceAreaModel : AgentProfileFragment.serviceAreas) {
                    if (serviceAreaModel.getId().equals(id)) {
                        isChecked = true;
                    }
                }
                if (isChecked) {
                    serviceHolder.checkBox.setChecked(true);
                } else {
                    serviceHolder.checkBox.setChecked(false);
                }
                // Keep the shared service-area selection in sync with the checkbox
                serviceHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the box state after the click has toggled it: checked adds this
                        // row's model, and unchecked removes it through List.remove, which drops
                        // the first element equal to it under ServiceAreaModel.equals.
                        if (serviceHolder.checkBox.isChecked()) {
                            AgentProfileFragment.serviceAreas.add(serviceAreas.get(position));

                        } else {
                            AgentProfileFragment.serviceAreas.remove(serviceAreas.get(position));
                        }
                        // Notifies the other fragment's adapter so its list of chosen areas
                        // redraws with the change.
                        AgentProfileFragment.serviceAreaAdapter.notifyDataSetChanged();
                    }
                });
            }

        }

        /**
         * Holds the row's name label, the agent_service block that bind hides, and the checkbox
         * used for selection.
         */
        public class ServiceAreaViewHolder extends RecyclerView.ViewHolder{
            public TextView locationName;
            public RelativeLayout agentService;
            public CheckBox checkBox;

            public ServiceAreaViewHolder(View itemView) {
                super(itemView);
                locationName = itemView.findViewById(R.id.location_name);
                agentService = itemView.findViewById(R.id.agent_service);
                checkBox = itemView.findViewById(R.id.search_checkbox);
                // Lato is applied once when the holder is created, not on every bind.
                UiHelper.setLatoTypeface(ChoiceDialogs.this, FontProvider.getInstance(),locationName);
            }
        }
    }


}
