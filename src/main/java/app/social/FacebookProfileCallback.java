/*
 * Handles the profile reply for the forgot-password Facebook flow. It copies the user's id, first
 * name and email into the shared static Forgot_Password_Page.socialData map, then asks the page
 * held by the ForgotFacebookCallback to run socialLogin.
 */
package app.social;

import android.util.Log;

import com.android.assetplus.activity.Forgot_Password_Page;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {

    public final ForgotFacebookCallback listener;

    public FacebookProfileCallback(ForgotFacebookCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        // Acts only when a response exists and it carries no error. Otherwise the callback does
        // nothing.
        if (response != null && response.getError() == null) {
            try {
                // A missing id, first_name or last_name throws JSONException, which the outer
                // catch handles, so socialData is left unchanged and socialLogin is not called.
                String id = object.getString("id");
                String first_name = object.getString("first_name");
                String last_name = object.getString("last_name");
                String email = null;
                // Email is optional: if it is absent, the map gets an empty string instead.
                try {
                    email = object.getString("email");
                } catch (JSONException e) {
                    e.printStackTrace();
                    email = "";
                }
                URL profile_pic = new URL("https://graph.facebook.com/" + id + "/picture?type=small");

                // All four entries go into the shared map before socialLogin is called.
                Forgot_Password_Page.socialData.put("name", first_name);
                Forgot_Password_Page.socialData.put("social_id", String.valueOf(id));
                Forgot_Password_Page.socialData.put("email",email);
                Forgot_Password_Page.socialData.put("type", "facebook");
                Log.e("ForgotPwd", "Params: "+Forgot_Password_Page.socialData.toString());

                listener.page.socialLogin("facebook", String.valueOf(id));


            } catch (Exception e) {
                // Any failure here, such as a missing field, is printed and ends the handler.
                e.printStackTrace();
            }
        }
    }
}
