/*
 * Builds the logged-in navigation drawer and routes its taps. onCreateView inflates the menu
 * layout, binds every row, label and icon view, fills the header from SessionManager, applies
 * typefaces, and registers this fragment as the click listener for the rows, arrows and header.
 * onClick dispatches on the clicked view id. Most rows first check SessionManager's
 * profile-completed flag; while it is "0" they open one of three setup screens chosen by
 * UiHelper.hasValueEqual instead of the requested screen. Otherwise each row puts its target
 * fragment into the activity's R.id.container with a back-stack entry and closes the drawer
 * through the static HomeActivityAfterLogin.slideLayout, while two arrow pairs expand and collapse
 * the bid and lead sub-rows.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.assetplus.activity.HomeActivityAfterLogin;
import com.bsetec.assetplus.R;
import com.facebook.drawee.view.SimpleDraweeView;

import app.bids.ui.BidsListFragment;
import app.bids.ui.BlockedUsersFragment;
import app.bids.ui.MyBidsFragment;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.util.UiHelper;

/**
 * Acts as its own click and touch listener, so every registered row ends up in the single onClick
 * switch below. Adding a clickable row therefore needs two things: a setOnClickListener(this) call
 * in onCreateView and a matching case on the row's layout id in onClick.
 */
public class SideMenuFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener{

    /**
     * Root of the inflated menu layout and the value onCreateView returns. Every other view field
     * is looked up from it, so those fields are only set after onCreateView has run.
     */
    public View rootView;
    /**
     * Static, so the field is shared by every instance of this class and holds the view from
     * whichever instance most recently ran onCreateView. userEmailText and profilePicView follow
     * the same rule.
     */
    public static TextView userNameText;
    /**
     * Down and up arrows for the bid section. Each toggle handler in this class shows one arrow of
     * a pair and hides the other. The lead pair on the next line works the same way.
     */
    public TextView  bidManagementArrow,bidManagementUpArrow;
    public TextView leadManagementArrow,leadManagementUpArrow;
    public static TextView userEmailText;
    public TextView searchLeadsText,sentAgentText,receivedAgentText;
    public TextView blockedUserText,reqReceivedText, reqSentText,myBidsText,biddedPropertyText,managebidPropertyText;
    public static SimpleDraweeView profilePicView;
    /**
     * Tappable row containers. Each one is registered with this fragment in onCreateView and
     * matched by its layout id in onClick.
     */
    public LinearLayout profileContainer, myPackageContainer, agentProfileContainer, savedHomeContainer, featuredPropertyContainer, contactsContainer, dashboardContainer, savedSearchContainer, managePropertyContainer;
    public LinearLayout  logoutContainer;
    /**
     * Row labels. In onCreateView every label ends up with the getLato typeface, including the bid
     * labels that briefly get getFontAwesome first.
     */
    public TextView dashboardText, contactText, managePropertyText, savedSearchText, savedHomeText, featuredPropertyText, bidManagementText, profileText, agentProfileText, myPackageText, leadManagementText, logoutText;
    /**
     * Row icons. They are TextViews whose text is drawn with the getFontAwesome typeface set in
     * onCreateView.
     */
    public TextView dashboardIcon, contactIcon, managePropertyIcon, savedSearchIcon, savedHomeIcon, featuredPropertyIcon, bidManagementIcon, profileIcon, agentProfileIcon, myPackageIcon, leadManagementIcon, logoutIcon;
    public TextView searchLeadsIcon,sentAgentIcon,receivedAgentIcon;
    public TextView blockedUserIcon,reqReceivedIcon, reqSentIcon,myBidsIcon,biddedPropertyIcon,managebidPropertyIcon;
    /**
     * Lead and bid sub-rows. Their visibility starts at whatever the layout declares and
     * afterwards changes only in the arrow cases of onClick.
     */
    public LinearLayout searchLeadsContainer,sentAgentContainer,receivedAgentContainer;
    public LinearLayout blockedUserContainer,reqReceivedContainer, reqSentContainer,myBidsContainer,biddedPropertyContainer,managebidPropertyContainer;
    /**
     * Shown in onCreateView when the agent-profile row gets a label, that is when hasValueEqual
     * matches "2" or "3". When the row is hidden instead, this divider keeps its layout
     * visibility.
     */
    public View agentProfileDivider;
    /**
     * Public no-argument constructor, which the fragment framework needs to recreate the fragment.
     * Any input has to be passed through setArguments rather than through constructor parameters.
     */
    public SideMenuFragment() {}


