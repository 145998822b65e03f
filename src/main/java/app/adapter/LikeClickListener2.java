/*
 * Handles a click on a BuyRentAdapter row's like button. After a 200 ms pulse, a user with an
 * empty auth token gets a login/sign-up toast and nothing else changes. Otherwise the bean's saved
 * flag is flipped and reported through adapter.saveHome, and a save also plays a star burst built
 * from the row's star, circle and dots views. The on/off flag and the running AnimatorSet are
 * static fields on LikeButtonView, shared by every row. The holder and bean are fixed when the row
 * is bound.
 */
package app.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import com.android.assetplus.data_model.Buy_Rent.BuyRentBean;
import com.bsetec.assetplus.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.calendar.support.AppUtils;
import app.calendar.support.SessionManager;

import frogermcs.io.likeanimation.CircleView;
import frogermcs.io.likeanimation.DotsView;
import frogermcs.io.likeanimation.LikeButtonView;

public class LikeClickListener2 implements View.OnClickListener {
    final BuyRentAdapter adapter;
    final BuyRentAdapter.BuyRentViewHolder holder;
    final BuyRentBean bean;

    public LikeClickListener2(BuyRentAdapter adapter, BuyRentAdapter.BuyRentViewHolder holder, BuyRentBean bean) {
        this.adapter=adapter;
        this.holder=holder;
        this.bean=bean;
    }

    @Override
    public void onClick(View v) {
        YoYo.with(Techniques.Pulse)
                .duration(200)
                .onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        // An empty auth token shows a login/sign-up toast and leaves the bean, the
                        // star and the server untouched.
                        if (SessionManager.getInstance(adapter.context).getAuthToken().equals("")) {
                            AppUtils.showToast(R.string.msg_login_signup);
                        } else {


                            // The on/off flag is a static on LikeButtonView, so every row shares
                            // it; it is set from this bean's saved state. The star icon follows that flag.
                            LikeButtonView.isChecked = bean.getIsSaved().equals("0");

                            // The star is drawn "on" when the bean was unsaved before this click,
                            // because the flag is true only in that case.
                            holder.starIcon.setImageResource(LikeButtonView.isChecked ? R.drawable.ic_star_rate_on : R.drawable.ic_star_rate_off);
                            // Cancelling the shared set runs the cancel listener of whichever row
                            // started it, so that row's circle, dots and star return to rest
                            // before a new burst begins.
                            if (LikeButtonView.animatorSet != null) {
                                LikeButtonView.animatorSet.cancel();
                            }

                            // A bean that is unsaved is always marked saved and sent as "1" first.
                            // The flag is then on, so the else branch does not send "2" after
                            // it.
                            if (bean.getIsSaved().equals("0")) {
                                bean.setIsSaved("1");
                                adapter.saveHome(bean.getPropertyId(), "1");
                            }
                            // Trace: isSaved "0" sets the flag true, stores "1", sends "1" and
                            // animates. isSaved "1" sets the flag false, skips the block above,
                            // stores "0" and sends "2". Any value other than "0" follows the "1"
                            // path.
                            if (LikeButtonView.isChecked) {

                                // Clears any running view animation on the star and zeroes every
                                // part, so the burst always starts from nothing.
                                holder.starIcon.animate().cancel();
                                holder.starIcon.setScaleX(0);
                                holder.starIcon.setScaleY(0);
                                holder.circleView.setInnerCircleRadiusProgress(0);
                                holder.circleView.setOuterCircleRadiusProgress(0);

                                holder.dotsView.setCurrentProgress(0);

                                LikeButtonView.animatorSet = new AnimatorSet();

                                // Timeline from start: outer circle 0–250 ms and inner circle
                                // 200–400 ms. The star scales 250–600 ms with overshoot, and the
                                // dots run 50–950 ms, so the whole burst lasts 950 ms.
                                ObjectAnimator outerCircleAnimator = ObjectAnimator.ofFloat(holder.circleView, CircleView.OUTER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f);
                                outerCircleAnimator.setDuration(250);
                                outerCircleAnimator.setInterpolator(LikeButtonView.DECELERATE_INTERPOLATOR);

                                ObjectAnimator innerCircleAnimator = ObjectAnimator.ofFloat(holder.circleView, CircleView.INNER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f);
                                innerCircleAnimator.setDuration(200);
                                innerCircleAnimator.setStartDelay(200);
                                innerCircleAnimator.setInterpolator(LikeButtonView.DECELERATE_INTERPOLATOR);

                                ObjectAnimator starScaleYAnimator = ObjectAnimator.ofFloat(holder.starIcon, ImageView.SCALE_Y, 0.2f, 1f);
                                starScaleYAnimator.setDuration(350);
                                starScaleYAnimator.setStartDelay(250);
                                starScaleYAnimator.setInterpolator(LikeButtonView.OVERSHOOT_INTERPOLATOR);

                                ObjectAnimator starScaleXAnimator = ObjectAnimator.ofFloat(holder.starIcon, ImageView.SCALE_X, 0.2f, 1f);
                                starScaleXAnimator.setDuration(350);
                                starScaleXAnimator.setStartDelay(250);
                                starScaleXAnimator.setInterpolator(LikeButtonView.OVERSHOOT_INTERPOLATOR);

                                ObjectAnimator dotsAnimator = ObjectAnimator.ofFloat(holder.dotsView, DotsView.DOTS_PROGRESS, 0, 1);
                                dotsAnimator.setDuration(900);
                                dotsAnimator.setStartDelay(50);
                                dotsAnimator.setInterpolator(LikeButtonView.ACCELERATE_DECELERATE_INTERPOLATOR);

                                LikeButtonView.animatorSet.playTogether(
                                        outerCircleAnimator,
                                        innerCircleAnimator,
                                        starScaleYAnimator,
                                        starScaleXAnimator,
                                        dotsAnimator
                                );

                                // On cancel, the circles and dots are hidden and the star is put
                                // back at full scale, so an interrupted burst never leaves the
                                // star shrunk.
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
                                // Reached for a bean that was already saved: it is marked unsaved
                                // locally and reported with status "2".
                                bean.setIsSaved("0");
                                adapter.saveHome(bean.getPropertyId(), "2");
                            }

                        }
                    }
                }).playOn(v);
    }
}
