/*
 * Builds and saves a property search. onCreateView inflates the form, sends every field's click to
 * onClick and prefills the fields from the fragment arguments. It also sends four list requests
 * whose replies come back through onActionSelected and fill priceFromList, squareList,
 * filterByList and propertyList. A tap on a field opens a new Dialog without a title, whose
 * RecyclerView uses one of the inner adapters over those lists, or over a fresh list from a
 * JsonKeyVal factory for bidding, more, bedroom and bathroom. The save button checks three fields,
 * turns the chosen JsonKeyVal fields into request parameters and posts them; a reply with status 1
 * is parsed into searchCriteria, copied into SessionManager preferences, and then finishFragment
 * closes the screen the way sourceScreen names.
 */
package app.ui.screens;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
 * Acts as its own click, touch and request listener, so one instance receives the form's view
 * clicks, whatever touches reach onTouch, and every network reply sent with callback as its
 * receiver.
 */
public class OptionDialogs extends BaseFragment implements View.OnClickListener, View.OnTouchListener, RequestListener {
    /**
     * Place predictions from place_search replies. Every reply appends to this list and nothing in
     * this class clears it, so the ServiceAreaAdapter built over it holds all rows received so
     * far.
     */
    public ArrayList<ServiceAreaModel> serviceAreas = new ArrayList<>();
    public ServiceAreaAdapter serviceAreaAdapter;
    /**
     * Must refer to a RecyclerView before a place_search reply arrives, because that branch sets
     * the new adapter on it.
     */
    public RecyclerView serviceAreaRecycler;
    public TextView backArrow;
    /**
     * Only the price-to picker keeps its Dialog here; every other picker holds its Dialog in a
     * local and in its adapter. Each tap on the price-to field replaces the previous reference.
     */
    public Dialog dialog;
    /**
     * Argument text shown on the bidding field when the view is created; like the other text
     * fields below, it is read once in onCreateView and never written back.
     */
    public String biddingText;

    /**
     * Location text from the property_text argument; it is shown in searchField, not in
     * propertyView.
     */
    public String propertyText;
    public String filterText;
    public String propertyForText;
    public String priceFromText;
    public String priceToText;
    public String bathroomText;
    public String sqFromText;
    public String sqToText;
    /**
     * Shown in moreView, the field whose picker lists JsonKeyVal.newMoreList().
     */
    public String possessionText;

    public BedRoomAdapter bedRoomAdapter;
    /**
     * Replaced with a fresh JsonKeyVal.newBedRoomList() on every tap of the bedroom field,
     * together with the adapter above it.
     */
    public List<JsonKeyVal> bedRoomList;
    public PriceFromAdapter priceFromAdapter;
    public PropertyAdapter propertyAdapter;
    public PriceToAdapter priceToAdapter;
    public BathRoomAdapter bathRoomAdapter;
    public List<JsonKeyVal> bathRoomList;
    /**
     * Chosen entries for the save request. Each starts null, and at save time a null key is sent
     * as an empty string under its parameter name; a null bhkKey, for example, gives bhk="".
     * Within this class these fields are only initialized and read.
     */
    public JsonKeyVal propertyKey = null;
    public JsonKeyVal priceFromKey = null;
    public JsonKeyVal priceToKey = null;
    public JsonKeyVal sqftFromKey = null;
    public JsonKeyVal sqftToKey = null;
    public JsonKeyVal bhkKey = null;
    public JsonKeyVal bathroomKey = null;
    public JsonKeyVal propertyMethodKey = null;
    public JsonKeyVal biddingKey = null;
    public JsonKeyVal possessionKey = null;
    /**
     * Set from the result object of a successful add_saved_search reply; the preference writes,
     * savedSearches and finishFragment all use this same object.
     */
    public SearchCriteria searchCriteria;
    /**
     * Chooses how finishFragment closes the screen and whether searchListener is called after a
     * save. onCreateView sets it from the from argument, or to the empty string when there is
     * none.
     */
    public String sourceScreen;
    public FilterByAdapter filterByAdapter;

    /**
     * Price entries from the get_price_list reply. Both price pickers read this one list, because
     * PriceFromAdapter and PriceToAdapter are each given it.
     */
    public List<JsonKeyVal> priceFromList = new ArrayList<>(),
            filterByList = new ArrayList<>();
    /**
     * Entries from the get_property_for reply, listed by the property picker.
     */
    public List<JsonKeyVal> propertyList = new ArrayList<>();
    public SquareFromAdapter squareFromAdapter;
    /**
     * Entries from the getsq_feetFrom reply; the square-from and square-to pickers both list them.
     */
    public SquareToAdapter squareToAdapter;   public List<JsonKeyVal> squareList = new ArrayList<>();
    /**
     * The saved-search list screen to update after a save from the saved_search flow.
     * finishFragment updates it and pops the back stack only when this reference and its
     * savedSearches and savedSearchAdapter fields are all non-null.
     */
    public SavedSearchListFragment savedSearchAdapter;
    /**
     * Every search this instance saves is appended here after its preferences are written.
     */
    public ArrayList<SearchCriteria> savedSearches = new ArrayList<>();
    public MoreAdapter moreAdapter;

    /**
     * Rebuilt from JsonKeyVal.newMoreList() on every tap of the more field.
     */
    public List<JsonKeyVal> moreList;
    public BiddingAdapter biddingAdapter;

    /**
     * Rebuilt from JsonKeyVal.newBiddingList() on every tap of the bidding field.
     */
    public List<JsonKeyVal> biddingList;
    /**
     * Each one is assigned the recycle_filter view of the latest Dialog opened for its field, so
     * these references follow the newest dialog.
     */
    public RecyclerView propertyRecycler, priceFromRecycler, priceToRecycler, bedRoomRecycler, bathRoomRecycler, filterByRecycler,
            moreRecycler, biddingRecycler,squareFromRecycler,squareToRecycler;
    public TextView bedroomView, moreView, biddingsView, priceToView, priceFromView, propertyView, filterByView,
            bathroomView,squareFormView,squareToView;

    public View rootView;
    public TextView saveButton, searchArrow, saveSearchTitle;
    public MethodsApiInterface apiService;
    /**
     * Always this fragment. It is set in onCreateView and passed with every request, so replies
     * reach onActionSelected.
     */
    public RequestListener callback;
    public ApiRequestHandler requestHelper;
    /**
     * Made visible before each request and hidden by the first reply of any type that reaches
     * onActionSelected.
     */
    public RelativeLayout progressLayout;
    /**
     * Static, so one listener serves every instance. It is called only when a save from the
     * saved_search flow succeeds, and it is cast to SearchSavedListener before the call.
     */
    public static SearchSavedListener searchListener;

