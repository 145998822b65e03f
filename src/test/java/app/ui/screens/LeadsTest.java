package app.ui.screens;

import static app.ui.screens.SearchScreensTest.idle;
import static app.ui.screens.SearchScreensTest.row;
import static app.ui.screens.SearchScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.support.SessionManager;
import app.testsupport.BackendServer;

import com.android.assetplus.activity.HomeActivityAfterLogin;
import com.bsetec.assetplus.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Lead requests received and sent by owners and agents, and an agent's search leads (jobs
 * J47–J49), opened from the hub's side menu against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class LeadsTest {

    static int users;
    JSONObject owner, agent;
    String property;
    HomeActivityAfterLogin hub;

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    /** An owner with a listed property and an agent, both with completed profiles. */
    @Before
    public void ownerAndAgent() throws Exception {
        owner = member("1");
        agent = member("3");
        BackendServer.grantPackage(owner.getString("user_id"), 1);
        property = new JSONObject(BackendServer.post("addproperty", "authtoken", owner.getString("authtoken"),
                "property_type", "1", "property_method", "1", "property_for", "2", "locality", "Leadpuram " + users))
                .getJSONObject("result").getString("property_id");
    }

    @Test
    public void ownersRequestReachesTheAgentWhoseAcceptShowsInBothLists() throws Exception {
        sendRequestToAgent();
        RecyclerView sent = list(open(owner, R.id.req_sent_container), R.id.request_sent_list);
        assertEquals("Receiver: " + agent.getString("fullname"), text(sent, 0, R.id.property_id));
        assertEquals("Status: Pending", text(sent, 0, R.id.property_status));

        RecyclerView received = list(open(agent, R.id.received_agent_container), R.id.lead_request_received);
        assertEquals("Request Sender: " + owner.getString("fullname"), text(received, 0, R.id.property_id));
        assertEquals("Status:Pending", text(received, 0, R.id.property_status));
        row(received, 0).findViewById(R.id.check_lay).performClick();
        waitFor(() -> "Request accepted".equals(ShadowToast.getTextOfLatestToast()));

        received = list(open(agent, R.id.received_agent_container), R.id.lead_request_received);
        assertEquals("Status:Accepted", text(received, 0, R.id.property_status));
        sent = list(open(owner, R.id.req_sent_container), R.id.request_sent_list);
        assertEquals("Status: Accepted", text(sent, 0, R.id.property_status));
    }

    @Test
    public void deletingASentRequestRemovesIt() throws Exception {
        sendRequestToAgent();
        LeadRequestSentFragment sent = (LeadRequestSentFragment) open(owner, R.id.req_sent_container);
        RecyclerView rows = list(sent, R.id.request_sent_list);
        row(rows, 0).findViewById(R.id.delete_lay).performClick();
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, LeadRequestSentFragment.noDataView.getVisibility());
        waitFor(() -> "Request deleted".equals(ShadowToast.getTextOfLatestToast()));
        open(owner, R.id.req_sent_container);
        waitFor(() -> LeadRequestSentFragment.noDataView.getVisibility() == View.VISIBLE);
        open(agent, R.id.received_agent_container);
        waitFor(() -> ((LeadRequestReceivedFragment) top()).noDataView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void agentsSearchLeadsListsOthersPropertiesAndRequestsOne() throws Exception {
        BackendServer.grantPackage(agent.getString("user_id"), 1);
        BackendServer.post("addproperty", "authtoken", agent.getString("authtoken"), "property_type", "1",
                "property_method", "1", "property_for", "2", "locality", "Agentpuram " + users);
        SearchLeadsFragment search = (SearchLeadsFragment) open(agent, R.id.search_leads_container);
        waitFor(() -> !search.leads.isEmpty());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < search.leads.size(); i++) {
            names.add(text(search.recyclerView, i, R.id.property_name));
        }
        assertEquals("Flats in Leadpuram " + users, names.get(0));
        assertFalse(names.contains("Flats in Agentpuram " + users));

        TextView request = row(search.recyclerView, 0).findViewById(R.id.request);
        request.performClick();
        waitFor(() -> "Request sent successfully".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertEquals("Requested", text(search.recyclerView, 0, R.id.request));

        RecyclerView agentSent = list(open(agent, R.id.sent_agent_container), R.id.request_sent_list);
        assertEquals("Receiver: " + owner.getString("fullname"), text(agentSent, 0, R.id.property_id));
        RecyclerView ownerReceived = list(open(owner, R.id.req_received_container), R.id.lead_request_received);
        row(ownerReceived, 0).findViewById(R.id.close_lay).performClick();
        assertEquals("Status:Rejected", text(ownerReceived, 0, R.id.property_status));
        waitFor(() -> "Request rejected".equals(ShadowToast.getTextOfLatestToast()));
        agentSent = list(open(agent, R.id.sent_agent_container), R.id.request_sent_list);
        assertEquals("Status: Rejected", text(agentSent, 0, R.id.property_status));
    }

    void sendRequestToAgent() throws Exception {
        BackendServer.post("sendrequesttoagent", "authtoken", owner.getString("authtoken"), "property_id", property,
                "agent_id", agent.getString("user_id"));
    }

    static JSONObject member(String type) throws Exception {
        String name = "Lead User " + (++users);
        JSONObject user = new JSONObject(BackendServer.post("register", "EmailAddress", "lead" + users + "-" + System.nanoTime()
                + "@example.com", "password", "secret1", "phone", "9876543210", "usertype", type, "name", name))
                .getJSONObject("result");
        BackendServer.post("3".equals(type) ? "agentprofileedit" : "profileedit", "authtoken", user.getString("authtoken"),
                "first_name", "Lead", "last_name", "User " + users, "fullname", name);
        return user.put("fullname", name);
    }

    /** Starts the hub with the user's session as login keeps it, opens the lead group and picks the entry. */
    Fragment open(JSONObject user, int entry) throws Exception {
        SessionManager.instance = null;
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        session.setUserId(user.getString("user_id"));
        session.setAuthToken(user.getString("authtoken"));
        session.setUserType(user.getString("user_type"));
        session.setProfileCompleted("1");
        hub = Robolectric.buildActivity(HomeActivityAfterLogin.class).setup().get();
        hub.findViewById(R.id.lead_managment_arrow).performClick();
        assertEquals(View.VISIBLE, hub.findViewById(entry).getVisibility());
        hub.findViewById(entry).performClick();
        waitFor(() -> top() != null && top().getView() != null && top().getView().findViewById(R.id.progress_lay).getVisibility() == View.GONE);
        return top();
    }

    Fragment top() {
        return hub.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static RecyclerView list(Fragment screen, int id) {
        RecyclerView list = screen.getView().findViewById(id);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString().trim();
    }
}
