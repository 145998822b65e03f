package com.android.assetplus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;

import com.bsetec.assetplus.R;

import app.calendar.support.SessionManager;
import app.testsupport.BackendServer;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in, social log in, sign up, forgot and reset password, terms and privacy (jobs J1–J7). */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void newSession() {
        SessionManager.instance = null;
        Login_Page.userInfo.clear();
        deviceId();
    }

    /** A device has an ANDROID_ID, which login and sign-up send as device_id; Robolectric's has none. */
    public static void deviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @After
    public void noSocialAccount() {
        System.clearProperty("social.account.id");
    }

    /** Idles the main looper, where Retrofit's answers arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen the activity starts, once it starts one. */
    public static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the screen the intent names, as the system would, after checking it is the one expected. */
    public static <T extends Activity> T open(Intent intent, Class<T> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Ends the sign-in screen a social SDK started for a result, as the user signing in would. */
    static void signIn(Activity page) {
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
    }

    public static JSONObject register(String email, String password) throws Exception {
        return new JSONObject(BackendServer.post("register", "name", "Asha Rao", "EmailAddress", email, "password", password,
                "phone", "9876543210", "usertype", "1")).getJSONObject("result");
    }

    public static Login_Page logIn(String email, String password) {
        Login_Page page = Robolectric.buildActivity(Login_Page.class).setup().get();
        page.emailField.setText(email);
        page.passwordField.setText(password);
        page.loginButton.performClick();
        return page;
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emailLoginReachesHubWithSession() throws Exception {
        JSONObject user = register("login.asha@example.com", "secret1");
        Login_Page page = logIn("login.asha@example.com", "secret1");
        open(next(page), HomeActivityAfterLogin.class);
        SessionManager session = SessionManager.getInstance(page);
        assertEquals(user.getString("authtoken"), session.getAuthToken());
        assertEquals(user.getString("user_id"), session.getUserId());
        assertEquals("login.asha@example.com", session.getEmail());
        assertEquals("1", session.getUserType());
        assertTrue(page.isFinishing());
    }

    @Test
    public void loginChecksItsFieldsBeforeSendingAndShowsTheRefusal() throws Exception {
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
        assertEquals(View.VISIBLE, page.progressLayout.getVisibility());
        waitForToast("Invalid email address or password");
        assertEquals(View.GONE, page.progressLayout.getVisibility());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("", SessionManager.getInstance(page).getAuthToken());
    }

    @Test
    public void socialLoginOfUnknownAccountSignsUpThenReachesHub() {
        System.setProperty("social.account.id", "1001");
        System.setProperty("social.account.name", "Ravi Kumar");
        System.setProperty("social.account.email", "social.ravi@example.com");
        Login_Page page = Robolectric.buildActivity(Login_Page.class).setup().get();
        page.facebookButton.performClick();
        signIn(page);
        SignUp_Page signUp = open(next(page), SignUp_Page.class);
        assertEquals(View.GONE, signUp.passwordLayout.getVisibility());
        assertEquals("Ravi", signUp.nameField.getText().toString());
        assertEquals("social.ravi@example.com", signUp.emailField.getText().toString());
        signUp.mobileField.setText("9876543210");
        signUp.agentButton.performClick();
        signUp.signUpButton.performClick();
        open(next(signUp), HomeActivityAfterLogin.class);
        assertEquals("3", SessionManager.getInstance(signUp).getUserType());

        // the account is known now: the same social login goes straight to the hub
        Login_Page again = Robolectric.buildActivity(Login_Page.class).setup().get();
        again.facebookButton.performClick();
        signIn(again);
        open(next(again), HomeActivityAfterLogin.class);
    }

    @Test
    public void twitterAndGoogleLoginsOfKnownAccountsReachHub() {
        System.setProperty("social.account.id", "2002");
        System.setProperty("social.account.name", "Lata Shah");
        for (String type : new String[] {"twitter", "google"}) {
            BackendServer.post("socialregister", "name", "Lata Shah", "EmailAddress", "lata." + type + "@example.com", "phone", "9876501234",
                    "usertype", "1", "type", type, "social_login_id", "2002");
        }
        Login_Page page = Robolectric.buildActivity(Login_Page.class).setup().get();
        page.twitterButton.performClick();
        waitFor(() -> page.webAuthDialog != null && page.webAuthDialog.isShowing());
        // the authorization page ends on the callback page carrying the verifier
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, shadowOf(page.webView).getLastLoadedUrl());
        open(next(page), HomeActivityAfterLogin.class);
        assertEquals("lata.twitter@example.com", SessionManager.getInstance(page).getEmail());

        Login_Page google = Robolectric.buildActivity(Login_Page.class).setup().get();
        google.googlePlusButton.performClick();
        signIn(google);
        open(next(google), HomeActivityAfterLogin.class);
        assertEquals("lata.google@example.com", SessionManager.getInstance(google).getEmail());
    }

    @Test
    public void signUpCreatesAccountThatCanLogIn() {
        Login_Page login = Robolectric.buildActivity(Login_Page.class).setup().get();
        login.signUpText.performClick();
        SignUp_Page page = open(shadowOf(login).getNextStartedActivity(), SignUp_Page.class);
        page.nameField.setText("Meera Iyer");
        page.emailField.setText("signup.meera@example.com");
        page.passwordField.setText("pass123");
        page.mobileField.setText("9123456780");
        page.builderButton.performClick();
        page.signUpButton.performClick();
        open(next(page), HomeActivityAfterLogin.class);
        assertEquals("2", SessionManager.getInstance(page).getUserType());

        open(next(logIn("signup.meera@example.com", "pass123")), HomeActivityAfterLogin.class);
    }

    @Test
    public void signUpRefusesBadFieldsWithTheirMessages() throws Exception {
        register("taken.meena@example.com", "secret1");
        SignUp_Page page = Robolectric.buildActivity(SignUp_Page.class).setup().get();
        page.nameField.setText("Meena Das");
        page.emailField.setText("taken.meena@example.com");
        page.passwordField.setText("pass123");
        page.mobileField.setText("98765");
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
        Login_Page.userInfo.put("social_id", "3003");
        Login_Page.userInfo.put("type", "google");
        SignUp_Page social = Robolectric.buildActivity(SignUp_Page.class).setup().get();
        social.nameField.setText("Meena Das");
        social.emailField.setText("social.meena@example.com");
        social.mobileField.setText("98765-4321");
        social.buyerOwnerButton.performClick();
        social.signUpButton.performClick();
        waitForToast("The phone number must have 10 digits.");
        assertNull(shadowOf(social).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() throws Exception {
        register("forgot.kiran@example.com", "oldpass1");
        Login_Page login = Robolectric.buildActivity(Login_Page.class).setup().get();
        login.forgotPasswordText.performClick();
        Forgot_Password_Page forgot = open(shadowOf(login).getNextStartedActivity(), Forgot_Password_Page.class);
        Forgot_Password_Page.emailInput.setText("forgot.kiran@example.com");
        forgot.sendButton.performClick();
        Reset_Password_Page reset = open(next(forgot), Reset_Password_Page.class);
        assertEquals("forgot.kiran@example.com", reset.user_email.getText().toString());
        reset.code.setText(BackendServer.verificationCode("forgot.kiran@example.com"));
        reset.Rpwd.setText("newpass1");
        reset.Rcpwd.setText("newpass1");
        reset.ResetBtn.performClick();
        open(next(reset), Login_Page.class);

        logIn("forgot.kiran@example.com", "oldpass1");
        waitForToast("Invalid email address or password");
        open(next(logIn("forgot.kiran@example.com", "newpass1")), HomeActivityAfterLogin.class);
    }

    @Test
    public void termsAndPrivacyLinksShowTheBackendPages() {
        SignUp_Page page = Robolectric.buildActivity(SignUp_Page.class).setup().get();
        Spanned text = (Spanned) page.termsText.getText();
        String[] pages = {"pages/terms-condition", "pages/privacy-policy"};
        int[] offsets = {62, 80};
        for (int i = 0; i < 2; i++) {
            text.getSpans(offsets[i], offsets[i] + 1, ClickableSpan.class)[0].onClick(page.termsText);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, SignUp_Page.fragmentContainer.getVisibility());
            View shown = page.getSupportFragmentManager().findFragmentById(R.id.signup_fragment).getView();
            String url = shadowOf((WebView) shown.findViewById(R.id.payment_page)).getLastLoadedUrl();
            assertEquals(BackendServer.start() + "/assetplus/api/" + pages[i], url);
            assertTrue(BackendServer.get(pages[i]).contains(i == 0 ? "Terms" : "Privacy"));
            shown.findViewById(R.id.back_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, SignUp_Page.fragmentContainer.getVisibility());
            assertEquals(0, page.getSupportFragmentManager().getBackStackEntryCount());
        }
    }
}
