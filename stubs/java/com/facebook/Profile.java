// Stand-in for the Facebook SDK's Profile (facebook-core): the signed-in account's public profile.
package com.facebook;

public final class Profile {
    static Profile current;

    public final String id;
    public final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Trackers are called at once on this thread; the SDK notifies them through a local broadcast.
     */
    public static void setCurrentProfile(Profile profile) {
        Profile old = current;
        current = profile;
        for (ProfileTracker tracker : ProfileTracker.tracking) {
            tracker.onCurrentProfileChanged(old, profile);
        }
    }
}
