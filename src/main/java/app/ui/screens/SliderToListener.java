/*
 * Drives the mortgage screen's HOA input from a seek bar. Each progress change writes the snapped
 * value into hoaAmount, hoaText and hoaValue and rebuilds the values array. Releasing the bar runs
 * calculate.
 */
package app.ui.screens;

import android.widget.SeekBar;

public class SliderToListener implements SeekBar.OnSeekBarChangeListener {
    public final MortgageFragment2 screen;

    public SliderToListener(MortgageFragment2 screen) {
        this.screen = screen;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Snap the progress down to a multiple of ten
        int progress = i / 10 * 10;
        screen.hoaAmount.setText(String.valueOf(progress));
        screen.hoaText = screen.hoaAmount.getText().toString();
        screen.hoaValue = Float.parseFloat(screen.hoaText);
        screen.values = null;
        // HOA is the last of the seven entries, at index 6, in the same order that
        // SliderFromListener uses.
        screen.values = new float[]{
                screen.propertyValue,
                screen.borrowValue,
                screen.interestValue,
                screen.termValue,
                screen.taxValue,
                screen.insuranceValue,
                screen.hoaValue};
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        screen.calculate();
    }
}
