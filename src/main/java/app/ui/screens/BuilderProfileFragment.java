/*
 * Builds a builder's profile screen. onCreateView binds the views, adapters and click listeners,
 * then sends one profile request tagged "get_builder_profile" with this fragment as the listener.
 * onActionSelected parses the reply into the header views, fills the shared lists reviewed_items
 * and localityItems, and stores aboutText, fullName and shareUrl for later clicks. onClick
 * switches between the about, properties, reviews and locality tabs by changing backgrounds, ticks
 * and visibility, using only data the reply has already stored, so a tab opened before the reply
 * arrives shows its empty message. onActionSelected also handles replies tagged
 * "get_builder_review", showing a toast when their status is 1.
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
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.api.callback.BuyRentCallback;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.util.UiHelper;

import com.android.assetplus.data_model.Buy_Rent.BuyRentBean;
import com.android.assetplus.data_model.Locality_Property;
import com.android.assetplus.data_model.reviewed_item;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a builder's profile with its about, properties, reviews and locality tabs.
 */
public class BuilderProfileFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, BuyRentCallback, RequestListener {
    /**
     * Row holding the four tab buttons; every tab case in onClick makes it visible.
     */
    public RelativeLayout tabLayout;
    /**
     * The four clickable tabs. onClick gives the chosen tab the selected_sharp_corner background
     * and the other three builderdetail_backwhite.
     */
    public LinearLayout activeLayout, propertyLayout, reviewLayout, localityLayout;
    public SimpleDraweeView profileImage;
    public ScrollView aboutScrollView;
    /**
     * The tick marks, share, back and locality labels are icon-font glyphs and get the Font
     * Awesome typeface in onCreateView. Only the tick of the selected tab is made visible.
     */
    public TextView shareView, activeTick, shareTitleView, backButton, propertyTick, reviewTick, localityTab;
    /**
     * Sends the API requests. apiCalback below is this fragment, so every reply comes back through
     * onActionSelected with the tag it was sent under.
     */
    public ApiRequestHandler requestHandler;
    public RequestListener apiCalback;
    public ReviewAdapter adapter;
    public RelativeLayout activeContentLayout;
    /**
     * Read from the "builder_id" argument in onCreateView and sent as builder_id in the profile
     * request. The post-review case of onClick reads the argument again.
     */
    public String builderId;
    /**
     * Set from builder.company_name in the profile reply and used in both the name view and the
     * share title.
     */
    public String companyName;
    public TextView companyNameView, operatingInView, propertiesDevelopedView, propertiesView, aboutTextView, postedCountView,
            cityText, reviewCountText, propertiesOneView, propertiesTwoView, activeTabText, propertyTabText, reviewTabText,
            localityTabText, ratingText, seeMoreText, postReviewText, reviewerNameView;
    public RelativeLayout reviewListLayout;
    public LinearLayout horizontalLinearLayout;
    public RelativeLayout profileImageLayout;
    public LinearLayoutManager layoutManager;
    public RecyclerView buyRentList, localityList;
    public View rootLayoutView;
    public LocalityAdapter buyRentAdapter;
    public RelativeLayout reviewLocalityLayout, reviewPropertyLayout;
    public LinearLayout localityListLayout;
    public HorizontalScrollView horizontalScroll;
    public RatingBar builderRating, reviewRating, localityRating;
    public MethodsApiInterface apiInterface;
    /**
     * Set from builder.url in the profile reply and passed to AppUtils.share by both share
     * controls, so it is still null if either is tapped before the reply is parsed.
     */
    public String shareUrl;
    public EditText reviewEdit, yourReviewEdit;

    public RecyclerView reviewRecyclerView;
    public LocalityAdapter localityAdapter;

    /**
     * Backing list of ReviewAdapter, which keeps this same reference, so rows appended in
     * onActionSelected appear after notifyDataSetChanged. Its size decides whether the review tab
     * shows the list or "No Reviews".
     */
    public ArrayList<reviewed_item> reviewed_items = new ArrayList<>();
    /**
     * Shared backing list of both localityAdapter and buyRentAdapter. It holds image URLs and ids
     * taken from result.property and from locality.property. Its size decides whether the property
     * and locality tabs show their lists or an empty message.
     */
    public ArrayList<Locality_Property> localityItems = new ArrayList<>();
    public int currentPage = 1;
    public boolean hasMorePages = true;
    public RelativeLayout progressLayout, rootView;
    /**
     * reviewedUserName and reviewerAvatar are overwritten for each review block, so after parsing
     * they hold the last block's values. fullName comes from builder.fullname and labels the
     * review dialog.
     */
    public String reviewTitle, reviewedUserName, reviewerAvatar, propertyCountText, activeTabName, fullName;
    public String localityPropertyId;
    /**
     * Text of result.about. It stays null until the profile reply is parsed, and the about tab
     * treats null the same as empty.
     */
    public String aboutText;
    /**
     * Static, so a single reference is shared by every instance of this fragment. Each tap on the
     * post-review text replaces it with a new dialog.
     */
    public static Dialog reviewDialog;
    /**
     * Grows by each page handed to onBuyRentLoaded and is never cleared here.
     */
    public ArrayList<BuyRentBean> buyRentList_property = new ArrayList<>();

