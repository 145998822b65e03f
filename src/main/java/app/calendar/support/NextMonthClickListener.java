/*
 * Moves the parent CalendarView forward one month and redraws it with an event set that holds only
 * the current moment.
 */
package app.calendar.support;

import android.view.View;

import com.android.assetplus.utils.CalendarView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

public class NextMonthClickListener implements View.OnClickListener {
    public final CalendarView parent;

    public NextMonthClickListener(CalendarView parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Calendar.add carries into the year, so December becomes January of the next year.
        parent.calendar.add(Calendar.MONTH, 1);
        HashSet<Date> events = new HashSet<Date>();
        events.add(new Date());

        parent.updateCalendar(events,null);
    }
}
