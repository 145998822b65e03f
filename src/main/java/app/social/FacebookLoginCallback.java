package app.social;

import android.os.Bundle;
import android.util.Log;

import com.android.assetplus.activity.Login_Page;
import com.facebook.AccessToken;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import app.util.UiHelper;

import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    public final Login_Page page;

    public FacebookLoginCallback(Login_Page page) {
        this.page = page;
    }

    @Override
    public void onCancel() {
        Log.e("dd", "facebook login canceled");
    }

    @Override
    public void onSuccess(LoginResult o) {
        // Takes the access token of the login result and sends a request whose reply is handled by
        // LoginFacebookProfileCallback for the login flow.
        GraphRequest request = GraphRequest.newMeRequest(
                o.getAccessToken(),
                new LoginFacebookProfileCallback(this)
        );
        // Comma-separated field list. The reply handler uses only id, first_name, last_name and
        // email.
        Bundle parameters = UiHelper.createBundle("fields", "id,picture,name,first_name,last_name,email,gender, birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onError(FacebookException e) {
        // Only authorization failures, and only when a current access token exists, lead to
        // a logout. All failures are logged.
        if ((e instanceof FacebookAuthorizationException)) {
            AccessToken oldAccessToken = AccessToken.getCurrentAccessToken();
            if (oldAccessToken != null) {
                LoginManager.getInstance().logOut();
            }
        }
        Log.e("dd", "facebook login failed error" + e);
    }
}
