/*
 * Handles the monthly slider on the affordability screen. Each change rounds progress down to a
 * multiple of 10, shows it, stores it in monthlyValue and rebuilds ratios with it in slot 1.
 * Releasing the bar runs calculate.
 */
package app.ui.screens;

import android.widget.SeekBar;

public class MonthlySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AffordabilityFragment fragment;
    public MonthlySeekListener(AffordabilityFragment fragment) { this.fragment = fragment; }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For example, 347 becomes 340.
        progress = (progress/10)*10;
        fragment.monthlyAmount.setText(String.valueOf(progress));
        fragment.monthlyText=fragment.monthlyAmount.getText().toString();
        fragment.monthlyValue=Float.parseFloat(fragment.monthlyText);
        // A new array is built each time so every slot reflects the fragment's current fields.
        fragment.ratios=new float[] { fragment.priceValue, fragment.monthlyValue, fragment.downpayValue, fragment.debtIncomeValue, fragment.termsValue, fragment.rateValue };
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The recalculation waits for release, so a drag causes only one reload.
        fragment.calculate();
    }
}
