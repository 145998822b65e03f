/*
 * Updates AffordabilityFragment's rate figures as the seek bar moves: the rounded progress is
 * shown in rateAmount, read back as a float into rateValue, and the fragment's ratios array is
 * rebuilt with it.
 */
package app.ui.screens;

import android.widget.SeekBar;

public class ProgressSliderListener implements SeekBar.OnSeekBarChangeListener {
    public final AffordabilityFragment fragment;

    public ProgressSliderListener(AffordabilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Integer division rounds down to a multiple of ten, e.g. progress 47 gives 40 and 9 gives
        // 0.
        int value = (progress / 10) * 10;
        fragment.rateAmount.setText(String.valueOf(value));
        fragment.rateText = fragment.rateAmount.getText().toString();
        fragment.rateValue = Float.parseFloat(fragment.rateText);
        // A new array replaces the old one on every change, with rateValue last after the five
        // other values the fragment holds.
        fragment.ratios = new float[]{
                fragment.priceValue,
                fragment.monthlyValue,
                fragment.downpayValue,
                fragment.debtIncomeValue,
                fragment.termsValue,
                fragment.rateValue
        };
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
