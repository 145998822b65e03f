/*
 * Drives the profile screens end to end against the backend replacement and checks both what the
 * screens show and what the backend stored. A test first opens a hub for a stored or newly
 * registered user, and that step sets the shared user field. The stored and login helpers then
 * read that user's auth token or email. Helper methods stand in for the taps a person would make:
 * ticking dialog rows, taking a camera photo, opening an agent from Find an agent or a builder
 * from the home page. Each test then waits for the asynchronous result before it asserts.
 */
package app.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.utils.CustomViewPager;
import com.bsetec.assetplus.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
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
public class ProfileScreensTest extends AppStart {

    /**
     * Twenty-one empty chars, each replaced by the 15-character sentence, give a 315-character
     * text. It fills the about and description fields of the agent and builder forms.
     */
    private static final String ABOUT = new String(new char[21]).replace("\0", "We sell homes. ");

    /**
     * Set by openHub, or directly by a test that stores its own member. stored and the password
     * and email tests read its auth token and email, so it must be set before they run.
     */
    private JSONObject user;

    @Before
    public void grantCamera() {
        // Runs before every test, because photoFromCamera opens the camera screen in several
        // tests.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The hub of a new logged-in user of this type, with a completed profile or not. */
    private void openHub(String userType, boolean complete) throws Exception {
        // In these tests "1" opens a hub whose side menu has my profile, "2" lands on the builder
        // profile form and "3" on the agent profile form when the profile is not complete.
        user = complete ? member(userType, "Sam Start") : register(userType, "Sam Start");
        hub(user);
    }

    private JSONObject stored(String path) throws Exception {
        // Reads the current user's record at this backend path, authorised by the token kept in
        // user, and unwraps its result object.
        return new JSONObject(BackendServer.get(path, "authtoken", user.getString("authtoken"))).getJSONObject("result");
    }

    /** Ticks the row at this position of the list in the latest dialog (state, city, year, type). */
    private static Dialog tick(int position) {
        // The list dialogs for state, city, year and type are the most recent dialog when this
        // runs, so callers must open the picker just before ticking.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) row(dialog.findViewById(R.id.city_state_list), position)).getChildAt(0).performClick();
        // The dialog is returned so that multi-choice pickers can be confirmed with its okButton
        // after ticking.
        return dialog;
    }

    /** A photo by the camera entry of the chooser; the camera screen's surface is created as the system would. */
    private void photoFromCamera(View cameraIcon, Callable<Boolean> uploaded) {
        cameraIcon.performClick();
        // The camera icon opens a chooser dialog, and add_Cam is its camera entry.
        ShadowDialog.getLatestDialog().findViewById(R.id.add_Cam).performClick();
        CameraCaptureFragment camera = waitForTop(CameraCaptureFragment.class);
        // Robolectric's fake surface holder does not fire its callbacks by itself, so each
        // registered callback is told the surface exists before the capture button is pressed.
        for (SurfaceHolder.Callback callback : shadowOf(camera.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(camera.surfaceView.getHolder());
        }
        camera.captureButton.performClick();
        // The caller passes the condition that shows the upload finished, such as an uploaded
        // image id other than -1.
        waitFor(uploaded);
    }

    private ProfileFragment openMyProfile() throws Exception {
        openHub("1", true);
        ProfileFragment profile = (ProfileFragment) openFromMenu(R.id.profile_container);
        // The image status is filled once the profile details have loaded, so the form is not
        // edited before its fields are populated.
        waitFor(() -> profile.imageStatus != null);
        return profile;
    }

    private static void changePassword(ProfileFragment profile, String current, String chosen, String confirmed) {
        // The password fields are static on ProfileFragment, while the update button belongs to
        // the instance.
        ProfileFragment.currentPasswordField.setText(current);
        ProfileFragment.newPasswordField.setText(chosen);
        ProfileFragment.confirmPasswordField.setText(confirmed);
        profile.updatePasswordButton.performClick();
    }

    private int login(String email, String password) throws Exception {
        // Returns the backend status of a login: 1 when it is accepted, and 2 when the password is
        // refused, as the password test shows.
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
        // The side menu's name text changes only after the backend accepted the update, so waiting
        // on it also waits for the request.
        waitFor(() -> "Asha Rao".equals(SideMenuFragment.userNameText.getText().toString()));

        JSONObject names = stored("profiledetails");
        assertEquals("Asha Rao", names.getString("first_name") + " " + names.getString("last_name"));
        // An image status of "1" in the stored details shows that the camera photo was attached to
        // the profile.
        assertEquals("1", stored("profiledetails").getString("image_status"));
    }

    /** The form's own checks send nothing; the backend refuses a wrong current password; the changed one logs in. */
    @Test
    public void aChangedPasswordLogsInAndTheOldOneIsRefused() throws Exception {
        ProfileFragment profile = openMyProfile();
        // Each of the three checks below is refused by the form before any request: new equal to
        // current, a new password of five characters, then a confirmation that differs.
        changePassword(profile, "secret1", "secret1", "secret1");
        assertEquals(app().getString(R.string.msg_warn_old_new_pwd_same), ShadowToast.getTextOfLatestToast());
        changePassword(profile, "secret1", "short", "short");
        assertEquals(app().getString(R.string.str_warn_pwd_len), ShadowToast.getTextOfLatestToast());
        changePassword(profile, "secret1", "secret2", "secret3");
        assertEquals(app().getString(R.string.msg_warn_cnf_pwd_match), ShadowToast.getTextOfLatestToast());
        // The old password still logs in, which shows that none of the refused attempts reached
        // the backend.
        assertEquals(1, login(user.getString("email"), "secret1"));

        changePassword(profile, "wrong12", "secret2", "secret2");
        // Unlike the form checks, this refusal comes from the backend, so the test waits for the
        // toast instead of reading it at once.
        waitForToast(app().getString(R.string.warn_crnt_pwd_wrong));
        changePassword(profile, "secret1", "secret2", "secret2");
        waitForToast(app().getString(R.string.warn_pwd_changed));

        assertEquals(1, login(user.getString("email"), "secret2"));
        // After the change the new password logs in with status 1 and the old one is refused with
        // status 2.
        assertEquals(2, login(user.getString("email"), "secret1"));
    }

    @Test
    public void anInvalidEmailIsRefusedAndAValidOneIsStored() throws Exception {
        ProfileFragment profile = openMyProfile();
        // The address has no @, so the form refuses it and the stored email must still be the
        // registered one.
        ProfileFragment.emailField.setText("asha.example.com");
        ProfileFragment.passwordField.setText("secret1");
        profile.updateEmailButton.performClick();
        assertEquals(app().getString(R.string.msg_warn_valid_email), ShadowToast.getTextOfLatestToast());
        assertEquals(user.getString("email"), stored("profiledetails").getString("email"));

        // nanoTime makes the address unique for each run, so it does not collide with an email
        // already stored.
        String address = "asha" + System.nanoTime() + "@example.com";
        ProfileFragment.emailField.setText(address);
        ProfileFragment.passwordField.setText("secret1");
        profile.updateEmailButton.performClick();
        waitFor(() -> address.equals(SideMenuFragment.userEmailText.getText().toString()));
        // The new address logs in with the unchanged password, which shows the backend moved the
        // account to it.
        assertEquals(1, login(address, "secret1"));
    }

    @Test
    public void anAgentProfileSavedWithTwoServiceAreasKeepsBoth() throws Exception {
        // A new agent without a completed profile is sent straight to the agent profile form,
        // which gates the hub until it is saved.
        openHub("3", false);
        AgentProfileFragment profile = waitForTop(AgentProfileFragment.class);
        waitFor(() -> profile.imageStatus != null);
        photoFromCamera(profile.cameraIcon, () -> profile.uploadedImageId != -1);
        profile.firstName.setText("Ravi");
        profile.lastName.setText("Kumar");
        AgentProfileFragment.businessName.setText("Ravi Realty");
        AgentProfileFragment.businessAddress.setText("4 Mount Road");
        AgentProfileFragment.briefDescription.setText(ABOUT);
        profile.stateText.performClick();
        tick(0);
        // Cities are fetched for the chosen state, so the city picker is opened only once that
        // list has arrived.
        waitFor(() -> !profile.cityList.isEmpty());
        profile.cityText.performClick();
        tick(0);
        profile.operatingSince.performClick();
        // Row 3 of the year list is saved as the current year minus three, as the last assertion
        // checks; the OK button confirms the pick.
        tick(3).findViewById(R.id.okButton).performClick();

        profile.plusServicesAreas.performClick();
        ServiceAreaFragment areas = waitForTop(ServiceAreaFragment.class);
        areas.searchInput.setText("Chennai");
        row(areas.recyclerView, 1);
        // Rows 0 and 1 of the Chennai search results are both ticked, so two service areas come
        // back to the profile.
        row(areas.recyclerView, 0).findViewById(R.id.search_checkbox).performClick();
        row(areas.recyclerView, 1).findViewById(R.id.search_checkbox).performClick();
        areas.tickButton.performClick();
        waitFor(() -> top() == profile);
        profile.profileUpdateDetails.performClick();
        // The session's profile-completed flag turning "1" marks that the save went through and
        // the gate is open.
        waitFor(() -> "1".equals(SessionManager.getInstance(activity).getProfileCompleted()));

        JSONObject agent = stored("profileforagent");
        JSONArray names = agent.getJSONArray("service_area");
        assertEquals(2, names.length());
        assertEquals("Chennai, Tamil Nadu, India", names.getString(0));
        // Names and ids are stored as parallel arrays; the second id belongs to the second ticked
        // area.
        assertEquals("pl-annanagar", agent.getJSONArray("service_area_ids").getString(1));
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 3), agent.getString("operating_since"));
    }

