/*
 * Tracks the borrow-amount slider. Each change shows the value rounded down to a multiple of 10
 * and rebuilds the owner's input array, and the mortgage is recalculated only when the finger
 * lifts.
 */
package app.ui.screens;

import android.widget.SeekBar;

public class SliderRangeListener implements SeekBar.OnSeekBarChangeListener {
    public final MortgageFragment2 owner;

    public SliderRangeListener(MortgageFragment2 value) {
        this.owner = value;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A progress of 57 gives 50, and 99 gives 90. The value is shown, read back from the text
        // and parsed into borrowValue.
        int i = (progress / 10) * 10;
        owner.borrowValueAmount.setText(String.valueOf(i));
        owner.borrowText = owner.borrowValueAmount.getText().toString();
        owner.borrowValue = Float.parseFloat(owner.borrowText);
        owner.values = null;
        // The array keeps the same order as in PropertyValueSliderListener, so calculate sees
        // every value in its usual slot.
        owner.values = new float[]{owner.propertyValue, owner.borrowValue, owner.interestValue, owner.termValue, owner.taxValue, owner.insuranceValue, owner.hoaValue};

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        owner.calculate();
    }
}
