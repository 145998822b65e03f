/*
 * Runs the second step of a password reset: the user enters a reset code and a new password twice,
 * the inputs are checked locally, and a "ResetPassword" request is sent that carries the Intent's
 * "token" extra as "email". The reply comes back through onActionSelected, which parses the JSON
 * status and on success opens Login_Page. The page shares the static
 * Forgot_Password_Page.emailInput field: it reads it to show the address and clears it when the
 * user leaves by back or the back button. initHelpers has to run before the reset button can send
 * anything.
 */
package com.android.assetplus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import app.social.ResetPasswordInputFilter;

import java.util.HashMap;

import org.json.JSONObject;

public class Reset_Password_Page extends AppCompatActivity implements RequestListener, View.OnClickListener, View.OnTouchListener {

    static {
        new HashMap<>();
    }

    public TextView Loginbackbutton, Reset_title, Reset_checkemail, user_email, Reset_Verifying_itsyou;
    public TextView ResetBtn;
    public EditText code, Rpwd, Rcpwd;
    public RelativeLayout rootlayout,progresslayout;

    /**
     * Holds the "token" extra, or an empty string when the Intent has none; onClick sends it under
     * the "email" key.
     */
    public String token;


    /**
     * These three fields stay null until initHelpers runs at the end of onCreate.
     */
    public RequestListener respcallback;
    public ApiRequestHandler requestHelper;
    public MethodsApiInterface apiInterface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password_page);

        token = "";
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("token")) {
            token = getIntent().getExtras().getString("token");// here get the forgot email id.
        } else
            token = "";


        Loginbackbutton = findViewById(R.id.Login_back_button);
        Reset_title = findViewById(R.id.Reset_title);
        Reset_Verifying_itsyou = findViewById(R.id.Reset_Verifying_itsyou);
        Reset_checkemail = findViewById(R.id.Reset_checkemail);
        user_email = findViewById(R.id.reset_user_email);
        // Falls back to an empty label when the forgot page's static field is null.
        String email = "";
        if (Forgot_Password_Page.emailInput != null)
            email = Forgot_Password_Page.emailInput.getText().toString();

        user_email.setText(email);
        ResetBtn = findViewById(R.id.reset_password_button);
        code = findViewById(R.id.reset_code_text);
        Rpwd = findViewById(R.id.reset_password_text);
        Rcpwd = findViewById(R.id.confirm_password_text);

        ScrollView rootScroll = findViewById(R.id.Reset_root_scroll);
        rootlayout = findViewById(R.id.root_view);
        progresslayout = rootlayout.findViewById(R.id.progress_lay);

        // setFilters replaces any filters already on the code field, so this filter is the only
        // one on it; the password fields keep theirs.
        ResetPasswordInputFilter codeFilter = new ResetPasswordInputFilter(this);

        code.setFilters(new InputFilter[]{codeFilter});


        Reset_title.setTypeface(FontProvider.getInstance().getLato(this));
        Reset_Verifying_itsyou.setTypeface(FontProvider.getInstance().getLato(this));
        Reset_checkemail.setTypeface(FontProvider.getInstance().getLato(this));
        user_email.setTypeface(FontProvider.getInstance().getLato(this));
        ResetBtn.setTypeface(FontProvider.getInstance().getLato(this));
        code.setTypeface(FontProvider.getInstance().getLato(this));
        Rpwd.setTypeface(FontProvider.getInstance().getLato(this));
        Rcpwd.setTypeface(FontProvider.getInstance().getLato(this));

        Loginbackbutton.setOnClickListener(this);
        ResetBtn.setOnClickListener(this);

        // Must come after the views are bound and before any click, because onClick uses
        // requestHelper, respcallback and apiInterface.
        initHelpers();

    }

    @Override
    public void onStop() {
        AppUtils.hideKeyboard(code);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Clearing the shared field means the forgot page shows an empty address when the user
        // returns to it.
        if (Forgot_Password_Page.emailInput != null)
            Forgot_Password_Page.emailInput.setText("");
        super.onBackPressed();

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
        }
        return false;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.Login_back_button:
                if (Forgot_Password_Page.emailInput != null)
                    Forgot_Password_Page.emailInput.setText("");
                // Leaves the same way as onBackPressed, which also clears the shared field first.
                finish();
                break;
            case R.id.reset_password_button:
                // A request goes out only when every check passes; otherwise validateInputs has
                // already shown a toast and moved focus.
                if (validateInputs()) {
                    AppUtils.getInstance().prepareRequest();
                    progresslayout.setVisibility(View.VISIBLE);
                    // Only the code and the new password are added to this map; the confirmation
                    // field is compared in validateInputs but never sent.
                    HashMap<String, String> resetParams = UiHelper.createToggledMap(rootlayout, false);
                    resetParams.put("email", token);
                    UiHelper.putTextValue(code, resetParams, "verification_code");
                    UiHelper.putTextValue(Rpwd, resetParams, "new_password");

                    // The tag "ResetPassword" must match the string checked in onActionSelected,
                    // or the reply is ignored after the progress view is hidden.
                    requestHelper.enqueueTextRequest(this, respcallback, apiInterface.ResetPassword(resetParams), "ResetPassword", 0);
                }

                break;
            default:
                return;
        }

    }

    public void initHelpers() {
        respcallback = this;
        requestHelper = new ApiRequestHandler();
        apiInterface = ApiClient.getDefaultService();
    }

    /**
     * The progress view is hidden and rootlayout re-enabled before the tag check, so this happens
     * for any reply. Status 1 shows the server's "result" and starts Login_Page with a slide
     * animation without finishing this activity. Status 0 shows a fixed message, status 2 shows
     * "result", and any other value shows nothing. If the JSON does not parse or a key is missing,
     * the exception is only printed.
     */
    @Override
    public void onActionSelected(String response, String tag, int id) {

        progresslayout.setVisibility(View.GONE);
        AppUtils.setLayoutEnabled(rootlayout, true);

        if (tag.equals("ResetPassword")) {
            try {
                JSONObject jsonobj = new JSONObject(response);
                int status = jsonobj.getInt("status");
                if (status == 1) {
                    AppUtils.showToast(jsonobj.getString("result"));
                    Intent i = new Intent(Reset_Password_Page.this, Login_Page.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                } else if (status == 0) {
                    AppUtils.showToast("Request error");
                } else if (status == 2) {
                    AppUtils.showToast(jsonobj.getString("result"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Runs the checks in a fixed order and stops at the first failure, focusing that field and
     * opening the keyboard on it. The new password must be 6 to 12 characters inclusive, so
     * "abc12" (5) and a 13-character value both get the length warning. The confirmation must
     * match exactly, including case.
     */
    public boolean validateInputs() {
        boolean valid = false;
        String Rcpwdv, Rpwdv;
        Rpwdv = Rpwd.getText().toString();
        Rcpwdv = Rcpwd.getText().toString();

        if (UiHelper.isEditTextEmpty(code)) {
            AppUtils.showToast(R.string.warn_enter_reset_code);
            code.requestFocus();
            AppUtils.showKeyboard(code);
        } else if (Rpwdv.isEmpty()) {
            AppUtils.showToast(R.string.msg_enter_pwd);
            Rpwd.requestFocus();
            AppUtils.showKeyboard(Rpwd);
        } else if (Rpwdv.length() < 6 || Rpwdv.length() > 12) {
            AppUtils.showToast(R.string.str_warn_pwd_len);
            Rpwd.requestFocus();
            AppUtils.showKeyboard(Rpwd);
        } else if (Rcpwdv.isEmpty()) {
            AppUtils.showToast(R.string.msg_warn_enter_cnf_pwd);
            Rcpwd.requestFocus();
            AppUtils.showKeyboard(Rcpwd);
        } else if (!Rpwdv.equals(Rcpwdv)) {
            AppUtils.showToast(R.string.msg_warn_cnf_pwd_match);
            Rcpwd.requestFocus();
            AppUtils.showKeyboard(Rcpwd);
        } else
            valid = true;

        return valid;
    }

}
