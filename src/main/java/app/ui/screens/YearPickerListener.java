/*
 * Sets the mortgage term from a tapped year row, updates the term slot in values and recalculates
 * before closing the dialog.
 */
package app.ui.screens;

import android.view.View;

public class YearPickerListener implements View.OnClickListener {
    public final MortgageFragment2.YearFilterAdapter holder;
    public final int position;

    public YearPickerListener(MortgageFragment2.YearFilterAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The term is the number of years in the picked label.
        MortgageFragment2 screen = holder.mortgageFragment;
        String term = holder.years.get(position).getYearitem();
        screen.yearText.setText(term);
        // Every non-digit is stripped before parsing, e.g. "30 Years" gives 30; a label with no
        // digits leaves an empty string and parseFloat throws NumberFormatException.
        screen.termValue = Float.parseFloat(term.replaceAll("\\D", ""));
        // Index 3 is the term slot in the order PriceSeekBarListener builds; values must be
        // non-null when this runs.
        screen.values[3] = screen.termValue;
        // Runs after termValue and values are both updated, so the result uses the new term.
        screen.calculate();
        holder.notifyDataSetChanged();
        holder.dialog.dismiss();
    }
}
