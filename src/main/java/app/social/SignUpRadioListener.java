/*
 * Responds to a change of user type on the sign-up page by reading the checked radio button id.
 */
package app.social;

import android.widget.RadioGroup;

import com.android.assetplus.activity.SignUp_Page;

public class SignUpRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final SignUp_Page page;

    public SignUpRadioListener(SignUp_Page page) {
        this.page = page;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The id that is read is not stored.
        page.userTypeGroup.getCheckedRadioButtonId();
    }
}
