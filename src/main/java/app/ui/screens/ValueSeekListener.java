/*
 * Links the interest seek bar to the mortgage screen. Each change rounds progress down to a
 * multiple of ten, shows it, saves it as interestValue and rebuilds the owner's array of seven
 * inputs in a fixed order. Recalculation happens once, when the user releases the bar.
 */
package app.ui.screens;

import android.widget.SeekBar;

public class ValueSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MortgageFragment2 owner;
    public ValueSeekListener(MortgageFragment2 owner) {
        this.owner = owner;
    }



    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

        // Example: progress 59 gives 50, and 9 gives 0.
        int progress_value = ((progress) / 10) * 10;

        owner.interestValueAmount.setText(String.valueOf(progress_value));

        owner.interestText = owner.interestValueAmount.getText().toString();
        // Parsed back from the displayed text, so interestValue matches what the user sees.
        owner.interestValue = Float.parseFloat(owner.interestText);


        owner.values = null;

        owner.values = new float[]{

                owner.propertyValue,
                owner.borrowValue,
                owner.interestValue,
                owner.termValue,
                owner.taxValue,
                owner.insuranceValue,
                owner.hoaValue

        };

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        owner.calculate();
    }
}
