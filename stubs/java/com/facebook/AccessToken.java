// Stand-in for the Facebook SDK's AccessToken (facebook-core): the token of the signed-in account.
package com.facebook;

public final class AccessToken {
    static AccessToken current;

    public final String token;
    public final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken old = current;
        current = accessToken;
        // Calls trackers at once and directly, where the SDK tells them through a local broadcast.
        for (AccessTokenTracker tracker : AccessTokenTracker.tracking) {
            tracker.onCurrentAccessTokenChanged(old, accessToken);
        }
    }
}
