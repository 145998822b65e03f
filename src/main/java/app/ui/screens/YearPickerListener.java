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
        // Only the shown text changes; the chosen year is read from yearText later.
        holder.mortgageFragment.yearText.setText(holder.years.get(position).getYearitem());
        holder.notifyDataSetChanged();
        holder.dialog.dismiss();
    }
}
