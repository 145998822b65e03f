/*
 * Turns a tap on a calendar cell into a date selection. It notifies the CalendarView's
 * eventHandler, records the date in the static CalendarView.selectedDate, and redraws the calendar
 * with a set marking now and the tapped date.
 */
package app.calendar.support;

import android.view.View;
import android.widget.AdapterView;

import com.android.assetplus.utils.CalendarView;

import java.util.Date;
import java.util.HashSet;

public class DateClickListener implements AdapterView.OnItemClickListener {

    public final CalendarView parent;

    public DateClickListener(CalendarView parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> view, View cell, int position, long id) {
        // handle date selection
        CalendarView.DateSelectListener eventHandler = parent.eventHandler;
        // Without a handler the tap does nothing: selectedDate does not change and the calendar is
        // not redrawn.
        if (eventHandler == null)
            return;
        // The handler is called before selectedDate is updated, so it still sees the earlier
        // selection.
        eventHandler.onDateSelected((Date)view.getItemAtPosition(position));
        HashSet<Date> events = new HashSet<Date>();
        events.add(new Date());
        events.add((Date)view.getItemAtPosition(position));
        CalendarView.selectedDate = (Date)view.getItemAtPosition(position);

        parent.updateCalendar(events,null);
    }

}
