/*
 * Drives lead requests end to end: each test creates fresh members in the backend, then opens the
 * hub as one user and checks the lists the other user's actions produced. The @Before step builds
 * an owner holding a package and one property in a unique locality. sendRequestToAgent posts a
 * request straight to the backend, so the screen checks start from a known pending lead. open
 * starts the hub for a user, picks a side-menu entry and waits for the progress overlay to go;
 * list then waits until the RecyclerView has rows, so assertions on row 0 read loaded data.
 */
package app.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.testsupport.AppStart;
import app.testsupport.BackendServer;

import com.bsetec.assetplus.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/**
 * Lead requests received and sent by owners and agents, and an agent's search leads (jobs
 * J47–J49), opened from the hub's side menu against the backend replacement.
 */
public class LeadsTest extends AppStart {

    /**
     * Set afresh before each test; the tests read user_id, authtoken and fullname from these
     * member records.
     */
    JSONObject owner, agent;
    /**
     * locality makes the owner's property name unique per run so it can be found among other
     * tests' properties; property is the id addProperty returned, later sent as property_id.
     */
    String locality, property;

    /** An owner with a listed property and an agent, both with completed profiles. */
    @Before
    public void ownerAndAgent() throws Exception {
        // System.nanoTime keeps names distinct across tests sharing one backend, so rows matched
        // by fullname cannot belong to another test's member.
        owner = member("1", "Lead Owner " + System.nanoTime());
        agent = member("3", "Lead Agent " + System.nanoTime());
        // Package 1 is granted before the property is added; the search test does the same for the
        // agent before its own addProperty.
        BackendServer.grantPackage(owner.getString("user_id"), 1);
        locality = "Leadpuram " + System.nanoTime();
        property = addProperty(owner, "locality", locality);
    }

    /**
     * The sent list writes "Status: " with a space and the received list "Status:" without one, so
     * the expected strings differ between the two screens.
     */
    @Test
    public void ownersRequestReachesTheAgentWhoseAcceptShowsInBothLists() throws Exception {
        sendRequestToAgent();
        RecyclerView sent = list(open(owner, R.id.req_sent_container), R.id.request_sent_list);
        assertEquals("Receiver: " + agent.getString("fullname"), text(sent, 0, R.id.property_id));
        assertEquals("Status: Pending", text(sent, 0, R.id.property_status));

        RecyclerView received = list(open(agent, R.id.received_agent_container), R.id.lead_request_received);
        assertEquals("Request Sender: " + owner.getString("fullname"), text(received, 0, R.id.property_id));
        assertEquals("Status:Pending", text(received, 0, R.id.property_status));
        // check_lay accepts the request; the toast only confirms the answer, so both lists are
        // reopened to read the status the backend now stores.
        row(received, 0).findViewById(R.id.check_lay).performClick();
        waitForToast("Request accepted");

        received = list(open(agent, R.id.received_agent_container), R.id.lead_request_received);
        assertEquals("Status:Accepted", text(received, 0, R.id.property_status));
        sent = list(open(owner, R.id.req_sent_container), R.id.request_sent_list);
        assertEquals("Status: Accepted", text(sent, 0, R.id.property_status));
    }

