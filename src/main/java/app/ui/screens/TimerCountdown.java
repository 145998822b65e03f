/*
 * Raises the owning camera fragment's counter by one on each tick and shows it as minutes and
 * two-digit seconds, fixing the label at 1:00 past 60 ticks and when the countdown finishes.
 */
package app.ui.screens;

import android.os.CountDownTimer;

public class TimerCountdown extends CountDownTimer {
    public final CameraVideoFragment owner;
    public TimerCountdown(CameraVideoFragment owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }


    @Override
    public void onTick(long millisUntilFinished) {

        owner.progressValue++;
        String tickStr = Integer.valueOf(owner.progressValue).toString();
        owner.elapsedSeconds = owner.progressValue;
        int minutes = (int) (owner.elapsedSeconds / 60) / 60;
        // Example: on tick 7, minutes is 0 and the label reads 0:07; from tick 61 on it stays
        // 1:00.
        if (owner.progressValue > 60){
            owner.timeText.setText("1:00");
        }
        else {
            owner.timeText.setText(String.format("%d:%02d", minutes, owner.progressValue));
        }

    }

    @Override
    public void onFinish() {
        owner.timeText.setText("01:00");
        cancel();
    }
}
