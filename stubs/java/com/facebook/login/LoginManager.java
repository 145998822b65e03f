// Stand-in for the Facebook SDK's LoginManager (facebook-login). Sign-in services are not rebuilt:
// the login screen is asked for with startActivityForResult, and its result, handed back through
// the CallbackManager, signs in the account named in the settings (standin.SocialAccount) or is
// a cancel when none is set.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

import standin.SocialAccount;

public final class LoginManager {
    static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // The permissions are ignored; the SDK asks for them and reports granted and declined ones
        // in the result.
        activity.startActivityForResult(new Intent("com.facebook.LOGIN"), CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
                (resultCode, data) -> {
                    // The result code and data are ignored, so even a cancelled result signs in
                    // when an account is set; the SDK reports a cancel.
                    SocialAccount account = SocialAccount.current();
                    if (account == null) {
                        callback.onCancel();
                        return true;
                    }
                    AccessToken accessToken = new AccessToken("token-" + account.id, account.id);
                    AccessToken.setCurrentAccessToken(accessToken);
                    // The profile is set at once, before onSuccess; the SDK fetches it after
                    // login.
                    Profile.setCurrentProfile(new Profile(account.id, account.name));
                    callback.onSuccess(new LoginResult(accessToken));
                    return true;
                });
    }
}