    @Test
    public void anAgentEditsTheBusinessProfileFromTheSideMenuAndKeepsTheNames() throws Exception {
        // Extra arguments after the name are stored as key and value pairs, so this agent starts
        // with a complete business profile.
        user = member("3", "Asha", "last_name", "Rao", "office_address", "2 Beach Road", "state", "1", "city", "1",
                "operatingsince", "2019", "about", ABOUT, "servicesareas", "Chennai, Tamil Nadu, India", "servicesareaids", "pl-chennai");
        hub(user);
        AgentProfileFragment profile = (AgentProfileFragment) openFromMenu(R.id.agent_profile_container);
        // Waiting for the stored service areas and city to show ensures the form was filled from
        // the backend before it is saved again.
        waitFor(() -> !AgentProfileFragment.serviceAreas.isEmpty() && profile.cityText.getText().length() > 0);
        photoFromCamera(profile.cameraIcon, () -> profile.uploadedImageId != -1);
        AgentProfileFragment.businessAddress.setText("9 Harbour Lane");
        profile.profileUpdateDetails.performClick();
        waitForToast(activity.getString(R.string.msg_profile_updated));
        // After the success toast the agent profile leaves the top of the stack.
        waitFor(() -> top() == null || !(top() instanceof AgentProfileFragment));

        assertEquals("9 Harbour Lane", stored("profileforagent").getString("office_address"));
        JSONObject names = stored("profiledetails");
        // Only the address was edited, so the names stored in the personal details must come
        // through the business save unchanged.
        assertEquals("Asha Rao", names.getString("first_name") + " " + names.getString("last_name"));
    }

