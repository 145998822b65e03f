// Stand-in for GoogleSignInApi (play-services-auth). Sign-in services are not rebuilt: the sign-in
// screen answers with the account named in the settings (standin.SocialAccount), giving the email
// only when the options ask for it and the name and picture only when they ask for the profile, or
// is cancelled when none is set.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import standin.SocialAccount;

public final class GoogleSignInApi {
    /** The options of the sign-in last started. */
    GoogleSignInOptions options = GoogleSignInOptions.DEFAULT_SIGN_IN;

    public Intent getSignInIntent(GoogleApiClient client) {
        // The options are kept from this call, since the result is later built from them alone.
        options = client.getOptions(Auth.GOOGLE_SIGN_IN_API);
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        // The returned data is ignored and the account comes from the settings; the SDK reads the
        // account out of the intent.
        SocialAccount account = SocialAccount.current();
        if (account == null) {
            return new GoogleSignInResult(Status.RESULT_CANCELED, null);
        }
        boolean profile = options.scopes.contains("profile");
        return new GoogleSignInResult(Status.RESULT_SUCCESS, new GoogleSignInAccount(account.id,
                profile ? account.name : null, profile ? account.firstName() : null, profile ? account.lastName() : null,
                options.scopes.contains("email") ? account.email : null, profile ? Uri.parse(account.picture) : null));
    }

    /** No account stays signed in between sign-ins here, so signing out always succeeds. */
    public PendingResult<Status> signOut(GoogleApiClient client) {
        return new PendingResult<>(Status.RESULT_SUCCESS);
    }
}
