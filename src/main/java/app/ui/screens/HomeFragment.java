/*
 * Builds the home screen: it inflates the layout, looks up the banner pager, the eight horizontal
 * lists, headings and icon views, applies typefaces, wires click and item-touch listeners, then
 * shows a progress overlay and queues one home-page request. When the data comes back,
 * bindHomeData replaces the item lists, gives the banner pager a fresh BannerPagerAdapter and
 * gives each RecyclerView a new horizontal layout manager and adapter. The overlay is hidden
 * either by the adapter when it builds a banner page or by bindHomeData when there are no banners.
 * Clicks either show a login warning when the session user id is empty, open the activity's
 * drawer, or put another screen into the container with a back-stack entry.
 */
package app.ui.screens;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bsetec.assetplus.R;
import com.android.assetplus.activity.HomeActivityAfterLogin;
import com.android.assetplus.data_model.HomePageModels.FeaturedAgentsBean;
import com.android.assetplus.data_model.HomePageModels.FeaturedBuildersBean;
import com.android.assetplus.data_model.HomePageModels.HomeArrayResultBean;
import com.android.assetplus.data_model.HomePageModels.HomePropertyBean;
import com.android.assetplus.data_model.HomePageModels.TopCitiesBean;
import com.android.assetplus.utils.floatingactionbutton.FloatingActionsMenu;
import com.android.assetplus.utils.jazzy_pager.JazzyViewPager;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.facebook.drawee.view.SimpleDraweeView;

import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.callback.LeadCallback;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.ui.outline.OutlineView;
import app.home.adapters.BuyRentAdapter;
import app.home.adapters.FeaturedAgentsAdapter;
import app.home.adapters.FeaturedBuildersAdapter;
import app.home.adapters.HomePropertyAdapter;
import app.home.adapters.NewConstructionAdapter;
import app.home.adapters.NewConstructionAdapter2;
import app.home.adapters.NewListingsAdapter;
import app.home.adapters.TopCitiesAdapter;
import app.util.UiHelper;

import java.util.ArrayList;

