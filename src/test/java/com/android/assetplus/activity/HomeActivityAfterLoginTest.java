/*
 * Drives the signed-in path of the app under Robolectric. Each test stores a member's session,
 * starts the launcher and then works with the hub the launcher hands on to. startSignedIn must run
 * first, because it sets hub and user and points the inherited activity field at the hub. settle
 * runs frames so that drawer movement finishes before a test checks the drawer. The tests cover a
 * drawer entry opening its screen, both answers to the logout dialog, and back closing a screen
 * before it asks to exit.
 */
package com.android.assetplus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.bsetec.assetplus.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.calendar.support.SessionManager;
import app.testsupport.AppStart;
import app.ui.screens.HomeFragment;
import app.ui.screens.SavedHomesFragment;
import app.ui.screens.SideMenuFragment;

/**
 * The launcher with a stored session: the hub and its side menu, logout and leaving the app.
 */
public class HomeActivityAfterLoginTest extends AppStart {

    /**
     * Set by startSignedIn and null until it runs, so settle and every test need that call first.
     */
    private HomeActivityAfterLogin hub;
    private JSONObject user;

    /** Logs a member in, then opens the launcher, which goes on to the hub. */
    private void startSignedIn() throws Exception {
        // Kept so that the side menu's email line can be checked against this stored member.
        user = member("1", "Sam Start");
        session(user);
        // With a session stored, the launcher moves on to the hub, and the next check shows that
        // the launcher closes itself rather than staying underneath.
        hub = follow(start(Home_Page.class), HomeActivityAfterLogin.class);
        assertTrue(activity.isFinishing());
        // The inherited activity field is pointed at the hub instead of the finishing launcher.
        activity = hub;
        settle();
    }

    /** Runs a second of frames; the drawer slides only while it is drawn. */
    private void settle() {
        View window = hub.getWindow().getDecorView();
        // The bitmap matches the decor view's size and is only a target for draw calls; it is
        // never read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms each make 960 ms of main-looper time.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(canvas);
        }
    }

    private SideMenuFragment menu() {
        return fragment(SideMenuFragment.class);
    }

    @Test
    public void aSignedInStartReachesTheHubAndTheMenuOpensItsScreens() throws Exception {
        startSignedIn();
        HomeFragment home = fragment(HomeFragment.class);
        // Waits until the home screen has built its new listings adapter, so its views are filled
        // before they are checked.
        waitFor(() -> home.newListingsAdapter != null);
        // Signed in, the navigation icon shows the nav_icon text, where the guest test expects the
        // agent text.
        assertEquals(hub.getString(R.string.nav_icon), home.navigationIcon.getText().toString());
        assertEquals(user.getString("email"), SideMenuFragment.userEmailText.getText().toString());

        home.navigationIcon.performClick();
        settle();
        // GravityCompat.START is the leading edge for the layout direction, which is the left side
        // in a left-to-right layout.
        assertTrue(HomeActivityAfterLogin.slideLayout.isDrawerOpen(GravityCompat.START));
        menu().savedHomeContainer.performClick();
        settle();
        // Picking a menu entry must both push the saved homes screen and close the drawer.
        assertTrue(top() instanceof SavedHomesFragment);
        assertFalse(HomeActivityAfterLogin.slideLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void logoutAsksThenReturnsToTheGuestHomeWithTheSessionCleared() throws Exception {
        startSignedIn();
        SessionManager session = SessionManager.getInstance(hub);

        menu().logoutContainer.performClick();
        // getLatestDialog gives the most recently shown dialog, which here is the logout question.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first answer is No: the dialog closes, the login stays and no activity is started.
        dialog.findViewById(R.id.delete_no).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(session.isLoggedIn());
        assertNull(shadowOf(hub).getNextStartedActivity());

        menu().logoutContainer.performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(hub.getString(R.string.logout_question), ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // Yes ends the login, empties the stored user id and email, and starts the launcher.
        dialog.findViewById(R.id.delete_yes).performClick();
        assertFalse(session.isLoggedIn());
        assertEquals("", session.getUserId());
        assertEquals("", session.getEmail());
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(Home_Page.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK clears the task, so the hub is not left beneath the launcher.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // Started from that intent with no session, the launcher must stay open as the guest home
        // instead of forwarding to the hub.
        Home_Page guest = Robolectric.buildActivity(Home_Page.class, next).setup().get();
        assertNull(shadowOf(guest).getNextStartedActivity());
        assertFalse(guest.isFinishing());
    }

    @Test
    public void backClosesTheTopScreenThenAsksBeforeLeaving() throws Exception {
        startSignedIn();
        menu().savedHomeContainer.performClick();
        settle();
        // The first back pops the saved homes screen, and settle lets that transaction finish.
        hub.onBackPressed();
        settle();
        assertFalse(top() instanceof SavedHomesFragment);

        // With no screen left to pop, back shows the exit question instead of closing.
        hub.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(hub.getString(R.string.exit_question), ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // No keeps the hub open; a third back shows the dialog again, and answering Yes finishes
        // the hub.
        dialog.findViewById(R.id.delete_no).performClick();
        assertFalse(hub.isFinishing());
        hub.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_yes).performClick();
        assertTrue(hub.isFinishing());
    }
}
