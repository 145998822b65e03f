/*
 * Collects name, email, password, mobile number and user type for a new account, validates them
 * locally, and posts either a regular or a social registration request. When Login_Page.userInfo
 * holds social login data, the password row is hidden, known fields are prefilled and the social
 * endpoint is used. The server reply comes back through onActionSelected, which routes it by
 * request identifier to a handler that stores the session and opens the logged-in home screen.
 * Terms and privacy links open fragments in an overlay container that the back button closes
 * first.
 */
package com.android.assetplus.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import app.social.SignUpRadioListener;
import app.ui.screens.PrivacyPolicyFragment;
import app.ui.screens.TermsFragment;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.calendar.support.AppUtils;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.api.ApiClient;
import app.util.UiHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, touch and request listener, so all button taps and both registration
 * replies come back into this one instance.
 */
public class SignUp_Page extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, RequestListener {
    public TextView nameButton, emailButton, passwordButton, assetPlusLoginText, titleText, phoneButton, backButton, signUpButton,
            loginLinkText, termsText;
    public EditText nameField, emailField, passwordField, mobileField;
    /**
     * Static, so it is shared by every instance; it is set in onCreate and shown by the terms and
     * privacy spans, then hidden again by onBackPressed.
     */
    public static FrameLayout fragmentContainer;
    /**
     * Holds "1", "2" or "3" once selectUserType finds a checked radio button, and stays empty
     * until then; it is sent as the usertype parameter.
     */
    public String userType = "";
    /**
     * Flipped by the password eye button; its value decides which transformation method and icon
     * the next tap applies.
     */
    public boolean passwordVisible = false;
    public RadioButton buyerOwnerButton, builderButton, agentButton;
    public RelativeLayout rootView, progressLayout, passwordLayout;
    public RadioGroup userTypeGroup;
    public RequestListener requestListener;
    public ApiRequestHandler requestHandler;
    public MethodsApiInterface apiService;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    /**
     * Adds the terms fragment over the form and pushes it on the back stack, so the first back
     * press pops it instead of leaving the screen.
     */
    public ClickableSpan termsSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            TermsFragment fragment = new TermsFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.signup_fragment, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
            // The container has to be made visible by hand, because onBackPressed hides it again
            // when it pops the fragment.
            fragmentContainer.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Same overlay flow as termsSpan, but with the privacy policy fragment.
     */
    public ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.signup_fragment, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
            fragmentContainer.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Starts the login screen without finishing this one, so back from login returns here.
     */
    public ClickableSpan loginSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Intent loginScreenIntent = new Intent(SignUp_Page.this, Login_Page.class);
            startActivity(loginScreenIntent);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_up_page);
        // Fetched here and fetched again in initDependencies.
        apiService = ApiClient.getDefaultService();

        backButton = findViewById(R.id.Signup_back_button);
        nameField = findViewById(R.id.Signup_name_text);
        emailField = findViewById(R.id.Signup_email_text);
        passwordField = findViewById(R.id.Signup_password_text);
        mobileField = findViewById(R.id.Signup_mobnumber_text);
        userTypeGroup = findViewById(R.id.Signup_radiogroup);
        assetPlusLoginText = findViewById(R.id.Signup_Assetpluslogin);
        signUpButton = findViewById(R.id.Signup_button);
        titleText = findViewById(R.id.Signup_title);
        loginLinkText = findViewById(R.id.signup);
        rootView = findViewById(R.id.root_view);
        ScrollView scrollView = findViewById(R.id.Signup_root_scroll);
        termsText = findViewById(R.id.Signup_byclicking);
        // Looked up through rootView rather than the activity; both search the same inflated
        // layout.
        fragmentContainer = rootView.findViewById(R.id.signup_fragment);
        buyerOwnerButton = findViewById(R.id.Signup_buyerowner);
        builderButton = findViewById(R.id.Signup_builder);
        agentButton = findViewById(R.id.Signup_agent);
        progressLayout = (RelativeLayout) findViewById(R.id.progress_lay);


        // Offsets 25 to 30 cover exactly "LOGIN"; "Already have an Account? " is 25 characters
        // long, so editing this text means recomputing every offset.
        SpannableString termsString = new SpannableString("Already have an Account? LOGIN");
        UnderlineSpan underlineSpan = new UnderlineSpan();
        termsString.setSpan(underlineSpan, 25, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsString.setSpan(loginSpan, 25, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
        termsString.setSpan(colorSpan, 25, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginLinkText.setText(termsString);
        // LinkMovementMethod is required for a ClickableSpan to receive taps; without it the text
        // only looks like a link.
        loginLinkText.setMovementMethod(LinkMovementMethod.getInstance());

        // Offsets 62 to 74 must cover "Terms of Use" and 79 to the end must cover "Privacy
        // Policy"; the three leading spaces, the newline and the name before "Terms" all count
        // toward them.
        termsString = new SpannableString("   By clicking Create an Account, you agree to \nAcme Partners Terms of Use and Privacy Policy");
        underlineSpan = new UnderlineSpan();
        termsString.setSpan(underlineSpan, 62, 74, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsString.setSpan(termsSpan, 62, 74, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        colorSpan = new ForegroundColorSpan(Color.GRAY);
        termsString.setSpan(colorSpan, 62, 74, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        underlineSpan = new UnderlineSpan();
        // Running to termsString.length() keeps the privacy link covering the tail even if its
        // wording changes, as long as its start stays at 79.
        termsString.setSpan(underlineSpan, 79, termsString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsString.setSpan(privacySpan, 79, termsString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        colorSpan = new ForegroundColorSpan(Color.GRAY);
        termsString.setSpan(colorSpan, 79, termsString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsText.setText(termsString);
        termsText.setMovementMethod(LinkMovementMethod.getInstance());

        // The watchers remove leading spaces from the name, email and mobile fields, strip
        // trailing spaces from the password, and clear any shown error as the user types.
        passwordField.addTextChangedListener(passwordWatcher);
        nameField.addTextChangedListener(nameWatcher);
        emailField.addTextChangedListener(emailWatcher);
        mobileField.addTextChangedListener(mobileWatcher);

        nameButton = findViewById(R.id.name_button);
        passwordButton = findViewById(R.id.password_button);
        emailButton = findViewById(R.id.email_button);
        phoneButton = findViewById(R.id.phone_button);
        passwordLayout = (RelativeLayout) findViewById(R.id.password_lay);

        // The listener gets this activity, so it can reach the radio buttons and fields declared
        // above.
        userTypeGroup.setOnCheckedChangeListener(new SignUpRadioListener(this));

        // Social sign-up data present: no password needed, prefill known fields
        if (Login_Page.userInfo.size() > 0) {
            // Social sign-up never checks or sends a password, so its row is removed from the
            // layout.
            passwordLayout.setVisibility(View.GONE);
            if (Login_Page.userInfo.get("email") != null) {
                emailField.setText(Login_Page.userInfo.get("email"));
            }
            // Set without a null check, unlike the email above.
            nameField.setText(Login_Page.userInfo.get("name"));
        } else {
            passwordLayout.setVisibility(View.VISIBLE);
        }
        // The three setup calls must run after every findViewById above, because they dereference
        // those views; initDependencies creates the request handler that attemptSignUp needs.
        bindClickListeners();
        applyTypefaces();
        initDependencies();
        Intent intent = getIntent();
        String userName = intent.getStringExtra("KEY_USERNAME");
        String userEmail = intent.getStringExtra("KEY_EMAIL");
        // The intent extras are applied after the userInfo prefill, so they overwrite it; a
        // missing extra leaves the prefill as it is.
        if (userName != null) {
            nameField.setText(userName);
        }
        if (userEmail != null) {
            emailField.setText(userEmail);
        }
        // The editor is created last; selectUserType writes through it, which is only reachable
        // from a click after onCreate returns.
        preferences = PreferenceManager.getDefaultSharedPreferences(SignUp_Page.this);
        editor = preferences.edit();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reads the id and discards it; returning false lets the touch event carry on to the
        // view's normal handling.
        v.getId();
        return false;
    }

    /**
     * Leading-space trimming for the mobile field; the name and email watchers below follow the
     * same pattern.
     */
    public final TextWatcher mobileWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clears the field's error marker on every keystroke, so a validation error only lasts
            // until the user edits.
            mobileField.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
            String mobile = mobileField.getText().toString();
            // Only a leading space triggers it, but trim() then also drops trailing spaces; for
            // example " 98765 " becomes "98765". setText fires this watcher again, which stops
            // because the new text no longer starts with a space.
            if (mobile.startsWith(" ")) {
                String noSpaceString = mobile.trim();
                mobileField.setText(noSpaceString);
            }
        }
    };

    public final TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            emailField.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
            String email = emailField.getText().toString();
            if (email.startsWith(" ")) {
                String noSpaceString = email.trim();
                emailField.setText(noSpaceString);
            }
        }
    };

    public final TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            nameField.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
            String name = nameField.getText().toString();
            if (name.startsWith(" ")) {
                String noSpaceString = name.trim();
                nameField.setText(noSpaceString);
            }
        }
    };

    /**
     * Works on the Editable itself instead of reading the field, unlike the other three watchers.
     */
    public final TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // Strip a trailing space typed into the password
            if (s.length() > 0 && (s.charAt(s.length() - 1) == ' ')) {
                s.delete(s.length() - 1, s.length());
                passwordField.setText("" + s);
                // setText would leave the cursor away from the end, so it is moved back after the
                // stripped text.
                passwordField.setSelection(passwordField.getText().toString().length());
            }
            if (s.toString().isEmpty()) {
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Single callback for both registration requests; identifier is the tag passed to
     * enqueueTextRequest, and index is not read here.
     */
    @Override
    public void onActionSelected(String response, String identifier, int index) {
        // The progress overlay and input lock come off before parsing, so the form is usable again
        // even when the reply fails to parse.
        progressLayout.setVisibility(View.GONE);
        AppUtils.setLayoutEnabled(rootView, true);
        try {
            JSONObject responseObj = new JSONObject(response);
            int statusResponse = responseObj.getInt("status");
            // Status 0 is handled here for both request types, before the identifier is checked,
            // so it never reaches either handler.
            if (statusResponse == 0) {
                // "result" maps field names to arrays of messages; only the first message of the
                // first key found, checked in the order EmailAddress, password, phone, is shown.
                JSONObject loginResponse = responseObj.getJSONObject("result");
                if (loginResponse.has("EmailAddress")) {
                    String emailAlreadyExistMessage = loginResponse.getJSONArray("EmailAddress").getString(0);
                    AppUtils.showToast(emailAlreadyExistMessage);
                } else if (loginResponse.has("password")) {
                    String passwordError = loginResponse.getJSONArray("password").getString(0);
                    AppUtils.showToast(passwordError);
                } else if (loginResponse.has("phone")) {
                    String phoneError = loginResponse.getJSONArray("phone").getString(0);
                    AppUtils.showToast(phoneError);
                }
                else{
                    // Shown when status is 0 but none of the three known field keys is present.
                    AppUtils.showToast("EmailAddress Already Exist");
                }
            } else if (identifier.equals("SignUpPage")) {
                handleSignUpResponse(responseObj);
            } else if (identifier.equals("social_signUp")) {
                handleSocialSignUpResponse(responseObj);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a social registration reply: status 1 saves the session and opens home, status 2
     * shows a message, and any other status does nothing.
     */
    public final void handleSocialSignUpResponse(JSONObject responseObj) {
        try {
            // Every field is read before any setter runs, so a missing key throws before the
            // session is touched and nothing is stored.
            int status = responseObj.getInt("status");
            if (status == 1) {
                JSONObject resultObj = responseObj.getJSONObject("result");
                String auth_token = resultObj.getString("authtoken");
                String user_id = resultObj.getString("user_id");
                String fullname = resultObj.getString("fullname");
                String email = resultObj.getString("email");
                String user_type = resultObj.getString("user_type");
                String image_url = resultObj.getString("image_url");
                String profile_completed = resultObj.getString("profile_completed");
                // Unlike handleSignUpResponse, the image URL is always overwritten and no phone is
                // stored.
                SessionManager.getInstance(this).setAuthToken(auth_token);
                SessionManager.getInstance(this).setUserId(user_id);
                SessionManager.getInstance(this).setFullName(fullname);
                SessionManager.getInstance(this).setEmail(email);
                SessionManager.getInstance(this).setUserType(user_type);
                SessionManager.getInstance(this).setImageUrl(image_url);
                SessionManager.getInstance(this).setProfileCompleted(profile_completed);

                // Opens home no matter what profile_completed holds.
                openHomeAfterLogin();

            } else if (status == 2) {
                // Read but not shown; the message is fixed text.
                String error = responseObj.getString("result");
                AppUtils.showToast("EmailAddress Already Exist");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Two layers of back: an open terms or privacy fragment is closed first, otherwise the screen
     * is left for the login page.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Hidden before popping because the container visibility is managed by hand, not by
            // the fragment manager.
            fragmentContainer.setVisibility(View.GONE);
            getSupportFragmentManager().popBackStack();
        } else {
            // finish() and a new login screen come before super.onBackPressed(), so leaving always
            // lands on login rather than whatever activity was below.
            finish();
            Intent mainIntent = new Intent(this, Login_Page.class);
            startActivity(mainIntent);
            super.onBackPressed();
        }
    }

    /**
     * Returns true and sets userType from the first checked radio button; on true it also stores a
     * true flag under that type's name in the default shared preferences.
     */
    public boolean selectUserType() {
        boolean selectType;
        if (buyerOwnerButton.isChecked()) {
            selectType = true;
            userType = "1";
            editor.putBoolean("Buyer/Owner", selectType);
        } else if (builderButton.isChecked()) {
            userType = "2";
            selectType = true;
            editor.putBoolean("Builder", selectType);
        } else if (agentButton.isChecked()) {
            selectType = true;
            userType = "3";
            editor.putBoolean("Agent", selectType);
        } else {
            selectType = false;
        }
        // Committed even when nothing is checked, in which case nothing was put and the commit
        // writes no changes.
        editor.commit();
        return selectType;
    }

    /**
     * Clicks from registered views with no case here, such as the radio buttons and the login
     * text, pass through the switch with no effect.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();

        switch (id) {
            case R.id.Signup_button:
                attemptSignUp();
                break;
            // The on-screen back arrow goes to Home_Page, while the system back in onBackPressed
            // goes to Login_Page.
            case R.id.Signup_back_button:
                Intent backIntent = new Intent(SignUp_Page.this, Home_Page.class);
                startActivity(backIntent);
                finish();
                break;
            case R.id.password_button:
                // A true flag switches the field to HideReturnsTransformationMethod, which shows
                // the characters, and a false flag switches it to PasswordTransformationMethod;
                // the icon text is swapped to match.
                if (passwordVisible) {
                    passwordButton.setText(getResources().getText(R.string.eye_invisible));
                    passwordVisible = false;
                    passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordVisible = true;
                    passwordButton.setText(getResources().getText(R.string.eye_visible));
                    passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method loses the cursor position, so it is put back
                // at the end of the text.
                passwordField.setSelection(passwordField.getText().length());
                break;
        }
    }

    /**
     * Called by both response handlers on success.
     */
    public void openHomeAfterLogin() {
        Intent i = new Intent(SignUp_Page.this, HomeActivityAfterLogin.class);
        // NEW_TASK with CLEAR_TASK clears the whole back stack, so back from home cannot return to
        // sign-up or login.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    public void bindClickListeners() {
        backButton.setOnClickListener(this);
        loginLinkText.setOnClickListener(this);
        passwordButton.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
        buyerOwnerButton.setOnClickListener(this);
        builderButton.setOnClickListener(this);
        agentButton.setOnClickListener(this);
    }

    /**
     * Icon TextViews get the FontAwesome face so their text draws as glyphs; fields and labels get
     * Lato.
     */
    public void applyTypefaces() {
        backButton.setTypeface(FontProvider.getInstance().getFontAwesome(this));
        nameField.setTypeface(FontProvider.getInstance().getLato(this));
        emailField.setTypeface(FontProvider.getInstance().getLato(this));
        passwordField.setTypeface(FontProvider.getInstance().getLato(this));
        mobileField.setTypeface(FontProvider.getInstance().getLato(this));
        assetPlusLoginText.setTypeface(FontProvider.getInstance().getLato(this));
        signUpButton.setTypeface(FontProvider.getInstance().getLato(this));
        titleText.setTypeface(FontProvider.getInstance().getLato(this));
        loginLinkText.setTypeface(FontProvider.getInstance().getLato(this));
        termsText.setTypeface(FontProvider.getInstance().getLato(this));
        nameButton.setTypeface(FontProvider.getInstance().getFontAwesome(this));
        emailButton.setTypeface(FontProvider.getInstance().getFontAwesome(this));
        passwordButton.setTypeface(FontProvider.getInstance().getFontAwesome(this));
        phoneButton.setTypeface(FontProvider.getInstance().getFontAwesome(this));
    }

    /**
     * Sets the listener and handler used by attemptSignUp; the request handler stays null until
     * this runs.
     */
    public void initDependencies() {
        this.requestListener = this;
        this.requestHandler = new ApiRequestHandler();
        this.apiService = ApiClient.getDefaultService();
    }


    /**
     * Validates the visible fields in a fixed order, stopping at the first failure with a toast
     * and focus on that field; only full success sends a request.
     */
    public void attemptSignUp() {
        boolean isValidationSucceed = false;

        // Social path: name, email, mobile and user type are checked, but no password.
        if (Login_Page.userInfo.size() > 0) {
            if (UiHelper.isEditTextEmpty(nameField)) {
                AppUtils.showToast(com.bsetec.assetplus.R.string.warn_enter_user_name);
                AppUtils.focusField(nameField);
            } else if (nameField.getText().length() < 3 || nameField.getText().length() > 30) {
                AppUtils.showToast(com.bsetec.assetplus.R.string.warn_user_name_len);
                AppUtils.focusField(nameField);
            } else if (UiHelper.isEditTextEmpty(emailField)) {
                AppUtils.showToast(com.bsetec.assetplus.R.string.msg_warn_enter_email);
                AppUtils.focusField(emailField);
            } else if (!AppUtils.getInstance().isValidEmail(emailField.getText().toString())) {
                AppUtils.showToast(com.bsetec.assetplus.R.string.msg_warn_valid_email);
                AppUtils.focusField(emailField);
            }
            else if (UiHelper.isEditTextEmpty(mobileField)) {
                AppUtils.showToast(com.bsetec.assetplus.R.string.warn_enter_mobile_no);
                AppUtils.focusField(mobileField);
            }
            else if (mobileField.getText().length() < 10) {
                AppUtils.showToast(com.bsetec.assetplus.R.string.warn_valid_mob);
                AppUtils.focusField(mobileField);
            } else if (!selectUserType()) {
                AppUtils.showToast(com.bsetec.assetplus.R.string.warn_select_user_type);
            } else {
                isValidationSucceed = true;
            }
        } else if (Login_Page.userInfo.size() != 0) {
            isValidationSucceed = true;
        } else {
            // Regular path: name, email, password, mobile and user type are all required.
            if (UiHelper.isEditTextEmpty(nameField)) {
                AppUtils.showToast(com.bsetec.assetplus.R.string.warn_enter_user_name);
                AppUtils.focusField(nameField);
            } else if (nameField.getText().length() < 3 || nameField.getText().length() > 30) {
                AppUtils.showToast(com.bsetec.assetplus.R.string.warn_user_name_len);
                AppUtils.focusField(nameField);
            } else if (UiHelper.isEditTextEmpty(emailField)) {
                AppUtils.showToast(com.bsetec.assetplus.R.string.msg_warn_enter_email);
                AppUtils.focusField(emailField);
            } else if (!AppUtils.getInstance().isValidEmail(emailField.getText().toString())) {
                AppUtils.showToast(com.bsetec.assetplus.R.string.msg_warn_valid_email);
                AppUtils.focusField(emailField);
            } else if (UiHelper.isEditTextEmpty(passwordField)) {
                AppUtils.showToast(com.bsetec.assetplus.R.string.msg_enter_pwd);
                AppUtils.focusField(passwordField);
            } else if (passwordField.getText().length() < 6 || UiHelper.getTextLength(passwordField) > 12) {
                AppUtils.showToast(com.bsetec.assetplus.R.string.str_warn_pwd_len);
                AppUtils.focusField(passwordField);
            } else if (UiHelper.isEditTextEmpty(mobileField)) {
                AppUtils.showToast(com.bsetec.assetplus.R.string.warn_enter_mobile_no);
                AppUtils.focusField(mobileField);
            } else if (UiHelper.getTextLength(mobileField) != 10
                    ) {
                AppUtils.showToast(com.bsetec.assetplus.R.string.warn_enter_10_num);
                AppUtils.focusField(mobileField);
            } else if (!selectUserType()) {
                AppUtils.showToast(com.bsetec.assetplus.R.string.warn_select_user_type);
            } else {
                isValidationSucceed = true;
            }
        }
        if (isValidationSucceed) {
            AppUtils.getInstance().hideKeyboard();
            // The overlay is shown and the root layout disabled until onActionSelected switches
            // both back.
            progressLayout.setVisibility(View.VISIBLE);
            AppUtils.setLayoutEnabled(rootView, false);
            // Chooses the request by map size, not by the validation path: more than one userInfo
            // entry sends social registration, while a single entry passes social validation but
            // sends a regular registration with the password field.
            if (Login_Page.userInfo.size() > 1) {
                HashMap<String, String> params = new HashMap<>();
                UiHelper.putTextValue(nameField, params, "name");
                UiHelper.putTextValue(emailField, params, "EmailAddress");
                UiHelper.putTextValue(mobileField, params, "phone");
                params.put("usertype", userType);
                params.put("device_id", SessionManager.getInstance(this).getDeviceId());
                params.put("device_token", SessionManager.getInstance(this).getDeviceToken());
                SessionManager.getInstance(this).getEmail();
                String deviceType = "android";
                params.put("device_type", deviceType);
                // type and social_id come from the social login data; a key that is absent yields
                // null in the map.
                params.put("type", Login_Page.userInfo.get("type"));
                params.put("social_login_id", Login_Page.userInfo.get("social_id"));
                params.toString();
                // The "social_signUp" tag is what onActionSelected matches to route the reply to
                // handleSocialSignUpResponse.
                requestHandler.enqueueTextRequest(this, requestListener, apiService.SocialRegister(params), "social_signUp", 0);
            } else {
                HashMap<String, String> params = new HashMap<>();
                UiHelper.putTextValue(nameField, params, "name");
                UiHelper.putTextValue(emailField, params, "EmailAddress");
                UiHelper.putTextValue(passwordField, params, "password");
                UiHelper.putTextValue(mobileField, params, "phone");
                params.put("usertype", userType);
                params.put("device_id", SessionManager.getInstance(this).getDeviceId());
                params.put("device_token", SessionManager.getInstance(this).getDeviceToken());
                SessionManager.getInstance(this).getEmail();
                String deviceType = "android";
                params.put("device_type", deviceType);
                params.toString();
                // The "SignUpPage" tag is what onActionSelected matches to route the reply to
                // handleSignUpResponse.
                requestHandler.enqueueTextRequest(this, requestListener, apiService.UserRegister(params), "SignUpPage", 0);
            }
        }
    }

    /**
     * Handles a regular registration reply the same way as the social one, but also stores the
     * phone number under two setters and only sets the image URL when none is stored.
     */
    public final void handleSignUpResponse(JSONObject responseObj) {

        try {
            // All getString calls precede the setters, so a missing key leaves the session
            // unchanged and is only printed.
            int status = responseObj.getInt("status");
            if (status == 1) {
                JSONObject resultObj = responseObj.getJSONObject("result");
                String auth_token = resultObj.getString("authtoken");
                String user_id = resultObj.getString("user_id");
                String fullname = resultObj.getString("fullname");
                String email = resultObj.getString("email");
                String user_type = resultObj.getString("user_type");
                String phone = resultObj.getString("phone");
                String image_url = resultObj.getString("image_url");
                String profile_completed = resultObj.getString("profile_completed");
                String phoneNumber = resultObj.getString("phone");
                SessionManager.getInstance(this).setAuthToken(auth_token);
                SessionManager.getInstance(this).setUserId(user_id);
                SessionManager.getInstance(this).setFullName(fullname);
                SessionManager.getInstance(this).setEmail(email);
                SessionManager.getInstance(this).setUserType(user_type);
                SessionManager.getInstance(this).setPhoneNumber(phoneNumber);
                // The stored image URL is replaced only when it holds the text "null", so an
                // existing picture URL survives a re-registration.
                if (SessionManager.getInstance(this).getImageUrl().equalsIgnoreCase("null")) {
                    SessionManager.getInstance(this).setImageUrl(image_url);
                }
                SessionManager.getInstance(this).setPhone(phone);
                SessionManager.getInstance(this).setProfileCompleted(profile_completed);

                // When profile_completed is "0", only user types "1", "2" and "3" open home; any
                // other type leaves the user on this screen with the session already saved.
                if (profile_completed.equals("0")) {
                    if (user_type.equals("1")) {
                        openHomeAfterLogin();
                    } else if (user_type.equals("2")) {
                        openHomeAfterLogin();
                    } else if (user_type.equals("3")) {
                        openHomeAfterLogin();
                    }
                } else {
                    openHomeAfterLogin();
                }
            } else if (status == 2) {
                // Read but not shown; the message is fixed text.
                String error = responseObj.getString("result");
                AppUtils.showToast("EmailAddress Already Exist");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