    /**
     * Fragments need a public no-argument constructor so the system can recreate them. Input
     * arrives through the argument bundle that onCreateView reads.
     */
    public BuilderProfileFragment() {
        new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        rootLayoutView = LayoutInflater.from(getActivity()).inflate(R.layout.builderprofile_aboutpage, container, false);
        shareLayout = (LinearLayout) rootLayoutView.findViewById(R.id.builderShareLay);
        shareTitleView = (TextView) rootLayoutView.findViewById(R.id.builderdetail_sahretitle);
        shareView = (TextView) rootLayoutView.findViewById(R.id.builderdetail_share);
        activeTick = (TextView) rootLayoutView.findViewById(R.id.builderdetail_activetick);
        propertyTick = (TextView) rootLayoutView.findViewById(R.id.builderdetail_proptick);
        reviewTick = (TextView) rootLayoutView.findViewById(R.id.builderdetail_reviewtick);
        localityTab = (TextView) rootLayoutView.findViewById(R.id.builderdetail_locality);
        aboutTextView = (TextView) rootLayoutView.findViewById(R.id.builderdetail_text);
        profileImage = (SimpleDraweeView) rootLayoutView.findViewById(R.id.builderprofile_aboutpageprof);
        activeLayout = (LinearLayout) rootLayoutView.findViewById(R.id.builderdetail_activelay);
        propertyLayout = (LinearLayout) rootLayoutView.findViewById(R.id.builderdetail_proplay);
        reviewLayout = (LinearLayout) rootLayoutView.findViewById(R.id.builderdetail_reviewlay);
        activeContentLayout = (RelativeLayout) rootLayoutView.findViewById(R.id.builderdetail_activelayout);
        RelativeLayout detailLayout = (RelativeLayout) rootLayoutView.findViewById(R.id.builderdetail_relativelay);
        reviewListLayout = (RelativeLayout) rootLayoutView.findViewById(R.id.recyclereview_lay);
        postReviewText = (TextView) rootLayoutView.findViewById(R.id.review_posttext);
        aboutScrollView = (ScrollView) rootLayoutView.findViewById(R.id.about_scrollview);
        reviewPropertyLayout = (RelativeLayout) rootLayoutView.findViewById(R.id.review_property_lay);
        profileImageLayout = (RelativeLayout) rootLayoutView.findViewById(R.id.builderdetailimg_layout);
        reviewRecyclerView = (RecyclerView) rootLayoutView.findViewById(R.id.recycle_review);
        companyNameView = (TextView) rootLayoutView.findViewById(R.id.company_name);
        operatingInView = (TextView) rootLayoutView.findViewById(R.id.operating_in);
        propertiesDevelopedView = (TextView) rootLayoutView.findViewById(R.id.properties_developed);
        propertiesView = (TextView) rootLayoutView.findViewById(R.id.properties);
        propertiesOneView = (TextView) rootLayoutView.findViewById(R.id.properties_one);
        propertiesTwoView = (TextView) rootLayoutView.findViewById(R.id.properties_two);
        postedCountView = (TextView) rootLayoutView.findViewById(R.id.posted_count);
        builderRating = (RatingBar) rootLayoutView.findViewById(R.id.builderdetail_rating);
        activeTabText = (TextView) rootLayoutView.findViewById(R.id.builderdetail_active);
        propertyTabText = (TextView) rootLayoutView.findViewById(R.id.builderdetail_prpoperty);
        reviewTabText = (TextView) rootLayoutView.findViewById(R.id.builderdetail_review);
        localityTabText = (TextView) rootLayoutView.findViewById(R.id.builder_locality);
        horizontalScroll =(HorizontalScrollView)rootLayoutView.findViewById(R.id.hsv);
        horizontalScroll.setVisibility(View.VISIBLE);
        reviewCountText = (TextView) rootLayoutView.findViewById(R.id.builder_review_text);
        ratingText = (TextView) rootLayoutView.findViewById(R.id.builder_rating_text);
        cityText = (TextView) rootLayoutView.findViewById(R.id.builder_city_text);
        reviewLocalityLayout = (RelativeLayout) rootLayoutView.findViewById(R.id.review_locality_lay);
        tabLayout = (RelativeLayout) rootLayoutView.findViewById(R.id.builderdetail_tablay);
        localityRating = (RatingBar) rootLayoutView.findViewById(R.id.builder_rating);
        localityLayout = (LinearLayout) rootLayoutView.findViewById(R.id.builderdetail_loacalitylay);
        backButton = (TextView) rootLayoutView.findViewById(R.id.back_button);
        localityListLayout = (LinearLayout) rootLayoutView.findViewById(R.id.locality_lay);
        horizontalLinearLayout = (LinearLayout) rootLayoutView.findViewById(R.id.hsv_linear_layout);
        seeMoreText = (TextView) rootLayoutView.findViewById(R.id.builder_see_more_text);
        // The adapter is created over the still-empty reviewed_items. The profile reply fills that
        // list later.
        adapter = new ReviewAdapter(reviewed_items, getActivity());
        final LinearLayoutManager reviewLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        reviewRecyclerView.setLayoutManager(reviewLayoutManager);
        reviewRecyclerView.setAdapter(adapter);
        reviewRecyclerView.setLayoutManager(reviewLayoutManager);
        // A fixed size lets RecyclerView skip re-measuring itself when items change. A cache size
        // of 0 keeps no off-screen rows aside. With nested scrolling off, the list moves with its
        // scrolling parent instead of scrolling on its own.
        reviewRecyclerView.setHasFixedSize(true);
        reviewRecyclerView.setItemViewCacheSize(0);
        reviewRecyclerView.setNestedScrollingEnabled(false);
        buyRentList = (RecyclerView) rootLayoutView.findViewById(R.id.buy_rent_list);
        localityList = (RecyclerView) rootLayoutView.findViewById(R.id.locality_list);
        // Property thumbnails in the locality section scroll sideways.
        final LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity());
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        localityList.setLayoutManager(horizontalLayoutManager);
        localityAdapter= new LocalityAdapter(localityItems,getActivity());
        localityList.setAdapter(localityAdapter);
        rootView = (RelativeLayout) rootLayoutView.findViewById(R.id.root_view);
        progressLayout = (RelativeLayout) rootLayoutView.findViewById(R.id.progress_lay);
        layoutManager = new LinearLayoutManager(getActivity());
        final LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity());
        // Set to VERTICAL, so buyRentList stacks its rows top to bottom.
        horizontalLayoutManagaer.setOrientation(LinearLayoutManager.VERTICAL);
        buyRentList.setLayoutManager(horizontalLayoutManagaer);
        buyRentList.setHasFixedSize(true);
        buyRentList.setItemViewCacheSize(0);
        buyRentList.setNestedScrollingEnabled(false);
        // This second adapter also reads localityItems, so the locality strip and this list show
        // the same entries.
        buyRentAdapter = new LocalityAdapter(localityItems, getActivity());
        buyRentList.setAdapter(buyRentAdapter);
        profileImageLayout.setClickable(false);
        TextView headerText = (TextView) rootLayoutView.findViewById(R.id.header_text);
        TextView rentFilter = (TextView) rootLayoutView.findViewById(R.id.rent_filter);
        requestHandler = new ApiRequestHandler();
        // Replies to enqueueRequest are delivered to this listener, which is this fragment's
        // onActionSelected.
        apiCalback = BuilderProfileFragment.this;
        apiInterface = ApiClient.getDefaultService();
        // The scroll listener is given this fragment, so it can reach the fragment's public fields
        // and methods.
        buyRentList.addOnScrollListener(new InfiniteScrollListener(this));
        activeLayout.setOnClickListener(BuilderProfileFragment.this);
        propertyLayout.setOnClickListener(BuilderProfileFragment.this);
        reviewLayout.setOnClickListener(BuilderProfileFragment.this);
        profileImage.setOnClickListener(BuilderProfileFragment.this);
        postReviewText.setOnClickListener(BuilderProfileFragment.this);
        shareView.setOnClickListener(BuilderProfileFragment.this);
        localityLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        seeMoreText.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        // The same FontProvider singleton supplies every typeface, so each view gets the same
        // shared font instance.
        shareTitleView.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        activeTick.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        propertyTick.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        reviewTick.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        shareView.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), activeTabText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), reviewTabText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), localityTabText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), propertyTabText);
        backButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        localityTab.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(),companyNameView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(),operatingInView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(),propertiesDevelopedView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(),propertiesView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), shareTitleView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), aboutTextView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), cityText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), ratingText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), reviewCountText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), propertiesOneView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), propertiesTwoView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), seeMoreText);


        // If there are no arguments, the exception is caught and builderId keeps its current value
        // (null on first creation). The request below is still sent with that value.
        try {
            builderId = getArguments().getString("builder_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any global progress indicator is hidden and the in-layout progressLayout is shown
        // instead. onActionSelected hides it again for every reply, whatever its tag.
        AppUtils.getInstance().hideProgress();
        progressLayout.setVisibility(View.VISIBLE);
        HashMap map = UiHelper.createToggledMap(rootView, false);
        // The request carries the session's auth token and user id along with builder_id. The
        // "get_builder_profile" tag is the key onActionSelected switches on when the reply
        // arrives.
        map.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
        map.put("id", SessionManager.getInstance(getActivity()).getUserId());
        map.put("builder_id", builderId);
        requestHandler.enqueueRequest(getActivity(), apiCalback, apiInterface.getBuilderProfileView(map), "get_builder_profile", 0);
        return rootLayoutView;
    }

    /**
     * Opens PropertyDetailFragment for the given id, passing it as the "property_id" argument.
     */
    public void showPropertyDetail(String property_id) {
        Fragment fragment = new PropertyDetailFragment();
        Bundle bundle = UiHelper.createBundle("property_id", property_id);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        // add rather than replace keeps this fragment and its loaded data underneath the detail
        // screen.
        transaction.add(R.id.container, fragment);
        // Putting the transaction on the back stack lets the back action pop the detail screen and
        // reveal this profile again.
        transaction.addToBackStack(null);
        // The arguments are set before commit, so they are in place when the new fragment is
        // created.
        fragment.setArguments(bundle);
        transaction.commit();
    }

    public LinearLayout shareLayout;

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. An id with no matching case does nothing.
        int key = v.getId();
        switch (key) {
            // About tab: shows the about text area and hides the review, property and locality
            // sections and the post-review text.
            case R.id.builderdetail_activelay:
                tabLayout.setVisibility(View.VISIBLE);
                horizontalLinearLayout.setVisibility(View.VISIBLE);
                activeLayout.setBackgroundResource(R.drawable.selected_sharp_corner);
                activeTick.setVisibility(View.VISIBLE);
                localityTab.setVisibility(View.GONE);
                propertyLayout.setBackgroundResource(R.drawable.builderdetail_backwhite);
                reviewLayout.setBackgroundResource(R.drawable.builderdetail_backwhite);
                localityLayout.setBackgroundResource(R.drawable.builderdetail_backwhite);
                propertyTick.setVisibility(View.GONE);
                reviewTick.setVisibility(View.GONE);
                activeContentLayout.setVisibility(View.VISIBLE);
                reviewListLayout.setVisibility(View.GONE);
                // Padding is set after the backgrounds because setting a background drawable can
                // replace a view's padding with the drawable's own. All four tabs are reset to 20
                // px on every side.
                reviewLayout.setPadding(20, 20, 20, 20);
                activeLayout.setPadding(20, 20, 20, 20);
                propertyLayout.setPadding(20, 20, 20, 20);
                localityLayout.setPadding(20, 20, 20, 20);
                aboutScrollView.setVisibility(View.VISIBLE);
                postReviewText.setVisibility(View.GONE);
                reviewPropertyLayout.setVisibility(View.GONE);
                reviewLocalityLayout.setVisibility(View.GONE);
                seeMoreText.setVisibility(View.GONE);
                // Both branches make the same containers visible and differ only in the text. A
                // null or empty aboutText shows "No Records".
                if (TextUtils.isEmpty(aboutText)) {
                    aboutTextView.setText("No Records");
                    activeContentLayout.setVisibility(View.VISIBLE);
                    aboutTextView.setVisibility(View.VISIBLE);
                    aboutScrollView.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.VISIBLE);
                    horizontalLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    aboutTextView.setText(aboutText);
                    aboutTextView.setVisibility(View.VISIBLE);
                    activeContentLayout.setVisibility(View.VISIBLE);
                    aboutScrollView.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.VISIBLE);
                    horizontalLinearLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Properties tab: hides the about area and shows reviewPropertyLayout.
            case R.id.builderdetail_proplay:
                tabLayout.setVisibility(View.VISIBLE);
                horizontalLinearLayout.setVisibility(View.VISIBLE);
                propertyLayout.setBackgroundResource(R.drawable.selected_sharp_corner);
                propertyTick.setVisibility(View.VISIBLE);
                localityTab.setVisibility(View.GONE);
                reviewLayout.setPadding(20, 20, 20, 20);
                activeLayout.setPadding(20, 20, 20, 20);
                propertyLayout.setPadding(20, 20, 20, 20);
                localityLayout.setPadding(20, 20, 20, 20);
                activeLayout.setBackgroundResource(R.drawable.builderdetail_backwhite);
                reviewLayout.setBackgroundResource(R.drawable.builderdetail_backwhite);
                localityLayout.setBackgroundResource(R.drawable.builderdetail_backwhite);
                activeTick.setVisibility(View.GONE);
                reviewTick.setVisibility(View.GONE);
                activeContentLayout.setVisibility(View.GONE);
                aboutScrollView.setVisibility(View.GONE);
                reviewListLayout.setVisibility(View.GONE);
                postReviewText.setVisibility(View.GONE);
                reviewPropertyLayout.setVisibility(View.VISIBLE);
                reviewLocalityLayout.setVisibility(View.GONE);
                seeMoreText.setVisibility(View.GONE);
                // With no entries in localityItems, the about area is reused to show "No
                // Properties". The about tab later writes its own text back, so the two tabs can
                // share aboutTextView.
                if (localityItems.size() == 0) {
                    activeLayout.setVisibility(View.VISIBLE);
                    aboutTextView.setText("No Properties");
                    buyRentList.setVisibility(View.GONE);
                    reviewPropertyLayout.setVisibility(View.GONE);
                    activeContentLayout.setVisibility(View.VISIBLE);
                    aboutScrollView.setVisibility(View.VISIBLE);
                }
                break;
            // Reviews tab: shows the review list area and, through the check below, the
            // post-review text for logged-in users.
            case R.id.builderdetail_reviewlay:
                tabLayout.setVisibility(View.VISIBLE);
                horizontalLinearLayout.setVisibility(View.VISIBLE);
                reviewLayout.setBackgroundResource(R.drawable.selected_sharp_corner);
                reviewLayout.setPadding(20, 20, 20, 20);
                activeLayout.setPadding(20, 20, 20, 20);
                propertyLayout.setPadding(20, 20, 20, 20);
                localityLayout.setPadding(20, 20, 20, 20);
                reviewTick.setVisibility(View.VISIBLE);
                localityTab.setVisibility(View.GONE);
                activeLayout.setBackgroundResource(R.drawable.builderdetail_backwhite);
                propertyLayout.setBackgroundResource(R.drawable.builderdetail_backwhite);
                localityLayout.setBackgroundResource(R.drawable.builderdetail_backwhite);
                activeTick.setVisibility(View.GONE);
                propertyTick.setVisibility(View.GONE);
                reviewListLayout.setVisibility(View.VISIBLE);
                String authtoken = SessionManager.getInstance(getActivity()).getAuthToken();
                String userId = SessionManager.getInstance(getActivity()).getUserId();
                // Only logged-in users may post a review
                if (TextUtils.isEmpty(authtoken) || TextUtils.isEmpty(userId)) {
                    postReviewText.setVisibility(View.GONE);
                } else {
                    postReviewText.setVisibility(View.VISIBLE);
                }
                reviewPropertyLayout.setVisibility(View.GONE);
                reviewLocalityLayout.setVisibility(View.GONE);
                seeMoreText.setVisibility(View.GONE);
                // With no parsed reviews, the list is hidden and the about area shows "No
                // Reviews". Otherwise the list is shown and the about scroll view is hidden so the
                // two do not stack.
                if (reviewed_items.size() == 0) {
                    reviewListLayout.setVisibility(View.GONE);
                    reviewRecyclerView.setVisibility(View.GONE);
                    activeContentLayout.setVisibility(View.VISIBLE);
                    aboutScrollView.setVisibility(View.VISIBLE);
                    aboutTextView.setVisibility(View.VISIBLE);
                    aboutTextView.setText("No Reviews");
                } else {
                    reviewListLayout.setVisibility(View.VISIBLE);
                    reviewRecyclerView.setVisibility(View.VISIBLE);
                    aboutScrollView.setVisibility(View.GONE);
                }
                break;
            // Locality tab: shows the locality marker glyph, the locality section and the
            // horizontal property strip.
            case R.id.builderdetail_loacalitylay:
                tabLayout.setVisibility(View.VISIBLE);
                horizontalLinearLayout.setVisibility(View.VISIBLE);
                localityLayout.setBackgroundResource(R.drawable.selected_sharp_corner);
                localityLayout.setPadding(20, 20, 20, 20);
                localityTab.setVisibility(View.VISIBLE);
                activeLayout.setBackgroundResource(R.drawable.builderdetail_backwhite);
                activeLayout.setPadding(20, 20, 20, 20);
                propertyLayout.setBackgroundResource(R.drawable.builderdetail_backwhite);
                propertyLayout.setPadding(20, 20, 20, 20);
                reviewLayout.setBackgroundResource(R.drawable.builderdetail_backwhite);
                reviewLayout.setPadding(20, 20, 20, 20);
                activeTick.setVisibility(View.GONE);
                propertyTick.setVisibility(View.GONE);
                reviewTick.setVisibility(View.GONE);
                activeContentLayout.setVisibility(View.GONE);
                aboutScrollView.setVisibility(View.GONE);
                reviewListLayout.setVisibility(View.GONE);
                postReviewText.setVisibility(View.GONE);
                reviewPropertyLayout.setVisibility(View.GONE);
                reviewLocalityLayout.setVisibility(View.VISIBLE);
                localityListLayout.setVisibility(View.VISIBLE);
                localityList.setVisibility(View.VISIBLE);
                // Same fallback as the properties tab, keyed on the same localityItems list but
                // with the text "No Localities".
                if (localityItems.size() == 0) {
                    activeLayout.setVisibility(View.VISIBLE);
                    aboutTextView.setText("No Localities");
                    localityList.setVisibility(View.GONE);
                    reviewLocalityLayout.setVisibility(View.GONE);
                    activeContentLayout.setVisibility(View.VISIBLE);
                    aboutScrollView.setVisibility(View.VISIBLE);
                }
                seeMoreText.setVisibility(View.GONE);
                break;
            // This share icon shares shareUrl without looking at the session. The builderShareLay
            // case below requires a non-empty auth token.
            case R.id.builderdetail_share:
                AppUtils.share(getActivity(), "", "", shareUrl, "builder_profile_view");
                break;
            case R.id.back_button:
                // popBackStack runs asynchronously on the parent fragment manager and removes the
                // top back-stack entry.
                getParentFragmentManager().popBackStack();
                break;
            case R.id.review_posttext:
                builderId = getArguments().getString("builder_id");

                // A new dialog is built on every tap. It has no title bar and uses the dialoreview
                // layout.
                reviewDialog = new Dialog(getActivity());
                reviewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                reviewDialog.setContentView(R.layout.dialoreview);

                reviewEdit = (EditText) reviewDialog.findViewById(R.id.dialogreview_review);
                yourReviewEdit = (EditText) reviewDialog.findViewById(R.id.dialogreview_yourreview);
                reviewRating = (RatingBar) reviewDialog.findViewById(R.id.builderdetail_ratingbar);
                TextView addReviewButton = (TextView) reviewDialog.findViewById(R.id.dialogreview_addreviewbutton);
                reviewerNameView = (TextView) reviewDialog.findViewById(R.id.reviewer_name);
                // fullName is filled only by the profile reply, so the name label is blank if the
                // dialog opens before then.
                reviewerNameView.setText(fullName);
                reviewRating.setOnRatingBarChangeListener(new RatingChangeListener(this));
                // The builder id is captured when the dialog opens, so the submit listener uses
                // that value even if builderId changes later.
                final String arg = builderId;
                reviewDialog.show();

                addReviewButton.setOnClickListener(new ReviewSubmitListener(this, arg));
                break;
                // Sharing from this row requires a non-empty auth token. Otherwise a login or
                // sign-up toast is shown.
                case R.id.builderShareLay:

                    if (SessionManager.getInstance(getActivity()).getAuthToken().equals("")) {
                        AppUtils.showToast(R.string.msg_login_signup);
                    } else {
                        AppUtils.share(getActivity(), "", "", shareUrl, "builder_profile_view");
                    }
                    break;
        }
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {

        return false;
    }

    @Override
    public void onBuyRentLoaded(final ArrayList<BuyRentBean> taskList, int dataSize) {
        buyRentList_property.addAll(taskList);
        buyRentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActionSelected(String result, String tag, int id) {
        // These three steps run for every reply, whatever its tag or status, so the loading state
        // always ends once a response arrives.
        AppUtils.getInstance().hideProgress();
        progressLayout.setVisibility(View.GONE);
        AppUtils.setLayoutEnabled(rootView, true);
        // A "get_builder_review" reply with status 1 shows the approval-pending toast. Any other
        // status shows nothing.
        if (tag.equals("get_builder_review")) {
            try {
                String review_response = result;
                JSONObject jsonObject = new JSONObject(review_response);
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    AppUtils.showToast(R.string.warn_add_review_approval);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tag.equals("get_builder_profile")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int status = jsonObject.getInt("status");
                // For any status other than 1 nothing is parsed, and the screen keeps only what
                // onCreateView set.
                if (status == 1) {
                    JSONObject result_Obj = jsonObject.getJSONObject("result");
                    // Each entry of result.property adds one thumbnail (imageurl plus property_id)
                    // to localityItems. When the key is absent, the about tab layout is just made
                    // visible.
                    if(result_Obj.has("property")) {
                        JSONArray array = result_Obj.getJSONArray("property");

                        for (int i = 0; i < array.length(); i++) {
                            String image = array.getJSONObject(i).getString("imageurl");
                            String slug = array.getJSONObject(i).getString("slug");
                            String propertyId = array.getJSONObject(i).getString("property_id");
                            localityItems.add(new Locality_Property(image,propertyId));
                            localityAdapter.notifyDataSetChanged();
                        }
                    }else{
                        activeLayout.setVisibility(View.VISIBLE);
                    }
                    // builder, about, reviews and locality are read with get* methods, so a
                    // missing key throws JSONException and jumps to the catch. Entries already
                    // added to the lists stay, and later views remain unset.
                    JSONObject builderObject = result_Obj.getJSONObject("builder");
                    String profileImage = builderObject.getString("image");
                    companyName = builderObject.getString("company_name");
                    String operatingIn = builderObject.getString("operatingin");
                    String rating = builderObject.getString("rating");
                    JSONArray properties_developed = builderObject.getJSONArray("propertys_developed");
                    // Each pass writes the same texts, showing only the first two developed
                    // properties. Example: ["A","B","C"] shows "- A" and "- B"; ["A"] shows "- A"
                    // and "- ". An empty array leaves all three views as the layout set them.
                    for (int i = 0; i < properties_developed.length(); i++) {
                        String properties = properties_developed.get(i).toString();
                        propertiesDevelopedView.setText("Properties Developed : ");

                        propertiesOneView.setText("- " + (properties_developed.length() >= 1 ? properties_developed.get(0) : ""));
                        propertiesTwoView.setText("- " + (properties_developed.length() >= 2 ? properties_developed.get(1) : ""));
                    }
                    fullName = builderObject.getString("fullname");
                    shareUrl = builderObject.getString("url");
                    // The gray placeholder shows until the image at the given URI loads.
                    this.profileImage.getHierarchy().setPlaceholderImage(getActivity().getResources().getDrawable(R.color.gray_home));
                    this.profileImage.setImageURI(profileImage);
                    this.companyNameView.setText(companyName);
                    // The rating arrives as a string. Float.parseFloat throws
                    // NumberFormatException, not JSONException, for non-numeric text, so it is
                    // caught here and the bar keeps its previous rating.
                    try {
                        this.builderRating.setRating(Float.parseFloat(rating));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    this.operatingInView.setText("Operating In : " + operatingIn);
                    this.shareTitleView.setText("Share " + companyName + " Profile:");

                    aboutText = result_Obj.getString("about");

                    aboutTextView.setText(aboutText);
                    // Empty or missing text is shown as "No Records", matching what the about tab
                    // shows for the same case.
                    if (TextUtils.isEmpty(aboutText)) {
                        aboutTextView.setText("No Records");
                    } else {
                        aboutTextView.setText(aboutText);
                    }

                    // The count is shown exactly as the server sends it, not as the number of
                    // blocks parsed below.
                    JSONObject reviewObject = result_Obj.getJSONObject("reviews");
                    String count = reviewObject.getString("count");
                    this.postedCountView.setText(count);
                    JSONArray block = reviewObject.getJSONArray("block");

                    for (int i = 0; i < block.length(); i++) {
                        String commentid = block.getJSONObject(i).getString("commentid");
                        String rating1 = block.getJSONObject(i).getString("rating");
                        String commentedon = block.getJSONObject(i).getString("commented_on");
                        String title = block.getJSONObject(i).getString("title");
                        String reviewedname = block.getJSONObject(i).getString("reviewed_user_name");
                        String reviewMessage = block.getJSONObject(i).getString("message");
                        reviewedUserName = block.getJSONObject(i).getString("prop_user_fullname");
                        reviewerAvatar = block.getJSONObject(i).getString("prop_user_avatar");

                        // The row title joins two names, e.g. "X Reviewed Y" for
                        // reviewed_user_name X and prop_user_fullname Y. notifyDataSetChanged is
                        // called once per appended row.
                        reviewed_items.add(new reviewed_item(reviewedname + " " + "Reviewed " + reviewedUserName, reviewMessage, commentedon, rating1, reviewerAvatar));
                        adapter.notifyDataSetChanged();
                        int review = reviewed_items.size();
                    }
                    JSONObject localityObject = result_Obj.getJSONObject("locality");
                    // optString returns "" when property_id is missing, so localityPropertyId is
                    // never null after this line.
                    localityPropertyId = localityObject.optString("property_id", "");
                    JSONArray block1 = localityObject.getJSONArray("block");

                    // Every block sets the same rating bar, so it ends showing the last block's
                    // rating. An empty block array leaves it unchanged.
                    for (int i = 0; i < block1.length(); i++) {
                        String commentid = block1.getJSONObject(i).getString("commentid");
                        String rating1 = block1.getJSONObject(i).getString("rating");
                        String commentedon = block1.getJSONObject(i).getString("commented_on");
                        String title = block1.getJSONObject(i).getString("title");
                        String reviewedname = block1.getJSONObject(i).getString("reviewed_user_name");
                        String reviewMessage = block1.getJSONObject(i).getString("message");
                        String userName = block1.getJSONObject(i).getString("prop_user_fullname");

                        localityRating.setRating(Float.parseFloat(rating1));
                    }
                    // The city line changes only when the key is present. An empty city is shown
                    // as "---".
                    if (localityObject.has("city")) {
                        String localityCity = localityObject.getString("city");
                        if (TextUtils.isEmpty(localityCity)) {
                            this.cityText.setText("Locality : --- ");
                        } else {
                            this.cityText.setText("Locality : " + localityCity);
                        }
                    }


                    // The locality's property is added with localityPropertyId from the parent
                    // object, not an id read from this nested property object.
                    if(localityObject.has("property")){
                        JSONObject property = localityObject.getJSONObject("property");
                        String slug = property.getString("slug");
                        String image = property.getString("image");
                        String auto_value = property.getString("autocomplete_value");
                        localityItems.add(new Locality_Property(image,localityPropertyId));
                        localityAdapter.notifyDataSetChanged();
                    }

                }
            } catch (JSONException e) {
                // Parsing stops at the first malformed field. Views and lists filled before that
                // point keep their new contents.
                e.printStackTrace();
            }
        }
    }

    /** Adapter showing property images; a click opens the property. */
    public class LocalityAdapter extends RecyclerView.Adapter<LocalityAdapter.LocalityViewHolder> {
        /**
         * This field shadows the fragment's localityItems. It points to whichever list the
         * constructor was given.
         */
        public List<Locality_Property> localityItems;
        public BuilderProfileFragment builderProfileFragment = BuilderProfileFragment.this;

        /**
         * The list reference is stored as given, so changes made to that list elsewhere show here
         * after a notify call. The context argument is not kept.
         */
        public LocalityAdapter(List<Locality_Property> localityItems, Context context) {
            this.localityItems = localityItems;
        }

        @Override
        public LocalityAdapter.LocalityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Each row is inflated from locality_properties without attaching it; RecyclerView
            // attaches it itself.
            View propertyListView = UiHelper.inflateLayout(
                    parent, R.layout.locality_properties, parent, false);
            LocalityAdapter.LocalityViewHolder viewHolder = new LocalityAdapter.LocalityViewHolder(propertyListView);

            return viewHolder;
        }

        @Override
        public int getItemCount() {
            return localityItems.size();
        }

        @Override
        public void onBindViewHolder(LocalityAdapter.LocalityViewHolder holder, final int position) {
            // The placeholder is set before the URI so a recycled row shows gray, not the previous
            // row's image, while the new one loads.
            holder.propertyImage.getHierarchy().setPlaceholderImage(BuilderProfileFragment.this.getActivity().getResources().getDrawable(R.color.gray_home));
            holder.propertyImage.setImageURI(localityItems.get(position).getImage());

            // A new listener is created on every bind with the position at bind time. If items
            // move without a rebind, that stored position can point to a different entry.
            holder.propertyImage.setOnClickListener(new PropertyOpenListener(this, position));
        }

        public class LocalityViewHolder extends RecyclerView.ViewHolder {
            public SimpleDraweeView propertyImage;

            public LocalityViewHolder(View view) {
                super(view);
                // Each row holds a single SimpleDraweeView with the id property_image.
                propertyImage = (SimpleDraweeView) view.findViewById(R.id.property_image);

            }
        }
    }


    /**
     * Lists the builder's reviews from reviewed_items. Each row shows a title, text, date,
     * feedback and a rating bar, and slides in when bound.
     */
    public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder> {
        public List<reviewed_item> reviewList;
        public Context context;

        /**
         * Stores the given list and context by reference. The context is used to load the row
         * animation.
         */
        public ReviewAdapter(List<reviewed_item> data, Context context) {
            this.reviewList = data;
            this.context = context;
        }

        @Override
        public ReviewAdapter.ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View publicationsView = UiHelper.inflateLayout(parent, R.layout.reviewrepeateditem, parent, false);
            ReviewAdapter.ReviewViewHolder reviewViewHolder = new ReviewAdapter.ReviewViewHolder(publicationsView);
            return reviewViewHolder;
        }

        @Override
        public int getItemCount() {
            return reviewList.size();
        }

        @Override
        public void onBindViewHolder(ReviewAdapter.ReviewViewHolder holder, int position) {

            // The slide_left animation starts on every bind, so rows slide in again whenever they
            // are rebound, such as after notifyDataSetChanged.
            Animation main = AnimationUtils.loadAnimation(context,R.anim.slide_left);
            holder.itemView.startAnimation(main);

            // Each text field reads its value from the reviewed_item at this position.
            holder.reviewTitleView.setText(reviewList.get(position).getReviewname());
            holder.reviewTextView.setText(reviewList.get(position).getReviewdesc());
            holder.reviewDateView.setText(reviewList.get(position).getReviewdate());
            holder.reviewFeedbackView.setText(reviewList.get(position).getReviewcomment());
            holder.reviewRatingBar.setRating(Float.parseFloat(reviewList.get(position).getReviewcomment()));
        }

        public class ReviewViewHolder extends RecyclerView.ViewHolder {
            public TextView reviewTextView, reviewTitleView, reviewFeedbackView, reviewDateView;
            public RatingBar reviewRatingBar;

            public ReviewViewHolder(View view) {
                super(view);
                // The review avatar view is found but not stored, so this holder never sets its
                // image.
                SimpleDraweeView reviewProfileImage = (SimpleDraweeView) view.findViewById(R.id.reviewrepeted_image);
                reviewTitleView = (TextView) view.findViewById(R.id.review_titlename);
                reviewTextView = (TextView) view.findViewById(R.id.reviewtext);
                reviewDateView = (TextView) view.findViewById(R.id.review_date);
                reviewFeedbackView = (TextView) view.findViewById(R.id.review_feedback);
                this.reviewRatingBar = (RatingBar) view.findViewById(R.id.builderdetail_rating);
            }
        }
    }

}
