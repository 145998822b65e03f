/*
 * A month calendar view. init inflates a layout with a header, previous and next buttons and a day
 * grid, reads the title date format from attributes, wires click and long-click listeners that
 * receive this view, and draws the current month. updateCalendar fills the grid with 42 days and
 * hands them, with optional event days, to DayAdapter. DayAdapter styles each cell for events,
 * today and the static selectedDate. The calendar field holds the displayed month, which the title
 * and header colour follow.
 */
package com.android.assetplus.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bsetec.assetplus.R;

import app.calendar.support.DateClickListener;
import app.calendar.support.DateLongClickListener;
import app.calendar.support.FontProvider;
import app.calendar.support.NextMonthClickListener;
import app.calendar.support.PrevMonthClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

public class CalendarView extends LinearLayout
{

    public LinearLayout headerLayout;
// internal components
    public TextView nextButton;
    public TextView prevButton;
    public TextView dateDisplay;
    public GridView calendarGrid;

// seasons' rainbow
    public int[] seasonColors = new int[]{
            R.color.white, R.color.white
            , R.color.white, R.color.white};

// season index for each month
    public int[] monthSeasons = new int[]{
            2, 2, 3, 3, 3, 0,
            0, 0, 1, 1, 1, 2};
    public String dateFormat;
// browsing
    public Calendar calendar = Calendar.getInstance();
    /**
     * Static, so one selected date is shared by every CalendarView instance; DayAdapter highlights
     * it when it is non-null.
     */
    public static Date selectedDate;
    public DateSelectListener eventHandler = null;


    /**
     * Passing null events means no day gets an event marker.
     */
    public void refreshToToday()
    {
        updateCalendar(null, new Date());
    }

    public static interface DateSelectListener
    {
        void onDateSelected(Date date);
    }

    public void setEventHandler(DateSelectListener eventHandler)
    {
        this.eventHandler = eventHandler;
    }


    /**
     * This constructor does not call init, so the layout is not inflated and the child view fields
     * stay null.
     */
    public CalendarView(Context context)
    {
        super(context);
        new HashSet<Date>();
    }

    public CalendarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        new HashSet<Date>();
        init(context, attrs);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        new HashSet<Date>();
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs)
    {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.control_calendar, this);

        // get display format
        TypedArray values = getContext().obtainStyledAttributes(attrs,
                R.styleable.CalendarView);

        try
        {
            // Index 0 of the CalendarView styleable is the title pattern; without it the title
            // uses "MMM yyyy".
            dateFormat = values.getString(0);
            if (dateFormat == null)
                dateFormat = "MMM yyyy";
        }
        finally
        {
            values.recycle();
        }

        headerLayout = (LinearLayout) findViewById(R.id.calendar_header);

        prevButton = (TextView) findViewById(R.id.calendar_prev_button);
        prevButton.setTypeface(FontProvider.getInstance().getFontAwesome(getContext()));

        nextButton = (TextView) findViewById(R.id.calendar_next_button);
        nextButton.setTypeface(FontProvider.getInstance().getFontAwesome(getContext()));

        dateDisplay = (TextView) findViewById(R.id.calendar_date_display);
        calendarGrid = (GridView) findViewById(R.id.calendar_grid);

        // assign button handlers
        nextButton.setOnClickListener(new NextMonthClickListener(CalendarView.this));

        prevButton.setOnClickListener(new PrevMonthClickListener(CalendarView.this));

// long-pressing a day
        calendarGrid.setOnItemLongClickListener(new DateLongClickListener(CalendarView.this));

// cal day selection
        calendarGrid.setOnItemClickListener(new DateClickListener(CalendarView.this));
// now build the calendar
        refreshToToday();

    }

    public void showNavButtons()
    {
        nextButton.setVisibility(VISIBLE);
        prevButton.setVisibility(VISIBLE);
    }

    /**
     * A null date keeps the currently displayed month, so callers can redraw with new events; a
     * non-null date moves the displayed month to it.
     */
    public void updateCalendar(HashSet<Date> events, Date date)
    {
        ArrayList<Date> cells = new ArrayList<Date>();
        if (date != null)
            calendar.setTime(date);

        Calendar cal = (Calendar) calendar.clone();
        if (date != null)
            cal.setTime(date);
        cal.set(Calendar.DAY_OF_MONTH, 1);

// move calendar to beginning day of the week
        cal.add(Calendar.DAY_OF_MONTH,
                -(cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));

// fill cells grid
        while (cells.size() < 42)
        {
            cells.add(cal.getTime());
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }

// create an adapter to describe how the days are displayed
        calendarGrid.setAdapter(new DayAdapter(getContext(), cells, events));

// update title
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        dateDisplay.setText(sdf.format(calendar.getTime()));

        // The header colour follows the displayed month, not the first grid cell, which may belong
        // to the previous month.
        int month = calendar.get(Calendar.MONTH);
        int season = monthSeasons[month];
        int color = seasonColors[season];
        headerLayout.setBackgroundColor(getResources().getColor(color));
    }

    /**
     * Turns each Date in the grid into a day-number cell; eventDays may be null.
     */
    public class DayAdapter extends ArrayAdapter<Date>
    {
        public LayoutInflater inflater;
        public HashSet<Date> eventDays;

        public DayAdapter(Context context, ArrayList<Date> days, HashSet<Date> eventDays)
        {
            super(context, R.layout.control_calendar_day, days);
            this.eventDays = eventDays;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
// day in question
            Date date = getItem(position);
            // Date's deprecated getters give the day of month, a zero-based month and years since
            // 1900; every comparison below uses the same getters, so they stay consistent.
            int day = date.getDate();
            int month = date.getMonth();
            int year = date.getYear();

// today
            Date today = new Date();
// inflate item if it does not exist yet
            if (view == null)
                view = inflater.inflate(R.layout.control_calendar_day, parent, false);

// clear styling
            view.setBackgroundResource(0);

            if (eventDays != null)
            {
                for (Iterator<Date> it = eventDays.iterator(); it.hasNext(); )
                {
                    Date eventDate = it.next();
                    if (eventDate.getDate() == day
                            &&
                            eventDate.getMonth() == month
                            &&
                            eventDate.getYear() == year)
                    {
// mark this day for event
                        view.setBackgroundResource(R.drawable.circle);
                        break;
                    }
                }
            }

// set text
            TextView view1 = (TextView) view;

            view1.setTypeface(null, Typeface.NORMAL);
            view1.setTextColor(getResources().getColor(R.color.black));

            // Checks are layered and later ones override earlier backgrounds: cells outside
            // today's month and year lose any event marker and turn grey, today's cell gets the
            // circle with white text, and the selected date finally gets the yellow background.
            if (month != today.getMonth() || year != today.getYear())
            {
                view1.setTypeface(FontProvider.getInstance().getLato(getContext()));
                view1.setTextColor(getResources().getColor(R.color.gray_text));
                view.setBackgroundResource(0);
            }

// set today
            else if (day == today.getDate())
            {

                view1.setTypeface(FontProvider.getInstance().getLato(getContext()));
                view.setBackgroundResource(R.drawable.circle);
                view1.setTextColor(getResources().getColor(R.color.white));
            }

            if (selectedDate != null && day == selectedDate.getDate() && month == selectedDate.getMonth() && year == selectedDate.getYear())
            {
                view1.setTypeface(FontProvider.getInstance().getLato(getContext()));
                view.setBackgroundResource(R.drawable.yellow_round);
                view1.setTextColor(getResources().getColor(R.color.black));
            }

            view1.setText(String.valueOf(date.getDate()));
            return view;
        }

    }
}