    public CardView locationCard;
    /**
     * Holds the form. It is passed to UiHelper.createToggledMap for each request, and
     * AppUtils.setLayoutEnabled re-enables it on each reply.
     */
    public RelativeLayout rootLayout;

   /**
    * Static and reassigned in every onCreateView, so it refers to the search field of the most
    * recently created instance; save reads the location from it.
    */
   public static TextView searchField;




    /**
     * Public no-argument constructor, which the fragment framework needs to recreate the fragment;
     * inputs come in through the arguments bundle instead.
     */
    public OptionDialogs() {
    }

    /**
     * Closes the screen after a successful save. For saved_search it adds searchCriteria to the
     * list screen's data, shows that list and hides its empty view, then pops the back stack. For
     * common it removes this fragment in a plain transaction without touching the back stack. Any
     * other sourceScreen, including the empty default, leaves the screen open.
     */
    public void finishFragment() {

        if (sourceScreen.equalsIgnoreCase("saved_search")) {
            // All four references must be present. If any is null, nothing in this branch runs,
            // not even the pop, and the fragment stays on screen.
            if (this.savedSearchAdapter != null && this.searchCriteria!=null && this.savedSearchAdapter.savedSearchAdapter!=null && this.savedSearchAdapter.savedSearches!=null) {
                // The item is added before notifyDataSetChanged so that the redraw includes the
                // new search.
                this.savedSearchAdapter.savedSearches.add(this.searchCriteria);
                if (this.savedSearchAdapter.recyclerView!=null){
                    this.savedSearchAdapter.recyclerView.setVisibility(View.VISIBLE);
                }
                this.savedSearchAdapter.savedSearchAdapter.notifyDataSetChanged();
                // emptyView is a static field of SavedSearchListFragment, so it is hidden
                // whichever list instance received the item.
                if(SavedSearchListFragment.emptyView!=null){
                    SavedSearchListFragment.emptyView.setVisibility(View.GONE);
                }
                // Pops the parent fragment manager's back stack, which returns to the screen
                // underneath.
                getParentFragmentManager().popBackStack();
            }
        }else  if (sourceScreen.equalsIgnoreCase("common")){
            // Removal goes through the activity's support fragment manager, so getActivity() must
            // be non-null here, which holds while the fragment is attached.
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(this);
            // commit() schedules the removal on the main thread rather than running it at once.
            transaction.commit();

        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false; the fragment framework adds the returned view to
        // container itself.
        rootView = inflater.inflate(R.layout.savesearch, container, false);
        saveButton = rootView.findViewById(R.id.savesearch_button);
        searchArrow = rootView.findViewById(R.id.search_arrow);
        backArrow = rootView.findViewById(R.id.back_arrow);
        searchField = rootView.findViewById(R.id.search_field);
        locationCard = rootView.findViewById(R.id.cardViewLocation);
        filterByView = rootView.findViewById(R.id.filter_by);
        propertyView = rootView.findViewById(R.id.property);
        priceFromView = rootView.findViewById(R.id.pricefrom);
        priceToView = rootView.findViewById(R.id.priceto);
        bedroomView = rootView.findViewById(R.id.beedroom);
        biddingsView = rootView.findViewById(R.id.biddings);
        moreView = rootView.findViewById(R.id.more);
        bathroomView = rootView.findViewById(R.id.bathroom);
        squareFormView = rootView.findViewById(R.id.squarefrom);
        squareToView = rootView.findViewById(R.id.squareto);
        rootLayout=rootView.findViewById(R.id.root_view_savesearch);
        ScrollView rootScrollLayout=rootView.findViewById(R.id.root_scroll_search);
        progressLayout=rootView.findViewById(R.id.progress_lay);
        saveSearchTitle=rootView.findViewById(R.id.save_search_title);

        // The location card gets its own listener built around this fragment, separate from
        // onClick.
        locationCard.setOnClickListener(new OpenPageClickListener(this));
        // The arrow labels use the FontAwesome face, while the text fields and title use Lato.
        searchArrow.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        backArrow.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        saveButton.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        searchField.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        bathroomView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        bedroomView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        biddingsView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        moreView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        filterByView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        propertyView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        priceFromView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        priceToView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        squareFormView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        squareToView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        saveSearchTitle.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        // Every pickable field, plus save and back, goes to onClick, which switches on the view
        // id. A new clickable field needs both a registration here and a case there.
        saveButton.setOnClickListener(this);
        bedroomView.setOnClickListener(this);
        biddingsView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        bathroomView.setOnClickListener(this);
        filterByView.setOnClickListener(this);
        propertyView.setOnClickListener(this);
        priceFromView.setOnClickListener(this);
        priceToView.setOnClickListener(this);
        squareFormView.setOnClickListener(this);
        squareToView.setOnClickListener(this);
        backArrow.setOnClickListener(this);

        // Must be set before the enqueue calls below, since each one passes callback as the
        // receiver of its reply.
        callback = this;
        requestHelper = new ApiRequestHandler();
        apiService = ApiClient.getDefaultService();
        // Four list requests follow. The last argument but one is the type string that
        // onActionSelected matches with equals, so each tag here must stay identical to its branch
        // there. The progress layout is shown before each request, and onActionSelected hides it
        // on the first reply of any of them.
        progressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> paramsShortlist = UiHelper.createToggledMap(rootLayout, false);
        // get_price_list fills priceFromList, which backs both price pickers.
        requestHelper.enqueueRequest(getActivity(), callback, apiService.getPriceList(paramsShortlist), "get_price_list", 0);
        progressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> paramsShortlists = UiHelper.createToggledMap(rootLayout, false);
        // getsq_feetFrom fills squareList for both square pickers.
        requestHelper.enqueueRequest(getActivity(), callback, apiService.getSqftList(paramsShortlists), "getsq_feetFrom", 0);
       progressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> paramsMethod = UiHelper.createToggledMap(rootLayout, false);
        // get_property_method fills filterByList for the filter picker.
        requestHelper.enqueueRequest(getActivity(), callback, apiService.getPropertymethod(paramsMethod), "get_property_method", 0);
        progressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> paramsFor = UiHelper.createToggledMap(rootLayout, false);
        // get_property_for fills propertyList for the property picker.
        requestHelper.enqueueRequest(getActivity(), callback, apiService.getPropertyfor(paramsFor), "get_property_for", 0);


        // The arguments bundle prefills the form. Keys are case-sensitive, so price_To_text must
        // match the capitalisation the caller uses exactly, and each value found goes straight to
        // setText.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            propertyText = getArguments().getString("property_text");
            filterText = getArguments().getString("filter_text");
            propertyForText = getArguments().getString("property_for_text");
            priceFromText = getArguments().getString("price_from_text");
            priceToText = getArguments().getString("price_To_text");
            getArguments().getString("bedroom_text");
            bathroomText = getArguments().getString("bathroom_text");
            biddingText = getArguments().getString("bidding_text");
            sqFromText = getArguments().getString("sq_from_text");
            sqToText = getArguments().getString("sq_to_text");
            possessionText = getArguments().getString("possession_text");
            getArguments().getString("saletypr_text");

            // property_text goes to the location field and property_for_text to the property
            // field, so the argument names do not match the views one to one.
            searchField.setText(propertyText);
            filterByView.setText(filterText);
            propertyView.setText(propertyForText);
            priceFromView.setText(priceFromText);
            priceToView.setText(priceToText);
            bathroomView.setText(bathroomText);
            biddingsView.setText(biddingText);
            squareFormView.setText(sqFromText);
            squareToView.setText(sqToText);
            moreView.setText(possessionText);
        }
        // The from argument decides both the close path in finishFragment and the listener call
        // after a save. With no arguments, or no from key, it is the empty string, so neither the
        // saved_search path nor the common path applies.
        Bundle listBundle = getArguments();
        sourceScreen=listBundle!=null && listBundle.containsKey("from")?getArguments().getString("from"):"";
        return rootView;
    }
    /**
     * Dispatches on view id. Every picker case follows one pattern: a new Dialog without a title,
     * the shared save_search_filter layout, a transparent window background, cancelable, and a
     * vertical LinearLayoutManager on its recycle_filter RecyclerView with the adapter for that
     * field. A new Dialog and adapter are made on every tap, and each adapter receives the Dialog.
     * A picker over a server list that is opened before that list's reply arrives shows no rows.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Bidding options come from JsonKeyVal.newBiddingList(), rebuilt on each tap rather
            // than requested.
            case R.id.biddings:
                Dialog toStartDialog = new Dialog(getActivity());
                toStartDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                toStartDialog.setContentView(R.layout.save_search_filter);
                UiHelper.setWindowBackgroundColor(Color.TRANSPARENT, toStartDialog.getWindow());
                toStartDialog.setCancelable(true);
                biddingRecycler = toStartDialog.findViewById(R.id.recycle_filter);
                biddingList = JsonKeyVal.newBiddingList();
                biddingAdapter = new BiddingAdapter(biddingList, toStartDialog, getActivity());
                LinearLayoutManager llmFrom = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                biddingRecycler.setLayoutManager(llmFrom);
                biddingRecycler.setAdapter(biddingAdapter);
                toStartDialog.show();
                break;
            // filterByList is the list the get_property_method reply filled; this picker is its
            // only reader.
            case R.id.filter_by:
                Dialog toFilterDialog = new Dialog(getActivity());
                toFilterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                toFilterDialog.setContentView(R.layout.save_search_filter);
                UiHelper.setWindowBackgroundColor(Color.TRANSPARENT, toFilterDialog.getWindow());
                toFilterDialog.setCancelable(true);
                filterByRecycler = toFilterDialog.findViewById(R.id.recycle_filter);
                filterByAdapter = new FilterByAdapter(filterByList, toFilterDialog, getActivity());
                LinearLayoutManager llmFilters = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                filterByRecycler.setLayoutManager(llmFilters);
                filterByRecycler.setAdapter(filterByAdapter);
                toFilterDialog.show();
                break;
            // The more picker lists JsonKeyVal.newMoreList(); its rows pass their item, not a
            // position, to their listener.
            case R.id.more:
                Dialog toMoreDialog = new Dialog(getActivity());
                toMoreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                toMoreDialog.setContentView(R.layout.save_search_filter);
                UiHelper.setWindowBackgroundColor(Color.TRANSPARENT, toMoreDialog.getWindow());
                toMoreDialog.setCancelable(true);
                moreRecycler = toMoreDialog.findViewById(R.id.recycle_filter);
                moreList = JsonKeyVal.newMoreList();
                moreAdapter = new MoreAdapter(moreList, toMoreDialog, getActivity());
                LinearLayoutManager llmMores = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                moreRecycler.setLayoutManager(llmMores);
                moreRecycler.setAdapter(moreAdapter);
                toMoreDialog.show();
                break;
            // Checks the filter, property and bidding fields in that order and shows a toast for
            // the first empty one only. The request is built only when none of the three is empty;
            // every other field may stay empty, and its parameter is then sent as an empty string.
            case R.id.savesearch_button:
               boolean isSearchSave=true;
               if (UiHelper.isTextEmpty(filterByView)){
                   AppUtils.showToast(R.string.warn_enter_filter_options);
                   isSearchSave=false;
               }else  if (UiHelper.isTextEmpty(propertyView)){
                   AppUtils.showToast(R.string.warn_select_property);
                   isSearchSave=false;
               }else  if (UiHelper.isTextEmpty(biddingsView)){
                   AppUtils.showToast(R.string.warn_select_bidding);
                   isSearchSave=false;
               }
               if (isSearchSave) {
                   // Calls AppUtils' dismissProgress and shows the inline progress layout instead;
                   // onActionSelected hides that layout when the reply comes.
                   AppUtils.getInstance().dismissProgress(getActivity());
                   progressLayout.setVisibility(View.VISIBLE);
                   // Parameters start from the map UiHelper.createToggledMap returns, and the put
                   // calls below overwrite any key already in it.
                   HashMap<String, String> maps = UiHelper.createToggledMap(rootLayout, false);
                   // authtoken and id come from the stored session. location is the current text
                   // of searchField, whether typed or prefilled.
                   maps.put("authtoken", SessionManager.getInstance(this.getActivity()).getAuthToken());
                   maps.put("id", SessionManager.getInstance(this.getActivity()).getUserId());
                   maps.put("location",searchField.getText().toString());
                   maps.put("saletype", SessionManager.getInstance(this.getActivity()).getSaleType());
                   // Each selection below follows one pattern: the key of the chosen JsonKeyVal,
                   // or the empty string when nothing is chosen. With bhkKey null and bathroomKey
                   // holding key k, the map gets bhk="" and bathroom=k.
                   String bhkSelect = "";
                   if (bhkKey != null) {
                       bhkSelect = bhkKey.getKey();
                   }
                   maps.put("bhk", bhkSelect);
                   String bathroomSelect = "";
                   if (bathroomKey != null) {
                       bathroomSelect = bathroomKey.getKey();
                   }
                   maps.put("bathroom", bathroomSelect);
                   String propertymethodSelect = "";
                   if (propertyMethodKey != null) {
                       propertymethodSelect = propertyMethodKey.getKey();
                   }
                   maps.put("propertymethod", propertymethodSelect);
                   String propertySelect = "";
                   if (propertyKey != null) {
                       propertySelect = propertyKey.getKey();
                   }
                   maps.put("property", propertySelect);

                   String possessionStatusSelect = "";
                   if (possessionKey != null) {
                       possessionStatusSelect = possessionKey.getKey();
                   }
                   maps.put("possessionstatus", possessionStatusSelect);


                   // pricefrom and priceto are sent independently of each other; this code does
                   // not compare them.
                   String pricefromSelect = "";
                   if (priceFromKey != null) {
                       pricefromSelect = priceFromKey.getKey();
                   }
                   maps.put("pricefrom", pricefromSelect);

                   String pricetoSelect = "";
                   if (priceToKey != null) {
                       pricetoSelect = priceToKey.getKey();
                   }
                   maps.put("priceto", pricetoSelect);

                   // sqftfrom and sqftto are likewise sent as two separate keys without any
                   // comparison.
                   String sqftFromSelect = "";
                   if (sqftFromKey != null) {
                       sqftFromSelect = sqftFromKey.getKey();
                   }
                   maps.put("sqftfrom", sqftFromSelect);

                   String sqftToSelect = "";
                   if (sqftToKey != null) {
                       sqftToSelect = sqftToKey.getKey();
                   }
                   maps.put("sqftto", sqftToSelect);

                   String biddingSelect = "";
                   if (biddingKey != null) {
                       biddingSelect = biddingKey.getKey();
                   }
                   maps.put("bidding", biddingSelect);
                   // the auth token is kept out of the log
                   HashMap<String, String> loggedParams = new HashMap<>(maps);
                   loggedParams.remove("authtoken");
                   Log.e("params", loggedParams.toString());
                   // A text request tagged add_saved_search; its reply goes to the first branch of
                   // onActionSelected.
                   requestHelper.enqueueTextRequest(getActivity(), callback, apiService.AddSavedSearch(maps), "add_saved_search", 0);
               }
                break;
            // Back leaves without saving and pops the parent fragment manager's back stack
            // whatever sourceScreen holds.
            case R.id.back_arrow:
                getParentFragmentManager().popBackStack();

                break;
            case R.id.pricefrom:
                Dialog priceFromDialog = new Dialog(getActivity());
                priceFromDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                priceFromDialog.setContentView(R.layout.save_search_filter);
                UiHelper.setWindowBackgroundColor(Color.TRANSPARENT, priceFromDialog.getWindow());
                priceFromDialog.setCancelable(true);
                priceFromRecycler = priceFromDialog.findViewById(R.id.recycle_filter);
                priceFromAdapter = new PriceFromAdapter(priceFromList, priceFromDialog, getActivity());
                LinearLayoutManager llmPrice = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                priceFromRecycler.setLayoutManager(llmPrice);
                priceFromRecycler.setAdapter(priceFromAdapter);
                priceFromDialog.show();
                break;
            case R.id.priceto:
                // Unlike the other pickers, this one keeps its Dialog in the dialog field.
                dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.save_search_filter);
                UiHelper.setWindowBackgroundColor(Color.TRANSPARENT, dialog.getWindow());
                dialog.setCancelable(true);
                priceToRecycler = dialog.findViewById(R.id.recycle_filter);
                // Given priceFromList, so the price-to picker lists the same entries as the
                // price-from picker.
                priceToAdapter = new PriceToAdapter(
                        priceFromList, dialog, getActivity());
                LinearLayoutManager llmFromPrice = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                priceToRecycler.setLayoutManager(llmFromPrice);
                priceToRecycler.setAdapter(priceToAdapter);
                dialog.show();
                break;
            // beedroom is the id as the layout declares it. The list is rebuilt from
            // JsonKeyVal.newBedRoomList() on every tap.
            case R.id.beedroom:
                Dialog fromDialog = new Dialog(getActivity());
                fromDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fromDialog.setContentView(R.layout.save_search_filter);
                UiHelper.setWindowBackgroundColor(Color.TRANSPARENT, fromDialog.getWindow());
                fromDialog.setCancelable(true);
                bedRoomRecycler = fromDialog.findViewById(R.id.recycle_filter);
                bedRoomList =
                        JsonKeyVal.newBedRoomList();
                bedRoomAdapter = new BedRoomAdapter(bedRoomList, fromDialog, getActivity());
                LinearLayoutManager llmBed = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                bedRoomRecycler.setLayoutManager(llmBed);
                bedRoomRecycler.setAdapter(bedRoomAdapter);
                fromDialog.show();
                break;
            // propertyList comes from the get_property_for reply.
            case R.id.property:

                Dialog propertyTypeDialog = new Dialog(getActivity());
                propertyTypeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                propertyTypeDialog.setContentView(R.layout.save_search_filter);
                UiHelper.setWindowBackgroundColor(Color.TRANSPARENT, propertyTypeDialog.getWindow());
                propertyTypeDialog.setCancelable(true);
                propertyRecycler = propertyTypeDialog.findViewById(R.id.recycle_filter);
                propertyAdapter = new PropertyAdapter(propertyList, propertyTypeDialog, getActivity());
                LinearLayoutManager llmProperty = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                propertyRecycler.setLayoutManager(llmProperty);
                propertyRecycler.setAdapter(propertyAdapter);
                propertyTypeDialog.show();
                break;
            // Bathroom options come from JsonKeyVal.newBathRoomList(), rebuilt on every tap.
            case R.id.bathroom:
                Dialog bathDialog = new Dialog(getActivity());
                bathDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                bathDialog.setContentView(R.layout.save_search_filter);
                UiHelper.setWindowBackgroundColor(Color.TRANSPARENT, bathDialog.getWindow());
                bathDialog.setCancelable(true);
                bathRoomRecycler = bathDialog.findViewById(R.id.recycle_filter);
                bathRoomList =
                        JsonKeyVal.newBathRoomList();
                bathRoomAdapter = new BathRoomAdapter(bathRoomList, bathDialog, getActivity());
                LinearLayoutManager liffBath = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                bathRoomRecycler.setLayoutManager(liffBath);
                bathRoomRecycler.setAdapter(bathRoomAdapter);
                bathDialog.show();
                break;
            // Both square pickers share squareList. They differ only in adapter class, and so in
            // the listener each row gets.
            case R.id.squarefrom:
                Dialog squareFromDialog = new Dialog(getActivity());
                squareFromDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                squareFromDialog.setContentView(R.layout.save_search_filter);
                UiHelper.setWindowBackgroundColor(Color.TRANSPARENT, squareFromDialog.getWindow());
                squareFromDialog.setCancelable(true);
                squareFromRecycler = squareFromDialog.findViewById(R.id.recycle_filter);
                squareFromAdapter = new SquareFromAdapter(squareList, squareFromDialog, getActivity());
                LinearLayoutManager llmSquareFrom = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                squareFromRecycler.setLayoutManager(llmSquareFrom);
                squareFromRecycler.setAdapter(squareFromAdapter);
                squareFromDialog.show();
                break;
            case R.id.squareto:
                Dialog squareToDialog = new Dialog(getActivity());
                squareToDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                squareToDialog.setContentView(R.layout.save_search_filter);
                UiHelper.setWindowBackgroundColor(Color.TRANSPARENT, squareToDialog.getWindow());
                squareToDialog.setCancelable(true);
                squareToRecycler = squareToDialog.findViewById(R.id.recycle_filter);
                squareToAdapter = new SquareToAdapter(squareList, squareToDialog, getActivity());
                LinearLayoutManager llmSquareTo = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                squareToRecycler.setLayoutManager(llmSquareTo);
                squareToRecycler.setAdapter(squareToAdapter);
                squareToDialog.show();
                break;
        }

    }

    /**
     * Hides the keyboard for touches on the root layout or its scroll view. It returns false, so
     * the touch is not consumed and the views still get their normal handling; other ids pass
     * through with no effect.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()){
            case R.id.root_view_savesearch:
                AppUtils.getInstance().hideKeyboard(getActivity());
                break;
            case R.id.root_scroll_search:
                AppUtils.getInstance().hideKeyboard(getActivity());
                break;
        }
        return false;
    }

    /**
     * Shows fragmentToStart over this screen. It replaces fragmentToStart's arguments with a new
     * bundle that holds only key=Save_Search_Fragment, so any arguments set earlier are lost. The
     * transaction adds rather than replaces in R.id.container, so the host fragment stays
     * underneath, and addToBackStack lets back remove the new fragment. The host fragment must be
     * attached, because its activity supplies the manager.
     */
    public static void replaceWithFragment(OptionDialogs fragment, Fragment fragmentToStart) {
        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle args = new Bundle();
        args.putString("key", "Save_Search_Fragment");
        fragmentToStart.setArguments(args);
        // setCustomAnimations applies to the operations added after it, so it must come before
        // add.
        transaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        transaction.add(R.id.container, fragmentToStart);
        transaction.addToBackStack(null);
        transaction.commit();
    }



