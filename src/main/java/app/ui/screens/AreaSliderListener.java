/*
 * Turns slider movement into a term value on the affordability screen. Each progress change is
 * rounded down to a multiple of ten and shown in termsAmount. The shown text is then parsed into
 * termsValue, and the host's ratios array is rebuilt from all six values.
 */
package app.ui.screens;

import android.widget.SeekBar;

public class AreaSliderListener implements SeekBar.OnSeekBarChangeListener {
    public final AffordabilityFragment host;

    public AreaSliderListener(AffordabilityFragment host) {
        this.host = host;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Integer division drops the last digit, so progress 47 gives 40 and progress 9 gives 0.
        int propertyLoved = (progress / 10) * 10;
        host.termsAmount.setText(String.valueOf(propertyLoved));
        host.termsText = host.termsAmount.getText().toString();
        host.termsValue = Float.parseFloat(host.termsText);
        // A new array is built on every change, in the order price, monthly, downpay, debtIncome,
        // terms, rate, so the new value lands at index 4.
        host.ratios = new float[] {host.priceValue, host.monthlyValue, host.downpayValue, host.debtIncomeValue,
                host.termsValue, host.rateValue};
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
