/*
 * Runs the login screen, which signs a user in with email and password or through Facebook,
 * Twitter or Google, then sends the credentials or the social id to the backend. onCreate sets up
 * the Facebook callback manager, the Google sign-in client and the Twitter instance, finds the
 * views and binds the click listener. Each login route ends in
 * ApiRequestHandler.enqueueTextRequest with a tag ("LoginPage" or "SocialLogin"), and
 * onActionSelected uses that tag to pick the parser that fills SessionManager and opens the next
 * screen. Twitter takes two tasks: TwitterRequestTask gets a request token and shows the
 * authorization page, and TwitterLoginTask trades the verifier for an access token and profile.
 * The static userInfo, twitter and requestToken fields hold state shared across these steps.
 */
package com.android.assetplus.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.util.UiHelper;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.social.FacebookLoginCallback;
import app.social.FacebookLoginListener;
import app.social.TwitterAuthClient;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;

import com.android.assetplus.App;
import com.android.assetplus.utils.GrifView;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Arrays;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

public class Login_Page extends FragmentActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener, RequestListener {
    /**
     * Static preferences taken from the App singleton in onCreate; they hold the Twitter consumer
     * key and secret that are read back when the Twitter instance is built.
     */
    public static SharedPreferences prefs;
    /**
     * Static map that findViews clears and that the Google and Twitter routes fill with the keys
     * name, social_id, email and type.
     */
    public static HashMap<String, String> userInfo = new HashMap<>();
    /**
     * Static Twitter client built in onCreate and used by both Twitter tasks; requestToken is set
     * by TwitterRequestTask and later passed to getOAuthAccessToken in TwitterLoginTask.
     */
    public static Twitter twitter;
    public static RequestToken requestToken;
    public RequestListener requestListener;
    public ApiRequestHandler apiHelper;
    public MethodsApiInterface apiService;

    public TextView forgotPasswordText;
    public TextView signUpText;
    public EditText emailField;
    public EditText passwordField;
    public TextView loginButton;
    public TextView titleText;
    public TextView newAccountText;
    public TextView assetPlusLoginText;
    public TextView alreadyAssetPlusText;
    public RelativeLayout progressLayout;
    public TextView backButton;
    public TextView socialLoginButton;
    public TextView passwordToggleButton;
    /**
     * Toggled by the password button in onClick; each click flips it and swaps the icon text and
     * the transformation method.
     */
    public boolean passwordVisible = false;
    public TextView emailButton;
    public TextView backIconButton;
    public TextView facebookButton;
    public TextView twitterButton;
    public TextView googlePlusButton;
    public Dialog loaderDialog, webAuthDialog;

    public WebView webView;
    /**
     * oauthVerifier must hold the verifier before TwitterLoginTask runs, because doInBackground
     * passes it with requestToken to get the access token.
     */
    public String authorizationUrl, oauthVerifier;
    public String profileImageUrl;
    /**
     * email starts empty and only the Google route overwrites it; it is passed to openHome and to
     * openSignUp when the backend reports an unknown social account.
     */
    public String twitterName, socialName, email = "";
    public Long twitterUserId;
    public String username;
    public CallbackManager callbackManager;
    public AccessTokenTracker accessTokenTracker;
    public ProfileTracker profileTracker;
    public AccessToken accessToken;
    public GoogleApiClient googleApiClient;
    public GoogleSignInOptions googleSignInOptions;
    public GrifView gifView;
    /**
     * Attached to the password field in bindClickListeners; only afterTextChanged does any work.
     */
    public final TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // strip a trailing space typed into the password
            if (s.length() > 0 && s.charAt(s.length() - 1) == ' ') {
                s.delete(s.length() - 1, s.length());
                passwordField.setText("" + s);
                // setText moves the cursor back to the start, so it is set to the end of the text,
                // index 3 in the example above.
                passwordField.setSelection(passwordField.getText().toString().length());
            }

