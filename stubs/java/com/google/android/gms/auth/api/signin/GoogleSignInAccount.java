// Stand-in for GoogleSignInAccount (play-services-auth): the signed-in Google account.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Holds only profile fields, while the public class also gives getIdToken, getServerAuthCode and
 * getGrantedScopes.
 */
public final class GoogleSignInAccount {
    final String id;
    final String displayName;
    final String givenName;
    final String familyName;
    final String email;
    final Uri photoUrl;

    GoogleSignInAccount(String id, String displayName, String givenName, String familyName, String email, Uri photoUrl) {
        this.id = id;
        this.displayName = displayName;
        this.givenName = givenName;
        this.familyName = familyName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