    /**
     * Rejecting from the agent's received list drops the row at once, and a fresh load of that
     * list shows noDataView.
     */
    @Test
    public void aRequestTheAgentRejectsStaysOutOfItsReceivedList() throws Exception {
        sendRequestToAgent();
        RecyclerView received = list(open(agent, R.id.received_agent_container), R.id.lead_request_received);
        row(received, 0).findViewById(R.id.close_lay).performClick();
        assertEquals(0, received.getAdapter().getItemCount());
        waitForToast("Request rejected");
        open(agent, R.id.received_agent_container);
        // noDataView is read from the received screen's instance here, but through the class for
        // the sent screen below.
        waitFor(() -> ((LeadRequestReceivedFragment) top()).noDataView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void deletingASentRequestRemovesIt() throws Exception {
        sendRequestToAgent();
        LeadRequestSentFragment sent = (LeadRequestSentFragment) open(owner, R.id.req_sent_container);
        RecyclerView rows = list(sent, R.id.request_sent_list);
        row(rows, 0).findViewById(R.id.delete_lay).performClick();
        waitForToast("Request deleted");
        // The row is gone from the adapter once the delete toast shows.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, LeadRequestSentFragment.noDataView.getVisibility());
        // Reopening both sides confirms the deletion reached the backend: the owner's sent list
        // and the agent's received list both load empty.
        open(owner, R.id.req_sent_container);
        waitFor(() -> LeadRequestSentFragment.noDataView.getVisibility() == View.VISIBLE);
        open(agent, R.id.received_agent_container);
        waitFor(() -> ((LeadRequestReceivedFragment) top()).noDataView.getVisibility() == View.VISIBLE);
    }

    /**
     * The agent gets a package and a property of its own, so the search can be checked to leave
     * out the agent's own listing.
     */
    @Test
    public void agentsSearchLeadsListsOthersPropertiesAndRequestsOne() throws Exception {
        BackendServer.grantPackage(agent.getString("user_id"), 1);
        addProperty(agent, "locality", "Agentpuram " + System.nanoTime());
        SearchLeadsFragment search = (SearchLeadsFragment) open(agent, R.id.search_leads_container);
        // leads fills after a network answer; waiting until it is non-empty keeps the loop below
        // from reading an empty list.
        waitFor(() -> !search.leads.isEmpty());
        List<String> names = new ArrayList<>();
        // Collects each lead's property name so the owner's property can be found by its unique
        // locality.
        for (int i = 0; i < search.leads.size(); i++) {
            names.add(text(search.recyclerView, i, R.id.property_name));
        }
        // Others' properties only.
        int lead = names.indexOf("Flats in " + locality);
        // Property names read "Flats in " plus the locality: the owner's is present and any in the
        // agent's own locality is absent.
        assertTrue(lead >= 0);
        assertFalse(names.stream().anyMatch(name -> name.startsWith("Flats in Agentpuram")));

        // After the backend answers, the request button of that row reads "Requested"; idle lets
        // the row rebind before it is read.
        row(search.recyclerView, lead).findViewById(R.id.request).performClick();
        waitForToast("Request sent successfully");
        idle();
        assertEquals("Requested", text(search.recyclerView, lead, R.id.request));

        // The roles reverse here: the agent is the sender, seen through the agent's sent entry,
        // and the owner receives through the owner's received entry.
        RecyclerView agentSent = list(open(agent, R.id.sent_agent_container), R.id.request_sent_list);
        assertEquals("Receiver: " + owner.getString("fullname"), text(agentSent, 0, R.id.property_id));
        RecyclerView ownerReceived = list(open(owner, R.id.req_received_container), R.id.lead_request_received);
        // Unlike the agent's received list above, the owner's list keeps the rejected row and
        // shows its new status right away.
        row(ownerReceived, 0).findViewById(R.id.close_lay).performClick();
        assertEquals("Status:Rejected", text(ownerReceived, 0, R.id.property_status));
        waitForToast("Request rejected");
        agentSent = list(open(agent, R.id.sent_agent_container), R.id.request_sent_list);
        assertEquals("Status: Rejected", text(agentSent, 0, R.id.property_status));
    }

    /**
     * Posts with the owner's authtoken, the property id and the agent's user_id, skipping the
     * screens so each test starts with one pending request.
     */
    void sendRequestToAgent() throws Exception {
        BackendServer.post("sendrequesttoagent", "authtoken", owner.getString("authtoken"), "property_id", property,
                "agent_id", agent.getString("user_id"));
    }

    /** Starts the hub with the user's session as login keeps it and picks the lead entry. */
    Fragment open(JSONObject user, int entry) throws Exception {
        hub(user);
        Fragment screen = openFromMenu(entry);
        // progress_lay turning GONE marks the first load as finished; callers then wait on rows or
        // on noDataView, since an empty answer has no rows to wait for.
        waitFor(() -> screen.getView().findViewById(R.id.progress_lay).getVisibility() == View.GONE);
        return screen;
    }

    /**
     * Waits for at least one row, so tests that expect an empty list wait on noDataView instead of
     * calling this.
     */
    static RecyclerView list(Fragment screen, int id) {
        RecyclerView list = screen.getView().findViewById(id);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }
}
