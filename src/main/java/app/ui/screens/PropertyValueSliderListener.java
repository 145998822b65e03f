/*
 * Tracks the property-value slider. Each change shows the value and rebuilds the owner's
 * seven-value input array, and the mortgage is recalculated only when the finger lifts.
 */
package app.ui.screens;

import android.widget.SeekBar;

public class PropertyValueSliderListener implements SeekBar.OnSeekBarChangeListener {
    public final MortgageFragment2 owner;

    public PropertyValueSliderListener(MortgageFragment2 value) {
        this.owner = value;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Integer division rounds down to a multiple of 10, so a progress of 1234 becomes 1230.
        int i = (progress / 10) * 10;
        owner.propertyValueAmount.setText(String.valueOf(i));
        owner.amountText = owner.propertyValueAmount.getText().toString();
        owner.propertyValue = Float.parseFloat(owner.amountText);
        // The array order is property, borrow, interest, term, tax, insurance and HOA.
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
