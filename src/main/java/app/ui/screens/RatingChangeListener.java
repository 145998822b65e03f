/*
 * Copies every rating bar change, whether from the user or from code, into the profile screen's
 * propertyCountText as a string, so a rating of 3.5 becomes "3.5".
 */
package app.ui.screens;

import android.widget.RatingBar;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final BuilderProfileFragment owner;

    public RatingChangeListener(BuilderProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        owner.propertyCountText = String.valueOf(rating);
    }
}