    /**
     * Shows ProfileFragment on top of the current content with slide animations. add() keeps the
     * fragment already in R.id.container underneath, and addToBackStack(null) lets Back remove the
     * profile and reveal that fragment again. The bundle carries "From" = "sidemenu".
     */
    public void openProfileWithAnimation() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment fragment = new ProfileFragment();
        Bundle bundle = UiHelper.createBundle("From", "sidemenu");
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // setCustomAnimations has to come before add(), because it only applies to operations
        // added to the transaction after it.
        fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    // Open Agent Feature for Logged in User
    public void openAfterLoginFragment() {
        // Setup screen used when hasValueEqual matches "3" while the profile is incomplete. It
        // sends the same "key" = "sidemenu_afterlogin" argument as the agent-profile row in
        // onClick, but it uses add() rather than replace(), so the current screen stays
        // underneath.
        Fragment fragment = new AgentProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", "sidemenu_afterlogin");
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
    public void openHomeFragment() {
        // Setup screen used when hasValueEqual matches "2". It passes "from" = "sidemenu" with a
        // lowercase key, unlike the "From" key given to ProfileFragment; Bundle keys are
        // case-sensitive. No custom animation is set, so the screen appears without a slide.
        Fragment fragment = new BuilderProfileFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("from", "sidemenu");
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
    public void openProfileFragment() {
        // Setup screen used when hasValueEqual matches "1". The target and argument are the same
        // as in openProfileWithAnimation, minus the animations. setArguments runs after add() but
        // before commit(); the fragment is not attached until the committed transaction executes,
        // so the arguments are in place when it starts.
        Fragment fragment = new ProfileFragment();
        Bundle bundle = UiHelper.createBundle("From", "sidemenu");
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragment.setArguments(bundle);
        fragmentTransaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout attributes are not resolved
        // against a container; the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.sidemenu_afterlogin, null);
        LinearLayout navheaderContainer = (LinearLayout) rootView.findViewById(R.id.nav_header_container);
        rootView.findViewById(R.id.lead_mangmt_container);
        rootView.findViewById(R.id.bid_managment_container);
        // These three lookups overwrite the static header fields, replacing any references left
        // from an earlier instance of this fragment.
        profilePicView = (SimpleDraweeView) rootView.findViewById(R.id.profile_user_pic);
        userNameText = (TextView) rootView.findViewById(R.id.username_text);
        userEmailText = (TextView) rootView.findViewById(R.id.user_email_text);
        LinearLayout containerLayout = (LinearLayout) rootView.findViewById(R.id.container_layout);
        dashboardText = (TextView) rootView.findViewById(R.id.dashboard_text);
        contactText = (TextView) rootView.findViewById(R.id.contact_text);
        managePropertyText = (TextView) rootView.findViewById(R.id.manage_ppty_text);
        savedSearchText = (TextView) rootView.findViewById(R.id.saved_search_text);
        savedHomeText = (TextView) rootView.findViewById(R.id.saved_home_text);
        featuredPropertyText = (TextView) rootView.findViewById(R.id.featured_ppty_text);
        bidManagementText = (TextView) rootView.findViewById(R.id.bid_managment_text);
        profileText = (TextView) rootView.findViewById(R.id.profile_text);
        agentProfileText = (TextView) rootView.findViewById(R.id.agent_profile_text);
        myPackageText = (TextView) rootView.findViewById(R.id.my_package_text);
        leadManagementText = (TextView) rootView.findViewById(R.id.lead_mangmt_text);
        logoutText = (TextView) rootView.findViewById(R.id.logout_text);
        dashboardIcon = (TextView) rootView.findViewById(R.id.dashboard_icon);
        contactIcon = (TextView) rootView.findViewById(R.id.contact_icon);
        managePropertyIcon = (TextView) rootView.findViewById(R.id.manage_ppty_icon);
        savedSearchIcon = (TextView) rootView.findViewById(R.id.saved_search_icon);
        savedHomeIcon = (TextView) rootView.findViewById(R.id.saved_home_icon);
        featuredPropertyIcon = (TextView) rootView.findViewById(R.id.featured_ppty_icon);
        bidManagementIcon = (TextView) rootView.findViewById(R.id.bid_managment_icon);
        profileIcon = (TextView) rootView.findViewById(R.id.profile_icon);
        agentProfileIcon = (TextView) rootView.findViewById(R.id.agent_profile_icon);
        myPackageIcon = (TextView) rootView.findViewById(R.id.my_package_icon);
        leadManagementIcon = (TextView) rootView.findViewById(R.id.lead_mangmt_icon);
        logoutIcon = (TextView) rootView.findViewById(R.id.logout_icon);
        logoutContainer = (LinearLayout) rootView.findViewById(R.id.logout_container);

        leadManagementArrow = (TextView) rootView.findViewById(R.id.lead_managment_arrow);
        bidManagementArrow = (TextView) rootView.findViewById(R.id.bid_managment_arrow);

        // Sub-row containers are only looked up here. onCreateView never sets their visibility, so
        // a freshly built drawer shows the sections in whatever state the layout declares.
        managebidPropertyContainer = (LinearLayout) rootView.findViewById(R.id.managebid_ppty_container);
        biddedPropertyContainer = (LinearLayout) rootView.findViewById(R.id.bidded_ppty_container);
        myBidsContainer = (LinearLayout) rootView.findViewById(R.id.mybids_container);
        blockedUserContainer = (LinearLayout) rootView.findViewById(R.id.blocked_user_container);
        reqReceivedContainer = (LinearLayout) rootView.findViewById(R.id.req_received_container);
        reqSentContainer = (LinearLayout) rootView.findViewById(R.id.req_sent_container);
        searchLeadsContainer = (LinearLayout) rootView.findViewById(R.id.search_leads_container);
        receivedAgentContainer = (LinearLayout) rootView.findViewById(R.id.received_agent_container);
        sentAgentContainer = (LinearLayout) rootView.findViewById(R.id.sent_agent_container);

        bidManagementUpArrow = (TextView) rootView.findViewById(R.id.bid_managment_uparrow);
        leadManagementUpArrow = (TextView) rootView.findViewById(R.id.lead_managment_uparrow);

        managebidPropertyIcon=(TextView)rootView.findViewById(R.id.managebid_ppty_icon);
        managebidPropertyText=(TextView)rootView.findViewById(R.id.managebid_ppty_text);

        biddedPropertyIcon=(TextView)rootView.findViewById(R.id.bidded_ppty_icon);
        biddedPropertyText=(TextView)rootView.findViewById(R.id.bidded_ppty_text);

        myBidsIcon=(TextView)rootView.findViewById(R.id.mybids_icon);
        myBidsText=(TextView)rootView.findViewById(R.id.mybids_text);

        blockedUserIcon=(TextView)rootView.findViewById(R.id.blocked_user_icon);
        blockedUserText=(TextView)rootView.findViewById(R.id.blocked_user_text);

        reqReceivedIcon=(TextView)rootView.findViewById(R.id.req_received_icon);
        reqReceivedText=(TextView)rootView.findViewById(R.id.req_received_text);

        reqSentIcon=(TextView)rootView.findViewById(R.id.req_sent_icon);
        reqSentText=(TextView)rootView.findViewById(R.id.req_sent_text);

        searchLeadsIcon=(TextView)rootView.findViewById(R.id.search_leads_icon);
        searchLeadsText=(TextView)rootView.findViewById(R.id.search_leads_text);

        receivedAgentIcon=(TextView)rootView.findViewById(R.id.received_agent_icon);
        receivedAgentText=(TextView)rootView.findViewById(R.id.received_agent_text);

        sentAgentIcon=(TextView)rootView.findViewById(R.id.sent_agent_icon);
        sentAgentText=(TextView)rootView.findViewById(R.id.sent_agent_text);

        profileContainer=(LinearLayout)rootView.findViewById(R.id.profile_container);
        myPackageContainer=(LinearLayout)rootView.findViewById(R.id.my_package_container);
        agentProfileContainer=(LinearLayout)rootView.findViewById(R.id.agent_profile_container);
        savedHomeContainer=(LinearLayout)rootView.findViewById(R.id.saved_home_container);
        featuredPropertyContainer=(LinearLayout)rootView.findViewById(R.id.featured_ppty_container);
        contactsContainer=(LinearLayout)rootView.findViewById(R.id.contacts_container);
        dashboardContainer=(LinearLayout)rootView.findViewById(R.id.dashboard_container);
        savedSearchContainer=(LinearLayout)rootView.findViewById(R.id.saved_search_container);
        agentProfileDivider=(View) rootView.findViewById(R.id.agent_profile_divider);

        // Picks the label for the agent-profile row. For example, a match on "2" labels it
        // "Builder Profile" and shows the divider; a match on "3" labels it "Agent Profile". Any
        // other result hides the whole row, so its onClick case cannot be reached.
        if (UiHelper.hasValueEqual(this,"2")) {
            agentProfileText.setText("Builder Profile");
            agentProfileDivider.setVisibility(View.VISIBLE);
        } else if(UiHelper.hasValueEqual(this,"3")) {

            agentProfileText.setText("Agent Profile");
            agentProfileDivider.setVisibility(View.VISIBLE);
        }else{
            agentProfileContainer.setVisibility(View.GONE);
        }

        // Header picture: a stored URL is loaded as is; an empty or missing one is replaced by a
        // fixed fallback address.
        String profileUrl = SessionManager.getInstance(getActivity()).getImageUrl();
        try {
            // The string must be non-empty and not the literal "null", compared ignoring case;
            // "NULL" or "Null" also fall to the else branch. A null profileUrl makes equals throw
            // NullPointerException, which sends control to the catch block.
            if(!profileUrl.equals("") && !profileUrl.isEmpty() && !profileUrl.equalsIgnoreCase("null")){

                AppUtils.getInstance().loadImage(profileUrl, profileUrl, profilePicView);
            }else{
                // The fallback address is saved to the session before it is loaded. The next
                // onCreateView then reads a non-empty URL and takes the first branch.
                SessionManager.getInstance(getActivity()).setImageUrl("http:\\/\\/images.example\\/uploads\\/no_image.jpeg");
                AppUtils.getInstance().loadImage("http:\\/\\/images.example\\/uploads\\/no_image.jpeg", "http:\\/\\/images.example\\/uploads\\/no_image.jpeg", profilePicView);
                profilePicView.setImageURI(profileUrl);
            }
        }catch (Exception e){
            // Same fallback as the else branch. It is reached on any exception, including a null
            // URL from the session or an exception thrown by loadImage in the first branch.
            SessionManager.getInstance(getActivity()).setImageUrl("http:\\/\\/images.example\\/uploads\\/no_image.jpeg");
            profilePicView.setImageURI(profileUrl);
            AppUtils.getInstance().loadImage("http:\\/\\/images.example\\/uploads\\/no_image.jpeg", "http:\\/\\/images.example\\/uploads\\/no_image.jpeg", profilePicView);

        }

        // Name and email are read from the session once, when the view is built; nothing in this
        // class refreshes them afterwards.
        userNameText.setText(SessionManager.getInstance(getActivity()).getFullName());
        userEmailText.setText(SessionManager.getInstance(getActivity()).getEmail());
        // Bound here rather than with the other containers. This lookup must stay above its
        // setOnClickListener call further down, or that call would run on a null field.
        managePropertyContainer = (LinearLayout) rootView.findViewById(R.id.manage_ppty_container);

        // Header and row labels take the getLato typeface, and the icons later take
        // getFontAwesome. FontProvider.getInstance() is called again for every view.
        userNameText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        userEmailText.setTypeface(FontProvider.getInstance().getLato(getActivity()));

        dashboardText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        contactText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        managePropertyText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        savedSearchText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        savedHomeText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        featuredPropertyText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        bidManagementText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        profileText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        agentProfileText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        myPackageText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        leadManagementText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        logoutText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        // These three bid labels first receive getFontAwesome, but the getLato calls a few lines
        // down replace it. The last setTypeface call on a view is the one that takes effect.
        managebidPropertyText.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        biddedPropertyText.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        myBidsText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        blockedUserText.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        reqReceivedText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        reqSentText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        searchLeadsText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        receivedAgentText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        sentAgentText.setTypeface(FontProvider.getInstance().getLato(getActivity()));

        managebidPropertyText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        biddedPropertyText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        blockedUserText.setTypeface(FontProvider.getInstance().getLato(getActivity()));

        // The logout row and the bid down-arrow go to onClick. The two section labels get their
        // own inline listeners below.
        logoutContainer.setOnClickListener(this);
        bidManagementArrow.setOnClickListener(this);

        // Tapping the lead label only swaps which lead arrow is visible; the lead sub-rows keep
        // their visibility. For example, with the down arrow visible, one tap shows the up arrow
        // and hides the down one, but the five lead rows stay as they were until an arrow itself
        // is tapped. If the down arrow is INVISIBLE, neither branch matches and nothing changes.
        leadManagementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (leadManagementArrow.getVisibility()==View.GONE) {

                    leadManagementArrow.setVisibility(View.VISIBLE);
                    leadManagementUpArrow.setVisibility(View.GONE);

                } else if (leadManagementArrow.getVisibility()==View.VISIBLE) {
                    leadManagementUpArrow.setVisibility(View.VISIBLE);
                    leadManagementArrow.setVisibility(View.GONE);

                }

            }
        });