    @Test
    public void aSavedBuilderProfileCompletesTheGate() throws Exception {
        // A new builder lands on the builder profile form, which gates the hub in the same way as
        // the agent form.
        openHub("2", false);
        BuilderProfileFragment2 profile = waitForTop(BuilderProfileFragment2.class);
        waitFor(() -> profile.imageStatus != null);
        photoFromCamera(profile.cameraIconLayout, () -> profile.uploadedLogoId != -1);
        profile.agencyNameInput.setText("Kaveri Builders");
        profile.lastNameInput.setText("Iyer");
        profile.websiteInput.setText("kaveri.example.com");
        profile.address1Input.setText("8 Lake View");
        profile.address2Input.setText("Anna Nagar");
        profile.descriptionInput.setText(ABOUT);
        profile.stateView.performClick();
        // Row 1 of the state list is stored as state "2", and row 1 of its city list as city "5",
        // as the assertions below check.
        tick(1);
        waitFor(() -> !profile.cities.isEmpty());
        profile.cityView.performClick();
        tick(1);
        profile.operatingSinceView.performClick();
        tick(2).findViewById(R.id.okButton).performClick();
        profile.residentialTypesView.performClick();
        tick(1);
        // The residential types picker allows several rows: rows 1 and 3 are ticked and then
        // confirmed, and they are stored as "House/Villa,Flats".
        tick(3).findViewById(R.id.okButton).performClick();
        profile.saleCheckBox.setChecked(true);
        profile.residentialCheckBox.setChecked(true);
        profile.saveButton.performClick();
        waitFor(() -> "1".equals(SessionManager.getInstance(activity).getProfileCompleted()));

        JSONObject builder = stored("profileforbuilder");
        assertEquals("House/Villa,Flats", builder.getString("typeresidential"));
        assertEquals("2", builder.getString("state"));
        assertEquals("5", builder.getString("city"));
        assertEquals("Sale", builder.getString("deal_id"));
        // The saved-search entry of the side menu opens its list once the gate is complete.
        assertTrue(openFromMenu(R.id.saved_search_container) instanceof SavedSearchListFragment);
    }

