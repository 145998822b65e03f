/*
 * Shows one property's details. On view creation it sends a detail request for the property id in
 * the arguments, and showPropertyDetails then fills the text rows, the amenity grid, the review
 * list, the save heart, the action buttons and a map marker. Every tap goes through one click
 * handler that plays a short pulse before acting. The bid, contact and review dialogs each send a
 * tagged text request. Each request path shows the progress layout and disables rootLayout first;
 * onActionSelected re-enables it and branches on the tag, and a successful bid reloads the screen.
 * Fields such as ownerId, savedState, lastBid and propertyLatLng are written by
 * showPropertyDetails and read by the dialogs, the click handler and onMapReady, so those paths
 * depend on details having loaded.
 */
package app.ui.screens;

import android.animation.Animator;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.App;
import com.android.assetplus.data_model.Property_Detail.AddReviewBean;
import com.android.assetplus.data_model.Property_Detail.AmentyBean;
import com.android.assetplus.data_model.Property_Detail.PropertyDetails;
import com.android.assetplus.utils.floatingactionbutton.FloatingActionButton;
import com.android.assetplus.utils.floatingactionbutton.FloatingActionsMenu;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.api.callback.LoginCallback;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.util.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener, detail-request callback (as a LoginCallback), text-request
 * callback (as a RequestListener) and map-ready callback. Every listener registered here therefore
 * routes back into methods of this one instance.
 */
