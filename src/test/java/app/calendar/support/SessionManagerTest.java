/*
 * Checks that SessionManager.isLoggedIn follows the stored auth token: it moves from guest to
 * member and back as the token is set and cleared.
 */
package app.calendar.support;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    private SessionManager session;

    @Before
    public void setUp() {
        // Clears the cached singleton so that getInstance binds to this test's application.
        SessionManager.instance = null;
        session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The stored token decides guest or member screens: none, empty or "none" is a guest. */
    @Test
    public void loggedInOnlyWithARealToken() {
        assertFalse(session.isLoggedIn());
        session.setAuthToken("");
        assertFalse(session.isLoggedIn());
        // The upper-case form is refused too, so the "none" check ignores case.
        session.setAuthToken("NONE");
        assertFalse(session.isLoggedIn());
        session.setAuthToken("5f2c9a");
        assertTrue(session.isLoggedIn());
        // Setting null after a real token returns the session to guest.
        session.setAuthToken(null);
        assertFalse(session.isLoggedIn());
    }
}
