/*
 * Handles the amount slider on the affordability screen: it rounds progress down to a multiple of
 * 10, shows it in valueAmount and stores it as priceValue, which fills slot 0 of ratios. Releasing
 * the bar runs calculate.
 */
package app.ui.screens;

import android.widget.SeekBar;

public class PriceSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AffordabilityFragment fragment;
    public PriceSeekListener(AffordabilityFragment fragment) { this.fragment = fragment; }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For example, 1499 becomes 1490, which keeps the top reachable value of this 0..1500 bar
        // at 1500.
        progress = (progress/10)*10;
        fragment.valueAmount.setText(String.valueOf(progress));
        fragment.amountText=fragment.valueAmount.getText().toString();
        fragment.priceValue=Float.parseFloat(fragment.amountText);
        // Slot 0 is what calculate treats as annual income.
        fragment.ratios=new float[] { fragment.priceValue, fragment.monthlyValue, fragment.downpayValue, fragment.debtIncomeValue, fragment.termsValue, fragment.rateValue };
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.calculate();
    }
}
