/*
 * Checks the hub's side menu for each user type. openHub starts the hub for a new user, either
 * with a completed profile through member or only registered through register, then runs the main
 * looper for a second so the menu and any screen it opens settle before the test reads them. With
 * an incomplete profile, type 1 gets ProfileFragment, 2 BuilderProfileFragment2 and 3
 * AgentProfileFragment. Back-stack counts show whether a click pushed a screen or cleared them.
 */
package app.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;

import java.time.Duration;

import app.testsupport.AppStart;

/** What the side menu offers and opens for each user type, and its profile gate. */
public class SideMenuFragmentTest extends AppStart {

    private SideMenuFragment openHub(String userType, boolean complete) throws Exception {
        // member gives a completed profile and register an incomplete one, which is what the
        // profile gate tests.
        hub(complete ? member(userType, "Sam Start") : register(userType, "Sam Start"));
        settle();
        return fragment(SideMenuFragment.class);
    }

    private void settle() {
        // idleFor advances the paused main looper's clock by one second and runs the tasks posted
        // up to then, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** While the profile is incomplete, the hub and every entry open the profile screen of the user type. */
    @Test
    public void theProfileGateOpensTheProfileScreenOfTheUserType() throws Exception {
        SideMenuFragment menu = openHub("1", false);
        assertTrue(top() instanceof ProfileFragment);
        // Counting back-stack entries before the click shows the entry pushed one more profile
        // screen rather than replacing the current one.
        int screens = activity.getSupportFragmentManager().getBackStackEntryCount();
        menu.savedHomeContainer.performClick();
        settle();
        assertTrue(top() instanceof ProfileFragment);
        assertEquals(screens + 1, activity.getSupportFragmentManager().getBackStackEntryCount());

        openHub("2", false);
        assertTrue(top() instanceof BuilderProfileFragment2);
        openHub("3", false);
        assertTrue(top() instanceof AgentProfileFragment);
    }

    @Test
    public void businessEntriesAndAgentLeadItemsFollowTheUserType() throws Exception {
        SideMenuFragment menu = openHub("1", true);
        // A type 1 user has no business-profile entry and, among the lead items, sees requests
        // sent but not search leads.
        assertEquals(View.GONE, menu.agentProfileContainer.getVisibility());
        menu.leadManagementArrow.performClick();
        assertEquals(View.VISIBLE, menu.reqSentContainer.getVisibility());
        assertEquals(View.GONE, menu.searchLeadsContainer.getVisibility());

        menu = openHub("2", true);
        assertEquals("Builder Profile", menu.agentProfileText.getText().toString());
        menu.agentProfileContainer.performClick();
        settle();
        assertTrue(top() instanceof BuilderProfileFragment2);

        menu = openHub("3", true);
        assertEquals("Agent Profile", menu.agentProfileText.getText().toString());
        menu.leadManagementArrow.performClick();
        assertEquals(View.VISIBLE, menu.searchLeadsContainer.getVisibility());
        assertEquals(View.VISIBLE, menu.sentAgentContainer.getVisibility());
        // The up arrow collapses the lead items again.
        menu.leadManagementUpArrow.performClick();
        assertEquals(View.GONE, menu.reqReceivedContainer.getVisibility());
    }

    @Test
    public void dashboardClosesEveryOpenScreen() throws Exception {
        SideMenuFragment menu = openHub("1", true);
        menu.bidManagementArrow.performClick();
        menu.myBidsContainer.performClick();
        menu.savedSearchContainer.performClick();
        settle();
        // Two screens opened from the menu give two back-stack entries, and Dashboard pops both.
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
        menu.dashboardContainer.performClick();
        settle();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