        // Same swap for the bid arrows. The four bid sub-rows are only shown or hidden by the
        // arrow cases in onClick.
        bidManagementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bidManagementArrow.getVisibility()==View.GONE) {

                    bidManagementArrow.setVisibility(View.VISIBLE);
                    bidManagementUpArrow.setVisibility(View.GONE);

                } else if (bidManagementArrow.getVisibility()==View.VISIBLE) {
                    bidManagementUpArrow.setVisibility(View.VISIBLE);
                    bidManagementArrow.setVisibility(View.GONE);

                }
            }
        });


        // The remaining three arrows are registered here; the bid down-arrow was registered
        // earlier. With that, all four arrows reach their cases in onClick.
        leadManagementArrow.setOnClickListener(this);
        bidManagementUpArrow.setOnClickListener(this);
        leadManagementUpArrow.setOnClickListener(this);


        // Every row container routes to onClick; a container left out here never reaches its case
        // there. The three bid containers registered again just below get the same listener again,
        // so the result is unchanged.
        profileContainer.setOnClickListener(this);
        myPackageContainer.setOnClickListener(this);
        agentProfileContainer.setOnClickListener(this);
        savedHomeContainer.setOnClickListener(this);
        featuredPropertyContainer.setOnClickListener(this);
        contactsContainer.setOnClickListener(this);
        dashboardContainer.setOnClickListener(this);
        savedSearchContainer.setOnClickListener(this);
        managePropertyContainer.setOnClickListener(this);
        reqReceivedContainer.setOnClickListener(this);
        reqSentContainer.setOnClickListener(this);
        receivedAgentContainer.setOnClickListener(this);
        sentAgentContainer.setOnClickListener(this);
        searchLeadsContainer.setOnClickListener(this);
        managebidPropertyContainer.setOnClickListener(this);
        biddedPropertyContainer.setOnClickListener(this);
        myBidsContainer.setOnClickListener(this);
        blockedUserContainer.setOnClickListener(this);

        managebidPropertyContainer.setOnClickListener(this);
        biddedPropertyContainer.setOnClickListener(this);
        myBidsContainer.setOnClickListener(this);


        // The header picture and name open the profile directly, without the profile-completed
        // check that the rows apply.
        profilePicView.setOnClickListener(this);
        userNameText.setOnClickListener(this);

        // Icons and all four arrows use the getFontAwesome typeface, so their text is drawn with
        // it.
        dashboardIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        contactIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        managePropertyIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        savedSearchIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        savedHomeIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        featuredPropertyIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        bidManagementIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        profileIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        agentProfileIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        myPackageIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        leadManagementIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        logoutIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        bidManagementArrow.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        leadManagementArrow.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        bidManagementUpArrow.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        leadManagementUpArrow.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));


        managebidPropertyIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        biddedPropertyIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        myBidsIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        blockedUserIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        reqReceivedIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        reqSentIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        searchLeadsIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        receivedAgentIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        // The sent-agent icon gets getLato, unlike every other icon, so its text is drawn in the
        // label typeface.
        sentAgentIcon.setTypeface(FontProvider.getInstance().getLato(getActivity()));

        // When the session reports the profile as incomplete ("0"), a setup screen opens as soon
        // as the drawer view is built, before any tap. hasValueEqual is tried with "1", "2" and
        // "3" in that order; the first match opens ProfileFragment, BuilderProfileFragment2 or
        // AgentProfileFragment, and no match opens nothing. getProfileCompleted() must return
        // non-null here, or equals throws.
        if (SessionManager.getInstance(getActivity()).getProfileCompleted().equals("0")) {
            if (UiHelper.hasValueEqual(this,"1")) {
                openProfileFragment();
            } else if (UiHelper.hasValueEqual(this,"2")) {
                openHomeFragment();
            } else if(UiHelper.hasValueEqual(this,"3")) {
                openAfterLoginFragment();
            }
        }
        return rootView;
    }
    @Override
    public void onClick(View view) {
        // The switch uses R.id constants, so each case must be a compile-time constant. Ids with
        // no case fall through the switch and do nothing. Every row case below that leads to a
        // screen repeats the profile-completed redirect used in onCreateView.
        int id = view.getId();
        switch (id) {

            // Header picture: opens the profile with animation and closes the drawer, whatever the
            // profile-completed flag says.
            case R.id.profile_user_pic: {
                openProfileWithAnimation();
                HomeActivityAfterLogin.slideLayout.closeDrawer(GravityCompat.START, true);
                break;
            }
            case R.id.username_text: {
                openProfileWithAnimation();
                HomeActivityAfterLogin.slideLayout.closeDrawer(GravityCompat.START, true);
                break;
            }

            // Dashboard closes the drawer first. With an incomplete profile it opens the setup
            // screen; otherwise it clears the back stack to return to the base content.
            case R.id.dashboard_container: {
                HomeActivityAfterLogin.slideLayout.closeDrawer(GravityCompat.START, true);
                if(SessionManager.getInstance(getActivity()).getProfileCompleted().equals("0")){
                    if (UiHelper.hasValueEqual(this,"1")) {
                        openProfileFragment();
                    } else if (UiHelper.hasValueEqual(this,"2")) {
                        openHomeFragment();
                    } else if(UiHelper.hasValueEqual(this,"3")) {
                        openAfterLoginFragment();
                    }
                }else {
                    try {
                        // popBackStack() is asynchronous, so getBackStackEntryCount() does not
                        // change while the loop runs. For example, with 3 entries the loop queues
                        // 3 pops, and together they remove every entry. Any exception, such as
                        // getActivity() returning null, is printed and the loop ends.
                        for (int i1 = 0; i1 < getActivity().getSupportFragmentManager().getBackStackEntryCount(); i1++)
                            getActivity().getSupportFragmentManager().popBackStack();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            }

            // Contacts: ContactPropertyFragment is added over the current screen with a back-stack
            // entry. Here the drawer is closed after the navigation rather than before it.
            case R.id.contacts_container: {
                if(SessionManager.getInstance(getActivity()).getProfileCompleted().equals("0")){
                    if (UiHelper.hasValueEqual(this,"1")) {
                        openProfileFragment();
                    } else if (UiHelper.hasValueEqual(this,"2")) {
                        openHomeFragment();
                    } else if(UiHelper.hasValueEqual(this,"3")) {
                        openAfterLoginFragment();
                    }
                }else {
                    ContactPropertyFragment contactPropertyFragment = new ContactPropertyFragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                    fragmentTransaction.add(R.id.container, contactPropertyFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
                HomeActivityAfterLogin.slideLayout.closeDrawer(GravityCompat.START, true);
                break;

            }

            // Manage property: PropertyListFragment is added under the back-stack name
            // "add_Property" rather than null. A named entry can be targeted by popBackStack with
            // that name, which pops back to it.
            case R.id.manage_ppty_container:
            {

                HomeActivityAfterLogin.slideLayout.closeDrawer(GravityCompat.START, true);
                if(SessionManager.getInstance(getActivity()).getProfileCompleted().equals("0")){
                    if (UiHelper.hasValueEqual(this,"1")) {
                        openProfileFragment();
                    } else if (UiHelper.hasValueEqual(this,"2")) {
                        openHomeFragment();
                    } else if(UiHelper.hasValueEqual(this,"3")) {
                        openAfterLoginFragment();
                    }
                }else {
                    PropertyListFragment propertyListFragment = new PropertyListFragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                    fragmentTransaction.add(R.id.container, propertyListFragment);
                    fragmentTransaction.addToBackStack("add_Property");
                    fragmentTransaction.commit();
                }

                break;

            }

            // Saved search closes the drawer before navigating, then adds SavedSearchListFragment
            // with slide animations.
            case R.id.saved_search_container:
            {
                HomeActivityAfterLogin.slideLayout.closeDrawer(GravityCompat.START, true);
                if(SessionManager.getInstance(getActivity()).getProfileCompleted().equals("0")){
                    if (UiHelper.hasValueEqual(this,"1")) {
                        openProfileFragment();
                    } else if (UiHelper.hasValueEqual(this,"2")) {
                        openHomeFragment();
                    } else if(UiHelper.hasValueEqual(this,"3")) {
                        openAfterLoginFragment();
                    }
                }else {
                    SavedSearchListFragment savedSearchListFragment = new SavedSearchListFragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                    fragmentTransaction.add(R.id.container, savedSearchListFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                }
                break;
            }
            // Saved homes: SavedHomesFragment is added over the current screen; the drawer closes
            // after the navigation step.
            case R.id.saved_home_container:
            {
                if(SessionManager.getInstance(getActivity()).getProfileCompleted().equals("0")){
                    if (UiHelper.hasValueEqual(this,"1")) {
                        openProfileFragment();
                    } else if (UiHelper.hasValueEqual(this,"2")) {
                        openHomeFragment();
                    } else if(UiHelper.hasValueEqual(this,"3")) {
                        openAfterLoginFragment();
                    }
                }else {
                    SavedHomesFragment savedHomesFragment = new SavedHomesFragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                    fragmentTransaction.add(R.id.container, savedHomesFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
                HomeActivityAfterLogin.slideLayout.closeDrawer(GravityCompat.START, true);
                break;

            }
            // Featured property: FeaturedPropertyFragment is added with slide animations, and the
            // drawer closes afterwards.
            case R.id.featured_ppty_container:
            {
                if(SessionManager.getInstance(getActivity()).getProfileCompleted().equals("0")){
                    if (UiHelper.hasValueEqual(this,"1")) {
                        openProfileFragment();
                    } else if (UiHelper.hasValueEqual(this,"2")) {
                        openHomeFragment();
                    } else if(UiHelper.hasValueEqual(this,"3")) {
                        openAfterLoginFragment();
                    }
                }else {
                    FeaturedPropertyFragment featuredPropertyFragment = new FeaturedPropertyFragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                    fragmentTransaction.add(R.id.container, featuredPropertyFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
                HomeActivityAfterLogin.slideLayout.closeDrawer(GravityCompat.START, true);
                break;

            }
            // Agent-profile row. With a complete profile, "2" adds BuilderProfileFragment2 and "3"
            // replaces the container with AgentProfileFragment. If neither matches, nothing opens,
            // though the drawer still closes.
            case R.id.agent_profile_container: {
                if(SessionManager.getInstance(getActivity()).getProfileCompleted().equals("0")){
                    if (UiHelper.hasValueEqual(this,"1")) {
                        openProfileFragment();
                    } else if (UiHelper.hasValueEqual(this,"2")) {
                        openHomeFragment();
                    } else if(UiHelper.hasValueEqual(this,"3")) {
                        openAfterLoginFragment();
                    }
                }else {
                    if (UiHelper.hasValueEqual(this,"2")) {
                        Fragment fragment = new BuilderProfileFragment2();
                        Bundle bundle = UiHelper.createBundle("from", "sidemenu");
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                        fragmentTransaction.add(R.id.container, fragment);
                        fragmentTransaction.addToBackStack(null);
                        // Arguments are set after add() but before commit(). That is in time,
                        // because the fragment is not attached until the transaction executes.
                        fragment.setArguments(bundle);
                        fragmentTransaction.commit();

                    } else if(UiHelper.hasValueEqual(this,"3")) {

                        Fragment agentProfile = new AgentProfileFragment();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        Bundle bundle = UiHelper.createBundle("key", "sidemenu_afterlogin");
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                        // replace() removes every fragment currently added to R.id.container
                        // before adding this one. Because the transaction is on the back stack,
                        // Back restores the removed fragments.
                        fragmentTransaction.replace(R.id.container, agentProfile);
                        fragmentTransaction.addToBackStack(null);
                        agentProfile.setArguments(bundle);
                        fragmentTransaction.commit();

                    }
                }
                HomeActivityAfterLogin.slideLayout.closeDrawer(GravityCompat.START, true);
                break;
            }
            // Profile row: with a complete profile it behaves like the header picture and opens
            // ProfileFragment with animation.
            case R.id.profile_container:
            {
                if(SessionManager.getInstance(getActivity()).getProfileCompleted().equals("0")){
                    if (UiHelper.hasValueEqual(this,"1")) {
                        openProfileFragment();
                    } else if (UiHelper.hasValueEqual(this,"2")) {
                        openHomeFragment();
                    } else if(UiHelper.hasValueEqual(this,"3")) {
                        openAfterLoginFragment();
                    }
                }else {
                    openProfileWithAnimation();
                }
                HomeActivityAfterLogin.slideLayout.closeDrawer(GravityCompat.START, true);
                break;

            }
            // My package uses replace(), so the current screens in the container are removed until
            // Back restores them, unlike the add() used by most rows.
            case R.id.my_package_container:
            {
                if(SessionManager.getInstance(getActivity()).getProfileCompleted().equals("0")){
                    if (UiHelper.hasValueEqual(this,"1")) {
                        openProfileFragment();
                    } else if (UiHelper.hasValueEqual(this,"2")) {
                        openHomeFragment();
                    } else if(UiHelper.hasValueEqual(this,"3")) {
                        openAfterLoginFragment();
                    }
                }else {
                    MyPackageFragment myPackageFragment = new MyPackageFragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                    fragmentTransaction.replace(R.id.container, myPackageFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                }
                HomeActivityAfterLogin.slideLayout.closeDrawer(GravityCompat.START, true);
                break;

            }
            // Logout hands off to SessionManager's dialog and leaves the drawer open; the dialog
            // is given the activity as its context.
            case R.id.logout_container:
            {
                SessionManager.getInstance(getActivity()).showLogoutDialog(getActivity());
                break;

            }

            // Expands the bid section: it swaps the arrows and shows all four bid sub-rows. There
            // is no profile check, because nothing is opened.
            case R.id.bid_managment_arrow:
            {
                bidManagementArrow.setVisibility(View.GONE);
                bidManagementUpArrow.setVisibility(View.VISIBLE);

                managebidPropertyContainer.setVisibility(View.VISIBLE);
                biddedPropertyContainer.setVisibility(View.VISIBLE);
                myBidsContainer.setVisibility(View.VISIBLE);
                blockedUserContainer.setVisibility(View.VISIBLE);
                break;

            }
            // Collapses the bid section: the down arrow returns and the four bid sub-rows are set
            // GONE.
            case R.id.bid_managment_uparrow:
            {
                bidManagementArrow.setVisibility(View.VISIBLE);
                bidManagementUpArrow.setVisibility(View.GONE);

                managebidPropertyContainer.setVisibility(View.GONE);
                biddedPropertyContainer.setVisibility(View.GONE);
                myBidsContainer.setVisibility(View.GONE);
                blockedUserContainer.setVisibility(View.GONE);
                break;

            }
            // Expands the lead section. All five sub-rows are made visible first, then the
            // user-type test trims them. Example: for user type "3" all five stay visible; for any
            // other type only the received and sent request rows remain, and the other three are
            // set back to GONE.
            case R.id.lead_managment_arrow:
            {

                leadManagementArrow.setVisibility(View.GONE);
                leadManagementUpArrow.setVisibility(View.VISIBLE);


                reqReceivedContainer.setVisibility(View.VISIBLE);
                reqSentContainer.setVisibility(View.VISIBLE);
                searchLeadsContainer.setVisibility(View.VISIBLE);
                receivedAgentContainer.setVisibility(View.VISIBLE);
                sentAgentContainer.setVisibility(View.VISIBLE);

                // getUserType() is compared directly here rather than through hasValueEqual, and
                // it must return non-null or equals throws.
                if(SessionManager.getInstance(getActivity()).getUserType().equals("3")){
                    searchLeadsContainer.setVisibility(View.VISIBLE);
                    receivedAgentContainer.setVisibility(View.VISIBLE);
                    sentAgentContainer.setVisibility(View.VISIBLE);

                }else{
                    searchLeadsContainer.setVisibility(View.GONE);
                    receivedAgentContainer.setVisibility(View.GONE);
                    sentAgentContainer.setVisibility(View.GONE);
                }
                break;

            }
            // Collapses the lead section: all five lead sub-rows are hidden, whatever the user
            // type.
            case R.id.lead_managment_uparrow:
            {

                leadManagementArrow.setVisibility(View.VISIBLE);
                leadManagementUpArrow.setVisibility(View.GONE);

                reqReceivedContainer.setVisibility(View.GONE);
                reqSentContainer.setVisibility(View.GONE);
                searchLeadsContainer.setVisibility(View.GONE);
                receivedAgentContainer.setVisibility(View.GONE);
                sentAgentContainer.setVisibility(View.GONE);
                break;

            }
            // Manage bids closes the drawer first, then adds ManageBidsFragment with slide
            // animations once the profile is complete.
            case R.id.managebid_ppty_container:
            {
                HomeActivityAfterLogin.slideLayout.closeDrawer(GravityCompat.START, true);
                if(SessionManager.getInstance(getActivity()).getProfileCompleted().equals("0")){
                    if (UiHelper.hasValueEqual(this,"1")) {
                        openProfileFragment();
                    } else if (UiHelper.hasValueEqual(this,"2")) {
                        openHomeFragment();
                    } else if(UiHelper.hasValueEqual(this,"3")) {
                        openAfterLoginFragment();
                    }
                }else {
                    ManageBidsFragment bddingListFragment = new ManageBidsFragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                    fragmentTransaction.add(R.id.container, bddingListFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
                break;
            }
            // Bidded properties: BidsListFragment is added with slide animations, and the drawer
            // is closed after the navigation step.
            case R.id.bidded_ppty_container:
            {
                if(SessionManager.getInstance(getActivity()).getProfileCompleted().equals("0")){
                    if (UiHelper.hasValueEqual(this,"1")) {
                        openProfileFragment();
                    } else if (UiHelper.hasValueEqual(this,"2")) {
                        openHomeFragment();
                    } else if(UiHelper.hasValueEqual(this,"3")) {
                        openAfterLoginFragment();
                    }
                }else {
                    BidsListFragment bidsFragment = new BidsListFragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                    fragmentTransaction.add(R.id.container, bidsFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
                HomeActivityAfterLogin.slideLayout.closeDrawer(GravityCompat.START, true);
                break;
            }
            // My bids closes the drawer first, then adds MyBidsFragment over the current screen.
            case R.id.mybids_container:
            {
                HomeActivityAfterLogin.slideLayout.closeDrawer(GravityCompat.START, true);
                if(SessionManager.getInstance(getActivity()).getProfileCompleted().equals("0")){
                    if (UiHelper.hasValueEqual(this,"1")) {
                        openProfileFragment();
                    } else if (UiHelper.hasValueEqual(this,"2")) {
                        openHomeFragment();
                    } else if(UiHelper.hasValueEqual(this,"3")) {
                        openAfterLoginFragment();
                    }
                }else {
                    MyBidsFragment myBidsFragment = new MyBidsFragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                    fragmentTransaction.add(R.id.container, myBidsFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
                break;
            }
            // Blocked users: BlockedUsersFragment is added without custom animations, so it
            // appears without the slide the other rows use.
            case R.id.blocked_user_container:
            {
                HomeActivityAfterLogin.slideLayout.closeDrawer(GravityCompat.START, true);
                if(SessionManager.getInstance(getActivity()).getProfileCompleted().equals("0")){
                    if (UiHelper.hasValueEqual(this,"1")) {
                        openProfileFragment();
                    } else if (UiHelper.hasValueEqual(this,"2")) {
                        openHomeFragment();
                    } else if(UiHelper.hasValueEqual(this,"3")) {
                        openAfterLoginFragment();
                    }
                }else {
                    BlockedUsersFragment blockedUsersFragment = new BlockedUsersFragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.container, blockedUsersFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
                break;
            }
            // Received lead requests: LeadRequestsFragment is added with slide animations after
            // the drawer closes.
            case R.id.req_received_container:
            {
                HomeActivityAfterLogin.slideLayout.closeDrawer(GravityCompat.START, true);
                if(SessionManager.getInstance(getActivity()).getProfileCompleted().equals("0")){
                    if (UiHelper.hasValueEqual(this,"1")) {
                        openProfileFragment();
                    } else if (UiHelper.hasValueEqual(this,"2")) {
                        openHomeFragment();
                    } else if(UiHelper.hasValueEqual(this,"3")) {
                        openAfterLoginFragment();
                    }
                }else {
                    LeadRequestsFragment leadRequestsFragment = new LeadRequestsFragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                    fragmentTransaction.add(R.id.container, leadRequestsFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                }
                break;
            }
            // Sent lead requests: LeadRequestSentFragment is added with slide animations after the
            // drawer closes.
            case R.id.req_sent_container:
            {
                HomeActivityAfterLogin.slideLayout.closeDrawer(GravityCompat.START, true);
                if(SessionManager.getInstance(getActivity()).getProfileCompleted().equals("0")){
                    if (UiHelper.hasValueEqual(this,"1")) {
                        openProfileFragment();
                    } else if (UiHelper.hasValueEqual(this,"2")) {
                        openHomeFragment();
                    } else if(UiHelper.hasValueEqual(this,"3")) {
                        openAfterLoginFragment();
                    }
                }else {
                    LeadRequestSentFragment leadRequestSentFragment = new LeadRequestSentFragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                    fragmentTransaction.add(R.id.container, leadRequestSentFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
                break;
            }
            // Search leads: this row is only visible for user type "3" once the lead section is
            // expanded; it adds SearchLeadsFragment.
            case R.id.search_leads_container:
            {
                HomeActivityAfterLogin.slideLayout.closeDrawer(GravityCompat.START, true);
                if(SessionManager.getInstance(getActivity()).getProfileCompleted().equals("0")){
                    if (UiHelper.hasValueEqual(this,"1")) {
                        openProfileFragment();
                    } else if (UiHelper.hasValueEqual(this,"2")) {
                        openHomeFragment();
                    } else if(UiHelper.hasValueEqual(this,"3")) {
                        openAfterLoginFragment();
                    }
                }else {
                    SearchLeadsFragment searchLeadsFragment = new SearchLeadsFragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                    fragmentTransaction.add(R.id.container, searchLeadsFragment);
                    fragmentTransaction.addToBackStack(null);

                    fragmentTransaction.commit();
                }
                break;
            }
            // Received agent requests, also limited to user type "3" by the lead-arrow case, add
            // LeadRequestReceivedFragment.
            case R.id.received_agent_container:
            {
                HomeActivityAfterLogin.slideLayout.closeDrawer(GravityCompat.START, true);
                if(SessionManager.getInstance(getActivity()).getProfileCompleted().equals("0")){
                    if (UiHelper.hasValueEqual(this,"1")) {
                        openProfileFragment();
                    } else if (UiHelper.hasValueEqual(this,"2")) {
                        openHomeFragment();
                    } else if(UiHelper.hasValueEqual(this,"3")) {
                        openAfterLoginFragment();
                    }
                }else {

                    LeadRequestReceivedFragment leadRequestReceivedFragment = new LeadRequestReceivedFragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                    fragmentTransaction.add(R.id.container, leadRequestReceivedFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
                break;
            }
            // Sent agent requests, the third row limited to user type "3", add LeadSentFragment
            // after the drawer closes.
            case R.id.sent_agent_container:
            {
                HomeActivityAfterLogin.slideLayout.closeDrawer(GravityCompat.START, true);
                if(SessionManager.getInstance(getActivity()).getProfileCompleted().equals("0")){
                    if (UiHelper.hasValueEqual(this,"1")) {
                        openProfileFragment();
                    } else if (UiHelper.hasValueEqual(this,"2")) {
                        openHomeFragment();
                    } else if(UiHelper.hasValueEqual(this,"3")) {
                        openAfterLoginFragment();
                    }
                }else {

                    LeadSentFragment leadSentFragment = new LeadSentFragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                    fragmentTransaction.add(R.id.container, leadSentFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
                break;
            }

        }
    }

    /**
     * Returning false leaves every touch event unconsumed, so the view's own handling, including
     * click dispatch, still runs. Reading the id has no effect on the result.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getId();
        return false;
    }
}
