/*
 * Receives a date from the calendar picker, stores it in the host BidDetailFragment's firstdate
 * and shows it in enable_time as year/month/day.
 */
package app.ui.screens;

import com.android.assetplus.utils.CalendarView;

import app.core.main.screens.BidDetailFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DatePickedListener implements CalendarView.DateSelectListener {
    public final BidDetailFragment host;

    public DatePickedListener(BidDetailFragment host) {
        this.host = host;
    }

    @Override
    public void onDateSelected(Date date) {
        // SimpleDateFormat uses the device's default locale and time zone.
        DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        host.firstdate = date;
        host.enable_time.setText(sdf.format(date));
    }
}