    /** Lists a flat of this stored user in Chennai's second city; returns its id. */
    private static String listFlat(JSONObject owner) throws Exception {
        // The property is added only after a package is granted to the owner.
        BackendServer.grantPackage(owner.getString("user_id"), 1);
        return addProperty(owner, "city", "2");
    }

    /** The agents' row at this position, once the page's window has laid it out (a taller list would load the next page). */
    @SuppressWarnings("unchecked")
    private static <T extends RecyclerView.ViewHolder> T agentRow(FindAgentFragment finder, int position) {
        finder.agentRecyclerView.scrollToPosition(position);
        // Scrolling lays out the row only after the main looper runs, so the holder is awaited
        // instead of read at once. The cast takes the type the caller assigns it to.
        waitFor(() -> finder.agentRecyclerView.findViewHolderForAdapterPosition(position) != null);
        return (T) finder.agentRecyclerView.findViewHolderForAdapterPosition(position);
    }

    /** A logged-in owner's hub turned to the Find an agent page. */
    private FindAgentFragment openFindAgent() throws Exception {
        openHub("1", true);
        ((CustomViewPager) activity.findViewById(R.id.pager)).setCurrentItem(3);
        // The adapter is created once the agents have loaded, so the page is returned only after
        // both it and the fragment exist.
        waitFor(() -> fragment(FindAgentFragment.class) != null && fragment(FindAgentFragment.class).agentAdapter != null);
        return fragment(FindAgentFragment.class);
    }

    @Test
    public void searchingByStateAndCityListsTheStoredAgentsOfThatCity() throws Exception {
        // Two agents are stored in city 7 and one in city 6 of state 3. Only the first two should
        // be found.
        member("3", "Priya Pune", "state", "3", "city", "7");
        member("3", "Mohan Mumbai", "state", "3", "city", "6");
        member("3", "Pallavi Pune", "state", "3", "city", "7");
        FindAgentFragment finder = openFindAgent();
        AgentListAdapter.SearchHeaderViewHolder header = agentRow(finder, 0);
        header.stateNameView.performClick();
        // Row 2 of the state list stores state id "3" in the session, and the city list of that
        // state then holds two entries.
        tick(2);
        waitFor(() -> FindAgentFragment.cityBeans.size() == 2);
        SessionManager session = SessionManager.getInstance(activity);
        assertEquals("3", session.preferences.getString(session.stateId, ""));
        header.cityNameView.performClick();
        tick(1);
        // Row 0 of the agent list is the search header holding the fields, so the first agent is
        // at row 1.
        header.searchButton.performClick();
        waitFor(() -> finder.search_list.size() > 1);

        assertEquals("Pune", header.cityNameView.getText().toString());
        // Three items means the header plus the two Pune agents.
        assertEquals(3, finder.agentAdapter.getItemCount());
        assertEquals("Priya Pune", ((AgentListAdapter.AgentSearchViewHolder) agentRow(finder, 1)).nameView.getText().toString());
        assertEquals("Pallavi Pune", ((AgentListAdapter.AgentSearchViewHolder) agentRow(finder, 2)).nameView.getText().toString());
    }

    @Test
    public void scrollingToTheEndOfTheAgentsLoadsTheNextPage() throws Exception {
        // Eleven agents are stored so that the list reaches past one page.
        for (int i = 0; i < 11; i++) {
            member("3", "Agent " + i);
        }
        FindAgentFragment finder = openFindAgent();
        int firstPage = finder.agentAdapter.getItemCount();
        // Laying out the last row of the first page triggers the request for the next one, which
        // raises the item count and moves beginPage to 2.
        agentRow(finder, firstPage - 1);
        waitFor(() -> finder.agentAdapter.getItemCount() > firstPage);
        assertEquals(11, firstPage);
        assertEquals(2, finder.beginPage);
    }

    /** Searches the agent by name on Find an agent and opens the profile from its row. */
    private AgentProfileFragment2 openAgent(FindAgentFragment finder, String name) {
        AgentListAdapter.SearchHeaderViewHolder header = agentRow(finder, 0);
        header.agentNameInput.setText(name);
        header.searchButton.performClick();
        // More than one item means the header plus at least one match.
        waitFor(() -> finder.search_list.size() > 1);
        ((AgentListAdapter.AgentSearchViewHolder) agentRow(finder, 1)).profileLayout.performClick();
        AgentProfileFragment2 profile = waitForTop(AgentProfileFragment2.class);
        // The share URL is set once the profile has loaded.
        waitFor(() -> profile.shareUrl != null);
        return profile;
    }

