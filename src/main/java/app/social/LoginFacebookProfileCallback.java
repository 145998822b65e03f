package app.social;

import com.android.assetplus.activity.Login_Page;

import app.calendar.support.SessionManager;

import f.b.m;
import f.b.p;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFacebookProfileCallback implements m.g_2 {

    public final FacebookLoginCallback callback;

    public LoginFacebookProfileCallback(FacebookLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(JSONObject object, p response) {
        // Acts only when a response exists and its c field is null. Otherwise nothing on the page
        // changes.
        if (response != null && response.c == null) {
            try {
                String id = object.getString("id");
                callback.page.socialName = object.getString("first_name");
                String last_name = object.getString("last_name");
                // When email is missing, page.email keeps its earlier value. The forgot-password
                // flow stores an empty string instead.
                try {
                    callback.page.email = object.getString("email");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                URL profile_pic = new URL("https://graph.facebook.com/" + id + "/picture?type=small");
                String profilePicUrl =  profile_pic.toString();
                // The small profile picture URL built from the id is saved in the session before
                // login is attempted.
                SessionManager.getInstance(callback.page).setImageUrl(profilePicUrl);
                Login_Page.userInfo.put("name", callback.page.socialName);
                Login_Page.userInfo.put("social_id", String.valueOf(id));
                Login_Page.userInfo.put("email",callback.page.email);
                Login_Page.userInfo.put("type", "facebook");

                // userInfo and the page fields are set first so sendSocialLogin sees name,
                // social_id, email and type.
                callback.page.sendSocialLogin("facebook", String.valueOf(id));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
