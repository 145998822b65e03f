/*
 * Receives a Google Play services result on the login page, casts it to Status and keeps that only
 * in a local; the page argument is not stored.
 */
package app.social;

import com.android.assetplus.activity.Login_Page;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public class FacebookLoginListener implements ResultCallback<Result> {

    public FacebookLoginListener(Login_Page page) {
    }

    @Override
    public void onResult(Result result) {
        // A result that is not a Status makes this cast throw ClassCastException.
        Status status = (Status) result;
    }
}
