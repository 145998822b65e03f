/*
 * Handles the profile reply for the Facebook login flow. It writes the first name and email onto
 * the Login_Page, stores a small profile picture URL in SessionManager and fills the static
 * Login_Page.userInfo map, then calls sendSocialLogin on the page.
 */
package app.social;

import com.android.assetplus.activity.Login_Page;

import app.calendar.support.SessionManager;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {

    public final FacebookLoginCallback callback;

    public LoginFacebookProfileCallback(FacebookLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        // Acts only when a response exists and it carries no error. Otherwise nothing on the page
        // changes.
        if (response != null && response.getError() == null) {
            try {
                String id = object.getString("id");
                // socialName is set before last_name is read, so a missing last_name leaves it
                // changed while every later step is skipped.
                callback.page.socialName = object.getString("first_name");
                String last_name = object.getString("last_name");
                try {
                    // If email is absent, page.email keeps its previous value, and that value is
                    // what userInfo receives.
                    callback.page.email = object.getString("email");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                URL profile_pic = new URL("https://graph.facebook.com/" + id + "/picture?type=small");
                String profilePicUrl =  profile_pic.toString();
                SessionManager.getInstance(callback.page).setImageUrl(profilePicUrl);
                Login_Page.userInfo.put("name", callback.page.socialName);
                Login_Page.userInfo.put("social_id", String.valueOf(id));
                Login_Page.userInfo.put("email",callback.page.email);
                Login_Page.userInfo.put("type", "facebook");

                // userInfo is filled before this call.
                callback.page.sendSocialLogin("facebook", String.valueOf(id));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
