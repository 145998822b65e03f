package app.calendar.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bsetec.assetplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Sign-up, login and profile accept an email only in the user@host.domain form. */
    @Test
    public void emailCheck() {
        AppUtils utils = AppUtils.getValidator();
        assertTrue(utils.isValidEmail("buyer.one@example.com"));
        assertFalse(utils.isValidEmail("buyer.one@example"));
        assertFalse(utils.isValidEmail("buyer one@example.com"));
        assertFalse(utils.isValidEmail(""));
        assertFalse(utils.isValidEmail(null));
    }

    /** A form is locked, nested fields included, while its request runs, and unlocked after. */
    @Test
    public void formLockReachesNestedFields() {
        RelativeLayout form = new RelativeLayout(context);
        LinearLayout row = new LinearLayout(context);
        EditText field = new EditText(context);
        row.addView(field);
        form.addView(row);

        AppUtils.setLayoutEnabled(form, false);
        assertFalse(form.isEnabled());
        assertFalse(field.isEnabled());
        AppUtils.toggleLayout(form, true);
        assertTrue(row.isEnabled());
        assertTrue(field.isEnabled());
    }

    /** A failed field check shows its message and moves the focus to the field. */
    @Test
    public void fieldErrorShowsMessageAndFocusesField() {
        ScrollView scroll = new ScrollView(context);
        EditText field = new EditText(context);
        scroll.addView(field);

        AppUtils.showFieldError(R.string.msg_warn_valid_email, field, scroll);
        assertEquals(context.getString(R.string.msg_warn_valid_email), ShadowToast.getTextOfLatestToast());
        assertTrue(field.isFocused());
    }
}
