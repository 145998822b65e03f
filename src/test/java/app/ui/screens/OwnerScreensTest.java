/*
 * Checks the owner screens reached from the hub menu against data seeded straight into the
 * backend. Each test builds its members and properties with the AppStart helpers and opens a
 * screen through open, which starts the hub, picks the menu entry and waits for an exact row
 * count. It then acts on rows and confirms the result twice: on screen through toasts and adapter
 * counts, and in the backend through stored, which fetches the list the screen shows. Confirmation
 * dialogs are read through ShadowDialog's latest dialog, so the click that opens one comes right
 * before it is used.
 */
package app.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.activity.AddPropertyActivity;
import com.bsetec.assetplus.R;

import app.api.ApiClient;
import app.testsupport.AppStart;
import app.testsupport.BackendServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Manage Property, Request Agents, Contacts, Featured Property and My Package, opened from the
 * hub's side menu against the backend replacement.
 */
public class OwnerScreensTest extends AppStart {

    /** An owner holding a package. */
    private static JSONObject owner() throws Exception {
        // member's first argument is the user type; package 1 is granted before any test adds a
        // property for this owner.
        JSONObject owner = member("1", "Owen Owner");
        BackendServer.grantPackage(owner.getString("user_id"), 1);
        return owner;
    }

    /** The user's list that the backend answers for this route. */
    private static JSONArray stored(String route, JSONObject user) throws Exception {
        // Passes the user id under both id and user_id, so one helper serves every route it is
        // used with here; results returns the answer's list.
        return results(route, "authtoken", user.getString("authtoken"), "id", user.getString("user_id"),
                "user_id", user.getString("user_id"));
    }

    /** The list of the screen the hub's side menu entry opens for this user, once it has this many rows. */
    private RecyclerView open(JSONObject user, int entry, int list, int rows) throws Exception {
        hub(user);
        RecyclerView view = openFromMenu(entry).getView().findViewById(list);
        // Waits for an exact count rather than at least one, so the returned list holds just the
        // rows the caller expects.
        waitFor(() -> view.getAdapter().getItemCount() == rows);
        return view;
    }

    @Test
    public void manageListsStoredPropertiesAndYesDeletesOne() throws Exception {
        JSONObject owner = owner();
        String kept = addProperty(owner, "locality", "Adyar");
        String deleted = addProperty(owner, "locality", "Besant Nagar");
        RecyclerView list = open(owner, R.id.manage_ppty_container, R.id.property_list, 2);
        // Newest first: the second property is the first row.
        assertTrue(text(list, 0, R.id.property_id_text).endsWith(deleted));

        // Rows are newest first, so row 0 is the second property added; deleting it must leave the
        // first one.
        row(list, 0).findViewById(R.id.delete_lay).performClick();
        // Confirms in the dialog that the row's delete button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_yes).performClick();
        // The app's answer ends the delete: its toast, the row gone.
        waitForToast("Property deleted successfully");
        assertEquals(1, list.getAdapter().getItemCount());
        // Checks the backend as well as the screen: one property is left, and it is the kept one.
        assertEquals(kept, stored("userlistproperty", owner).getJSONObject(0).getString("property_id"));
        assertEquals(1, stored("userlistproperty", owner).length());
    }

