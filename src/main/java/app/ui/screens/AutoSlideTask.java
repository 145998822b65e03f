/*
 * Moves the owning fragment's banner pager forward and reposts itself on the given handler every
 * 5000 ms, so it keeps cycling pages.
 */
package app.ui.screens;

import android.os.Handler;

public class AutoSlideTask implements Runnable {
    public final HomeFragment owner;
    public final Handler handler;

    public AutoSlideTask(HomeFragment owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    // Shows the next banner page and reschedules itself every five seconds
    @Override
    public void run() {
        try {
            // Once the index passes 4, page 0 is shown and the index becomes 1, so the pages cycle
            // 0, 1, 2, 3, 4, 0, 1.
            if (owner.currentBannerIndex > 4) {
                owner.currentBannerIndex = 0;
                owner.bannerPager.setCurrentItem(owner.currentBannerIndex, true);
                owner.currentBannerIndex++;
            } else {
                owner.bannerPager.setCurrentItem(owner.currentBannerIndex, true);
                owner.currentBannerIndex = owner.currentBannerIndex + 1;
            }
            handler.postDelayed(this, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