    @Test
    public void anAgentsPublicProfileShowsItsPropertiesAndAReviewAddedToIt() throws Exception {
        // nanoTime makes the name unique, so the name search finds this agent alone at row 1.
        String name = "Vikram" + System.nanoTime();
        JSONObject agent = member("3", name);
        listFlat(agent);
        FindAgentFragment finder = openFindAgent();
        AgentProfileFragment2 profile = openAgent(finder, name);
        AgentProfileFragment2.shareButton.performClick();
        // The share button starts a chooser, and the intent it wraps carries the text with the
        // profile URL.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared link ends with this agent's user id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/assetplus/agent/" + agent.getString("user_id")));

        profile.propertyTab.performClick();
        // The agent owns exactly the one flat listed above.
        AgentProfileFragment2.PropertiesAdapter.PropertyViewHolder property = holder(profile.propertiesRecycler, 0);
        assertEquals(1, profile.propertiesList.size());
        assertEquals(profile.propertiesList.get(0).getPropertyname(), property.nameText.getText().toString());

        profile.reviewTab.performClick();
        profile.addReviewCard.performClick();
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.review_rate)).setRating(4);
        profile.reviewCommentInput.setText("Found us a flat in a week");
        ShadowDialog.getLatestDialog().findViewById(R.id.add_review).performClick();
        // The toast says the review awaits approval. The reopened profile must still list the
        // review with its comment and rating.
        waitForToast(app().getString(R.string.warn_add_review_approval));
        profile.backButton.performClick();
        AgentProfileFragment2 again = openAgent(finder, name);
        again.reviewTab.performClick();
        AgentProfileFragment2.ReviewsAdapter.ReviewViewHolder review = holder(again.reviewsRecycler, 0);
        assertEquals("Found us a flat in a week", review.commentText.getText().toString());
        assertEquals(4f, review.ratingBar.getRating(), 0f);
    }

    /** Opens the builder of this company from the featured builders of the home page. */
    private BuilderProfileFragment openBuilder(String company) {
        HomeFragment home = fragment(HomeFragment.class);
        waitFor(() -> home.featuredBuildersAdapter != null);
        int row = 0;
        // Rows are walked until the company name matches. A company missing from the list would
        // end the loop with an index error.
        while (!company.equals(home.featuredBuilderItems.get(row).getBuilder_company_name())) {
            row++;
        }
        row(home.featuredBuilderList, row).performClick();
        BuilderProfileFragment profile = waitForTop(BuilderProfileFragment.class);
        waitFor(() -> profile.shareUrl != null);
        return profile;
    }

    @Test
    public void aBuildersPublicProfileShowsItsPropertiesAndAReviewAddedToIt() throws Exception {
        String company = "Nila Homes " + System.nanoTime();
        // The builder's flat id is kept so that the public profile's property list can be checked
        // against it.
        String flat = listFlat(member("2", company));
        openHub("1", true);
        BuilderProfileFragment profile = openBuilder(company);
        profile.propertyLayout.performClick();
        assertEquals(1, profile.buyRentList.getAdapter().getItemCount());
        // The single property shown must be the flat just listed.
        assertEquals(flat, profile.localityItems.get(0).getProperty_id());

        profile.reviewLayout.performClick();
        profile.postReviewText.performClick();
        profile.reviewRating.setRating(5);
        profile.yourReviewEdit.setText("Built on time");
        profile.reviewEdit.setText("The flat was ready on the day they promised.");
        // The review dialog is held in a static field of BuilderProfileFragment, and its add
        // button sends the review.
        BuilderProfileFragment.reviewDialog.findViewById(R.id.dialogreview_addreviewbutton).performClick();
        waitForToast(app().getString(R.string.warn_add_review_approval));
        profile.backButton.performClick();
        BuilderProfileFragment again = openBuilder(company);
        again.reviewLayout.performClick();
        BuilderProfileFragment.ReviewAdapter.ReviewViewHolder review = holder(again.reviewRecyclerView, 0);
        assertEquals("The flat was ready on the day they promised.", review.reviewTextView.getText().toString());
        assertEquals(5f, review.reviewRatingBar.getRating(), 0f);
    }
}
