package app.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.assetplus.activity.HomeActivityAfterLogin;
import com.bsetec.assetplus.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.calendar.support.SessionManager;
import app.testsupport.AppStart;
import app.testsupport.BackendServer;

/** What the side menu offers and opens for each user type. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuFragmentTest {

    private HomeActivityAfterLogin hub;

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void forgetEarlierSessions() {
        SessionManager.instance = null;
    }

    private SideMenuFragment openHub(String userType, boolean complete) {
        AppStart.signIn(RuntimeEnvironment.getApplication(), userType, complete);
        hub = Robolectric.buildActivity(HomeActivityAfterLogin.class).setup().get();
        settle();
        return (SideMenuFragment) hub.getSupportFragmentManager().findFragmentById(R.id.side_menu);
    }

    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Fragment top() {
        return hub.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void theProfileGateOpensTheProfileScreenOfTheUserType() {
        openHub("2", false);
        assertTrue(top() instanceof BuilderProfileFragment2);
        openHub("3", false);
        assertTrue(top() instanceof AgentProfileFragment);
    }

    @Test
    public void businessEntriesAndAgentLeadItemsFollowTheUserType() {
        SideMenuFragment menu = openHub("1", true);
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
        menu.leadManagementUpArrow.performClick();
        assertEquals(View.GONE, menu.reqReceivedContainer.getVisibility());
    }

    @Test
    public void dashboardClosesEveryOpenScreen() {
        SideMenuFragment menu = openHub("1", true);
        menu.bidManagementArrow.performClick();
        menu.myBidsContainer.performClick();
        menu.savedSearchContainer.performClick();
        settle();
        assertEquals(2, hub.getSupportFragmentManager().getBackStackEntryCount());
        menu.dashboardContainer.performClick();
        settle();
        assertEquals(0, hub.getSupportFragmentManager().getBackStackEntryCount());
    }
}
