package app.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.activity.HomeActivityAfterLogin;
import com.android.assetplus.utils.CustomViewPager;
import com.bsetec.assetplus.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import app.adapter.AgentListAdapter;
import app.addproperty.CameraCaptureFragment;
import app.calendar.support.SessionManager;
import app.testsupport.AppStart;
import app.testsupport.BackendServer;

/**
 * Profiles as the hub opens them: my profile from the side menu, the agent and builder business
 * profiles through the profile gate, the public agent (Find an agent) and builder (home page)
 * profiles, and Find an agent.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    private static final String ABOUT = new String(new char[21]).replace("\0", "We sell homes. ");

    private HomeActivityAfterLogin hub;
    private JSONObject user;

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void forgetEarlierSessions() {
        SessionManager.instance = null;
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The hub of a new signed-in user of this type, with a completed profile or not. */
    private void openHub(String userType, boolean complete) {
        user = AppStart.signIn(app(), userType, complete);
        hub = Robolectric.buildActivity(HomeActivityAfterLogin.class).setup().get();
    }

    private Fragment top() {
        return hub.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private JSONObject stored(String path) throws Exception {
        return new JSONObject(BackendServer.get(path, "authtoken", user.getString("authtoken"))).getJSONObject("result");
    }

    /** Lets the frames of the list's window run until the row at this position is laid out. */
    private static boolean laidOut(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position) != null;
    }

    /** Ticks the row at this position of the list in the latest dialog (state, city, year, type). */
    private static Dialog tick(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.city_state_list);
        AppStart.waitFor(() -> laidOut(list, position));
        ((ViewGroup) list.findViewHolderForAdapterPosition(position).itemView).getChildAt(0).performClick();
        return dialog;
    }

    /** A photo by the camera entry of the chooser; the camera screen's surface is created as the system would. */
    private void photoFromCamera(View cameraIcon, Callable<Boolean> uploaded) {
        cameraIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.add_Cam).performClick();
        AppStart.waitFor(() -> top() instanceof CameraCaptureFragment);
        CameraCaptureFragment camera = (CameraCaptureFragment) top();
        for (SurfaceHolder.Callback callback : shadowOf(camera.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(camera.surfaceView.getHolder());
        }
        camera.captureButton.performClick();
        AppStart.waitFor(uploaded);
    }

    private ProfileFragment openMyProfile() {
        openHub("1", true);
        AppStart.waitFor(() -> SideMenuFragment.userNameText != null);
        ((SideMenuFragment) hub.getSupportFragmentManager().findFragmentById(R.id.side_menu)).profileContainer.performClick();
        AppStart.waitFor(() -> top() instanceof ProfileFragment && ((ProfileFragment) top()).imageStatus != null);
        return (ProfileFragment) top();
    }

    private static void changePassword(ProfileFragment profile, String current, String chosen, String confirmed) {
        ProfileFragment.currentPasswordField.setText(current);
        ProfileFragment.newPasswordField.setText(chosen);
        ProfileFragment.confirmPasswordField.setText(confirmed);
        profile.updatePasswordButton.performClick();
    }

    private static void waitForToast(int message) {
        AppStart.waitFor(() -> app().getString(message).equals(ShadowToast.getTextOfLatestToast()));
    }

    private int login(String email, String password) throws Exception {
        return new JSONObject(BackendServer.post("loginwithemail", "EmailAddress", email, "password", password)).getInt("status");
    }

    @Test
    public void aNewPhotoAndNameAreStoredAndShownInTheSideMenu() throws Exception {
        ProfileFragment profile = openMyProfile();
        photoFromCamera(profile.cameraLayout, () -> profile.uploadedImageId != -1);
        ProfileFragment.firstNameField.setText("Asha");
        ProfileFragment.lastNameField.setText("Rao");
        profile.displayNameField.setText("Asha Rao");
        profile.updateDetailsButton.performClick();
        AppStart.waitFor(() -> "Asha Rao".equals(SideMenuFragment.userNameText.getText().toString()));

        assertEquals("Asha Rao", stored("profiledetails").getString("fullname"));
        assertEquals("1", stored("profiledetails").getString("image_status"));
    }

    @Test
    public void aChangedPasswordLogsInAndTheOldOneIsRefused() throws Exception {
        ProfileFragment profile = openMyProfile();
        changePassword(profile, "wrong12", "secret2", "secret2");
        waitForToast(R.string.warn_crnt_pwd_wrong);
        changePassword(profile, "secret1", "secret2", "secret2");
        waitForToast(R.string.warn_pwd_changed);

        assertEquals(1, login(user.getString("email"), "secret2"));
        assertEquals(2, login(user.getString("email"), "secret1"));
    }

    @Test
    public void passwordsAreCheckedBeforeAnyRequest() throws Exception {
        ProfileFragment profile = openMyProfile();
        changePassword(profile, "secret1", "secret1", "secret1");
        assertEquals(app().getString(R.string.msg_warn_old_new_pwd_same), ShadowToast.getTextOfLatestToast());
        changePassword(profile, "secret1", "short", "short");
        assertEquals(app().getString(R.string.str_warn_pwd_len), ShadowToast.getTextOfLatestToast());
        changePassword(profile, "secret1", "secret2", "secret3");
        assertEquals(app().getString(R.string.msg_warn_cnf_pwd_match), ShadowToast.getTextOfLatestToast());
        assertEquals(1, login(user.getString("email"), "secret1"));
    }

    @Test
    public void anInvalidEmailIsRefusedAndAValidOneIsStored() throws Exception {
        ProfileFragment profile = openMyProfile();
        ProfileFragment.emailField.setText("asha.example.com");
        ProfileFragment.passwordField.setText("secret1");
        profile.updateEmailButton.performClick();
        assertEquals(app().getString(R.string.msg_warn_valid_email), ShadowToast.getTextOfLatestToast());
        assertEquals(user.getString("email"), stored("profiledetails").getString("email"));

        String address = "asha" + System.nanoTime() + "@example.com";
        ProfileFragment.emailField.setText(address);
        ProfileFragment.passwordField.setText("secret1");
        profile.updateEmailButton.performClick();
        AppStart.waitFor(() -> address.equals(SideMenuFragment.userEmailText.getText().toString()));
        assertEquals(1, login(address, "secret1"));
    }

    @Test
    public void anAgentProfileSavedWithTwoServiceAreasKeepsBoth() throws Exception {
        openHub("3", false);
        AppStart.waitFor(() -> top() instanceof AgentProfileFragment && ((AgentProfileFragment) top()).imageStatus != null);
        AgentProfileFragment profile = (AgentProfileFragment) top();
        photoFromCamera(profile.cameraIcon, () -> profile.uploadedImageId != -1);
        profile.firstName.setText("Ravi");
        profile.lastName.setText("Kumar");
        AgentProfileFragment.businessName.setText("Ravi Realty");
        AgentProfileFragment.businessAddress.setText("4 Mount Road");
        AgentProfileFragment.briefDescription.setText(ABOUT);
        profile.stateText.performClick();
        tick(0);
        AppStart.waitFor(() -> !profile.cityList.isEmpty());
        profile.cityText.performClick();
        tick(0);
        profile.operatingSince.performClick();
        tick(3).findViewById(R.id.okButton).performClick();

        profile.plusServicesAreas.performClick();
        AppStart.waitFor(() -> top() instanceof ServiceAreaFragment);
        ServiceAreaFragment areas = (ServiceAreaFragment) top();
        areas.searchInput.setText("Chennai");
        AppStart.waitFor(() -> laidOut(areas.recyclerView, 1));
        areas.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.search_checkbox).performClick();
        areas.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.search_checkbox).performClick();
        areas.tickButton.performClick();
        AppStart.waitFor(() -> top() == profile);
        profile.profileUpdateDetails.performClick();
        AppStart.waitFor(() -> "1".equals(SessionManager.getInstance(hub).getProfileCompleted()));

        JSONObject agent = stored("profileforagent");
        JSONArray names = agent.getJSONArray("service_area");
        assertEquals(2, names.length());
        assertEquals("Chennai, Tamil Nadu, India", names.getString(0));
        assertEquals("pl-annanagar", agent.getJSONArray("service_area_ids").getString(1));
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 3), agent.getString("operating_since"));
    }

    @Test
    public void aSavedBuilderProfileCompletesTheGate() throws Exception {
        openHub("2", false);
        AppStart.waitFor(() -> top() instanceof BuilderProfileFragment2 && ((BuilderProfileFragment2) top()).imageStatus != null);
        BuilderProfileFragment2 profile = (BuilderProfileFragment2) top();
        photoFromCamera(profile.cameraIconLayout, () -> profile.uploadedLogoId != -1);
        profile.agencyNameInput.setText("Kaveri Builders");
        profile.lastNameInput.setText("Iyer");
        profile.websiteInput.setText("kaveri.example.com");
        profile.address1Input.setText("8 Lake View");
        profile.address2Input.setText("Anna Nagar");
        profile.descriptionInput.setText(ABOUT);
        profile.stateView.performClick();
        tick(1);
        AppStart.waitFor(() -> !profile.cities.isEmpty());
        profile.cityView.performClick();
        tick(1);
        profile.operatingSinceView.performClick();
        tick(2).findViewById(R.id.okButton).performClick();
        profile.residentialTypesView.performClick();
        tick(1);
        tick(3).findViewById(R.id.okButton).performClick();
        profile.saleCheckBox.setChecked(true);
        profile.residentialCheckBox.setChecked(true);
        profile.saveButton.performClick();
        AppStart.waitFor(() -> "1".equals(SessionManager.getInstance(hub).getProfileCompleted()));

        JSONObject builder = stored("profileforbuilder");
        assertEquals("House/Villa,Flats", builder.getString("typeresidential"));
        assertEquals("2", builder.getString("state"));
        assertEquals("5", builder.getString("city"));
        assertEquals("Sale", builder.getString("deal_id"));
        ((SideMenuFragment) hub.getSupportFragmentManager().findFragmentById(R.id.side_menu)).savedSearchContainer.performClick();
        AppStart.waitFor(() -> top() instanceof SavedSearchListFragment);
    }

    /** A user of this type stored with a completed business profile; returns the register result. */
    private static JSONObject storeBusiness(String userType, String name, String... profile) throws Exception {
        JSONObject stored = new JSONObject(BackendServer.post("register", "name", name, "EmailAddress",
                "business" + System.nanoTime() + "@example.com", "password", "secret1", "phone", "9876501234",
                "usertype", userType)).getJSONObject("result");
        List<String> edit = new ArrayList<>(Arrays.asList("authtoken", stored.getString("authtoken"), "first_name", name,
                "company_name", name));
        edit.addAll(Arrays.asList(profile));
        BackendServer.post(userType.equals("3") ? "agentprofileedit" : "buildprofileedit", edit.toArray(new String[0]));
        return stored;
    }

    /** Lists a flat for this stored user; returns its id. */
    private static String listFlat(JSONObject owner) throws Exception {
        BackendServer.grantPackage(owner.getString("user_id"), 1);
        return new JSONObject(BackendServer.post("addproperty", "authtoken", owner.getString("authtoken"),
                "property_method", "1", "property_for", "2", "property_type", "1", "state", "1", "city", "2"))
                .getJSONObject("result").getString("property_id");
    }

    /** A signed-in owner's hub turned to the Find an agent page. */
    private FindAgentFragment openFindAgent() {
        openHub("1", true);
        ((CustomViewPager) hub.findViewById(R.id.pager)).setCurrentItem(3);
        AppStart.waitFor(() -> findAgent() != null && findAgent().agentAdapter != null);
        return findAgent();
    }

    private FindAgentFragment findAgent() {
        for (Fragment page : hub.getSupportFragmentManager().getFragments()) {
            if (page instanceof FindAgentFragment) {
                return (FindAgentFragment) page;
            }
        }
        return null;
    }

    /** The header row of the agent list, with the search form. */
    private static AgentListAdapter.SearchHeaderViewHolder header(FindAgentFragment finder) {
        AppStart.waitFor(() -> laidOut(finder.agentRecyclerView, 0));
        return (AgentListAdapter.SearchHeaderViewHolder) finder.agentRecyclerView.findViewHolderForAdapterPosition(0);
    }

    private static AgentListAdapter.AgentSearchViewHolder searchRow(RecyclerView list, int row) {
        list.scrollToPosition(row);
        AppStart.waitFor(() -> laidOut(list, row));
        return (AgentListAdapter.AgentSearchViewHolder) list.findViewHolderForAdapterPosition(row);
    }

    @Test
    public void searchingByStateAndCityListsTheStoredAgentsOfThatCity() throws Exception {
        storeBusiness("3", "Priya Pune", "state", "3", "city", "7");
        storeBusiness("3", "Mohan Mumbai", "state", "3", "city", "6");
        storeBusiness("3", "Pallavi Pune", "state", "3", "city", "7");
        FindAgentFragment finder = openFindAgent();
        AgentListAdapter.SearchHeaderViewHolder header = header(finder);
        header.stateNameView.performClick();
        tick(2);
        AppStart.waitFor(() -> FindAgentFragment.cityBeans.size() == 2);
        header.cityNameView.performClick();
        tick(1);
        header.searchButton.performClick();
        AppStart.waitFor(() -> finder.search_list.size() > 1);

        assertEquals("Pune", header.cityNameView.getText().toString());
        assertEquals(3, finder.agentAdapter.getItemCount());
        assertEquals("Priya Pune", searchRow(finder.agentRecyclerView, 1).nameView.getText().toString());
        assertEquals("Pallavi Pune", searchRow(finder.agentRecyclerView, 2).nameView.getText().toString());
    }

    @Test
    public void scrollingToTheEndOfTheAgentsLoadsTheNextPage() throws Exception {
        for (int i = 0; i < 11; i++) {
            storeBusiness("3", "Agent " + i);
        }
        FindAgentFragment finder = openFindAgent();
        int firstPage = finder.agentAdapter.getItemCount();
        finder.agentRecyclerView.scrollToPosition(firstPage - 1);
        AppStart.waitFor(() -> laidOut(finder.agentRecyclerView, firstPage - 1) && finder.agentAdapter.getItemCount() > firstPage);
        assertEquals(11, firstPage);
        assertEquals(2, finder.beginPage);
    }

    /** Searches the agent by name on Find an agent and opens the profile from its row. */
    private AgentProfileFragment2 openAgent(FindAgentFragment finder, String name) {
        AgentListAdapter.SearchHeaderViewHolder header = header(finder);
        header.agentNameInput.setText(name);
        header.searchButton.performClick();
        AppStart.waitFor(() -> finder.search_list.size() > 1);
        searchRow(finder.agentRecyclerView, 1).profileLayout.performClick();
        AppStart.waitFor(() -> laidOut(finder.agentRecyclerView, 0) && top() instanceof AgentProfileFragment2
                && ((AgentProfileFragment2) top()).shareUrl != null);
        return (AgentProfileFragment2) top();
    }

    @Test
    public void anAgentsPublicProfileShowsItsPropertiesAndAReviewAddedToIt() throws Exception {
        String name = "Vikram" + System.nanoTime();
        JSONObject agent = storeBusiness("3", name);
        listFlat(agent);
        FindAgentFragment finder = openFindAgent();
        AgentProfileFragment2 profile = openAgent(finder, name);
        AgentProfileFragment2.shareButton.performClick();
        Intent share = shadowOf(hub).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/assetplus/agent/" + agent.getString("user_id")));

        profile.propertyTab.performClick();
        AppStart.waitFor(() -> laidOut(profile.propertiesRecycler, 0));
        assertEquals(1, profile.propertiesList.size());
        assertEquals(profile.propertiesList.get(0).getPropertyname(), ((AgentProfileFragment2.PropertiesAdapter.PropertyViewHolder)
                profile.propertiesRecycler.findViewHolderForAdapterPosition(0)).nameText.getText().toString());

        profile.reviewTab.performClick();
        profile.addReviewCard.performClick();
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.review_rate)).setRating(4);
        profile.reviewCommentInput.setText("Found us a flat in a week");
        ShadowDialog.getLatestDialog().findViewById(R.id.add_review).performClick();
        waitForToast(R.string.warn_add_review_approval);
        profile.backButton.performClick();
        AgentProfileFragment2 again = openAgent(finder, name);
        again.reviewTab.performClick();
        AppStart.waitFor(() -> laidOut(again.reviewsRecycler, 0));
        AgentProfileFragment2.ReviewsAdapter.ReviewViewHolder review = (AgentProfileFragment2.ReviewsAdapter.ReviewViewHolder)
                again.reviewsRecycler.findViewHolderForAdapterPosition(0);
        assertEquals("Found us a flat in a week", review.commentText.getText().toString());
        assertEquals(4f, review.ratingBar.getRating(), 0f);
    }

    /** Opens the builder of this company from the featured builders of the home page. */
    private BuilderProfileFragment openBuilder(String company) {
        HomeFragment home = (HomeFragment) hub.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof HomeFragment).findFirst().get();
        AppStart.waitFor(() -> home.featuredBuildersAdapter != null);
        int row = 0;
        while (!company.equals(home.featuredBuilderItems.get(row).getBuilder_company_name())) {
            row++;
        }
        int position = row;
        home.featuredBuilderList.scrollToPosition(position);
        AppStart.waitFor(() -> laidOut(home.featuredBuilderList, position));
        home.featuredBuilderList.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppStart.waitFor(() -> laidOut(home.featuredBuilderList, position) && top() instanceof BuilderProfileFragment
                && ((BuilderProfileFragment) top()).shareUrl != null);
        return (BuilderProfileFragment) top();
    }

    @Test
    public void aBuildersPublicProfileShowsItsPropertiesAndAReviewAddedToIt() throws Exception {
        String company = "Nila Homes " + System.nanoTime();
        String flat = listFlat(storeBusiness("2", company));
        openHub("1", true);
        BuilderProfileFragment profile = openBuilder(company);
        profile.propertyLayout.performClick();
        assertEquals(1, profile.buyRentList.getAdapter().getItemCount());
        assertEquals(flat, profile.localityItems.get(0).getProperty_id());

        profile.reviewLayout.performClick();
        profile.postReviewText.performClick();
        profile.reviewRating.setRating(5);
        profile.yourReviewEdit.setText("Built on time");
        profile.reviewEdit.setText("The flat was ready on the day they promised.");
        BuilderProfileFragment.reviewDialog.findViewById(R.id.dialogreview_addreviewbutton).performClick();
        waitForToast(R.string.warn_add_review_approval);
        profile.backButton.performClick();
        BuilderProfileFragment again = openBuilder(company);
        again.reviewLayout.performClick();
        AppStart.waitFor(() -> laidOut(again.reviewRecyclerView, 0));
        BuilderProfileFragment.ReviewAdapter.ReviewViewHolder review = (BuilderProfileFragment.ReviewAdapter.ReviewViewHolder)
                again.reviewRecyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("The flat was ready on the day they promised.", review.reviewTextView.getText().toString());
        assertEquals(5f, review.reviewRatingBar.getRating(), 0f);
    }
}