    /** A search shows only the matching properties, from page 1; an empty result shows no_data. */
    @Test
    public void manageSearchReplacesTheListFromPageOne() throws Exception {
        JSONObject owner = owner();
        addProperty(owner, "locality", "Adyar");
        addProperty(owner, "locality", "Besant Nagar");
        RecyclerView list = open(owner, R.id.manage_ppty_container, R.id.property_list, 2);
        View screen = top().getView();
        EditText search = screen.findViewById(R.id.search_txt);
        // Lower-case "adyar" matches the "Adyar" locality; the keyboard's search action and the
        // search icon each start a search, and the test uses one of each.
        search.setText("adyar");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        search.setText("nowhere");
        screen.findViewById(R.id.search_icon).performClick();
        // An empty result empties the adapter and shows no_data rather than keeping the earlier
        // row.
        waitFor(() -> screen.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * Request Agents lists every agent, page after page: a request sent to one shows in its received
     * leads, and contacting it needs name, mobile and email.
     */
    @Test
    public void requestSentToAnAgentShowsInItsReceivedLeadsAndContactingItNeedsEveryField() throws Exception {
        // The agent's name carries nanoTime so the loop below can find this agent's row among
        // agents other tests created.
        JSONObject agent = member("3", "Agent " + System.nanoTime());
        JSONObject owner = owner();
        String property = addProperty(owner, "locality", "Adyar");
        // user_lay on the owner's property row opens Request Agents for that property.
        row(open(owner, R.id.manage_ppty_container, R.id.property_list, 1), 0).findViewById(R.id.user_lay).performClick();
        RecyclerView agents = waitForTop(RequestAgentFragment.class).getView().findViewById(R.id.req_agent_list);
        // Other tests' agents come first; laying out the last rows asks for the next page.
        int index = 0;
        // Stops at the row whose promoter text is this agent's full name; index then serves both
        // the request and the contact steps.
        while (!text(agents, index, R.id.promoter).equals(agent.getString("fullname"))) {
            index++;
        }
        TextView button = row(agents, index).findViewById(R.id.request_sent);
        assertEquals("Send Request", button.getText().toString());
        button.performClick();
        waitForToast("Request sent successfully");
        // Read as the agent from the backend: one received request, carrying the owner's property
        // id.
        assertEquals(1, stored("requestreceivedagent", agent).length());
        assertEquals(property, stored("requestreceivedagent", agent).getJSONObject(0).getString("property_id"));
        // The same button changes its label after sending, from Send Request to Request Sent.
        assertEquals("Request Sent", button.getText().toString());

        row(agents, index).findViewById(R.id.contact_text).performClick();
        // shownDialog gives the dialog the contact click opened; clearing the mobile field trips
        // the empty-field check.
        Dialog dialog = shownDialog();
        ((EditText) dialog.findViewById(R.id.mobile_value_title)).setText("");
        dialog.findViewById(R.id.contact_now_title).performClick();
        waitForToast("Please Ensure that all the fields are Entered");
        // A refused contact keeps the dialog open; after the mobile is filled in, a successful one
        // closes it.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.mobile_value_title)).setText("9876543210");
        dialog.findViewById(R.id.contact_now_title).performClick();
        waitForToast("Agent Contacted");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void contactingAnOwnerPutsThePropertyInContacts() throws Exception {
        JSONObject owner = owner();
        String property = addProperty(owner, "locality", "Adyar");
        // A second member of type 1 acts as the buyer; viewphone posted as the buyer puts the
        // owner's property into the owner's contacts with the buyer's name and email.
        JSONObject buyer = member("1", "Ravi Kumar");
        BackendServer.post("viewphone", "authtoken", buyer.getString("authtoken"), "property_id", property,
                "name", "Ravi Kumar", "email", buyer.getString("email"), "mobile", "9876543210", "user_type", "1");

        RecyclerView list = open(owner, R.id.contacts_container, R.id.contact_property_list, 1);
        assertEquals(property, text(list, 0, R.id.property_id));
        assertEquals("Ravi Kumar", text(list, 0, R.id.property_fullname));
        assertEquals(buyer.getString("email"), text(list, 0, R.id.property_email));
    }

    @Test
    public void removingAFeaturedPropertyTakesItOff() throws Exception {
        JSONObject owner = owner();
        String property = addProperty(owner, "locality", "Adyar");
        // addDetails marks the property featured directly in the backend, before the screen loads.
        addDetails(owner, property, "featured", "1");
        RecyclerView list = open(owner, R.id.featured_ppty_container, R.id.recycleview_feature, 1);
        assertEquals(property, text(list, 0, R.id.feature_propertyid));

        row(list, 0).findViewById(R.id.delete_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_yes).performClick();
        waitForToast("Property removed from featured");
        assertEquals(0, list.getAdapter().getItemCount());
        // Removing it empties the backend's featured list too, not just the adapter.
        assertEquals(0, stored("featuredproperty", owner).length());
    }

    @Test
    public void myPackageShowsAGrantedPackage() throws Exception {
        JSONObject owner = member("1", "Owen Owner");
        // Granted without owner(), so package 2 is the only one and the single row shows it, with
        // 20 credits and 90 days as the backend holds them.
        BackendServer.grantPackage(owner.getString("user_id"), 2);
        RecyclerView list = open(owner, R.id.my_package_container, R.id.mypackrecycleview, 1);
        assertEquals("2", text(list, 0, R.id.textpackageid));
        assertEquals("20", text(list, 0, R.id.textcreadits));
        assertEquals("90", text(list, 0, R.id.textnoofdays));
        assertEquals("Active", text(list, 0, R.id.textstatus));
    }

    /**
     * Buying on the offers page takes no payment, so the user stays without credit; the page's move
     * to addproperty opens the add screen in Add mode and leaves the page.
     */
    @Test
    public void offersPageLeavesAnUnpaidUserWithoutCreditAndItsMoveToAddPropertyOpensTheAddScreen() throws Exception {
        // A member with no package, so My Package loads empty and offers add_package.
        JSONObject user = member("1", "Una Unpaid");
        String token = user.getString("authtoken"), id = user.getString("user_id");
        hub(user);
        Fragment packages = openFromMenu(R.id.my_package_container);
        waitFor(() -> packages.getView().findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        packages.getView().findViewById(R.id.add_package).performClick();
        WebView page = waitForTop(PaymentPageFragment.class).getView().findViewById(R.id.payment_page);
        // The WebView loads offers with the user's token and id as query parameters.
        assertEquals(ApiClient.api_url + "offers?authtoken=" + token + "&user_id=" + id, shadowOf(page).getLastLoadedUrl());
        assertTrue(BackendServer.get("offers", "authtoken", token, "user_id", id).contains(">Buy</a>"));
        // The page's Buy link, as the WebView follows it.
        assertTrue(BackendServer.get("offers", "authtoken", token, "user_id", id, "package", "1")
                .contains("Payment not completed"));
        // checkcredit reports no credit after the Buy link was followed.
        assertEquals(0, new JSONObject(BackendServer.get("checkcredit", "authtoken", token, "id", id))
                .getInt("is_credit_available"));

        // Calls the page's WebViewClient as a navigation to an addproperty URL, given in upper
        // case; true means the app handles the URL itself instead of loading it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, ApiClient.api_url + "ADDPROPERTY"));
        // activity is the hub started through AppStart; the intent it started opens the add screen
        // with From set to Add.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddPropertyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Add", started.getStringExtra("From"));
        // After idle the payment screen is no longer on top.
        idle();
        assertFalse(top() instanceof PaymentPageFragment);
    }
}
