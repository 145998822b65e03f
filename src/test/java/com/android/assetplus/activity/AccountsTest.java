/*
 * Runs the account screens against the backend, chaining them the way a user would: a click on one
 * screen starts the next, and follow is given the current screen and the class expected next and
 * returns that screen. Social sign-ins are driven by system properties that set the social
 * account, and signIn returns RESULT_OK to the sign-in activity the SDK started.
 * Login_Page.userInfo is static state that carries a social sign-up into SignUp_Page, so it is
 * cleared before each test, and the social account id is cleared after.
 */
package com.android.assetplus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;

import com.bsetec.assetplus.R;

import app.calendar.support.SessionManager;
import app.testsupport.AppStart;
import app.testsupport.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Log in, social log in, sign up, forgot and reset password, terms and privacy (jobs J1–J7). */
public class AccountsTest extends AppStart {

    @Before
    public void noSocialSignUpUnderWay() {
        // userInfo is static, so a social sign-up left by an earlier test would open SignUp_Page
        // in its social form.
        Login_Page.userInfo.clear();
    }

    @After
    public void noSocialAccount() {
        // With the id cleared, later tests run with no social account set.
        System.clearProperty("social.account.id");
    }

    /** Ends the sign-in screen a social SDK started for a result, as the user signing in would. */
    static void signIn(Activity page) {
        // receiveResult hands the started sign-in intent back to the page with RESULT_OK and an
        // empty intent, as a finished sign-in does.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
    }

    @Test
    public void emailLoginReachesHubWithSession() throws Exception {
        JSONObject user = register("1", "Asha Rao");
        Login_Page page = logIn(user.getString("email"), "secret1");
        // After login the session holds the backend's authtoken, user id, email and user type, and
        // the login screen finishes.
        follow(page, HomeActivityAfterLogin.class);
        SessionManager session = SessionManager.getInstance(page);
        assertEquals(user.getString("authtoken"), session.getAuthToken());
        assertEquals(user.getString("user_id"), session.getUserId());
        assertEquals(user.getString("email"), session.getEmail());
        assertEquals("1", session.getUserType());
        assertTrue(page.isFinishing());
    }

    @Test
    public void loginChecksItsFieldsBeforeSendingAndShowsTheRefusal() throws Exception {
        // The checks run in order: empty email, email format, then password length, where 5
        // characters are refused and 6 accepted; each shows its own toast.
        Login_Page page = logIn("", "secret1");
        assertEquals(page.getString(R.string.msg_warn_enter_email), ShadowToast.getTextOfLatestToast());
        page.emailField.setText("asha.example.com");
        page.loginButton.performClick();
        assertEquals(page.getString(R.string.msg_warn_valid_email), ShadowToast.getTextOfLatestToast());
        page.emailField.setText("nobody@example.com");
        page.passwordField.setText("12345");
        page.loginButton.performClick();
        assertEquals(page.getString(R.string.str_warn_pwd_len), ShadowToast.getTextOfLatestToast());
        // nothing was sent: the progress overlay only shows once a request is on its way
        assertEquals(View.GONE, page.progressLayout.getVisibility());

        page.passwordField.setText("123456");
        page.loginButton.performClick();
        // A valid form shows the overlay while the request runs; the refusal hides it again,
        // starts no activity and leaves the stored token empty.
        assertEquals(View.VISIBLE, page.progressLayout.getVisibility());
        waitForToast("Invalid email address or password");
        assertEquals(View.GONE, page.progressLayout.getVisibility());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("", SessionManager.getInstance(page).getAuthToken());
    }

