/*
 * Copies each new RatingBar value into overallRating on the AgentProfileFragment2 it was given, so
 * that fragment holds the latest rating.
 */
package app.ui.screens;

import android.widget.RatingBar;

/**
 * Stores the chosen rating in the owning fragment
 */
public class RatingChangeListener2 implements RatingBar.OnRatingBarChangeListener {
    public final AgentProfileFragment2 parentObj;

    public RatingChangeListener2(AgentProfileFragment2 fragment) {
        parentObj = fragment;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
        parentObj.overallRating = v;
    }
}