    /**
     * Receives every reply sent with callback as its receiver and branches on the type tag. Before
     * any branch it dismisses progress, hides the progress layout and re-enables rootLayout, for
     * every type, including types no branch handles. Each branch that checks status ignores any
     * value other than 1 without a message.
     */
    @Override
    public void onActionSelected(String responseText, String type, int index) {
        AppUtils.getInstance().dismissProgress(getActivity());
        progressLayout.setVisibility(View.GONE);
        AppUtils.setLayoutEnabled(rootLayout, true);
        // Save reply. Any exception in this block, including a key missing from the reply, is
        // caught and printed. Whatever ran before it stays done, so a failure midway can leave
        // some preference keys written and finishFragment not called.
        if (type.equals("add_saved_search")) {
            try {
                JSONObject responseObj = new JSONObject(responseText);
                int status = responseObj.getInt("status");
                if (status == 1){
                    // The result object becomes searchCriteria, which the preference writes,
                    // savedSearches and finishFragment all read.
                    this.searchCriteria=SearchCriteria.fromJsonObject(responseObj.getJSONObject("result"));
                    // Each block below reads one field of the returned criteria and writes it
                    // under its SessionManager key. A null field removes the key instead.
                    SessionManager preferencesForSearchId = SessionManager.getInstance(getActivity());
                    String saved_search_id = searchCriteria.getId();
                    if (saved_search_id != null) {
                        // apply() writes asynchronously. Each field gets its own editor and apply
                        // call, so the keys are not written as one transaction.
                        preferencesForSearchId.preferences.edit().putString(preferencesForSearchId.searchId, saved_search_id).apply();
                    } else preferencesForSearchId.preferences.edit().remove(preferencesForSearchId.searchId).apply();

                    SessionManager preferencesForbidding = SessionManager.getInstance(getActivity());
                    String bidding = searchCriteria.getBidding();
                    if (bidding != null) {
                        preferencesForbidding.preferences.edit().putString(preferencesForbidding.bidding, bidding).apply();
                    } else preferencesForbidding.preferences.edit().remove(preferencesForbidding.bidding).apply();

                    SessionManager preferencesForbedRooms = SessionManager.getInstance(getActivity());
                    String bedRooms = searchCriteria.getBedRooms();
                    if (bedRooms != null) {
                        preferencesForbedRooms.preferences.edit().putString(preferencesForbedRooms.bhk, bedRooms).apply();
                    } else preferencesForbedRooms.preferences.edit().remove(preferencesForbedRooms.bhk).apply();


                    SessionManager preferencesForbathroms = SessionManager.getInstance(getActivity());
                    String bathRooms = searchCriteria.getBathRooms();
                    if (bathRooms != null) {
                        preferencesForbathroms.preferences.edit().putString(preferencesForbathroms.bathrooms, bathRooms).apply();
                    } else preferencesForbathroms.preferences.edit().remove(preferencesForbathroms.bathrooms).apply();

                    SessionManager preferencesForpropertyMethod = SessionManager.getInstance(getActivity());
                    String propertyMethod = searchCriteria.getPropertyMethod();
                    if (propertyMethod != null) {
                        preferencesForpropertyMethod.preferences.edit().putString(preferencesForpropertyMethod.propertyMethods, propertyMethod).apply();
                    } else preferencesForpropertyMethod.preferences.edit().remove(preferencesForpropertyMethod.propertyMethods).apply();

                    SessionManager preferencesForpropertyFor = SessionManager.getInstance(getActivity());
                    String propertyFor = searchCriteria.getPropertyFor();
                    if (propertyFor != null) {
                        preferencesForpropertyFor.preferences.edit().putString(preferencesForpropertyFor.propertyFor, propertyFor).apply();
                    } else preferencesForpropertyFor.preferences.edit().remove(preferencesForpropertyFor.propertyFor).apply();

                    SessionManager preferencesForPossesion = SessionManager.getInstance(getActivity());
                    String possession = searchCriteria.getPossessionStatus();
                    if (possession != null) {
                        preferencesForPossesion.preferences.edit().putString(preferencesForPossesion.possessionStatus, possession).apply();
                    } else preferencesForPossesion.preferences.edit().remove(preferencesForPossesion.possessionStatus).apply();

                    SessionManager preferencesForPriceFrom = SessionManager.getInstance(getActivity());
                    String priceFrom = searchCriteria.getPriceFrom();
                    if (priceFrom != null) {
                        preferencesForPriceFrom.preferences.edit().putString(preferencesForPriceFrom.priceFrom, priceFrom).apply();
                    } else preferencesForPriceFrom.preferences.edit().remove(preferencesForPriceFrom.priceFrom).apply();

                    SessionManager preferencesForPriceto = SessionManager.getInstance(getActivity());
                    String priceTo = searchCriteria.getPriceTo();
                    if (priceTo != null) {
                        preferencesForPriceto.preferences.edit().putString(preferencesForPriceto.priceTo, priceTo).apply();
                    } else preferencesForPriceto.preferences.edit().remove(preferencesForPriceto.priceTo).apply();

                    SessionManager preferencesForSquareFeetFrom = SessionManager.getInstance(getActivity());
                    String sqFeetFrom = searchCriteria.getSqFtFrom();
                    if (sqFeetFrom != null) {
                        preferencesForSquareFeetFrom.preferences.edit().putString(preferencesForSquareFeetFrom.sqFrom, sqFeetFrom).apply();
                    } else preferencesForSquareFeetFrom.preferences.edit().remove(preferencesForSquareFeetFrom.sqFrom).apply();

                    SessionManager preferencesForSquareFeetTo = SessionManager.getInstance(getActivity());
                    String sqFeetTo = searchCriteria.getSqFtTo();
                    if (sqFeetTo != null) {
                        preferencesForSquareFeetTo.preferences.edit().putString(preferencesForSquareFeetTo.sqTo, sqFeetTo).apply();
                    } else preferencesForSquareFeetTo.preferences.edit().remove(preferencesForSquareFeetTo.sqTo).apply();

                    SessionManager preferencesForCreatedAt = SessionManager.getInstance(getActivity());
                    String createdAt = searchCriteria.getCreatedAt();
                    if (createdAt != null) {
                        preferencesForCreatedAt.preferences.edit().putString(preferencesForCreatedAt.createdAt, createdAt).apply();
                    } else preferencesForCreatedAt.preferences.edit().remove(preferencesForCreatedAt.createdAt).apply();

                    // The sale type stored here comes from the reply, not from the session value
                    // that was sent in the request.
                    SessionManager preferencesForSaleType = SessionManager.getInstance(getActivity());
                    String saleType = searchCriteria.getSaleType();
                    if (saleType != null) {
                        preferencesForSaleType.preferences.edit().putString(preferencesForSaleType.saleType, saleType).apply();
                    } else preferencesForSaleType.preferences.edit().remove(preferencesForSaleType.saleType).apply();
                    // searchListener must be set before a save that comes from "saved_search". If
                    // it is unset, this throws, the catch below swallows it, and finishFragment()
                    // is skipped.
                    if (this.sourceScreen.equalsIgnoreCase("saved_search")) {
                        ((SearchSavedListener) searchListener).onSearchSaved();
                    }
                    // After the preferences, the order is: listener, this list, the toast, then
                    // finishFragment, so the list screen is updated last.
                    savedSearches.add(this.searchCriteria);
                    Toast.makeText(getActivity(), "Your Search has been Saved Successfully", Toast.LENGTH_LONG).show();
                    finishFragment();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else  if (type.equals("place_search")) {
            try {
                JSONObject jsonObject = new JSONObject(responseText);
                JSONArray jsonArry=jsonObject.getJSONArray("predictions");
                String description,placeId;

                for (int i=0;i<jsonArry.length();i++){
                    placeId=jsonArry.getJSONObject(i).getString("id");
                    description=jsonArry.getJSONObject(i).getString("description");
                    serviceAreas.add(new ServiceAreaModel(placeId,description));
                }
                serviceAreaAdapter=new ServiceAreaAdapter(serviceAreas);
                serviceAreaRecycler.setAdapter(serviceAreaAdapter);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type.equals("get_property_method")) {
            try {
                JSONObject responseObject = new JSONObject(responseText);
                if (responseObject.getInt("status") == 1) {
                    JSONObject rawObject = responseObject.getJSONObject("result");

                    // JsonKeyVal.fromJsonObj turns the result object into entries. Their key is
                    // what save sends, and their value is what picker rows display.
                    filterByList.addAll(JsonKeyVal.fromJsonObj(rawObject));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type.equals("get_property_for")) {
            try {
                JSONObject responseObject = new JSONObject(responseText);
                if (responseObject.getInt("status") == 1) {
                    JSONObject rawObject = responseObject.getJSONObject("result");

                    propertyList.addAll(JsonKeyVal.fromJsonObj(rawObject));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (type.equals("get_price_list")) {
            try {
                JSONObject responseObject = new JSONObject(responseText);

                if (responseObject.getInt("status") == 1) {

                    JSONObject listObj = responseObject.getJSONObject("result");
                    // Prices end up in one list that both price pickers read.
                    priceFromList.addAll(JsonKeyVal.fromJsonObj(listObj));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (type.equals("getsq_feetFrom")) {
            try {
                JSONObject responseObject = new JSONObject(responseText);
                if (responseObject.getInt("status") == 1) {
                    JSONObject rawObject = responseObject.getJSONObject("result");

                    squareList.addAll(JsonKeyVal.fromJsonObj(rawObject));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lists place predictions as checkboxes tied to AgentProfileFragment.serviceAreas, a static
     * list. A row is checked when that list holds an entry with the same id, and toggling a row
     * adds or removes the row's model there and refreshes AgentProfileFragment.serviceAreaAdapter.
     */
    public class ServiceAreaAdapter extends RecyclerView.Adapter {
        public ArrayList<ServiceAreaModel> serviceAreaModels;
        public ServiceAreaAdapter(ArrayList<ServiceAreaModel> serviceAreas) {
            // Keeps the caller's list itself, so entries appended to serviceAreas later are part
            // of it.
            serviceAreaModels=serviceAreas;
        }

        @Override
        public int getItemCount() {
            return serviceAreaModels.size();
        }

        /**
         * isFound is recomputed on every bind by a linear scan of
         * AgentProfileFragment.serviceAreas. setChecked runs in both cases, because a recycled
         * holder keeps the checked state of the row it showed before.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            boolean isFound=false;
            if (holder instanceof ServiceAreaHolder) {
                final ServiceAreaHolder serviceHolder = (ServiceAreaHolder) holder;
                // Each row hides the agent layout and shows only the checkbox, which carries the
                // description as its text.
                serviceHolder.agentLayout.setVisibility(View.GONE);
                serviceHolder.checkBox.setVisibility(View.VISIBLE);
                serviceHolder.checkBox.setText(serviceAreaModels.get(position).getDescription());
                final String placeId=serviceAreaModels.get(position).getId();
                for (ServiceAreaModel serviceAreaModel:AgentProfileFragment.serviceAreas) {
                    if (serviceAreaModel.getId().equals(placeId)){
                        isFound=true;
                    }
                }
               if (isFound){
                   serviceHolder.checkBox.setChecked(true);
               }else {
                   serviceHolder.checkBox.setChecked(false);
               }

                // Runs after the click has flipped the checkbox, so isChecked gives the new state.
                // Removal relies on ServiceAreaModel's equals, whereas the checked state is found
                // by comparing ids.
                serviceHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (serviceHolder.checkBox.isChecked()) {
                            AgentProfileFragment.serviceAreas.add(serviceAreaModels.get(position));
                        } else {
                            AgentProfileFragment.serviceAreas.remove(serviceAreaModels.get(position));
                        }
                        AgentProfileFragment.serviceAreaAdapter.notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates service_area_holder with the enclosing fragment's activity as context;
            // attachToRoot is false because RecyclerView attaches rows itself.
            View copyItem=LayoutInflater.from(getActivity()).inflate(R.layout.service_area_holder,parent,false);
            return new ServiceAreaHolder(copyItem);
        }

        /**
         * Holder for one prediction row. Binding uses only checkBox and agentLayout, and
         * locationName only gets its font here.
         */
        public class ServiceAreaHolder extends RecyclerView.ViewHolder {
            public TextView locationName;
            public RelativeLayout agentLayout;
            public CheckBox checkBox;

            public ServiceAreaHolder(View itemView) {
                super(itemView);
                locationName=itemView.findViewById(R.id.location_name);
                agentLayout=itemView.findViewById(R.id.agent_service);
                checkBox=itemView.findViewById(R.id.search_checkbox);

                locationName.setTypeface(FontProvider.getInstance().
                        getLato(getActivity()));
            }
        }

    }

    /**
     * Lists filterByList for the filter picker. Like each option adapter below, it keeps the list,
     * the Dialog it lives in and the context used for fonts, plus a field holding the enclosing
     * fragment. Each row label gets a listener built from the adapter and the row position.
     */
    public class FilterByAdapter extends RecyclerView.Adapter {

        public Context context;
        public List<JsonKeyVal> items;
        public Dialog dialog;
        /**
         * The enclosing instance under this name; the sibling adapters hold the same reference as
         * owner or saveSearchFragment.
         */
        public OptionDialogs optionDialogs = OptionDialogs.this;

        public FilterByAdapter(List<JsonKeyVal> items, Dialog dialog, Context context) {
            this.items = items;
            this.context = context;
            this.dialog = dialog;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Casts without a check, so the holder must come from this adapter's onCreateViewHolder. A
         * new listener is attached on every bind, which keeps it in step with the position a
         * recycled holder now shows.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            FilterByHolder filterHolder = (FilterByHolder) holder;
            filterHolder.label.setText(items.get(position).getValue());
            filterHolder.label.setOnClickListener(new OptionSelectListener(this, position));
            filterHolder.label.setTypeface(FontProvider.getInstance().getLato(context));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // All option adapters inflate the same filterepeateditem row and take its text_filter
            // label.
            View v = UiHelper.inflateLayout(parent,R.layout.filterepeateditem, parent, false);
            return new FilterByHolder(v);
        }

        public class FilterByHolder extends RecyclerView.ViewHolder {

            public TextView label;

            public FilterByHolder(View itemView) {
                super(itemView);
                label = (TextView) itemView.findViewById(R.id.text_filter);
            }
        }

    }

    /**
     * Property picker over propertyList; its rows get a FirstChoiceClickListener.
     */
    public class PropertyAdapter extends RecyclerView.Adapter {

        public Context context;
        public List<JsonKeyVal> items;
        public Dialog dialog;
        public OptionDialogs owner = OptionDialogs.this;

        public PropertyAdapter(List<JsonKeyVal> items, Dialog dialog, Context context) {
            this.items = items;
            this.context = context;
            this.dialog = dialog;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            PropertyHolder filterHolder = (PropertyHolder) holder;
            filterHolder.label.setText(items.get(position).getValue());
            filterHolder.label.setOnClickListener(new FirstChoiceClickListener(this, position));
            filterHolder.label.setTypeface(FontProvider.getInstance().getLato(context));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateLayout(parent,R.layout.filterepeateditem, parent, false);
            return new PropertyHolder(v);
        }

        public class PropertyHolder extends RecyclerView.ViewHolder {

            public TextView label;

            public PropertyHolder(View itemView) {
                super(itemView);
                label = (TextView) itemView.findViewById(R.id.text_filter);
            }
        }

    }

    /**
     * Price-from picker over priceFromList; its rows get a PickerItemListener.
     */
    public class PriceFromAdapter extends RecyclerView.Adapter {

        public Context context;
        public List<JsonKeyVal> items;
        public Dialog dialog;
        public OptionDialogs saveSearchFragment = OptionDialogs.this;

        public PriceFromAdapter(List<JsonKeyVal> items, Dialog dialog, Context context) {
            this.items = items;
            this.context = context;
            this.dialog = dialog;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            PriceFromHolder filterHolder = (PriceFromHolder) holder;
            filterHolder.label.setText(items.get(position).getValue());
            filterHolder.label.setOnClickListener(new PickerItemListener(this, position));
            filterHolder.label.setTypeface(FontProvider.getInstance().getLato(context));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateLayout(parent,R.layout.filterepeateditem, parent, false);
            return new PriceFromHolder(v);
        }

        public class PriceFromHolder extends RecyclerView.ViewHolder {

            public TextView label;

            public PriceFromHolder(View itemView) {
                super(itemView);
                label = (TextView) itemView.findViewById(R.id.text_filter);
                itemView.findViewById(R.id.divider);
            }
        }

    }

    /**
     * Square-from picker over squareList; its rows get a SecondChoiceClickListener.
     */
    public class SquareFromAdapter extends RecyclerView.Adapter {

        public Context context;
        public List<JsonKeyVal> items;
        public Dialog dialog;
        public OptionDialogs owner = OptionDialogs.this;

        public SquareFromAdapter(List<JsonKeyVal> items, Dialog dialog, Context context) {
            this.items = items;
            this.context = context;
            this.dialog = dialog;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            SquareFromHolder filterHolder = (SquareFromHolder) holder;
            filterHolder.label.setText(items.get(position).getValue());
            filterHolder.label.setOnClickListener(new SecondChoiceClickListener(this, position));
            filterHolder.label.setTypeface(FontProvider.getInstance().getLato(context));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateLayout(parent,R.layout.filterepeateditem, parent, false);
            return new SquareFromHolder(v);
        }

        public class SquareFromHolder extends RecyclerView.ViewHolder {

            public TextView label;

            public SquareFromHolder(View itemView) {
                super(itemView);
                label = (TextView) itemView.findViewById(R.id.text_filter);
            }
        }

    }

    /**
     * Square-to picker over the same squareList; its rows get a ThirdChoiceClickListener.
     */
    public class SquareToAdapter extends RecyclerView.Adapter {

        public Context context;
        public List<JsonKeyVal> items;
        public Dialog dialog;
        public OptionDialogs owner = OptionDialogs.this;

        public SquareToAdapter(List<JsonKeyVal> items, Dialog dialog, Context context) {
            this.items = items;
            this.context = context;
            this.dialog = dialog;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            SquareToHolder filterHolder = (SquareToHolder) holder;
            filterHolder.label.setText(items.get(position).getValue());
            filterHolder.label.setOnClickListener(new ThirdChoiceClickListener(this, position));
            filterHolder.label.setTypeface(FontProvider.getInstance().getLato(context));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateLayout(parent,R.layout.filterepeateditem, parent, false);
            return new SquareToHolder(v);
        }

        public class SquareToHolder extends RecyclerView.ViewHolder {

            public TextView label;

            public SquareToHolder(View itemView) {
                super(itemView);
                label = (TextView) itemView.findViewById(R.id.text_filter);
            }
        }

    }

    /**
     * Price-to picker. onClick gives it priceFromList, and its rows get a StatePickerListener.
     */
    public class PriceToAdapter extends RecyclerView.Adapter {

        public Context context;
        public List<JsonKeyVal> items;
        public Dialog dialog;
        public OptionDialogs saveSearchFragment = OptionDialogs.this;

        public PriceToAdapter(List<JsonKeyVal> items, Dialog dialog, Context context) {
            this.items = items;
            this.context = context;
            this.dialog = dialog;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            PriceToHolder filterHolder = (PriceToHolder) holder;
            filterHolder.label.setText(items.get(position).getValue());
            filterHolder.label.setOnClickListener(new StatePickerListener(this, position));
            filterHolder.label.setTypeface(FontProvider.getInstance().getLato(context));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateLayout(parent,R.layout.filterepeateditem, parent, false);
            return new PriceToHolder(v);
        }

        public class PriceToHolder extends RecyclerView.ViewHolder {

            public TextView label;

            public PriceToHolder(View itemView) {
                super(itemView);
                label = (TextView) itemView.findViewById(R.id.text_filter);
            }
        }

    }

    /**
     * Bedroom picker over a fresh JsonKeyVal.newBedRoomList(); its rows get a
     * DropdownItemClickListener2.
     */
    public class BedRoomAdapter extends RecyclerView.Adapter {

        public Context context;
        public List<JsonKeyVal> items;
        public Dialog dialog;
        public OptionDialogs saveSearchFragment = OptionDialogs.this;

        public BedRoomAdapter(List<JsonKeyVal> items, Dialog dialog, Context context) {
            this.items = items;
            this.context = context;
            this.dialog = dialog;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            BedRoomHolder filterHolder = (BedRoomHolder) holder;
            filterHolder.label.setText(items.get(position).getValue());
            filterHolder.label.setOnClickListener(new DropdownItemClickListener2(this, position));
            filterHolder.label.setTypeface(FontProvider.getInstance().getLato(context));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateLayout(parent,R.layout.filterepeateditem, parent, false);
            return new BedRoomHolder(v);
        }

        public class BedRoomHolder extends RecyclerView.ViewHolder {

            public TextView label;

            public BedRoomHolder(View itemView) {
                super(itemView);
                label = (TextView) itemView.findViewById(R.id.text_filter);
            }
        }

    }

    /**
     * Bathroom picker over a fresh JsonKeyVal.newBathRoomList(); its rows get an
     * AdapterItemClickListener.
     */
    public class BathRoomAdapter extends RecyclerView.Adapter {

        public Context context;
        public List<JsonKeyVal> items;
        public Dialog dialog;
        public OptionDialogs optionDialogs = OptionDialogs.this;

        public BathRoomAdapter(List<JsonKeyVal> items, Dialog dialog, Context context) {
            this.items = items;
            this.context = context;
            this.dialog = dialog;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            BathRoomHolder filterHolder = (BathRoomHolder) holder;
            filterHolder.label.setText(items.get(position).getValue());
            filterHolder.label.setOnClickListener(new AdapterItemClickListener(this, position));
            filterHolder.label.setTypeface(FontProvider.getInstance().getLato(context));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateLayout(parent,R.layout.filterepeateditem, parent, false);
            return new BathRoomHolder(v);
        }

        public class BathRoomHolder extends RecyclerView.ViewHolder {

            public TextView label;

            public BathRoomHolder(View itemView) {
                super(itemView);
                label = (TextView) itemView.findViewById(R.id.text_filter);
            }
        }

    }

    /**
     * More picker. Unlike the others, it passes the JsonKeyVal itself to PropertyPickerListener,
     * so that listener does not depend on the row position.
     */
    public class MoreAdapter extends RecyclerView.Adapter {

        public Context context;
        public List<JsonKeyVal> items;
        public Dialog dialog;
        public OptionDialogs saveSearchFragment = OptionDialogs.this;

        public MoreAdapter(List<JsonKeyVal> items, Dialog dialog, Context context) {
            this.items = items;
            this.context = context;
            this.dialog = dialog;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MoreHolder filterHolder = (MoreHolder) holder;
            JsonKeyVal model = items.get(position);
            filterHolder.label.setText(model.getValue());
            filterHolder.label.setOnClickListener(new PropertyPickerListener(this, model));
            filterHolder.label.setTypeface(FontProvider.getInstance().getLato(context));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateLayout(parent,R.layout.filterepeateditem, parent, false);
            return new MoreHolder(v);
        }

        public class MoreHolder extends RecyclerView.ViewHolder {

            public TextView label;

            public MoreHolder(View itemView) {
                super(itemView);
                label = (TextView) itemView.findViewById(R.id.text_filter);
            }
        }

    }

    /**
     * Bidding picker over a fresh JsonKeyVal.newBiddingList(); its rows get a
     * DropdownSelectListener.
     */
    public class BiddingAdapter extends RecyclerView.Adapter {

        public Context context;
        public List<JsonKeyVal> items;
        public Dialog dialog;
        public OptionDialogs optionDialogs = OptionDialogs.this;

        public BiddingAdapter(List<JsonKeyVal> items, Dialog dialog, Context context) {
            this.items = items;
            this.context = context;
            this.dialog = dialog;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            BiddingHolder filterHolder = (BiddingHolder) holder;
            filterHolder.label.setText(items.get(position).getValue());
            filterHolder.label.setOnClickListener(new DropdownSelectListener(this, position));
            filterHolder.label.setTypeface(FontProvider.getInstance().getLato(context));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateLayout(parent,R.layout.filterepeateditem, parent, false);
            return new BiddingHolder(v);
        }

        public class BiddingHolder extends RecyclerView.ViewHolder {

            public TextView label;

            public BiddingHolder(View itemView) {
                super(itemView);
                label = (TextView) itemView.findViewById(R.id.text_filter);
            }
        }

    }

    /**
     * Told after a search saved from the "saved_search" flow.
     */
    public interface SearchSavedListener {
        /**
         * Called from onActionSelected after the preferences are written and before
         * finishFragment, only when sourceScreen is saved_search.
         */
        void onSearchSaved();
    }
}
