package app.ui.screens;

import com.android.assetplus.utils.CalendarView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateSelectListener implements CalendarView.OnDateSelectedListener {
    public final AddBiddingFragment screen;

    public DateSelectListener(AddBiddingFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onDateSelected(Date date) {

        // Created on each call, so no formatter is shared across calls. Output uses the pattern
        // year/month/day.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

        screen.selectedDate = date;
        screen.dateText.setText(dateFormat.format(date));
    }
}
