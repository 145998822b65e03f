/*
 * Turns slider movement into the downpay value of the affordability screen. Progress is rounded
 * down to a multiple of ten and shown in downpayAmount. The shown text is parsed into
 * downpayValue, and the host's ratios array is rebuilt from all six values.
 */
package app.ui.screens;

import android.widget.SeekBar;

public class MinSliderListener implements SeekBar.OnSeekBarChangeListener {
    public final AffordabilityFragment host;

    public MinSliderListener(AffordabilityFragment host) {
        this.host = host;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Integer division rounds down to the nearest ten, so progress 123 becomes 120 and
        // progress 5 becomes 0.
        int propertyLoved = (progress / 10) * 10;
        host.downpayAmount.setText(String.valueOf(propertyLoved));
        host.downpayText = host.downpayAmount.getText().toString();
        host.downpayValue = Float.parseFloat(host.downpayText);
        // The array is rebuilt rather than updated in place. Index 2 takes the new value, and the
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
