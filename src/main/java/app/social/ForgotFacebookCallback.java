package app.social;

import android.os.Bundle;
import android.util.Log;

import com.android.assetplus.activity.Forgot_Password_Page;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookException;

import app.util.UiHelper;

import f.b.m;
import f.b.p0.q;
import f.b.p0.u;

public class ForgotFacebookCallback implements f.b.h_2 {

    public final Forgot_Password_Page page;

    public ForgotFacebookCallback(Forgot_Password_Page page) {
        this.page = page;
    }

    @Override
    public void a() {
        Log.e("dd", "facebook login canceled");
    }

    @Override
    public void onSuccess(Object o) {
        // Casts the success value to u and sends a request whose reply is handled by
        // FacebookProfileCallback for the forgot-password flow.
        m request = m.a(
                ((u) o).a(),
                new FacebookProfileCallback(this)
        );
        // Comma-separated field list. The callback reads only id, first_name, last_name and email
        // from the reply.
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