    @Test
    public void socialLoginOfUnknownAccountSignsUpThenReachesHub() {
        // This social id is unknown to the backend, so login moves to sign-up with the password
        // hidden and the fields prefilled; only the first word of the name fills the name field.
        System.setProperty("social.account.id", "1001");
        System.setProperty("social.account.name", "Ravi Kumar");
        System.setProperty("social.account.email", "social.ravi@example.com");
        Login_Page page = Robolectric.buildActivity(Login_Page.class).setup().get();
        page.facebookButton.performClick();
        signIn(page);
        SignUp_Page signUp = follow(page, SignUp_Page.class);
        assertEquals(View.GONE, signUp.passwordLayout.getVisibility());
        assertEquals("Ravi", signUp.nameField.getText().toString());
        assertEquals("social.ravi@example.com", signUp.emailField.getText().toString());
        signUp.mobileField.setText("9876543210");
        // agentButton makes the new account user type 3, as the session then shows.
        signUp.agentButton.performClick();
        signUp.signUpButton.performClick();
        follow(signUp, HomeActivityAfterLogin.class);
        assertEquals("3", SessionManager.getInstance(signUp).getUserType());

        // the account is known now: the same social login goes straight to the hub
        Login_Page again = Robolectric.buildActivity(Login_Page.class).setup().get();
        // With the account now stored, the same social id goes to the hub without sign-up.
        again.facebookButton.performClick();
        signIn(again);
        follow(again, HomeActivityAfterLogin.class);
    }

    @Test
    public void twitterAndGoogleLoginsOfKnownAccountsReachHub() {
        System.setProperty("social.account.id", "2002");
        System.setProperty("social.account.name", "Lata Shah");
        for (String type : new String[] {"twitter", "google"}) {
            // One known account per service under the same social id, each with an email naming
            // the service, so the session email shows which login matched.
            BackendServer.post("socialregister", "name", "Lata Shah", "EmailAddress", "lata." + type + "@example.com", "phone", "9876501234",
                    "usertype", "1", "type", type, "social_login_id", "2002");
        }
        Login_Page page = Robolectric.buildActivity(Login_Page.class).setup().get();
        page.twitterButton.performClick();
        // The twitter button opens webAuthDialog rather than starting an activity, so the test
        // waits for the dialog.
        waitFor(() -> page.webAuthDialog != null && page.webAuthDialog.isShowing());
        // the authorization page ends on the callback page carrying the verifier
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, shadowOf(page.webView).getLastLoadedUrl());
        follow(page, HomeActivityAfterLogin.class);
        assertEquals("lata.twitter@example.com", SessionManager.getInstance(page).getEmail());