/**
 * Acts as its own click listener for the header and menu icons and as the LeadCallback passed with
 * the home request; the helper tasks and listeners created in onCreateView all receive this
 * instance.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, LeadCallback {
    public View homeView;
    public JazzyViewPager bannerPager;
    public RelativeLayout progressLayout,rootLayout,featuredPropertyLayout;
    public TextView homeButton;
    /**
     * Static, so each onCreateView overwrites it with the menu from the newest view; every
     * navigation case in onClick collapses it before changing screens except the login-gated
     * navigation and search cases.
     */
    public static FloatingActionsMenu multipleActionsMenu;
    public TextView moreButton, arrowLeft, arrowRight, newListingsImage, residentialImage, navigationIcon, searchButton, topCityImage,
            featuredImage, featuredPropertyImage, featuredDesc, mostVisitImage,
            featuredAgentImage, buyerIcon, sellerIcon, loanIcon, rentalIcon;
    /**
     * Static like the menu above, so the reference always points at the list inside the most
     * recently created view.
     */
    public static RecyclerView newConstructionList;
    public RecyclerView featuredAgentsList,featuredBuilderList,newListingsList,residentialList
            ,topCitiesList,featuredHomesList,mostVisitList;
    public LinearLayoutManager newConstructionLayoutManager,featuredAgentsLayoutManager,featuredBuilderLayoutManager,
            newListingsLayoutManager,residentialLayoutManager,topCitiesLayoutManager,featuredHomesLayoutManager,mostVisitLayoutManager;
    /**
     * These lists start empty and are replaced, not filled, by bindHomeData, so any reference
     * taken earlier keeps pointing at the old list rather than the new data.
     */
    public ArrayList<HomePropertyBean> newConstructionItems = new ArrayList<>();
    public ArrayList<HomePropertyBean> newListingItems = new ArrayList<>();
    public ArrayList<HomePropertyBean> residentialItems = new ArrayList<>();
    public ArrayList<HomePropertyBean> featuredItems = new ArrayList<>();
    public ArrayList<HomePropertyBean> mostVisitItems = new ArrayList<>();
    public ArrayList<TopCitiesBean> topCityItems = new ArrayList<>();
    public ArrayList<FeaturedBuildersBean> featuredBuilderItems = new ArrayList<>();
    public ArrayList<FeaturedAgentsBean> featuredAgentItems = new ArrayList<>();
    /**
     * BannerPagerAdapter reads this field directly for its page count and image paths, so
     * reassigning the field changes what the adapter reports.
     */
    public ArrayList<String> bannerImages = new ArrayList<>();

    public NewConstructionAdapter newConstructionAdapter;
    public FeaturedAgentsAdapter featuredAgentsAdapter;
    public FeaturedBuildersAdapter featuredBuildersAdapter;
    public NewListingsAdapter newListingsAdapter;
    public NewConstructionAdapter2 residentialAdapter;
    public TopCitiesAdapter topCitiesAdapter;
    public HomePropertyAdapter featuredHomesAdapter;
    public BuyRentAdapter mostVisitAdapter;
    public MethodsApiInterface apiService;
    public int currentBannerIndex=0;
    /**
     * Static and found inside rootLayout; onClick sets its alpha to full when it opens the drawer.
     */
    public static RelativeLayout hideLayout;
    public ApiRequestHandler apiRequester;
    /**
     * Set to this fragment in onCreateView and passed to the request handler as the receiver of
     * the home response.
     */
    public LeadCallback responseListener;
    public BannerPagerAdapter bannerAdapter;


    public TextView newConstructTitle,newConstructDesc,newListingHeading,newListingDesc,residentialHeading,residentialDesc,
            topCityHeading,topCityDesc,featuredHeading,featuredPropertyHeading,featuredPropertyDesc
            ,featuredAgentHeading,featuredAgentDesc,mostVisitHeading,mostVisitDesc,headerText;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container with attachToRoot false; the fragment manager attaches
        // the returned view itself.
        homeView = LayoutInflater.from(getActivity()).inflate(R.layout.home_page_before_login, container, false);
        JazzyViewPager.TransitionEffect jazzyEffect = JazzyViewPager.TransitionEffect.CubeOut;
        bannerPager = (JazzyViewPager) homeView.findViewById(R.id.jazzyViewPager);
        bannerPager.setTransitionEffect(jazzyEffect);
        // Leaves a 30-pixel gap between neighbouring banner pages during swipes.
        bannerPager.setPageMargin(30);
        final Handler handler = new Handler();
        // The no-argument Handler binds to the looper of the thread running onCreateView, so the
        // task runs on the UI thread; it gets this fragment and the same handler, and first runs
        // 100 ms after the view is created.
        handler.postDelayed(new AutoSlideTask(this, handler), 100);
        moreButton = (TextView) homeView.findViewById(R.id.more_button);
        homeButton = (TextView) homeView.findViewById(R.id.home_image);
        arrowLeft=(TextView)homeView.findViewById(R.id.arrow_left);
        arrowRight=(TextView)homeView.findViewById(R.id.arrow_right);
        featuredPropertyLayout = (RelativeLayout) homeView.findViewById(R.id.featured_property_layout);
        rootLayout = (RelativeLayout) homeView.findViewById(R.id.root_view);
        progressLayout=(RelativeLayout)homeView.findViewById(R.id.progress_lay);
        newConstructionList=(RecyclerView)homeView.findViewById(R.id.new_construction_list);
        multipleActionsMenu = (FloatingActionsMenu) homeView.findViewById(R.id.multiple_actions_left);
        // The typeface is applied before the text from resources so the label renders in the icon
        // font.
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), homeButton);
        homeButton.setText(getActivity().getResources().getText(R.string.home_button));
        featuredPropertyImage = (TextView) homeView.findViewById(R.id.home_image_featured_property);
        featuredPropertyHeading = (TextView) homeView.findViewById(R.id.heading_featured_property);
        featuredPropertyDesc = (TextView) homeView.findViewById(R.id.property_feature_desc);
        newListingsImage =(TextView)homeView.findViewById(R.id.home_image_new_listings);
        residentialImage =(TextView)homeView.findViewById(R.id.home_image_residential);
        navigationIcon=(TextView)homeView.findViewById(R.id.navigation_icon);
        searchButton=(TextView)homeView.findViewById(R.id.search_button);
        headerText=(TextView)homeView.findViewById(R.id.header_text);
        topCityImage=(TextView)homeView.findViewById(R.id.home_image_top_city);
        featuredImage=(TextView)homeView.findViewById(R.id.home_image_featured);
        mostVisitImage=(TextView)homeView.findViewById(R.id.home_image_mostVisit);
        featuredBuilderList=(RecyclerView)homeView.findViewById(R.id.featured_builder);
        featuredAgentsList=(RecyclerView)homeView.findViewById(R.id.featured_agents);
        newListingsList=(RecyclerView)homeView.findViewById(R.id.new_listings);
        residentialList=(RecyclerView)homeView.findViewById(R.id.residential);
        topCitiesList=(RecyclerView)homeView.findViewById(R.id.top_cities);
        featuredHomesList=(RecyclerView)homeView.findViewById(R.id.featured_homes);
        mostVisitList=(RecyclerView)homeView.findViewById(R.id.most_visit_homes);
        // One listener instance is shared by all eight lists, so any state it keeps is common to
        // them.
        RecyclerTouchListener touchListener = new RecyclerTouchListener(this);
        newConstructionList.addOnItemTouchListener(touchListener);
        featuredAgentsList.addOnItemTouchListener(touchListener);
        featuredBuilderList.addOnItemTouchListener(touchListener);
        newListingsList.addOnItemTouchListener(touchListener);
        residentialList.addOnItemTouchListener(touchListener);
        topCitiesList.addOnItemTouchListener(touchListener);
        featuredHomesList.addOnItemTouchListener(touchListener);
        mostVisitList.addOnItemTouchListener(touchListener);
        // Looked up within rootLayout rather than homeView, so the overlay must sit inside the
        // root_view layout.
        hideLayout = (RelativeLayout) rootLayout.findViewById(R.id.hide);
        newConstructTitle = (TextView) homeView.findViewById(R.id.new_construct_title);
        newConstructDesc = (TextView) homeView.findViewById(R.id.descriptionNewConstruc);
        newListingHeading = (TextView) homeView.findViewById(R.id.heading_new_listing);
        newListingDesc = (TextView) homeView.findViewById(R.id.new_listing_desc);
        residentialHeading = (TextView) homeView.findViewById(R.id.heading_residential);
        residentialDesc = (TextView) homeView.findViewById(R.id.resident_desc);
        topCityHeading = (TextView) homeView.findViewById(R.id.heading_TopCity);
        topCityDesc = (TextView) homeView.findViewById(R.id.topCity_desc);
        featuredHeading = (TextView) homeView.findViewById(R.id.heading_featured);
        featuredDesc = (TextView) homeView.findViewById(R.id.featured_description);
        final NestedScrollView scrollView=(NestedScrollView)homeView.findViewById(R.id.scroll_layout);

        featuredAgentImage = (TextView) homeView.findViewById(R.id.home_image_featured_agent);
        featuredAgentHeading = (TextView) homeView.findViewById(R.id.heading_featured_agent);
        featuredAgentDesc = (TextView) homeView.findViewById(R.id.agent_feature_desc);
        mostVisitHeading = (TextView) homeView.findViewById(R.id.heading_mostvisit);
        mostVisitDesc = (TextView) homeView.findViewById(R.id.heading_mostvisit_desc);
        buyerIcon = (TextView) homeView.findViewById(R.id.buyer_icon);
        loanIcon = (TextView) homeView.findViewById(R.id.loan_icon);
        rentalIcon = (TextView) homeView.findViewById(R.id.rental_icon);
        sellerIcon = (TextView) homeView.findViewById(R.id.seller_icon);

        // The header icon text is chosen once per view creation: an empty session user id gives
        // the agent string, any other id gives the nav_icon string.
        if (SessionManager.getInstance(getActivity()).getUserId().equals("")) {
            navigationIcon.setText(getActivity().getResources().getString(R.string.agent));
        } else {
            navigationIcon.setText(getActivity().getResources().getString(R.string.nav_icon));
        }

        // Icon views get the FontAwesome typeface and headings and descriptions get Lato, matching
        // the glyph or text strings their layouts hold.
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(),moreButton);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), arrowLeft);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), arrowRight);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(),newListingsImage);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(),residentialImage);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), navigationIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), searchButton);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), topCityImage);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), featuredImage);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), mostVisitImage);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(),headerText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(),newConstructTitle);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(),newConstructDesc);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(),newListingHeading);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(),newListingDesc);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(),residentialHeading);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), residentialDesc);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(),topCityHeading);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), topCityDesc);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(),featuredHeading);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), featuredDesc);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), featuredPropertyDesc);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(),featuredPropertyImage);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), featuredPropertyHeading);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), featuredAgentImage);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), featuredAgentHeading);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), featuredAgentDesc);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), mostVisitHeading);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), mostVisitDesc);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), buyerIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), loanIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), sellerIcon);
        // This icon's typeface is set directly from the FontAwesome font rather than through
        // UiHelper.setFontAwesomeTypeface like the other icons.
        rentalIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));

        // The menu's main button is handled by a separate listener that receives this fragment,
        // while the four sub-icons below route through onClick.
        PlayToggleListener playToggleListener=new PlayToggleListener(this);
        multipleActionsMenu.setAddButtonClickListener(playToggleListener);
        navigationIcon.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        rentalIcon.setOnClickListener(this);
        sellerIcon.setOnClickListener(this);
        loanIcon.setOnClickListener(this);
        buyerIcon.setOnClickListener(this);
        // A new request handler and service are created every time the view is rebuilt, so each
        // return to this screen issues its own home request.
        apiRequester = new ApiRequestHandler();
        responseListener =this;
        apiService = ApiClient.getDefaultService();
        // Empties whatever lists the fields hold now; bindHomeData later swaps in new list
        // objects, so these calls only affect the data visible until a result arrives.
        newConstructionItems.clear();
        newListingItems.clear();
        residentialItems.clear();
        mostVisitItems.clear();
        featuredItems.clear();
        progressLayout.setVisibility(View.VISIBLE);
        // Request id 0 is passed with the call; bindHomeData receives a reqId alongside the
        // result. The overlay made visible just before this stays up until a banner page is
        // instantiated, or until bindHomeData finds no banner images.
        apiRequester.enqueueDetailRequest(responseListener,apiService.HOME_WRAPPER_CALL(),0);
        return homeView;
    }

    /**
     * Dispatches on the clicked view's id; the navigation and search cases are gated on a
     * non-empty session user id, the other cases navigate straight away.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_button:
                multipleActionsMenu.collapse();
                // The more button adds the next screen on top of this one rather than replacing
                // it, so this fragment and its view stay in place underneath.
                TopCitiesFragment2 pictureFragment = new TopCitiesFragment2();
                FragmentTransaction pictureTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                pictureTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                pictureTransaction.add(R.id.container, pictureFragment);
                pictureTransaction.addToBackStack(null);
                // The back-stack entry lets the back button remove the added fragment and return
                // to this screen.
                pictureTransaction.commit();
                break;
            case R.id.navigation_icon:
                // With an empty user id only a login warning dialog appears; otherwise the
                // activity's static drawer opens from the start edge with animation.
                if (SessionManager.getInstance(getActivity()).getUserId().equals("")) {
                    SessionManager.getInstance(getActivity()).showWarningDialogWithLogin(getActivity(), "Go to Login page !!!");
                } else {
                    HomeActivityAfterLogin.slideLayout.openDrawer(GravityCompat.START, true);
                    // The shared overlay is made fully opaque whenever the drawer is opened from
                    // this screen.
                    hideLayout.setAlpha(1.0f);
                }
                break;
            case R.id.back_button:
                // Opens the drawer without the login check or the overlay change used by the
                // navigation icon case.
                HomeActivityAfterLogin.slideLayout.openDrawer(GravityCompat.START, true);
                break;
            case R.id.search_button:
                if (SessionManager.getInstance(getActivity()).getUserId().equals("")) {
                    SessionManager.getInstance(getActivity()).showWarningDialogWithLogin(getActivity(), "You Must Login First!!!");
                } else {
                    // The search screen is added on top of this one, like the more button, and
                    // tagged with the string "Home_Fragment" under "key" in its arguments.
                    Fragment searchFragment = new BuyFragment();
                    FragmentTransaction searchTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    searchTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                    Bundle bundle = new Bundle();
                    bundle.putString("key", "Home_Fragment");
                    searchTransaction.add(R.id.container, searchFragment);
                    // Arguments are set after add but before commit; the transaction does not run
                    // until commit, so the new fragment has them when it is created.
                    searchFragment.setArguments(bundle);
                    searchTransaction.addToBackStack(null);
                    searchTransaction.commit();
                }
                break;
            case R.id.buyer_icon:
                multipleActionsMenu.collapse();
                BuyerFragment buyerFragment = new BuyerFragment();
                final FragmentTransaction buyTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                buyTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                // Replace removes this fragment from the container; popping the back stack
                // recreates its view, so onCreateView runs again, shows the overlay and issues a
                // new home request.
                buyTransaction.replace(R.id.container, buyerFragment);
                buyTransaction.addToBackStack(null);
                buyTransaction.commit();
                break;
            case R.id.rental_icon:
                multipleActionsMenu.collapse();
                RentalFragment rentalfragment = new RentalFragment();
                final FragmentTransaction rentalTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                rentalTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                // Same replace-and-back-stack pattern as the buyer case, so returning here also
                // reloads the home data.
                rentalTransaction.replace(R.id.container, rentalfragment);
                rentalTransaction.addToBackStack(null);
                rentalTransaction.commit();

                break;
            case R.id.loan_icon:
                multipleActionsMenu.collapse();
                MortgageFragment mortgageFragment = new MortgageFragment();
                final FragmentTransaction mortgageTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                mortgageTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                // Follows the buyer case: collapse the menu, replace with animation and record a
                // back-stack entry.
                mortgageTransaction.replace(R.id.container, mortgageFragment);
                mortgageTransaction.addToBackStack(null);
                mortgageTransaction.commit();
                break;
            case R.id.seller_icon:
                multipleActionsMenu.collapse();
                SellerFragment sellerFragment = new SellerFragment();
                final FragmentTransaction sellTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                sellTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                // Last of the four menu icons, handled exactly like the buyer, rental and loan
                // cases.
                sellTransaction.replace(R.id.container, sellerFragment);
                sellTransaction.addToBackStack(null);
                sellTransaction.commit();
                break;
        }
    }

    /**
     * Returns true for every view it is attached to, which tells the framework the touch was
     * consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {

        }
        return true;
    }

    /**
     * An inner, non-static class, so it reads the outer fragment's bannerImages, bannerPager and
     * progressLayout directly.
     */
    public class BannerPagerAdapter extends PagerAdapter {
        public Context context;

        public BannerPagerAdapter(FragmentActivity activity, ArrayList<String> imageList) {
            context = activity;
        }

        @Override
        public int getCount() {
            // The page count tracks the fragment's current banner list: four images give pages 0
            // to 3, an empty list gives no pages at all.
            return bannerImages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a fresh image view created with the fragment's activity as context and
            // added to the container at full width and height.
            SimpleDraweeView imageView = new SimpleDraweeView(getActivity());
            // The same image path is passed as both arguments of the loader for the given
            // position.
            AppUtils.getInstance().loadImage(bannerImages.get(position),bannerImages.get(position),imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The view is recorded under its position so destroyItem can later find it by
            // position.
            bannerPager.setObjectForPosition(imageView, position);
            // The progress overlay shown in onCreateView is hidden here, when the first banner
            // page is built. If bannerImages is empty, no page is ever built, so bindHomeData hides
            // the overlay instead.
            progressLayout.setVisibility(View.GONE);
            return imageView;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removal looks the view up by position through the pager rather than casting the
            // object argument.
            View view = bannerPager.findViewFromObject(position);
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // When the pager's child is an OutlineView wrapper, the page object is compared
            // against the wrapper's first child; otherwise the child itself must be the object
            // returned by instantiateItem.
            if (view instanceof OutlineView) {
                return ((OutlineView) view).getChildAt(0) == object;
            } else {
                return view == object;
            }
        }
    }

    /**
     * Called with the home result and a request id; it replaces every item list with the result's
     * lists, then rebuilds the banner adapter and each list's layout manager and adapter, so
     * calling it again fully resets all sections.
     */
    public void bindHomeData(HomeArrayResultBean result,int reqId) {
        newConstructionItems = result.getNewConstruction();
        newListingItems = result.getNewListings();
        residentialItems = result.getResidentials();
        featuredItems = result.getFeatureds();
        topCityItems = result.getTopCities();
        featuredBuilderItems = result.getFeaturedBuilder();
        featuredAgentItems = result.getFeaturedAgent();
        mostVisitItems = result.getMostVisit();
        bannerImages = result.getBannerImages();
        // The adapter is created after bannerImages is reassigned, since its page count and image
        // paths come from that field.
        bannerAdapter = new BannerPagerAdapter(getActivity(), bannerImages);
        bannerPager.setAdapter(bannerAdapter);
        // With no banner images the pager builds no page, so the overlay would stay up; for
        // example a result with zero banners and five new listings hides the overlay here and
        // still fills the lists below.
        if (bannerImages.isEmpty()) {
            progressLayout.setVisibility(View.GONE);
        }
        // Every section uses its own horizontal, non-reversed layout manager; a manager cannot be
        // shared between RecyclerViews.
        newConstructionLayoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        newConstructionList.setLayoutManager(newConstructionLayoutManager);
        newConstructionAdapter=new NewConstructionAdapter(getActivity(),newConstructionItems);
        newConstructionList.setAdapter(newConstructionAdapter);
        featuredAgentsLayoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        featuredAgentsList.setLayoutManager(featuredAgentsLayoutManager);
        featuredAgentsAdapter=new FeaturedAgentsAdapter(getActivity(),featuredAgentItems);
        featuredAgentsList.setAdapter(featuredAgentsAdapter);
        featuredBuilderLayoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        featuredBuilderList.setLayoutManager(featuredBuilderLayoutManager);
        featuredBuildersAdapter=new FeaturedBuildersAdapter(getActivity(),featuredBuilderItems);
        featuredBuilderList.setAdapter(featuredBuildersAdapter);
        newListingsLayoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        newListingsList.setLayoutManager(newListingsLayoutManager);
        newListingsAdapter=new NewListingsAdapter(getActivity(),newListingItems);
        newListingsList.setAdapter(newListingsAdapter);
        residentialLayoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        residentialList.setLayoutManager(residentialLayoutManager);
        // The residential section uses the second new-construction adapter class with the
        // residential items.
        residentialAdapter=new NewConstructionAdapter2(getActivity(),residentialItems);
        residentialList.setAdapter(residentialAdapter);
        topCitiesLayoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        topCitiesList.setLayoutManager(topCitiesLayoutManager);
        topCitiesAdapter=new TopCitiesAdapter(getActivity(),topCityItems);
        topCitiesList.setAdapter(topCitiesAdapter);
        featuredHomesLayoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        featuredHomesList.setLayoutManager(featuredHomesLayoutManager);
        featuredHomesAdapter=new HomePropertyAdapter(getActivity(),featuredItems);
        featuredHomesList.setAdapter(featuredHomesAdapter);
        // Hide the featured section when there is nothing to show
        if(featuredItems.size() == 0){
            // With zero featured items both the heading block and the list are hidden, e.g. an
            // empty featured list removes the whole section.
            featuredPropertyLayout.setVisibility(View.GONE);
            featuredHomesList.setVisibility(View.GONE);
        }
        else {
            // Set visible explicitly so a later result with featured items restores the section
            // after an earlier empty result hid it.
            featuredPropertyLayout.setVisibility(View.VISIBLE);
            featuredHomesList.setVisibility(View.VISIBLE);
        }
        // The most-visited list is bound last, with the same horizontal pattern as the other
        // sections.
        mostVisitLayoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        mostVisitList.setLayoutManager(mostVisitLayoutManager);
        mostVisitAdapter=new BuyRentAdapter(getActivity(),mostVisitItems);
        mostVisitList.setAdapter(mostVisitAdapter);
    }
}
