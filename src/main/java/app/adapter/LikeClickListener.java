package app.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import com.bsetec.assetplus.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import frogermcs.io.likeanimation.CircleView;
import frogermcs.io.likeanimation.DotsView;
import frogermcs.io.likeanimation.LikeButtonView;

import app.calendar.support.AppUtils;
import app.calendar.support.SessionManager;

/**
 * Handles star taps. It plays a pulse first, then changes the saved state once the pulse ends.
 */
public class LikeClickListener implements View.OnClickListener {

    public final BuyHomeAdapter adapter;
    public final BuyHomeAdapter.BuyViewHolder holder;
    public final int position;

    public LikeClickListener(BuyHomeAdapter propertyAdapter, BuyHomeAdapter.BuyViewHolder holder, int position) {
        this.adapter = propertyAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // Everything runs in onEnd, so the login check and the save happen only after the 200 ms
        // pulse.
        YoYo.with(Techniques.Pulse).duration(200).onEnd(new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {

                // An empty user id means no one is logged in. Only a toast is shown, and neither
                // the star nor the saved flag changes.
                if (SessionManager.getInstance(adapter.context).getUserId().equals("")){
                    AppUtils.showToast(R.string.msg_login_signup);
                }else{
                    LikeButtonView.isChecked = adapter.buyBeans.get(position).getIsSaved().equals("0");

                    holder.starIcon.setImageResource(LikeButtonView.isChecked ? R.drawable.ic_star_rate_on : R.drawable.ic_star_rate_off);
                    if (LikeButtonView.animatorSet !=null) LikeButtonView.animatorSet.cancel();
                    // Only an item with the flag "0" is marked "1" and saved here. Other values
                    // are left as they are.
                    if(adapter.buyBeans.get(position).getIsSaved().equals("0")){
                        adapter.buyBeans.get(position).setIsSaved("1");
                        adapter.saveHome(adapter.buyBeans.get(position).getPropertyId(),"1");
                    }

                    // Star was turned on: play the like animation
                    if (LikeButtonView.isChecked) {
                        // Reset views
                        holder.starIcon.animate().cancel();
                        // Scales and progress values are set to zero so the animation grows from
                        // an empty state.
                        holder.starIcon.setScaleX(0);
                        holder.starIcon.setScaleY(0);
                        holder.circleView.setInnerCircleRadiusProgress(0);
                        holder.circleView.setOuterCircleRadiusProgress(0);
                        holder.dotsView.setCurrentProgress(0);

                        // Create animations for image
                        LikeButtonView.animatorSet = new AnimatorSet();

                        // Timeline: the inner circle runs 0–250 ms, the outer circle 200–400 ms,
                        // the star 250–600 ms and the dots 50–950 ms.
                        ObjectAnimator scaleCircleInnerAnimator = ObjectAnimator.ofFloat(holder.circleView, CircleView.OUTER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f);
                        scaleCircleInnerAnimator.setDuration(250);
                        scaleCircleInnerAnimator.setInterpolator(LikeButtonView.DECELERATE_INTERPOLATOR);

                        ObjectAnimator scaleCircleOuterAnimator = ObjectAnimator.ofFloat(holder.circleView, CircleView.INNER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f);
                        scaleCircleOuterAnimator.setDuration(200);
                        scaleCircleOuterAnimator.setStartDelay(200);
                        scaleCircleOuterAnimator.setInterpolator(LikeButtonView.DECELERATE_INTERPOLATOR);

                        ObjectAnimator starScaleYAnimator = ObjectAnimator.ofFloat(holder.starIcon, ImageView.SCALE_Y, 0.2f, 1f);
                        starScaleYAnimator.setDuration(350);
                        starScaleYAnimator.setStartDelay(250);
                        starScaleYAnimator.setInterpolator(LikeButtonView.OVERSHOOT_INTERPOLATOR);

                        ObjectAnimator starScaleXAnimator = ObjectAnimator.ofFloat(holder.starIcon, ImageView.SCALE_X, 0.2f, 1f);
                        starScaleXAnimator.setDuration(350);
                        starScaleXAnimator.setStartDelay(250);
                        starScaleXAnimator.setInterpolator(LikeButtonView.OVERSHOOT_INTERPOLATOR);

                        ObjectAnimator dotsAnimator = ObjectAnimator.ofFloat(holder.dotsView, DotsView.DOTS_PROGRESS, 0, 1f);
                        dotsAnimator.setDuration(900);
                        dotsAnimator.setStartDelay(50);
                        dotsAnimator.setInterpolator(LikeButtonView.ACCELERATE_DECELERATE_INTERPOLATOR);

                        // Run all animations together
                        LikeButtonView.animatorSet.playTogether(scaleCircleInnerAnimator, scaleCircleOuterAnimator, starScaleYAnimator, starScaleXAnimator, dotsAnimator);
                        // On cancel, the circles and dots are cleared and the star is set back to
                        // full scale, so an interrupted animation does not leave the icon shrunk
                        // or hidden.
                        LikeButtonView.animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationCancel(Animator animation) {
                                holder.circleView.setInnerCircleRadiusProgress(0);
                                holder.circleView.setOuterCircleRadiusProgress(0);
                                holder.dotsView.setCurrentProgress(0);
                                holder.starIcon.setScaleX(1);
                                holder.starIcon.setScaleY(1);
                            }
                        });

                        LikeButtonView.animatorSet.start();

                    } else {
                        // Unsaving sends "2" to saveHome, while the local flag goes back to "0".
                        adapter.buyBeans.get(position).setIsSaved("0");
                        adapter.saveHome(adapter.buyBeans.get(position).getPropertyId(),"2");
                    }
                }

            }
        }).playOn(v);
    }
}
