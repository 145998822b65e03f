/*
 * Links the property tax seek bar to the mortgage screen: during a drag it snaps progress down to
 * a multiple of ten, shows it, stores it as taxValue and rebuilds the owner's seven-value array;
 * the mortgage is recalculated only when the drag ends.
 */
package app.ui.screens;

import android.widget.SeekBar;

public class SecondSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MortgageFragment2 owner;
    public SecondSeekListener(MortgageFragment2 owner) {
        this.owner = owner;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // Integer division truncates, so progress 47 becomes 40.
        int progress_value = ((progress) / 10) * 10;

        owner.propertyTaxAmount.setText(String.valueOf(progress_value));

        owner.taxText = owner.propertyTaxAmount.getText().toString();
        // Parsed from the shown text, so taxValue always equals the displayed amount.
        owner.taxValue = Float.parseFloat(owner.taxText);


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
