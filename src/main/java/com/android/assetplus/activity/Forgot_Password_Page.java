/*
 * Checks the typed address and sends it to the forgot-password call, then on success opens the
 * reset screen; a second path logs in with a social account and opens the logged-in home. Both
 * requests go through ApiRequestHandler with a tag, and onActionSelected hides the progress layout
 * and branches on that tag. A reply status other than 1 ends every path with the server's message.
 */
package com.android.assetplus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;

import app.util.UiHelper;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Mails a verification code to the address of an account (forgotpassword) and goes on to
 * Reset_Password_Page, which reads the address from emailInput and the "token" extra.
 */
public class Forgot_Password_Page extends AppCompatActivity implements RequestListener, View.OnClickListener {
    /**
     * Static so another screen can reach the field; it keeps this activity's view until a later
     * onCreate replaces it.
     */
    public static EditText emailInput;
    public static HashMap<String, String> socialData = new HashMap<>();

    public TextView backButton, titleText, forgotText, sendButton;
    public RelativeLayout rootLayout, progressLayout;

    public RequestListener requestListener;
    public ApiRequestHandler requestHandler;
    public MethodsApiInterface apiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password_page);

        backButton = findViewById(R.id.Login_back_button);
        titleText = findViewById(R.id.Forgot_title);
        forgotText = findViewById(R.id.Forgot_text);
        emailInput = findViewById(R.id.forgot_email_text);
        sendButton = findViewById(R.id.forgot_password_button);
        rootLayout = findViewById(R.id.root_view);
        // Looked up inside rootLayout; shown while a request runs and hidden when its answer
        // arrives.
        progressLayout = rootLayout.findViewById(R.id.progress_lay);

        backButton.setTypeface(FontProvider.getInstance().getFontAwesome(this));
        titleText.setTypeface(FontProvider.getInstance().getLato(this));
        forgotText.setTypeface(FontProvider.getInstance().getLato(this));
        emailInput.setTypeface(FontProvider.getInstance().getLato(this));
        sendButton.setTypeface(FontProvider.getInstance().getLato(this));

        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        // Kept as a field so each request gets this activity as its listener.
        requestListener = this;
        requestHandler = new ApiRequestHandler();
        apiService = ApiClient.getDefaultService();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Login_back_button:
                finish();
                break;
            case R.id.forgot_password_button:
                // Emptiness is checked before the format, so each case gets its own message; only
                // an address passing both reaches the request.
                if (UiHelper.isEditTextEmpty(emailInput)) {
                    AppUtils.showToast(R.string.msg_warn_enter_email);
                } else if (!AppUtils.getInstance().isValidEmail(emailInput.getText().toString())) {
                    AppUtils.showToast(R.string.msg_warn_valid_email);
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    UiHelper.putTextValue(emailInput, params, "email");
                    // Shown before enqueueing; onActionSelected hides it first thing, before any
                    // parsing can fail.
                    progressLayout.setVisibility(View.VISIBLE);
                    // The tag "ForgotPassword" is what onActionSelected branches on; the final 0
                    // comes back to it as index and is not read there.
                    requestHandler.enqueueTextRequest(this, requestListener, apiService.ForgotPassword(params), "ForgotPassword", 0);
                }
                break;
        }
    }

    /**
     * Logs in with the social account that socialData describes, as Login_Page.sendSocialLogin
     * does.
     */
    public void socialLogin(String type, String socialId) {
        HashMap<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("social_login_id", socialId);
        // Sent empty; the address stored afterwards comes from the server's reply.
        data.put("email", "");
        data.put("device_token", SessionManager.getInstance(this).getDeviceToken());
        data.put("device_type", "android");
        data.put("device_id", SessionManager.getInstance(this).getDeviceId());
        requestHandler.enqueueTextRequest(this, requestListener, apiService.SocialLogin(data), "SocialLogin", 0);
    }

    @Override
    public void onActionSelected(String response, String tag, int index) {
        progressLayout.setVisibility(View.GONE);
        try {
            JSONObject object = new JSONObject(response);
            // Status is checked before the tag, so any failure shows the server's result text and
            // nothing else runs.
            if (object.getInt("status") != 1) {
                AppUtils.showToast(object.getString("result"));
            } else if (tag.equals("ForgotPassword")) {
                AppUtils.showToast(object.getString("result"));
                Intent reset = new Intent(this, Reset_Password_Page.class);
                // The address itself goes in as the "token" extra.
                reset.putExtra("token", emailInput.getText().toString());
                startActivity(reset);
            } else if (tag.equals("SocialLogin")) {
                JSONObject result = object.getJSONObject("result");
                // Fields are set one by one, so a missing key throws midway, keeps the fields
                // already stored and opens no home screen.
                SessionManager.getInstance(this).setAuthToken(result.getString("auth_token"));
                SessionManager.getInstance(this).setUserId(result.getString("id"));
                SessionManager.getInstance(this).setFullName(result.getString("fullname"));
                SessionManager.getInstance(this).setEmail(result.getString("email"));
                SessionManager.getInstance(this).setUserType(result.getString("user_type"));
                SessionManager.getInstance(this).setProfileCompleted(result.getString("profile_completed"));
                Intent home = new Intent(this, HomeActivityAfterLogin.class);
                // Clearing the task leaves home as the only screen, so back does not return to
                // this page or the login.
                home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(home);
            }
        } catch (Exception e) {
            // A reply that is not JSON or lacks an expected key is only printed; the progress
            // layout is already hidden, so the screen stays usable.
            e.printStackTrace();
        }
    }
}
