/*
 * Ties a seek bar to MortgageFragment2's othersAmount field. While the thumb moves, it writes the
 * rounded progress, keeps othersText and othersValue in step and rebuilds values from the owner's
 * fields. calculate runs only when the drag ends.
 */
package app.ui.screens;

import android.widget.SeekBar;

public class PriceSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MortgageFragment2 owner;

    public PriceSeekBarListener(MortgageFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // snap the value to steps of 10
        progress = (progress/10)*10;
        owner.othersAmount.setText(String.valueOf(progress));
        owner.othersText = owner.othersAmount.getText().toString();
        // Parses the text just written back, so othersValue always matches what the field displays.
        owner.othersValue = Float.parseFloat(owner.othersText);
        owner.values = null;
        // Order is property, borrow, interest, term, tax, insurance, hoa; othersValue is not one
        // of them, and YearPickerListener writes the term at index 3 of this order.
        owner.values = new float[]{ (float) owner.propertyValue,(float) owner.borrowValue,(float) owner.interestValue,(float) owner.termValue,(float) owner.taxValue,(float)owner.insuranceValue,(float)owner.hoaValue};
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Recalculates once per drag, not on every progress step.
        owner.calculate();
    }
}
