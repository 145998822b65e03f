// Stand-in for the Facebook SDK's GraphRequest (facebook-core). The Graph API is not rebuilt: the
// "me" request answers, on the main thread, with the requested fields of the account named in the
// settings (standin.SocialAccount) when the token is that account's, or with an error.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import standin.SocialAccount;

public final class GraphRequest {
    final AccessToken accessToken;
    final GraphJSONObjectCallback callback;
    Bundle parameters = new Bundle();

    GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        // Nothing goes over the network: the answer is posted to the main looper and comes only
        // when that looper runs; the SDK calls the Graph API off the main thread.
        new Handler(Looper.getMainLooper()).post(this::complete);
    }

    void complete() {
        SocialAccount account = SocialAccount.current();
        // Only the token's user id is compared; its token string is never checked, unlike the
        // Graph API, which validates the token.
        if (account == null || !account.id.equals(accessToken.userId)) {
            callback.onCompleted(null, new GraphResponse(new FacebookException("Error validating access token")));
            return;
        }
        JSONObject me = new JSONObject();
        try {
            // Fields other than these five are dropped without an error.
            for (String field : parameters.getString("fields", "id,name").split(",")) {
                switch (field.trim()) {
                    case "id": me.put("id", account.id); break;
                    case "name": me.put("name", account.name); break;
                    case "first_name": me.put("first_name", account.firstName()); break;
                    case "last_name": me.put("last_name", account.lastName()); break;
                    case "email": me.put("email", account.email); break;
                    default: break;
                }
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        callback.onCompleted(me, new GraphResponse(null));
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
