/*
 * Receives a date chosen in a CalendarView, writes it into the fragment's selectDateText and
 * closes the dialog it was given.
 */
package app.addproperty;

import android.app.Dialog;

import com.android.assetplus.utils.CalendarView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DatePickedListener implements CalendarView.DateSelectListener {
    public final PropertyAvailabilityFragment fragment;
    public final Dialog dialog;

    public DatePickedListener(PropertyAvailabilityFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onDateSelected(Date date) {
        // Four-digit year, then two-digit month and day, separated by slashes, in the default
        // locale; a new formatter per call keeps each formatter on one thread.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        fragment.selectDateText.setText(dateFormat.format(date));
        dialog.dismiss();
    }
}
