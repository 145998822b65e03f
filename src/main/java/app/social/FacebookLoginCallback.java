package app.social;

import android.os.Bundle;
import android.util.Log;

import com.android.assetplus.activity.Login_Page;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookException;

import app.util.UiHelper;

import f.b.m;
import f.b.p0.q;
import f.b.p0.u;

public class FacebookLoginCallback implements f.b.h_2 {

    public final Login_Page page;

    public FacebookLoginCallback(Login_Page page) {
        this.page = page;
    }

    @Override
    public void a() {
        Log.e("dd", "facebook login canceled");
    }

    @Override
    public void onSuccess(Object o) {
        // Casts the success value to u and sends a request whose reply is handled by
        // LoginFacebookProfileCallback for the login flow.
        m request = m.a(
                ((u) o).a(),
                new LoginFacebookProfileCallback(this)
        );
        // Comma-separated field list. The reply handler uses only id, first_name, last_name and
        // email.
        Bundle parameters = UiHelper.createBundle("fields", "id,picture,name,first_name,last_name,email,gender, birthday");
        request.h = parameters;
        request.c();
    }

    @Override
    public void a(FacebookException e) {
        // Only authorization failures, and only when f.b.a_2.g() returns a value, lead to
        // q.b().a(). All failures are logged.
        if ((e instanceof FacebookAuthorizationException)) {
            f.b.a_2 oldAccessToken = f.b.a_2.g();
            if (oldAccessToken != null) {
                q.b().a();
            }
        }
        Log.e("dd", "facebook login failed error" + e);
    }
}
