/*
 * Passes a long-pressed calendar date to the CalendarView's eventHandler without changing
 * selectedDate or redrawing the grid.
 */
package app.calendar.support;

import android.view.View;
import android.widget.AdapterView;

import com.android.assetplus.utils.CalendarView;

import java.util.Date;

public class DateLongClickListener implements AdapterView.OnItemLongClickListener {

    public final CalendarView parent;

    public DateLongClickListener(CalendarView parent) {
        this.parent = parent;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> view, View cell, int position, long id) {
        CalendarView.DateSelectListener eventHandler = parent.eventHandler;
        // Returning false leaves the long press unconsumed when no handler is set; true reports it
        // as handled.
        if (eventHandler == null)
            return false;

        eventHandler.onDateSelected((Date)view.getItemAtPosition(position));
        return true;
    }

}
