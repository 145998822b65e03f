/*
 * On a calendar date pick, stores the Date in the bid screen's seconddate field and shows it in
 * disable_time, formatted with the pattern yyyy/MM/dd.
 */
package app.ui.screens;

import com.android.assetplus.utils.CalendarView;

import app.core.main.screens.BidDetailFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateSelectListener implements CalendarView.DateSelectListener {
    public final BidDetailFragment screen;

    public DateSelectListener(BidDetailFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onDateSelected(Date date) {

        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

        screen.seconddate = date;
        screen.disable_time.setText(dateFormat.format(date));
    }
}