        Login_Page google = Robolectric.buildActivity(Login_Page.class).setup().get();
        google.googlePlusButton.performClick();
        signIn(google);
        follow(google, HomeActivityAfterLogin.class);
        assertEquals("lata.google@example.com", SessionManager.getInstance(google).getEmail());
    }

    @Test
    public void signUpCreatesAccountThatCanLogIn() {
        Login_Page login = Robolectric.buildActivity(Login_Page.class).setup().get();
        login.signUpText.performClick();
        SignUp_Page page = follow(login, SignUp_Page.class);
        page.nameField.setText("Meera Iyer");
        page.emailField.setText("signup.meera@example.com");
        page.passwordField.setText("pass123");
        page.mobileField.setText("9123456780");
        // builderButton gives user type 2, checked in the session after sign-up.
        page.builderButton.performClick();
        page.signUpButton.performClick();
        follow(page, HomeActivityAfterLogin.class);
        assertEquals("2", SessionManager.getInstance(page).getUserType());

        // The new password then works on a plain email login.
        follow(logIn("signup.meera@example.com", "pass123"), HomeActivityAfterLogin.class);
    }

    @Test
    public void signUpRefusesBadFieldsWithTheirMessages() throws Exception {
        String taken = register("1", "Meena Das").getString("email");
        SignUp_Page page = Robolectric.buildActivity(SignUp_Page.class).setup().get();
        page.nameField.setText("Meena Das");
        page.emailField.setText(taken);
        page.passwordField.setText("pass123");
        page.mobileField.setText("98765");
        // Sign-up checks the mobile length first, then the user type, and sends only after both
        // pass, so the taken email is refused by the backend last.
        page.signUpButton.performClick();
        assertEquals(page.getString(R.string.warn_enter_10_num), ShadowToast.getTextOfLatestToast());
        page.mobileField.setText("9876543210");
        page.signUpButton.performClick();
        assertEquals(page.getString(R.string.warn_select_user_type), ShadowToast.getTextOfLatestToast());
        page.buyerOwnerButton.performClick();
        page.signUpButton.performClick();
        waitForToast("EmailAddress Already Exist");

        // a social sign-up asks only for 10 characters of mobile number; the backend's field error is shown
        Login_Page.userInfo.put("name", "Meena");
        // Setting social_id and type before the screen is built puts SignUp_Page in its social
        // form.
        Login_Page.userInfo.put("social_id", "3003");
        Login_Page.userInfo.put("type", "google");
        SignUp_Page social = Robolectric.buildActivity(SignUp_Page.class).setup().get();
        social.nameField.setText("Meena Das");
        social.emailField.setText("social.meena@example.com");
        // "98765-4321" has 10 characters but only 9 digits, so it passes the app's length check
        // and is refused by the backend.
        social.mobileField.setText("98765-4321");
        social.buyerOwnerButton.performClick();
        social.signUpButton.performClick();
        waitForToast("The phone number must have 10 digits.");
        // The refused social sign-up starts no activity.
        assertNull(shadowOf(social).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() throws Exception {
        String email = register("1", "Kiran Pillai").getString("email");
        Login_Page login = Robolectric.buildActivity(Login_Page.class).setup().get();
        login.forgotPasswordText.performClick();
        Forgot_Password_Page forgot = follow(login, Forgot_Password_Page.class);
        Forgot_Password_Page.emailInput.setText(email);
        forgot.sendButton.performClick();
        Reset_Password_Page reset = follow(forgot, Reset_Password_Page.class);
        assertEquals(email, reset.user_email.getText().toString());
        // verificationCode gives the code the backend issued for this email.
        reset.code.setText(BackendServer.verificationCode(email));
        reset.Rpwd.setText("newpass1");
        reset.Rcpwd.setText("newpass1");
        // A successful reset returns to Login_Page.
        reset.ResetBtn.performClick();
        follow(reset, Login_Page.class);

        // The old password set by register is now refused, and the new one logs in.
        logIn(email, "secret1");
        waitForToast("Invalid email address or password");
        follow(logIn(email, "newpass1"), HomeActivityAfterLogin.class);
    }

    @Test
    public void termsAndPrivacyLinksShowTheBackendPages() {
        SignUp_Page page = Robolectric.buildActivity(SignUp_Page.class).setup().get();
        Spanned text = (Spanned) page.termsText.getText();
        String[] pages = {"pages/terms-condition", "pages/privacy-policy"};
        // Character offsets inside termsText where the two clickable spans sit; getSpans over one
        // character picks the span covering it.
        int[] offsets = {62, 80};
        for (int i = 0; i < 2; i++) {
            // The span's click shows a fragment in fragmentContainer whose WebView loads the
            // backend page.
            text.getSpans(offsets[i], offsets[i] + 1, ClickableSpan.class)[0].onClick(page.termsText);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, SignUp_Page.fragmentContainer.getVisibility());
            View shown = page.getSupportFragmentManager().findFragmentById(R.id.signup_fragment).getView();
            String url = shadowOf((WebView) shown.findViewById(R.id.payment_page)).getLastLoadedUrl();
            // The URL is the server's base address plus the API path and the page name.
            assertEquals(BackendServer.start() + "/assetplus/api/" + pages[i], url);
            assertTrue(BackendServer.get(pages[i]).contains(i == 0 ? "Terms" : "Privacy"));
            // The fragment's back button hides the container and empties the back stack, so the
            // second link starts from the same state.
            shown.findViewById(R.id.back_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, SignUp_Page.fragmentContainer.getVisibility());
            assertEquals(0, page.getSupportFragmentManager().getBackStackEntryCount());
        }
    }
}
