// Stand-in for the Facebook SDK's AccessTokenTracker (facebook-core): told of each change of the
// current access token once it tracks.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class AccessTokenTracker {
    static final List<AccessTokenTracker> tracking = new ArrayList<>();

    public abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    /**
     * Unlike the SDK, the constructor does not start tracking; a second call adds twice.
     */
    public void startTracking() {
        tracking.add(this);
    }
}