public class PropertyDetailFragment extends BaseFragment implements
        View.OnClickListener, LoginCallback, View.OnTouchListener, RequestListener, OnMapReadyCallback {

    /**
     * Label and value text views for the attribute rows. The value views are filled in
     * showPropertyDetails, and the two tick views mark which of the description and map tabs is
     * selected.
     */
    public TextView amenitiesText, commentsText, covered, coveredText,descriptionTick,mapTick,
            cornerPlated, cornerPlatedText, waterAvailability, waterAvailabilityText, electricityStatus, electricityStatusText;

    /**
     * Kept from getArguments() in onCreateView; propertyId is read from it.
     */
    public Bundle arguments;
    public View rootView;
    public RecyclerView commentsList, amenitiesList;
    public ApiRequestHandler apiRequestHelper;
    public RequestListener apiCallback;
    /**
     * Copy of the property_id argument used by the save, review, bid and contact requests.
     * initialPropertyId holds the same value and is used for the detail request and for the reload
     * after a bid.
     */
    public String propertyId;
    /**
     * Read only once, in onCreateView, so it takes effect only if set before the view is created.
     * showPropertyDetails later recomputes the save icon's visibility from login and ownership,
     * overriding it.
     */
    public boolean hideSaveButton = false;
    public RelativeLayout  rootLayout, descriptionLayout,mapLayout, hidePropertyLayout;
    public RelativeLayout progressLayout;
    public TextView  homeName, homeCity,showerIcon, kitchenIcon,
            saveHomeIcon,coveredAreaIcon, cotIcon,
            noAmenitiesText,noCommentsText,contactIcon,bidIcon,shareIcon,
            coveredAreaSize, cotRoomsCount, kitchenCount, showerCount,mapText, descriptionText, transactionType, transactionTypeText,
    posStatus, posStatusText,propertyDescription,bedRooms,bedroomsText,bathrooms,bathroomsText,furnishedStatus,furnishedStatusText,
    personalKitchen,personalKitchenText,ageConstruction,ageConstructionText,flooring,flooringText;
    /**
     * Both lists are created empty in onCreateView and only ever appended to in
     * showPropertyDetails. The adapters read them directly by position.
     */
    public ArrayList<AddReviewBean> reviews;
    public ArrayList<AmentyBean> amenities;
    public ReviewAdapter reviewsAdapter;
    public AmenityAdapter amenitiesAdapter;
    public SimpleDraweeView homeImage;
    public TextView postReviewButton;
    /**
     * Each is rebuilt on every open of its dialog and kept here so onActionSelected can dismiss it
     * when the matching response arrives.
     */
    public Dialog contactOwnerDialog, bidDialog;
    /**
     * Last value reported by the review dialog's rating bar; 0 or below means no rating was
     * chosen. It lives on the fragment, so it is not reset when the dialog opens again.
     */
    public float selectedRating;
    public MethodsApiInterface apiService;
    public LoginCallback detailsListener;
    /**
     * ownerId starts as an empty string, so the ownership checks can run without a null before
     * details arrive. It and the bid strings are filled from the detail response and read by
     * showBidDialog; propertyName and propertyImage feed the review dialog and propertyUrl the
     * share action.
     */
    public String initialPropertyId, ownerId = "", propertyName, propertyImage, propertyUrl,
            bidActive,bidEndDate,bidStartDate,lastBid;
    /**
     * Saved flag from the detail response: 0 means not saved and 1 means saved. The save_home
     * click flips it, and any other value makes that click do nothing.
     */
    public int savedState;
    public GoogleMap googleMap;
    public SupportMapFragment mapFragment;
    /**
     * Set in showPropertyDetails just before getMapAsync, and read by onMapReady for the marker
     * and the camera.
     */
    public LatLng propertyLatLng;
    public FloatingActionButton contactOwnerButton, bidNowButton, shareButton;
    public TextView backButton;
    public LinearLayout mapLinear;
    public FloatingActionsMenu actionsMenu;
    /**
     * Divider views hidden together with their row when that row's value is empty.
     */
    public View transactionTypeView,furnishedStatusView,ageConstructionView;

    /**
     * Tints the drawable in place. From API 21 it sets a tint through DrawableCompat; on older
     * versions it applies a SRC_ATOP colour filter, which paints the colour over the drawable's
     * opaque pixels.
     */
    public final void tintDrawable(Drawable drawable, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DrawableCompat.setTint(drawable, color);
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so no container supplies layout parameters to its
        // root. getArguments() must be non-null and carry property_id, which is read here and read
        // again into propertyId further down.
        rootView =                  inflater.inflate(R.layout.property_detail,null);
        initialPropertyId=          getArguments().getString("property_id");
        backButton                =   (TextView)rootView.findViewById(R.id.back_button);
        actionsMenu              =   (FloatingActionsMenu)rootView.findViewById(R.id.multiple_actions_left);
        actionsMenu.setOnFloatingActionsMenuUpdateListener(new FabMenuListener(this));
        TextView headerText             = (TextView)rootView.findViewById(R.id.header_text);
        transactionType         = (TextView)rootView.findViewById(R.id.transaction_type);
        transactionTypeText         = (TextView)rootView.findViewById(R.id.transaction_type_text);
        posStatus         = (TextView)rootView.findViewById(R.id.pos_status);
        posStatusText         = (TextView)rootView.findViewById(R.id.pos_status_text);
        bedRooms         = (TextView)rootView.findViewById(R.id.bed_rooms);
        bedroomsText         = (TextView)rootView.findViewById(R.id.bedrooms_text);
        bathrooms         = (TextView)rootView.findViewById(R.id.bathrooms);
        bathroomsText         = (TextView)rootView.findViewById(R.id.bathroom_text);
        furnishedStatus         = (TextView)rootView.findViewById(R.id.furnished_status);
        furnishedStatusText         = (TextView)rootView.findViewById(R.id.furnished_status_text);
        personalKitchen         = (TextView)rootView.findViewById(R.id.personal_kitchen);
        personalKitchenText         = (TextView)rootView.findViewById(R.id.personal_kitchen_text);
        ageConstruction         = (TextView)rootView.findViewById(R.id.age_construction);
        ageConstructionText         = (TextView)rootView.findViewById(R.id.age_construction_text);
        flooring         = (TextView)rootView.findViewById(R.id.flooring);
        flooringText         = (TextView)rootView.findViewById(R.id.flooring_text);
        hidePropertyLayout=(RelativeLayout)rootView.findViewById(R.id.hide_property);
        waterAvailability= (TextView)rootView.findViewById(R.id.water_availability);
        waterAvailabilityText= (TextView)rootView.findViewById(R.id.water_availability_text);
        electricityStatus= (TextView)rootView.findViewById(R.id.electricity_status);
        electricityStatusText= (TextView)rootView.findViewById(R.id.electricity_status_text);
        covered= (TextView)rootView.findViewById(R.id.covered);
        coveredText= (TextView)rootView.findViewById(R.id.covered_text);
        cornerPlated= (TextView)rootView.findViewById(R.id.corner_plated);
        cornerPlatedText= (TextView)rootView.findViewById(R.id.corner_plated_text);
        amenitiesText= (TextView)rootView.findViewById(R.id.amenties_text);
        commentsText= (TextView)rootView.findViewById(R.id.comments_text);
        rootLayout=  (RelativeLayout)rootView.findViewById(R.id.root_view);
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_lay);
        homeName = (TextView) rootView.findViewById(R.id.home_name);
        homeCity = (TextView) rootView.findViewById(R.id.home_city);
        saveHomeIcon = (TextView) rootView.findViewById(R.id.save_home);
        // Applies hideSaveButton as it stood before view creation. showPropertyDetails sets this
        // visibility again once details load.
        saveHomeIcon.setVisibility(hideSaveButton ? View.GONE : View.VISIBLE);
        coveredAreaIcon = (TextView) rootView.findViewById(R.id.covered_area_image);
        coveredAreaSize = (TextView) rootView.findViewById(R.id.covered_area_size);
        cotIcon = (TextView) rootView.findViewById(R.id.cot_image);
        cotRoomsCount = (TextView) rootView.findViewById(R.id.cot_rooms_count);
        kitchenIcon = (TextView) rootView.findViewById(R.id.kitchen_image);
        kitchenCount = (TextView) rootView.findViewById(R.id.kitchen_count);
        showerIcon = (TextView) rootView.findViewById(R.id.shower_image);
        showerCount = (TextView) rootView.findViewById(R.id.shower_count);
        contactIcon = (TextView) rootView.findViewById(R.id.contact_icon);
        bidIcon = (TextView) rootView.findViewById(R.id.bid_icon);
        shareIcon = (TextView) rootView.findViewById(R.id.share_icon);
        contactOwnerButton = (FloatingActionButton) rootView.findViewById(R.id.contact_owner);
        bidNowButton = (FloatingActionButton) rootView.findViewById(R.id.bid_now);
        shareButton = (FloatingActionButton) rootView.findViewById(R.id.social_share);
        RecyclerView homeListsRecycler = (RecyclerView)
                rootView.findViewById(R.id.home_lists);
        commentsList = (RecyclerView) rootView.findViewById(R.id.comments_list);
        amenitiesList = (RecyclerView) rootView.findViewById(R.id.amenties_list);
        // These two are looked up under rootLayout rather than rootView, so they must sit inside
        // the root_view layout.
        noAmenitiesText    =(TextView)rootLayout.findViewById(R.id.no_amenities);
        noCommentsText    =(TextView)rootLayout.findViewById(R.id.no_comments);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        commentsList.setLayoutManager(layoutManager);
        // Amenities show two per row, while comments show as one vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        amenitiesList.setLayoutManager(gridLayoutManager);
        arguments = this.getArguments();
        propertyId = arguments.getString("property_id");
        amenities = new ArrayList<>();
        reviews = new ArrayList<>();
        homeImage = (SimpleDraweeView) rootView.findViewById(R.id.home_image);
        postReviewButton = (TextView) rootView.findViewById(R.id.post_review);
        NestedScrollView scrollRoot = (NestedScrollView) rootView.findViewById(R.id.scroll_root);
        amenitiesList.setNestedScrollingEnabled(true);
        // Comments do not scroll on their own inside the outer NestedScrollView. Nested scrolling
        // stays on for the amenity grid.
        commentsList.setNestedScrollingEnabled(false);
        descriptionText = (TextView) rootView.findViewById(R.id.property_description);
        propertyDescription = (TextView) rootView.findViewById(R.id.property_descript);
        mapText = (TextView)rootView.findViewById(R.id.property_map);
        descriptionLayout    =(RelativeLayout) rootView.findViewById(R.id.descriptionLayout);
        mapLayout    =(RelativeLayout) rootView.findViewById(R.id.map_layout);
        descriptionTick   =(TextView) rootView.findViewById(R.id.tick_icon_description);
        mapTick   =(TextView) rootView.findViewById(R.id.tick_icon_map);
        transactionTypeView=     rootView.findViewById(R.id.transaction_type_view);
        furnishedStatusView=     rootView.findViewById(R.id.furnished_status_view);
        ageConstructionView=   rootView.findViewById(R.id.age_construction_view);
        // The review button is hidden only when both the auth token and the user id are empty. If
        // either one is set, the button shows.
        if (SessionManager.getInstance(getActivity()).getAuthToken().isEmpty()&&
                SessionManager.getInstance(getActivity()).getUserId().isEmpty())
        {
            postReviewButton.setVisibility(View.GONE);
        }
        else {
            postReviewButton.setVisibility(View.VISIBLE);
        }
        ToggleAlphaClickListener toggleAlphaClickListener = new  ToggleAlphaClickListener(this);

        actionsMenu.setAddButtonClickListener(toggleAlphaClickListener);


        mapLinear=(LinearLayout)rootView.findViewById(R.id.map_linear);
        // The map panel starts hidden, so the description tab shows until map_layout is tapped.
        mapLinear.setVisibility(View.GONE);

        // Text views get the Lato face. The icon views further down get the IcoMoon or FontAwesome
        // face, so their text is a glyph from that font rather than readable words.
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), transactionType);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), transactionTypeText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), posStatus);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), posStatusText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), bedRooms);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), bedroomsText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), bathrooms);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), bathroomsText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), furnishedStatus);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), furnishedStatusText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), personalKitchen);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), personalKitchenText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), ageConstruction);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), ageConstructionText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), flooring);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), flooringText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), waterAvailability);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), waterAvailabilityText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), electricityStatus);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), electricityStatusText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), covered);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), coveredText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), cornerPlated);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), amenitiesText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), commentsText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), coveredAreaSize);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), cotRoomsCount);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), kitchenCount);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), showerCount);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), homeName);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), homeCity);
        showerIcon.setTypeface(FontProvider.getInstance().getIcoMoon(getActivity()));
        kitchenIcon.setTypeface(FontProvider.getInstance().getIcoMoon(getActivity()));
        coveredAreaIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        cotIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        saveHomeIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), descriptionText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), propertyDescription);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), mapText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), noAmenitiesText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), noCommentsText);
        descriptionTick.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        mapTick.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        contactIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        bidIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        shareIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        backButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        // These eight registrations match the eight cases in onClick. A view registered without a
        // matching case would only pulse.
        backButton.setOnClickListener(this);
        postReviewButton.setOnClickListener(this);
        saveHomeIcon.setOnClickListener(this);
        mapLayout.setOnClickListener(this);
        descriptionLayout.setOnClickListener(this);
        contactOwnerButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        bidNowButton.setOnClickListener(this);
        // detailsListener and apiCallback both point to this fragment. The first is the
        // LoginCallback given to the cancelable detail request; the second is the RequestListener
        // given to every text request.
        detailsListener = this;
        apiRequestHelper = new ApiRequestHandler();
        apiService = ApiClient.getDefaultService();
        apiCallback = this;
        String property_id = initialPropertyId;
        // From here rootLayout stays disabled and the progress layout visible until
        // showPropertyDetails or onActionSelected re-enables the layout.
        AppUtils.getInstance().showLoader();
        progressLayout.setVisibility(View.VISIBLE);
        AppUtils.setLayoutEnabled(rootLayout, false);
        // The detail request carries the session token, the session user id under the key id, and
        // the property id. A logged-out session sends whatever token and id the session holds.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
        parameters.put("id", SessionManager.getInstance(getActivity()).getUserId());
        parameters.put("property_id", property_id);
        // Unlike the text requests in the dialog senders, this request is enqueued as cancelable
        // and carries no action tag.
        apiRequestHelper.enqueueCancelableRequest(detailsListener, apiService.PROPERTY_DETAIL_WRAPPER_CALL(parameters));
        return rootView;
    }

    /**
     * Static forwarder called from the bid_now click; it opens the dialog on the fragment instance
     * passed in.
     */
    public static void openBidDialog(PropertyDetailFragment fragment) {
        fragment.showBidDialog();
    }

    /**
     * Builds a new dialog on every call and stores it in bidDialog, which onActionSelected
     * dismisses on the Bid_New response. It shows lastBid, bidStartDate and bidEndDate as
     * showPropertyDetails left them; before details load these are null and the views show empty
     * text.
     */
    public final void showBidDialog() {

        bidDialog = new Dialog(getActivity());
        bidDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bidDialog.setContentView(R.layout.bid_new);
        bidDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        bidDialog.setCancelable(true);
        UiHelper.setWindowBackgroundColor(0, bidDialog.getWindow());
        final EditText currentBidAmount = (EditText) bidDialog.findViewById(R.id.current_bid_amt);
        currentBidAmount.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        final TextView bidNewTitle = (TextView) bidDialog.findViewById(R.id.bid_new_title);
        final TextView lastBidTitle = (TextView) bidDialog.findViewById(R.id.last_bid_title);
        final TextView bidStartText = (TextView) bidDialog.findViewById(R.id.bid_start_text);
        final TextView lastBidValue = (TextView) bidDialog.findViewById(R.id.last_bid_value);
        final TextView bidNowTitle = (TextView) bidDialog.findViewById(R.id.bid_now_title);
        final TextView bidStartDateView = (TextView) bidDialog.findViewById(R.id.bid_start_date);
        final TextView bidEndText = (TextView) bidDialog.findViewById(R.id.bid_end_text);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), bidEndText);
        final TextView bidEndDateView = (TextView) bidDialog.findViewById(R.id.bid_end_date);
        bidEndDateView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        bidStartDateView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        bidNewTitle.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        lastBidTitle.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        bidStartText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        lastBidValue.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), bidNowTitle);

        // The last bid shown here is also what the submit handler sends as last_bidding, read back
        // from this view.
        lastBidValue.setText(lastBid);
        bidStartDateView.setText(bidStartDate);
        bidEndDateView.setText(bidEndDate);

        // When the session user owns the property, the amount field and the submit button are
        // hidden, leaving a read-only view of the last bid and the dates. Because ownerId stays
        // empty until details load, before that this only matches an empty user id.
        if(ownerId.equalsIgnoreCase(SessionManager.getInstance(getActivity()).getUserId())){
            currentBidAmount.setVisibility(View.GONE);
            bidNowTitle.setVisibility(View.GONE);
        }
        bidDialog.show();
        bidNowTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is rejected; any non-empty text is sent exactly as typed.
                if (UiHelper.getTextLength(currentBidAmount) == 0) {
                    AppUtils.showToast(R.string.warn_enter_current_val);
                }
                else
                {
                    sendBid(PropertyDetailFragment.this, lastBidValue.getText().toString(),currentBidAmount.getText().toString());
                }
            }
        });
    }
    /**
     * Static, so it works on whichever fragment instance it is given. It reads that instance's
     * propertyId, apiRequestHelper, apiService and apiCallback, so that instance's onCreateView
     * must already have run. The Bid_New tag is what onActionSelected matches to dismiss the
     * dialog and handle the status.
     */
    public static void sendBid(PropertyDetailFragment propertyDetailFragment, String lastBidVal, String currentBidVal) {
        AppUtils.getInstance().showLoader();
        propertyDetailFragment.progressLayout.setVisibility(View.VISIBLE);
        AppUtils.setLayoutEnabled(propertyDetailFragment.rootLayout, false);
        // Example: a last bid of 5000 and an input of 5500 send last_bidding=5000 and
        // current_bidding=5500, along with the token, user_id and property_id. This request sends
        // the user id under user_id, while the detail, save, review and contact requests use id.
        HashMap<String, String> params = new HashMap<>();
        params.put("authtoken", SessionManager.getInstance(propertyDetailFragment.getActivity()).getAuthToken());
        params.put("user_id", SessionManager.getInstance(propertyDetailFragment.getActivity()).getUserId());
        params.put("property_id", propertyDetailFragment.propertyId);
        params.put("last_bidding", lastBidVal);
        params.put("current_bidding", currentBidVal);
        params.toString();
        propertyDetailFragment.apiRequestHelper.
                enqueueTextRequest(propertyDetailFragment.getActivity(),
                        propertyDetailFragment.apiCallback,
                        propertyDetailFragment.apiService.BidNew(params), "Bid_New", 0);
    }
    /**
     * Builds a fresh contact dialog on each call and keeps it in contactOwnerDialog for
     * onActionSelected to dismiss.
     */
    public final void showContactDialog() {

        contactOwnerDialog = new Dialog(getActivity());
        contactOwnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        contactOwnerDialog.setContentView(R.layout.contact_owner);
        contactOwnerDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        contactOwnerDialog.setCancelable(true);
        UiHelper.setWindowBackgroundColor(0, contactOwnerDialog.getWindow());
        final TextView contactOwnerTitle = (TextView) contactOwnerDialog.findViewById(R.id.contact_owner_title);
        final TextView report_title = (TextView) contactOwnerDialog.findViewById(R.id.report_title);
        final RadioButton individualPerson = (RadioButton) contactOwnerDialog.findViewById(R.id.individual_text);
        final RadioButton realEstate = (RadioButton) contactOwnerDialog.findViewById(R.id.agent_text);
        final EditText name = (EditText) contactOwnerDialog.findViewById(R.id.name_title);
        final EditText mobileNo = (EditText) contactOwnerDialog.findViewById(R.id.mobile_num_title);
        final EditText email = (EditText) contactOwnerDialog.findViewById(R.id.email_title);
        final TextView contactNowTitle = (TextView) contactOwnerDialog.findViewById(R.id.contact_now_title);
        report_title.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        contactOwnerTitle.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        individualPerson.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        realEstate.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        mobileNo.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        email.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        name.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), contactNowTitle);

        contactOwnerDialog.show();
        // Each radio listener marks its own button selected on any checked change, whether the
        // button becomes checked or unchecked. The submit handler does not read which one is
        // chosen.
        individualPerson.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {



                individualPerson.setSelected(true);
            }
        });
        realEstate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                realEstate.setSelected(true);
            }
        });
        // Name, email and phone are pre-filled from the session, so a logged-in user can usually
        // submit without typing.
        name.setText(SessionManager.getInstance(getActivity()).getFullName());
        email.setText(SessionManager.getInstance(getActivity()).getEmail());
        mobileNo.setText(SessionManager.getInstance(getActivity()).getPhoneNumber());
        contactNowTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure: empty name, empty mobile,
                // empty email, then email format. For example, a filled name and mobile with the
                // email "abc" shows the valid-email warning.
                if (UiHelper.getTextLength(name) == 0) {
                    AppUtils.showToast(R.string.warn_enter_name);
                } else if (UiHelper.getTextLength(mobileNo) == 0) {
                    AppUtils.showToast(R.string.warn_enter_mobile_no);
                } else if (UiHelper.getTextLength(email) == 0) {
                    AppUtils.showToast(R.string.msg_warn_enter_email);
                } else if (!AppUtils.getInstance().isValidEmail(email.getText().toString())) {
                    AppUtils.showToast(R.string.msg_warn_valid_email);
                }  else {
                    sendContactRequest(PropertyDetailFragment.this, name.getText().toString(), mobileNo.getText().toString(), email.getText().toString());

                }
            }
        });

    }

    /**
     * Static sender for the contact request, tagged Contact_Owner. user_type and contact_type both
     * take the session's user type. It uses the same loader and disabled-layout steps as sendBid.
     */
    public static void sendContactRequest(PropertyDetailFragment propertyDetailFragment, String nameVal, String mobileVal, String emailVal) {
        AppUtils.getInstance().showLoader();
        propertyDetailFragment.progressLayout.setVisibility(View.VISIBLE);
        AppUtils.setLayoutEnabled(propertyDetailFragment.rootLayout, false);
        HashMap<String, String> params = new HashMap<>();
        params.put("authtoken", SessionManager.getInstance(propertyDetailFragment.getActivity()).getAuthToken());
        params.put("id", SessionManager.getInstance(propertyDetailFragment.getActivity()).getUserId());
        params.put("property_id", propertyDetailFragment.propertyId);
        params.put("name", nameVal);
        params.put("email", emailVal);
        params.put("mobile", mobileVal);
        params.put("user_type", SessionManager.getInstance(propertyDetailFragment.getActivity()).getUserType());
        params.put("contact_type", SessionManager.getInstance(propertyDetailFragment.getActivity()).getUserType());

        propertyDetailFragment.apiRequestHelper.enqueueTextRequest(propertyDetailFragment.getActivity(),
                propertyDetailFragment.apiCallback,
                propertyDetailFragment.apiService.ContactOwner(params), "Contact_Owner", 0);
    }

    /**
     * Called from the contact_owner click only after App reports a logged-in user.
     */
    public static void openContactDialog(PropertyDetailFragment propertyDetailFragment) {
        propertyDetailFragment.showContactDialog();
    }

    /**
     * Reloads the screen after a successful bid. It pops this screen and swaps in a fresh
     * fragment for the same property, which fetches the details again, including the new last bid.
     * The original property id from the arguments is reused.
     */
    public void openDetailFragment() {
        getParentFragmentManager().popBackStack();
        Fragment fragment = new PropertyDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString("property_id", initialPropertyId);
        fragment.setArguments(arguments);
        FragmentTransaction transaction = getActivity()
                .getSupportFragmentManager().beginTransaction();
        // Slide animations play on enter and exit. The transaction is added to the back stack, so
        // back leaves the reloaded screen.
        transaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Builds a review dialog 90% as wide as the screen; for example, 1080 px gives (int)(1080 ×
     * 0.90) = 972 px. It shows the name and image saved by showPropertyDetails, which are null
     * before details load.
     */
    public void showReviewDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_review_property);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        double width = displaymetrics.widthPixels;
        width = width * 0.90;
        dialog.getWindow().setLayout((int) width, WindowManager.LayoutParams.WRAP_CONTENT);
        SimpleDraweeView icon = (SimpleDraweeView) UiHelper.applyDialogBackgroundAndFind(0, dialog.getWindow(), dialog, R.id.home_image);
        AppUtils.getInstance().loadImage(propertyImage, propertyImage, icon);
        TextView propertyNameView = (TextView) dialog.findViewById(R.id.property_name);
        // Example: a property named "Sea View" shows as "Review : Sea View".
        propertyNameView.setText(UiHelper.newBuilder("Review : ").append(propertyName).toString());
        TextView youRatingTitle = (TextView) dialog.findViewById(R.id.you_rating_text);
        RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.review_rate);
        final TextView yourReviewTitle = (TextView) dialog.findViewById(R.id.your_review_text);
        final EditText reviewComment = (EditText) dialog.findViewById(R.id.review_comment);
        final TextView addReviewTextView = (TextView) dialog.findViewById(R.id.add_review);
        final RelativeLayout seekbarbackground = (RelativeLayout) dialog.findViewById(R.id.seekbar_backgrotnd_layout);
        propertyNameView.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        youRatingTitle.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        yourReviewTitle.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        reviewComment.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        addReviewTextView.setTypeface(FontProvider.getInstance().getLato(getActivity()));

        // The listener only copies the rating into selectedRating. The submit check reads that
        // field, not the bar.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                selectedRating = rating;
            }
        });
        addReviewTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Validation checks for a rating above 0 first, then a non-empty comment. The
                // rating is sent through String.valueOf, so 3.5 stars goes as "3.5" and 4 stars as
                // "4.0".
                if (selectedRating <= 0) {
                    AppUtils.showToast(R.string.warn_enter_rating);
                } else if (UiHelper.isEditTextEmpty(reviewComment)) {
                    AppUtils.showToast(R.string.warn_enter_review);
                } else {
                    String comments = reviewComment.getText().toString();
                    String ratingToSend = String.valueOf(selectedRating);
                    AppUtils.getInstance().showLoader();
                    progressLayout.setVisibility(View.VISIBLE);
                    AppUtils.setLayoutEnabled(rootLayout, false);
                    // The dialog closes before the request is queued, so the fragment's progress
                    // layout is what shows while waiting. The response comes back under the
                    // Addreview tag.
                    dialog.dismiss();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
                    params.put("id", SessionManager.getInstance(getActivity()).getUserId());
                    params.put("property_id", propertyId);
                    params.put("comments", comments);
                    params.put("rating", ratingToSend);

                    apiRequestHelper.enqueueTextRequest(getActivity(),
                            apiCallback,
                            apiService.ADD_REVIEW_CALL(params), "Addreview", 0);
                }
            }
        });
        dialog.show();
    }

    /**
     * Sends the status exactly as given: the save_home click passes 1 to save and 2 to unsave.
     * Unlike the other senders, it does not call showLoader; it only shows the progress layout and
     * disables the root.
     */
    public void setSaveStatus(int status) {
        progressLayout.setVisibility(View.VISIBLE);
        AppUtils.setLayoutEnabled(rootLayout, false);
        HashMap<String, String> params = new HashMap<>();
        params.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
        params.put("id", SessionManager.getInstance(getActivity()).getUserId());
        params.put("property_id", propertyId);
        params.put("status", String.valueOf(status));
        apiRequestHelper.enqueueTextRequest(getActivity(),
                apiCallback,
                apiService.SavingHome(params), "SaveHome", 0);
    }

    /**
     * Every registered tap first plays a 200 ms pulse on the tapped view and acts only when that
     * animation ends. The cases that open a dialog, or that contact or share, add a further 100 ms
     * delay posted on the view.
     */
    @Override
    public void onClick(final View view) {
        YoYo.with(Techniques.Pulse).duration(200).onEnd(new YoYo.AnimatorCallback() {

            @Override
            public void call(Animator animator) {
                // Switching on the view id means each case must match an id registered in
                // onCreateView.
                switch (view.getId()) {

                    case R.id.post_review:
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showReviewDialog();
                            }
                        }, 100);
                        break;
                    case R.id.save_home:
                        // Example: savedState 1 sets the outline heart, sends status 2 and stores
                        // 0; savedState 0 sets the filled heart, sends status 1 and stores 1. The
                        // icon and state change before the server replies, and onActionSelected
                        // only shows the server message without touching them.
                        if (savedState == 1) {
                            saveHomeIcon.setText(getActivity().getResources().getString(R.string.fa_heart_outline));
                            setSaveStatus(2);
                            savedState = 0;
                        } else if (savedState == 0) {
                            saveHomeIcon.setText(getActivity().getResources().getString(R.string.fa_heart_filled));
                            setSaveStatus(1);
                            savedState = 1;
                        }
                        break;

                    // The map and description cases mirror each other. Each swaps the selected
                    // border, the tick, and which of propertyDescription and mapLinear is visible.
                    case R.id.map_layout:

                        descriptionLayout.setBackgroundResource(R.drawable.sharp_gray_border);
                        mapLayout.setBackgroundResource(R.drawable.selected_sharp_corner);

                        descriptionTick.setVisibility(View.GONE);
                        mapTick.setVisibility(View.VISIBLE);
                        propertyDescription.setVisibility(View.GONE);
                        mapLinear.setVisibility(View.VISIBLE);
                        break;

                    case R.id.back_button:

                        // Leaves this screen through the activity's support fragment manager.
                        getActivity().getSupportFragmentManager().popBackStack();

                        break;

                    case R.id.descriptionLayout:
                        mapLayout.setBackgroundResource(R.drawable.sharp_gray_border);
                        descriptionLayout.setBackgroundResource(R.drawable.selected_sharp_corner);
                        propertyDescription.setVisibility(View.VISIBLE);
                        mapLinear.setVisibility(View.GONE);
                        descriptionTick.setVisibility(View.VISIBLE);
                        mapTick.setVisibility(View.GONE);

                        break;

                    // This case checks no login; showBidDialog itself hides the input from the
                    // owner.
                    case R.id.bid_now:
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                openBidDialog(PropertyDetailFragment.this);
                            }
                        }, 100);


                        break;
                    case R.id.contact_owner:
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Contact and share both need App to report a logged-in user;
                                // otherwise a login prompt toast shows instead.
                                if (App.getInstance().isLoggedIn()) {
                                    openContactDialog(PropertyDetailFragment.this);
                                } else {
                                    AppUtils.showToast(R.string.msg_login_signup);
                                }

                            }
                        }, 100);

                        break;

                    case R.id.social_share:
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (App.getInstance().isLoggedIn()) {
                                    // Shares propertyUrl, which stays null until details load.
                                    AppUtils.share(getActivity(), "", "", propertyUrl, "property_detail_fragment");
                                } else {
                                    AppUtils.showToast(R.string.msg_login_signup);
                                }
                            }
                        }, 100);

                        break;
                }
            }
        }).playOn(view);
    }

    /**
     * Fills the screen from one detail response and re-enables the layout. The review and amenity
     * lists are appended to and never cleared, so a second call with the same data shows every
     * entry twice. Each call also builds new adapters.
     */
    public void showPropertyDetails(PropertyDetails propertyDetails) {
        AppUtils.getInstance().showLoader();
        progressLayout.setVisibility(View.GONE);
        AppUtils.setLayoutEnabled(rootLayout, true);
        reviews.addAll(propertyDetails.getComments());
        amenities.addAll(propertyDetails.getAmenities());
        amenitiesAdapter = new AmenityAdapter();
        amenitiesList.setAdapter(amenitiesAdapter);
        // The "no amenities" and "no comments" placeholders show exactly when their list is empty
        // after the append.
        if(amenities.size() == 0)
        {
            noAmenitiesText.setVisibility(View.VISIBLE);
        }
        else
        {
            noAmenitiesText.setVisibility(View.GONE);
        }
        reviewsAdapter = new ReviewAdapter();
        commentsList.setAdapter(reviewsAdapter);
        if(reviews.size() == 0)
        {
            noCommentsText.setVisibility(View.VISIBLE);
        }
        else
        {
            noCommentsText.setVisibility(View.GONE);
        }

        // The transaction type, age of construction and furnished status rows, with their
        // dividers, are hidden when the value is an empty string. A null value throws here, since
        // isEmpty is called on it.
        if(propertyDetails.getTransactionType().isEmpty())
        {
            transactionTypeText.setVisibility(View.GONE);
            transactionType.setVisibility(View.GONE);
            transactionTypeView.setVisibility(View.GONE);
        }
        else
        {
            transactionTypeText.setVisibility(View.VISIBLE);
            transactionType.setVisibility(View.VISIBLE);
            transactionTypeView.setVisibility(View.VISIBLE);
        }

        if(propertyDetails.getAgeConstruction().isEmpty())
        {
            ageConstructionText.setVisibility(View.GONE);
            ageConstruction.setVisibility(View.GONE);
            ageConstructionView.setVisibility(View.GONE);
        }
        else
        {
            ageConstructionText.setVisibility(View.VISIBLE);
            ageConstruction.setVisibility(View.VISIBLE);
            ageConstructionView.setVisibility(View.VISIBLE);
        }

        if(propertyDetails.getFurnishedStatus().isEmpty())
        {
            furnishedStatusText.setVisibility(View.GONE);
            furnishedStatus.setVisibility(View.GONE);
            furnishedStatusView.setVisibility(View.GONE);
        }
        else
        {
            furnishedStatusText.setVisibility(View.VISIBLE);
            furnishedStatus.setVisibility(View.VISIBLE);
            furnishedStatusView.setVisibility(View.VISIBLE);
        }

        transactionTypeText.setText(propertyDetails.getTransactionType());
        ageConstructionText.setText(propertyDetails.getAgeConstruction());
        furnishedStatusText.setText(propertyDetails.getFurnishedStatus());
        posStatusText.setText(propertyDetails.getPossessionStatus());
        // Counts are ints turned into text. The same counts also feed the icon captions below; for
        // example, 3 bedrooms gives " 3 Bedrooms" and 2 kitchens give " 2 Kitchen".
        bedroomsText.setText(Integer.toString(propertyDetails.getBedroomCount(  )));
        bathroomsText.setText(Integer.toString(propertyDetails.getBathroomCount()));
        personalKitchenText.setText(propertyDetails.getPersonalKitchen());
        flooringText.setText(propertyDetails.getFlooring());
        waterAvailabilityText.setText(propertyDetails.getAvailableWater());
        electricityStatusText.setText(propertyDetails.getElectricityStatus()  );
        coveredText.setText(propertyDetails.getCoveredArea());
        homeName.setText(propertyDetails.getPropertyName());
        homeCity.setText(propertyDetails.getLocation_name());
        // Kept for the review dialog's title and image.
        propertyName = propertyDetails.getPropertyName();
        propertyImage = propertyDetails.getPropertyImage();
        coveredAreaSize.setText(UiHelper.newBuilder(" ").append(
                propertyDetails.getCoveredArea()).toString());
        kitchenCount.setText(UiHelper.newBuilder(" ").append(
                Integer.toString(propertyDetails.getKitchenCount())).append(" Kitchen")
                .toString());
        cotRoomsCount.setText(UiHelper.newBuilder(" ").append(
                Integer.toString(propertyDetails.getBedroomCount())).append(" Bedrooms")
                .toString());
        showerCount.setText(UiHelper.newBuilder(" ").append(
                Integer.toString(propertyDetails.getBathroomCount())).append(" Bathrooms")
                .toString());
        // savedState is taken from the response here, so the save_home toggle starts from the
        // server's value.
        savedState = propertyDetails.getIs_saved();
        propertyDescription.setText(propertyDetails.getPropertyDescription());
        // Any saved value other than 0 shows the filled heart, while the click handler toggles
        // only from exactly 0 or 1.
        saveHomeIcon.setText(getResources().getString(savedState == 0 ?
                R.string.fa_heart_outline : R.string.fa_heart_filled));
        // The save heart shows only for a logged-in user who is not the owner. The owner id is
        // turned into a string with String.valueOf before the case-insensitive compare.
        saveHomeIcon.setVisibility(App.getInstance().isLoggedIn()
                && !String.valueOf(propertyDetails.getProperty_owner_id())
                .equalsIgnoreCase(App.getSessionManager().getUserId())
                ? View.VISIBLE : View.GONE);
        // Latitude and longitude arrive as strings and are parsed as float. An empty or
        // non-numeric value throws NumberFormatException, which nothing here catches. A float
        // holds about seven significant digits before it is widened for LatLng.
        propertyLatLng = new LatLng(Float.parseFloat(propertyDetails.getPropertyLatitude()),
                Float.parseFloat(propertyDetails.getPropertyLongitude()));
        ownerId = String.valueOf(propertyDetails.getProperty_owner_id());
        bidActive = String.valueOf(propertyDetails.getIs_bid_active());
        bidEndDate = propertyDetails.getBid_end_date();
        bidStartDate = propertyDetails.getBidstart_date();
        lastBid = propertyDetails.getLast_bidding_amount();
        propertyUrl = propertyDetails.getPropertyUrl();
        // The owner never sees the contact button; everyone else does.
        if ((ownerId.equalsIgnoreCase(SessionManager.getInstance(getActivity()).getUserId())))
        {
            contactOwnerButton.setVisibility(View.GONE);
        }
        else
        {
            contactOwnerButton.setVisibility(View.VISIBLE);
        }
        // Only the exact string "1" shows the bid button; String.valueOf turns a flag of 1 into
        // "1" and 0 into "0".
        if(bidActive.equals("1"))
        {
            bidNowButton.setVisibility(View.VISIBLE  );
        }
        else
        {
            bidNowButton.setVisibility(View.GONE);
        }
        // The whole floating menu is hidden when neither contact nor bid applies, for example when
        // the owner views a property with no active bid.
        if(contactOwnerButton.getVisibility() == View.GONE && bidNowButton.getVisibility() == View.GONE )
        {
            actionsMenu.setVisibility(View.GONE);

        }
        else
        {
            actionsMenu.setVisibility(View.VISIBLE);
        }
        cornerPlatedText.setText(propertyDetails.getCornerPlot());
        AppUtils.getInstance().loadImage(propertyDetails.getPropertyImage(),
                propertyDetails.getPropertyImage(), homeImage);
        // The map fragment is found through the child fragment manager, so it must be declared in
        // this fragment's layout with the id mapview. getMapAsync calls onMapReady later, after
        // propertyLatLng has been set above.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapview);
        mapFragment.getMapAsync(this);
    }

    /**
     * Handles the tagged text responses; the tags match those passed by the bid, contact, review
     * and save senders. Each branch parses result as JSON. A parse failure is only printed, and
     * the user sees no message, although the layout has already been re-enabled above.
     */
    @Override
    public void onActionSelected(String result, String action, int index) {
        AppUtils.getInstance().showLoader();
        progressLayout.setVisibility(View.GONE);
        AppUtils.setLayoutEnabled(rootLayout, true);
        // Addreview shows the awaiting-approval toast for any parseable response, whatever its
        // status.
        if (action.equals("Addreview")) {
            try {
                JSONObject responseObject = new JSONObject(result);
                AppUtils.showToast(R.string.warn_add_review_approval);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equals("SaveHome")) {
            try {
                JSONObject object = new JSONObject(result);
                // Status 1 and 2 (save and unsave) both show the server's result text; any other
                // status shows nothing.
                if (object.getInt("status") == 1) {
                    AppUtils.showToast(object.getString("result"));
                } else if (object.getInt("status") == 2) {
                    AppUtils.showToast(object.getString("result"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (action.equals("Contact_Owner")) {
            // contactOwnerDialog is set by showContactDialog, which is where the contact request
            // is sent from. Status 1 reads name and phone from result; if either is missing,
            // getString throws and the contacted toast is skipped. Any other status shows the
            // failure toast.
            contactOwnerDialog.dismiss();
            try {
                JSONObject object = new JSONObject(result);
                if (object.getInt("status") == 1) {
                    JSONObject resObj = object.getJSONObject("result");
                    String name = resObj.getString("name");
                    String phoneNo = resObj.getString("phone");
                    AppUtils.showToast(R.string.warn_contacted);
                } else {
                    AppUtils.showToast(R.string.warn_unable_contact);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(action.equals("Bid_New")){

            // Status 1 shows a toast and reloads the screen through openDetailFragment. Status 2
            // or 0 shows the server's result text, or the fallback text if result is absent. Any
            // other value shows nothing.
            bidDialog.dismiss();
            try {
                JSONObject object = new JSONObject(result);
                int status1 = object.getInt("status");
                if (status1 == 1) {
                    AppUtils.showToast("Your bidding added");
                    openDetailFragment();
                } else if (status1 == 2 || status1 == 0) {
                    AppUtils.showToast(object.optString("result","Your bidding not added"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled. An empty grantResults, as when the permission request is
        // interrupted, counts as denied.
        switch (requestCode) {

            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "Permission Granted, Now you can access location data.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "Permission Denied, You cannot access location data.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Adds one fixed red marker at propertyLatLng and moves the camera there at zoom 17 without
     * animation. All gestures are enabled, so the user can pan and zoom.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.addMarker(new MarkerOptions().position(propertyLatLng)
                .icon(BitmapDescriptorFactory
                        .defaultMarker(BitmapDescriptorFactory.HUE_RED))
                .draggable(false)
                .visible(true));
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(propertyLatLng, 17);
        this.googleMap.moveCamera(update);
        this.googleMap.getUiSettings().setAllGesturesEnabled(true);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns false, so touches are not consumed and normal handling goes on.
        return false;
    }

    /**
     * Adapter over the fragment's reviews list. onCreateViewHolder only creates ReviewViewHolder,
     * so the instanceof check holds for every holder it makes.
     */
    public class ReviewAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View repeatItem = LayoutInflater.from(getActivity()).
                    inflate(R.layout.add_review_repeat_item, parent, false);
            return new ReviewViewHolder(repeatItem);
        }

        @Override
        public int getItemCount() {
            return reviews.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ReviewViewHolder) {
                ReviewViewHolder hold = (ReviewViewHolder) holder;
                String profileImage = reviews.get(position).getPosterImage();
                AppUtils.getInstance().loadImage(profileImage, profileImage, hold.profileImage);
                hold.name.setText(reviews.get(position).getPosterName());
                hold.commentText.setText(reviews.get(position).getComments());
                // The rating point is turned into a string and parsed back, so an int 4 becomes
                // 4.0 and "3.5" becomes 3.5. A non-numeric value, or a null turned into "null",
                // throws.
                hold.ratingBar.setRating(Float.parseFloat(String.valueOf(reviews.get(position).getRatingPoint())));
                // The cast needs the bar's progress drawable to be a LayerDrawable with at least
                // three layers, as the indices below assume.
                LayerDrawable stars = (LayerDrawable) hold.ratingBar.getProgressDrawable();

                // A RatingBar progress drawable is a layer list. Index 0 is the background, 1 the
                // secondary progress and 2 the progress. The progress layers get the accent colour
                // and the background gets gray_line, so empty stars differ from filled ones.
                tintDrawable(stars.getDrawable(2), ContextCompat.getColor(getContext(),R.color.colorAccent));
                tintDrawable(stars.getDrawable(1), ContextCompat.getColor(getContext(),R.color.colorAccent));
                tintDrawable(stars.getDrawable(0), ContextCompat.getColor(getContext(),R.color.gray_line));

            }
        }

        /**
         * Finds the row views and sets their fonts once when the holder is made, so binding only
         * sets content. The profile image is forced visible whatever the layout says.
         */
        public class ReviewViewHolder extends RecyclerView.ViewHolder {
            public SimpleDraweeView profileImage;
            public TextView name;
            public TextView commentText;
            public TextView commentTime;
            public RatingBar ratingBar;

            public ReviewViewHolder(View itemView) {
                super(itemView);
                profileImage = (SimpleDraweeView) itemView.findViewById(R.id.commenter_profile_image);
                profileImage.setVisibility(View.VISIBLE);
                name = (TextView) itemView.findViewById(R.id.commenter_name);
                commentText = (TextView) itemView.findViewById(R.id.commenter_review);
                commentTime = (TextView) itemView.findViewById(R.id.commented_time);
                ratingBar = (RatingBar) itemView.findViewById(R.id.review_rate);
                UiHelper.setLatoTypeface(PropertyDetailFragment.this, FontProvider.getInstance(), name);
                UiHelper.setLatoTypeface(PropertyDetailFragment.this, FontProvider.getInstance(), commentText);
                UiHelper.setLatoTypeface(PropertyDetailFragment.this, FontProvider.getInstance(), commentTime);

            }
        }
    }

    /**
     * Adapter over the amenities list, shown two per row by the grid manager. Like the review
     * adapter, it makes a single holder type.
     */
    public class AmenityAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View amentyItem = LayoutInflater.from(getActivity()).
                    inflate(R.layout.amenties_repeat_item, parent, false);
            return new AmenityViewHolder(amentyItem);
        }

        @Override
        public int getItemCount() {
            return amenities.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AmenityViewHolder) {
                AmenityViewHolder hold = (AmenityViewHolder) holder;
                String amenityImage = amenities.get(position).getImageUrl();
                // Loads by URL with gray_line as both placeholder and error colour. fit waits for
                // the view to be measured and resizes to its bounds, and centerInside keeps the
                // whole image without cropping.
                App.getInstance().getPicasso().load(amenityImage).placeholder(R.color.gray_line)
                        .error(R.color.gray_line)
                        .centerInside().fit().into(hold.imageView);
                hold.textView.setText(amenities.get(position).getName());
            }
        }

        /**
         * The image view is a SimpleDraweeView but is filled through Picasso, which only needs it
         * to be an ImageView.
         */
        public class AmenityViewHolder extends RecyclerView.ViewHolder {
            public SimpleDraweeView imageView;
            public TextView textView;

            public AmenityViewHolder(View itemView) {
                super(itemView);
                imageView = (SimpleDraweeView) itemView.findViewById(R.id.amenties_image);
                textView = (TextView) itemView.findViewById(R.id.amenties_name);
                UiHelper.setLatoTypeface(PropertyDetailFragment.this, FontProvider.getInstance(), textView);
            }
        }
    }
}
