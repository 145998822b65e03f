/*
 * Blocks surrogate and other-symbol characters, such as emoji, from being typed into the
 * reset-password fields.
 */
package app.social;

import android.text.InputFilter;
import android.text.Spanned;

import com.android.assetplus.activity.Reset_Password_Page;

public class ResetPasswordInputFilter implements InputFilter {

    public ResetPasswordInputFilter(Reset_Password_Page page) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the newly inserted range start to end is checked.
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            if ((type == Character.SURROGATE) || (type == Character.OTHER_SYMBOL)) {
                // One such character rejects the entire insertion.
                return "";
            }
        }
        // Null keeps the input as typed.
        return null;
    }
}
