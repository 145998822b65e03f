/*
 * Checks AppUtils.isValidEmail on one well-formed address and four refused inputs: no dot after
 * the host, a space, empty, and null.
 */
package app.calendar.support;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /** Sign-up, login and profile accept an email only in the user@host.domain form. */
    @Test
    public void emailCheck() {
        AppUtils utils = AppUtils.getInstance();
        assertTrue(utils.isValidEmail("buyer.one@example.com"));
        assertFalse(utils.isValidEmail("buyer.one@example"));
        assertFalse(utils.isValidEmail("buyer one@example.com"));
        assertFalse(utils.isValidEmail(""));
        // A null address gives false rather than throwing.
        assertFalse(utils.isValidEmail(null));
    }
}
