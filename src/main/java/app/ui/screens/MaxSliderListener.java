/*
 * Turns slider movement into the debtIncome value of the affordability screen. Progress is rounded
 * down to a multiple of ten and shown in debtIncomeAmount. The shown text is parsed into
 * debtIncomeValue, and the host's ratios array is rebuilt from all six values.
 */
package app.ui.screens;

import android.widget.SeekBar;

public class MaxSliderListener implements SeekBar.OnSeekBarChangeListener {
    public final AffordabilityFragment host;

    public MaxSliderListener(AffordabilityFragment host) {
        this.host = host;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Integer division rounds down to the nearest ten, so progress 255 becomes 250.
        int propertyLoved = (progress / 10) * 10;
        host.debtIncomeAmount.setText(String.valueOf(propertyLoved));
        host.debtIncomeText = host.debtIncomeAmount.getText().toString();
        host.debtIncomeValue = Float.parseFloat(host.debtIncomeText);
        // The array is rebuilt rather than updated in place. Index 3 takes the new value, and the
        // other five are read from the host's current fields.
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
