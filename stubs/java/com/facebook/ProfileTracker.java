// Stand-in for the Facebook SDK's ProfileTracker (facebook-core): told of each change of the
// current profile once it tracks.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class ProfileTracker {
    static final List<ProfileTracker> tracking = new ArrayList<>();

    public abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    /**
     * The constructor does not start tracking, unlike the SDK's; calling twice adds twice.
     */
    public void startTracking() {
        tracking.add(this);
    }
}
