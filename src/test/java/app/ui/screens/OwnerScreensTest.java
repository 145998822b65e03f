package app.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.activity.AddPropertyActivity;
import com.android.assetplus.activity.HomeActivityAfterLogin;
import com.bsetec.assetplus.R;

import app.api.ApiClient;
import app.calendar.support.SessionManager;
import app.testsupport.BackendServer;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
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

/**
 * Manage Property, Request Agents, Contacts, Featured Property and My Package, opened from the
 * hub's side menu against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnerScreensTest {

    private static int users;
    private HomeActivityAfterLogin hub;

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void newSession() {
        SessionManager.instance = null;
    }

    @Test
    public void manageListsStoredPropertiesAndYesDeletesOne() throws Exception {
        JSONObject owner = member("1");
        BackendServer.grantPackage(owner.getString("user_id"), 1);
        String kept = addProperty(owner, "Adyar");
        String deleted = addProperty(owner, "Besant Nagar");
        RecyclerView list = open(owner, R.id.manage_ppty_container).getView().findViewById(R.id.property_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Newest first: the second property is the first row.
        assertTrue(rowText(list, 0, R.id.property_id_text).endsWith(deleted));

        row(list, 0).findViewById(R.id.delete_lay).performClick();
        confirm(R.id.delete_yes);
        waitUntil(() -> result("userlistproperty", owner).length() == 1);
        assertEquals(kept, result("userlistproperty", owner).getJSONObject(0).getString("property_id"));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void requestSentToAnAgentShowsInItsReceivedLeads() throws Exception {
        JSONObject agent = member("3");
        JSONObject owner = member("1");
        BackendServer.grantPackage(owner.getString("user_id"), 1);
        String property = addProperty(owner, "Adyar");
        RecyclerView properties = open(owner, R.id.manage_ppty_container).getView().findViewById(R.id.property_list);
        waitUntil(() -> properties.getAdapter().getItemCount() == 1);
        row(properties, 0).findViewById(R.id.user_lay).performClick();
        RecyclerView agents = waitForTop(RequestAgentFragment.class).getView().findViewById(R.id.req_agent_list);
        waitUntil(() -> agents.getAdapter().getItemCount() > 0);
        int index = 0;
        while (!rowText(agents, index, R.id.promoter).equals(agent.getString("fullname"))) {
            int next = ++index;
            // Scrolling to the last row asks for the next page of agents.
            waitUntil(() -> agents.getAdapter().getItemCount() > next);
        }
        TextView button = row(agents, index).findViewById(R.id.request_sent);
        assertEquals("Send Request", button.getText().toString());

        button.performClick();
        waitUntil(() -> result("requestreceivedagent", agent).length() == 1);
        assertEquals(property, result("requestreceivedagent", agent).getJSONObject(0).getString("property_id"));
        assertEquals("Request Sent", button.getText().toString());
    }

    @Test
    public void contactingAnOwnerPutsThePropertyInContacts() throws Exception {
        JSONObject owner = member("1");
        BackendServer.grantPackage(owner.getString("user_id"), 1);
        String property = addProperty(owner, "Adyar");
        JSONObject buyer = member("1");
        BackendServer.post("viewphone", "authtoken", buyer.getString("authtoken"), "property_id", property,
                "name", "Ravi Kumar", "email", buyer.getString("email"), "mobile", "9876543210", "user_type", "1");

        RecyclerView list = open(owner, R.id.contacts_container).getView().findViewById(R.id.contact_property_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(property, rowText(list, 0, R.id.property_id));
        assertEquals("Ravi Kumar", rowText(list, 0, R.id.property_fullname));
        assertEquals(buyer.getString("email"), rowText(list, 0, R.id.property_email));
    }

    @Test
    public void removingAFeaturedPropertyTakesItOff() throws Exception {
        JSONObject owner = member("1");
        BackendServer.grantPackage(owner.getString("user_id"), 1);
        String property = addProperty(owner, "Adyar");
        BackendServer.post("updateproperty", "authtoken", owner.getString("authtoken"), "property_id", property,
                "featured", "1");
        RecyclerView list = open(owner, R.id.featured_ppty_container).getView().findViewById(R.id.recycleview_feature);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(property, rowText(list, 0, R.id.feature_propertyid));

        row(list, 0).findViewById(R.id.delete_button).performClick();
        confirm(R.id.delete_yes);
        waitUntil(() -> result("featuredproperty", owner).length() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void myPackageShowsAGrantedPackage() throws Exception {
        JSONObject owner = member("1");
        BackendServer.grantPackage(owner.getString("user_id"), 2);
        RecyclerView list = open(owner, R.id.my_package_container).getView().findViewById(R.id.mypackrecycleview);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("2", rowText(list, 0, R.id.textpackageid));
        assertEquals("20", rowText(list, 0, R.id.textcreadits));
        assertEquals("90", rowText(list, 0, R.id.textnoofdays));
        assertEquals("Active", rowText(list, 0, R.id.textstatus));
    }

    /** Buying on the offers page takes no payment, so the user stays without credit. */
    @Test
    public void offersPageLeavesAnUnpaidUserWithoutCredit() throws Exception {
        JSONObject user = member("1");
        Fragment packages = open(user, R.id.my_package_container);
        waitUntil(() -> packages.getView().findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        packages.getView().findViewById(R.id.add_package).performClick();
        WebView page = waitForTop(PaymentPageFragment.class).getView().findViewById(R.id.payment_page);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals(ApiClient.api_url + "offers?authtoken=" + user.getString("authtoken") + "&user_id="
                + user.getString("user_id"), url);

        String token = user.getString("authtoken"), id = user.getString("user_id");
        assertTrue(BackendServer.get("offers", "authtoken", token, "user_id", id).contains(">Buy</a>"));
        // The page's Buy link, as the WebView follows it.
        assertTrue(BackendServer.get("offers", "authtoken", token, "user_id", id, "package", "1")
                .contains("Payment not completed"));
        assertEquals(0, new JSONObject(BackendServer.get("checkcredit", "authtoken", token, "id", id))
                .getInt("is_credit_available"));
    }

    /** The page's move to addproperty opens the add screen in Add mode and leaves the page. */
    @Test
    public void offersPageNavigationToAddPropertyOpensTheAddScreen() throws Exception {
        Fragment packages = open(member("1"), R.id.my_package_container);
        packages.getView().findViewById(R.id.add_package).performClick();
        WebView page = waitForTop(PaymentPageFragment.class).getView().findViewById(R.id.payment_page);

        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, ApiClient.api_url + "ADDPROPERTY"));
        Intent started = shadowOf(hub).getNextStartedActivity();
        assertEquals(AddPropertyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Add", started.getStringExtra("From"));
        idle();
        assertFalse(top() instanceof PaymentPageFragment);
    }

    /** A search shows only the matching properties, from page 1; an empty result shows no_data. */
    @Test
    public void manageSearchReplacesTheListFromPageOne() throws Exception {
        JSONObject owner = member("1");
        BackendServer.grantPackage(owner.getString("user_id"), 1);
        addProperty(owner, "Adyar");
        addProperty(owner, "Besant Nagar");
        Fragment screen = open(owner, R.id.manage_ppty_container);
        RecyclerView list = screen.getView().findViewById(R.id.property_list);
        EditText search = screen.getView().findViewById(R.id.search_txt);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        search.setText("adyar");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        search.setText("nowhere");
        screen.getView().findViewById(R.id.search_icon).performClick();
        waitUntil(() -> screen.getView().findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Contacting an agent needs name, mobile and email; with all three the agent is contacted. */
    @Test
    public void contactAgentNeedsEveryField() throws Exception {
        member("3");
        JSONObject owner = member("1");
        BackendServer.grantPackage(owner.getString("user_id"), 1);
        addProperty(owner, "Adyar");
        RecyclerView properties = open(owner, R.id.manage_ppty_container).getView().findViewById(R.id.property_list);
        waitUntil(() -> properties.getAdapter().getItemCount() == 1);
        row(properties, 0).findViewById(R.id.user_lay).performClick();
        RecyclerView agents = waitForTop(RequestAgentFragment.class).getView().findViewById(R.id.req_agent_list);
        waitUntil(() -> agents.getAdapter().getItemCount() > 0);
        row(agents, 0).findViewById(R.id.contact_text).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mobile_value_title)).setText("");

        dialog.findViewById(R.id.contact_now_title).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please Ensure that all the fields are Entered", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.mobile_value_title)).setText("9876543210");
        dialog.findViewById(R.id.contact_now_title).performClick();
        waitUntil(() -> "Agent Contacted".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
    }

    /** A registered user of this type with a completed profile, as login answers for it. */
    private static JSONObject member(String type) throws Exception {
        String email = "owner" + (++users) + "-" + System.nanoTime() + "@example.com";
        JSONObject user = new JSONObject(BackendServer.post("register", "EmailAddress", email, "password", "secret1",
                "phone", "9876543210", "usertype", type, "name", "User " + users)).getJSONObject("result");
        BackendServer.post("3".equals(type) ? "agentprofileedit" : "profileedit", "authtoken",
                user.getString("authtoken"), "first_name", "User", "last_name", String.valueOf(users),
                "fullname", "User " + users, "company_name", "Homes " + users);
        return user.put("fullname", "User " + users);
    }

    private static String addProperty(JSONObject owner, String locality) throws Exception {
        return new JSONObject(BackendServer.post("addproperty", "authtoken", owner.getString("authtoken"),
                "property_type", "1", "property_method", "1", "property_for", "2", "locality", locality))
                .getJSONObject("result").getString("property_id");
    }

    private static JSONArray result(String route, JSONObject user) {
        try {
            return new JSONObject(BackendServer.get(route, "authtoken", user.getString("authtoken"), "id",
                    user.getString("user_id"), "user_id", user.getString("user_id"))).getJSONArray("result");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Keeps the session as login does, starts the hub and picks the side menu entry. */
    private Fragment open(JSONObject user, int entry) throws Exception {
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        session.setUserId(user.getString("user_id"));
        session.setAuthToken(user.getString("authtoken"));
        session.setUserType(user.getString("user_type"));
        session.setEmail(user.getString("email"));
        session.setFullName(user.getString("fullname"));
        session.setProfileCompleted("1");
        hub = Robolectric.buildActivity(HomeActivityAfterLogin.class).setup().get();
        Fragment before = top();
        hub.findViewById(entry).performClick();
        waitUntil(() -> top() != before);
        return top();
    }

    private Fragment top() {
        List<Fragment> fragments = hub.getSupportFragmentManager().getFragments();
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    private <T extends Fragment> T waitForTop(Class<T> type) {
        waitUntil(() -> type.isInstance(top()) && top().getView() != null);
        return type.cast(top());
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static void confirm(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(button).performClick();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper (Retrofit's replies, the rows' pulse animations) until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