            if (s.toString().isEmpty()) {

            }

        }
    };

    /**
     * Returns the token stored by TwitterRequestTask; it is null until that task has fetched one.
     */
    public static RequestToken getRequestToken() {
        return requestToken;
    }

    @Override
    public void onActionSelected(String result, String methodname, int index) {
        progressLayout.setVisibility(View.GONE);
        if (methodname.equals("LoginPage")) {
            handleLoginResponse(result);
        } else if (methodname.equals("SocialLogin")) {
            handleSocialResponse(result);
        }
    }


    /**
     * Shared last step of the Google and Twitter routes. It posts the provider type and provider
     * id with device data, and always sends an empty email, even when Google returned one.
     */
    public void sendSocialLogin(String type, String socialId) {
        HashMap<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("social_login_id", socialId);
        data.put("email", "");
        data.put("device_token", SessionManager.getInstance(this).getDeviceToken());
        SessionManager.getInstance(this).getPlatform();
        data.put("device_type", "android");
        data.put("device_id", SessionManager.getInstance(this).getDeviceId());
        apiHelper.enqueueTextRequest(this, requestListener, apiService.SocialLogin(data), "SocialLogin", 0);
    }

    /**
     * The NEW_TASK and CLEAR_TASK flags remove this screen and everything under it, so Back from
     * home cannot return to login; finish() ends this instance as well.
     */
    public void openHome() {
        Intent account = new Intent(this, HomeActivityAfterLogin.class);
        account.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        account.putExtra("KEY_USERNAME", username);
        account.putExtra("KEY_EMAIL", email);
        startActivity(account);
        finish();
    }

    /**
     * Must run after findViews, because every listener is attached to a view field that findViews
     * assigns.
     */
    public void bindClickListeners() {
        loginButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        signUpText.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        googlePlusButton.setOnClickListener(this);
        passwordToggleButton.setOnClickListener(this);
        passwordField.addTextChangedListener(passwordWatcher);
    }

    /**
     * Text views get Lato, while the back, email, password-toggle and social buttons get
     * FontAwesome, since their text is drawn as icon glyphs. Must run after findViews.
     */
    public void applyTypefaces() {
        forgotPasswordText.setTypeface(FontProvider.getInstance().getLato(this));
        signUpText.setTypeface(FontProvider.getInstance().getLato(this));
        emailField.setTypeface(FontProvider.getInstance().getLato(this));
        passwordField.setTypeface(FontProvider.getInstance().getLato(this));
        loginButton.setTypeface(FontProvider.getInstance().getLato(this));
        titleText.setTypeface(FontProvider.getInstance().getLato(this));
        newAccountText.setTypeface(FontProvider.getInstance().getLato(this));
        assetPlusLoginText.setTypeface(FontProvider.getInstance().getLato(this));
        alreadyAssetPlusText.setTypeface(FontProvider.getInstance().getLato(this));

        backButton.setTypeface(FontProvider.getInstance().getFontAwesome(this));
        emailButton.setTypeface(FontProvider.getInstance().getFontAwesome(this));
        socialLoginButton.setTypeface(FontProvider.getInstance().getLato(this));
        passwordToggleButton.setTypeface(FontProvider.getInstance().getFontAwesome(this));
        facebookButton.setTypeface(FontProvider.getInstance().getFontAwesome(this));
        twitterButton.setTypeface(FontProvider.getInstance().getFontAwesome(this));
        googlePlusButton.setTypeface(FontProvider.getInstance().getFontAwesome(this));
    }

    public void findViews() {
        // userInfo is static and outlives any one activity, so it is emptied here to drop social
        // data left by an earlier login attempt.
        userInfo.clear();
        passwordToggleButton = findViewById(R.id.password_button);
        emailButton = findViewById(R.id.email_button);

        backIconButton = findViewById(R.id.back_but);
        backIconButton.setTypeface(FontProvider.getInstance().getFontAwesome(this));
        forgotPasswordText = findViewById(R.id.Login_forgotpassword);
        signUpText = findViewById(R.id.Login_signin);
        emailField = findViewById(R.id.Login_emailaddress_text);
        passwordField = findViewById(R.id.Login_Password_text);
        loginButton = findViewById(R.id.Login_button);
        titleText = findViewById(R.id.Login_title);
        newAccountText = findViewById(R.id.Login_new_account);
        assetPlusLoginText = findViewById(R.id.Login_Assetpluslogin);
        alreadyAssetPlusText = findViewById(R.id.Login_AlreadyAssetpluslogin);
        FrameLayout rootLayout = findViewById(R.id.root_view);
        ScrollView contentScrollView = findViewById(R.id.Login_root_scroll);
        backButton = findViewById(R.id.Login_back_button);
        socialLoginButton = findViewById(R.id.Login_Sociallogin);

        SpannableString content = new SpannableString("Forgot Password?");
        // The underline spans the whole string, from 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        forgotPasswordText.setText(content);

        SpannableString content2 = new SpannableString("SIGNUP");
        content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
        signUpText.setText(content2);
        progressLayout = findViewById(R.id.progress_lay);
        facebookButton = findViewById(R.id.Login_facebook);
        twitterButton = findViewById(R.id.Login_twitter);
        googlePlusButton = findViewById(R.id.Login_googleplus);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 30) {
            GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            int statusCode = signInResult.getStatus().getStatusCode();
            // A failed or cancelled Google sign-in does nothing here, so the user stays on this
            // screen.
            if (signInResult.getStatus().isSuccess()) {
                GoogleSignInAccount googleSignInAccount = signInResult.getSignInAccount();
                socialName = googleSignInAccount.getDisplayName();
                String socialId = googleSignInAccount.getId();
                String givenName = googleSignInAccount.getGivenName();
                String familyName = googleSignInAccount.getFamilyName();
                // getPhotoUrl returns null for accounts without a photo; the catch stops that from
                // aborting the sign-in.
                try {

                    String userImage = googleSignInAccount.getPhotoUrl().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                email = googleSignInAccount.getEmail();
                userInfo.put("name", socialName);
                userInfo.put("social_id", socialId);
                userInfo.put("email", email);
                userInfo.put("type", "google");
                Log.e("Login", userInfo.toString());
                // The Google account id becomes social_login_id in the backend request.
                sendSocialLogin("google", String.valueOf(socialId));
            }
        } else if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } else {
            getFragmentManager();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Login_button:
                // Stores the string "null" as the image URL before each login route; a successful
                // email login overwrites it, but a social login overwrites it only when the reply
                // has image_url.
                SessionManager.getInstance(Login_Page.this).setImageUrl("null");
                attemptLogin();
                break;
            case R.id.Login_signin:
                Intent signUp = new Intent(this, SignUp_Page.class);
                startActivity(signUp);
                break;
            case R.id.Login_forgotpassword:
                Intent fap = new Intent(this, Forgot_Password_Page.class);
                startActivity(fap);
                break;
            case R.id.Login_back_button:
                Intent home = new Intent(this, Home_Page.class);
                startActivity(home);
                break;
            case R.id.password_button:
                // The flag and the icon alternate on each click: HideReturnsTransformationMethod
                // shows the characters, and PasswordTransformationMethod masks them.
                if (passwordVisible) {
                    passwordToggleButton.setText(getResources().getText(R.string.eye_invisible));
                    passwordVisible = false;
                    passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordVisible = true;
                    passwordToggleButton.setText(getResources().getText(R.string.eye_visible));
                    passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                passwordField.setSelection(passwordField.getText().length());

                break;
            case R.id.Login_facebook:
                SessionManager.getInstance(Login_Page.this).setImageUrl("null");
                // Logging out first ends any earlier Facebook session, so a new login runs. The
                // callback registered after the call still gets the result, because that result
                // comes later through onActivityResult.
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email",
                        "user_friends", "user_status", "public_profile"));
                LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
                break;
            case R.id.Login_twitter:
                SessionManager.getInstance(Login_Page.this).setImageUrl("null");
                // Starts the first Twitter step: fetching the request token and showing the
                // authorization page.
                new TwitterRequestTask().execute();
                break;
            case R.id.Login_googleplus:
                SessionManager.getInstance(Login_Page.this).setImageUrl("null");
                // Signing out of Google first makes the account chooser appear again instead of
                // reusing the last account. The intent uses request code 30, which
                // onActivityResult checks.
                Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new FacebookLoginListener(this));
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                Login_Page.this.startActivityForResult(signInIntent, 30);


                break;
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_page);
        prefs = App.getInstance().sharedPreferences;
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            public void onCurrentAccessTokenChanged(com.facebook.AccessToken oldAccessToken, com.facebook.AccessToken currentAccessToken) {
            }
        };
        profileTracker = new ProfileTracker() {
            @Override
            public void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
            }
        };
        accessTokenTracker.startTracking();
        profileTracker.startTracking();

        callbackManager = CallbackManager.Factory.create();
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestEmail();
        builder.requestProfile();

        googleSignInOptions = builder.build();

        GoogleApiClient.Builder clientBuilder = new GoogleApiClient.Builder(this);
        // client is auto-managed by this activity
        clientBuilder.enableAutoManage(this, 0, this);
        clientBuilder.addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions);
        googleApiClient = clientBuilder.build();

        findViews();
        initServices();

        applyTypefaces();
        bindClickListeners();
        int apiVersion = Build.VERSION.SDK_INT;
        // The consumer key and secret are written to prefs and read back a few lines below. Each
        // Twitter step has its own catch, so a failure there still leaves the screen usable.
        try {
            SharedPreferences.Editor e = prefs.edit();

            e.putString("CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_KEY");
            e.putString("CONSUMER_SECRET", "YOUR_TWITTER_CONSUMER_SECRET");

            e.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            twitter = new TwitterFactory().getInstance();
            twitter.setOAuthConsumer(prefs.getString("CONSUMER_KEY", ""), prefs.getString("CONSUMER_SECRET", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initServices() {
        // Setting the listener to this routes every request reply to onActionSelected.
        requestListener = this;
        apiHelper = new ApiRequestHandler();
        apiService = ApiClient.getDefaultService();
    }

     /*
      * Attempts to sign in with the account specified by the login form.
      * If there are form errors, the errors are presented and no login
      * attempt is made.
      */

    public void attemptLogin() {

        // Nothing is sent unless validateInputs passes. The email is stored under the key
        // "EmailAddress", and the progress layout shown here is hidden again in onActionSelected.
        if (validateInputs()) {
            HashMap<String, String> data = new HashMap<>();
            UiHelper.putTextValue(emailField, data, "EmailAddress");
            data.put("password", passwordField.getText().toString());
            data.put("device_id", SessionManager.getInstance(this).getDeviceId());
            data.put("device_token", SessionManager.getInstance(this).getDeviceToken());
            SessionManager.getInstance(this).getPlatform();
            data.put("device_type", "android");
            apiHelper.enqueueTextRequest(this, requestListener, apiService.getUserLogin(data), "LoginPage", 0);
            progressLayout.setVisibility(View.VISIBLE);
            String pass = passwordField.getText().toString();
        }

    }

    public boolean validateInputs() {
        boolean fields = false;

        if (UiHelper.isEditTextEmpty(emailField)) {
            AppUtils.showToast(R.string.msg_warn_enter_email);
        } else if (!AppUtils.getInstance().isValidEmail(emailField.getText().toString())) {
            AppUtils.showToast(R.string.msg_warn_valid_email);
        } else if (UiHelper.isEditTextEmpty(passwordField)) {
            AppUtils.showToast(R.string.msg_enter_pwd);
        } else if (passwordField.getText().length() < 6) {
            AppUtils.showToast(R.string.str_warn_pwd_len);
        } else {
            fields = true;
        }
        return fields;
    }

    /**
     * Reads every field before writing any, so a missing key throws JSONException before anything
     * reaches SessionManager, and the catch drops the reply. Outer status 1 is success; status 0
     * and 2 show the result string as a message; any other value is ignored.
     */
    public void handleLoginResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.getInt("status") == 1) {
                JSONObject resultObject = object.getJSONObject("result");
                String auth_token = resultObject.getString("authtoken");
                String user_id = resultObject.getString("user_id");
                String name = resultObject.getString("fullname");
                String email = resultObject.getString("email");
                String userType = resultObject.getString("user_type");
                String phone = resultObject.getString("phone");
                String imageURL = resultObject.getString("image_url");
                String status = resultObject.getString("status");
                String profileCompleted = resultObject.getString("profile_completed");
                SessionManager.getInstance(this).setPhone(phone);
                SessionManager.getInstance(this).setProfileCompleted(profileCompleted);
                SessionManager.getInstance(this).setAuthToken(auth_token);
                SessionManager.getInstance(this).setUserId(user_id);
                SessionManager.getInstance(this).setFullName(name);
                SessionManager.getInstance(this).setEmail(email);
                SessionManager.getInstance(this).setUserType(userType);
                SessionManager.getInstance(this).setImageUrl(imageURL);

                // The inner status field decides the next step: "1" opens home, and any other
                // value shows the inactive-account warning while the session values stay stored.
                if (status.equals("1")) {
                    openHome();
                } else {
                    AppUtils.showToast(R.string.warn_inactive);
                }

            } else if (object.getInt("status") == 0) {
                AppUtils.showToast(object.getString("result"));
            } else if (object.getInt("status") == 2) {
                AppUtils.showToast(object.getString("result"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Parses the social login reply, which uses the keys auth_token, id and active rather than the
     * keys of the email login. Status 1 stores the session; status 2 means no account matches the
     * social id, so sign-up opens prefilled.
     */
    public void handleSocialResponse(String response) {

        try {
            JSONObject object = new JSONObject(response);
            if (object.getInt("status") == 1) {
                JSONObject result = object.getJSONObject("result");
                String auth_token = result.getString("auth_token");
                String user_id = result.getString("id");
                String name = result.getString("fullname");
                // username is passed to the home screen by openHome.
                username = name;
                String email = result.getString("email");
                String userType = result.getString("user_type");
                // image_url has its own try, so a reply without it still completes the login.
                try {
                    String imageURL = result.getString("image_url");
                    SessionManager.getInstance(this).setImageUrl(imageURL);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String active = result.getString("active");
                String profileCompleted = result.getString("profile_completed");
                SessionManager.getInstance(this).setAuthToken(auth_token);
                SessionManager.getInstance(this).setUserId(user_id);
                SessionManager.getInstance(this).setFullName(name);
                SessionManager.getInstance(this).setEmail(email);
                SessionManager.getInstance(this).setUserType(userType);
                SessionManager.getInstance(this).setProfileCompleted(profileCompleted);
                if (active.equals("1")) {
                    openHome();
                } else {
                    Toast.makeText(this, "Your Account needs to be Activated !! ", Toast.LENGTH_LONG).show();
                }

            } else if (object.getInt("status") == 2) {
                String result = object.getString("result");
                // Uses the email and socialName fields set by the Google or Twitter route, not the
                // local email read in the status-1 branch.
                openSignUp(email, socialName);
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Finishes this screen before starting sign-up, passing name and email under the same extra
     * keys that openHome uses.
     */
    public void openSignUp(String email, String name) {
        finish();
        Intent sign = new Intent(this, SignUp_Page.class);
        sign.putExtra("KEY_USERNAME", name);
        sign.putExtra("KEY_EMAIL", email);
        startActivity(sign);
    }


    /**
     * Second Twitter step: it needs requestToken and oauthVerifier already set, fetches the access
     * token and profile off the main thread, then starts the backend social login.
     */
    public class TwitterLoginTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A full-screen translucent dialog dimmed to 0.7 covers the screen; the gif view is
            // hidden, so the progress bar is the visible indicator.
            loaderDialog = new Dialog(Login_Page.this, android.R.style.Theme_Translucent_NoTitleBar);
            loaderDialog.setContentView(R.layout.social_loader_layout);
            gifView = (GrifView) loaderDialog.findViewById(R.id.gif_img);
            gifView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            gifView.setVisibility(View.GONE);
            ProgressBar progressImage = (MaterialProgressBar) loaderDialog.findViewById(R.id.loading_progress);
            if (Build.VERSION.SDK_INT < 21) {
                progressImage.getIndeterminateDrawable();
            }
            loaderDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            loaderDialog.getWindow().getAttributes().dimAmount = 0.7f;
            loaderDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            loaderDialog.show();
        }

        @Override
        public Boolean doInBackground(Object[] params) {

            try {
                // This network call and showUser below run in doInBackground because they block.
                accessToken = twitter.getOAuthAccessToken(requestToken, oauthVerifier);
                SharedPreferences.Editor e = prefs.edit();
                e.putString("ACCESS_TOKEN", accessToken.getToken());
                e.putString("ACCESS_TOKEN_SECRET", accessToken.getTokenSecret());
                // The profile is looked up by the user id that comes with the access token.
                User user = twitter.showUser(accessToken.getUserId());
                profileImageUrl = user.getOriginalProfileImageURL();
                twitterName = user.getName();
                socialName = twitterName;
                twitterUserId = user.getId();
                Log.d("tweeeet", "id" + twitterUserId);
                e.putString("NAME", user.getName());
                userInfo.put("name", twitterName);
                userInfo.put("social_id", String.valueOf(twitterUserId));
                userInfo.put("email", "");
                userInfo.put("type", "twitter");
            } catch (TwitterException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        public void onPostExecute(Object result) {
            loaderDialog.dismiss();
            if ((Boolean) result) {
                sendSocialLogin("twitter", String.valueOf(twitterUserId));
            }
        }
    }

    /**
     * First Twitter step: it gets a request token in the background and shows the authorization
     * URL in a dialog.
     */
    public class TwitterRequestTask extends AsyncTask {
        public final Login_Page loginPage = Login_Page.this;

        @Override
        public Object doInBackground(Object[] params) {
            try {

                requestToken = twitter.getOAuthRequestToken();
                authorizationUrl = getRequestToken().getAuthorizationURL();
            } catch (TwitterException e) {
                e.printStackTrace();
            }
            // If the token call fails, authorizationUrl keeps its earlier value, which is null
            // before any success, and onPostExecute then shows the network error.
            return authorizationUrl;
        }

        @Override
        public void onPostExecute(Object result) {
            String authorizationURL = (String) result;
            // Loads the authorization page in a WebView with JavaScript enabled and gives
            // TwitterAuthClient this task as its handle for the page's navigation.
            if (authorizationURL != null) {
                webAuthDialog = new Dialog(Login_Page.this, android.R.style.Theme_Translucent_NoTitleBar);
                webAuthDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                webAuthDialog.setContentView(R.layout.twitter_auth_dialog);
                webView = (WebView) webAuthDialog.findViewById(R.id.webv);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl(authorizationURL);
                webView.setWebViewClient(new TwitterAuthClient(this));
                webAuthDialog.show();
                // Cancelable lets Back close the dialog without finishing the Twitter login.
                webAuthDialog.setCancelable(true);

            } else {
                Toast.makeText(Login_Page.this, "Network Error", Toast.LENGTH_LONG).show();
            }
        }
    }


}
