/*
 * Builds the month view once in the constructor and afterwards only rebinds its cells in
 * refreshCalendar. The layout is a header with previous and next arrows around a bold title, a row
 * of seven weekday labels, and six rows of seven DayViews. The arrows shift currentCalendar by one
 * month and redraw it. A tap on a cell stores its date as selectedDate, redraws, then calls the
 * listener. The setters for firstDayOfWeek, showOverflowDate and decorators take effect only at
 * the next refreshCalendar call, and decorators run last on each cell, so they can override the
 * default styling.
 */
package com.garrotor.armexercisefree.calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.workout.armworkout.exercisefitness.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A month view: the month's title between previous and next, the weekday names, and six weeks of
 * DayViews starting on firstDayOfWeek. Each cell is passed through the decorators, and a tap on a
 * day selects it and tells the listener.
 */
public class CustomCalendarView extends LinearLayout implements View.OnClickListener {
    private final TextView monthTitle;
    private final LinearLayout weekdayRow;
    private final List<DayView> dayViews = new ArrayList<>();
    /**
     * The month on screen. refreshCalendar replaces it with a clone, so the arrows never change a
     * Calendar the caller passed in.
     */
    private Calendar currentCalendar = Calendar.getInstance();
    /**
     * Calendar constant from 1 (SUNDAY) to 7 (SATURDAY). Both the weekday labels and the first
     * cell of the grid use it.
     */
    private int firstDayOfWeek = Calendar.SUNDAY;
    /**
     * When false, cells from the month before or after are hidden with INVISIBLE, so they still
     * keep their place in the grid.
     */
    private boolean showOverflowDate = true;
    /**
     * Matched by year and day of year only, so its time of day does not matter.
     */
    private Date selectedDate;
    private CalendarListener calendarListener;
    private List<DayDecorator> decorators = new ArrayList<>();
    /**
     * The default text colours of a DayView, captured before any refresh so that an unselected
     * cell can be set back after it had the accent colour.
     */
    private final ColorStateList dayTextColors;

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 40 dp in pixels; at density 2.0 this gives 80 px. It sets the height of every row except
        // the weekday labels, and the size of the square arrow cells.
        int cellHeight = (int) (40 * getResources().getDisplayMetrics().density);
        LinearLayout header = new LinearLayout(context);
        header.addView(monthButton("\u2039", -1), new LayoutParams(cellHeight, cellHeight));
        monthTitle = new TextView(context);
        monthTitle.setGravity(Gravity.CENTER);
        monthTitle.setTypeface(Typeface.DEFAULT_BOLD);
        // Width 0 with weight 1 lets the title take all the space left between the two arrows.
        header.addView(monthTitle, new LayoutParams(0, cellHeight, 1));
        header.addView(monthButton("\u203a", 1), new LayoutParams(cellHeight, cellHeight));
        addView(header);
        weekdayRow = new LinearLayout(context);
        // The labels stay empty until refreshCalendar fills them in the order set by
        // firstDayOfWeek.
        for (int i = 0; i < 7; i++) {
            TextView weekday = new TextView(context);
            weekday.setGravity(Gravity.CENTER);
            weekdayRow.addView(weekday, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekdayRow);
        // Six weeks always fit a month: at most 6 days of the month before plus 31 days is 37
        // cells, and 37 cells need six rows of seven.
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < 7; i++) {
                DayView dayView = new DayView(context);
                dayView.setOnClickListener(this);
                row.addView(dayView, new LayoutParams(0, cellHeight, 1));
                // dayViews holds the 42 cells in reading order, and refreshCalendar relies on that
                // order to step forward one day per cell.
                dayViews.add(dayView);
            }
            addView(row);
        }
        dayTextColors = dayViews.get(0).getTextColors();
    }

    /**
     * months is the arrow's step, -1 or 1. Calendar.add rolls the year over, so going back from
     * January gives December of the year before.
     */
    private TextView monthButton(String text, final int months) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(24);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                currentCalendar.add(Calendar.MONTH, months);
                refreshCalendar(currentCalendar);
            }
        });
        return button;
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public void setShowOverflowDate(boolean showOverflowDate) {
        this.showOverflowDate = showOverflowDate;
    }

    public void setCalendarListener(CalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    public void setDecorators(List<DayDecorator> decorators) {
        this.decorators = decorators;
    }

    /**
     * Only the year and month of the given calendar matter, since the grid always restarts from
     * the 1st of that month.
     */
    public void refreshCalendar(Calendar calendar) {
        currentCalendar = (Calendar) calendar.clone();
        monthTitle.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(currentCalendar.getTime()));
        // getShortWeekdays is indexed by the Calendar constants 1 to 7, with index 0 unused.
        // Column i takes index (firstDayOfWeek - 1 + i) % 7 + 1. With a Monday start (2), column 0
        // gives 2 (Mon) and column 6 gives (1 + 6) % 7 + 1 = 1 (Sun).
        String[] weekdays = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            ((TextView) weekdayRow.getChildAt(i)).setText(weekdays[(firstDayOfWeek - 1 + i) % 7 + 1]);
        }
        Calendar day = (Calendar) currentCalendar.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        // Steps back to the day in the first column. The offset is how many days the 1st lies
        // after firstDayOfWeek, and adding 7 keeps it within 0 to 6. Example: a 1st on a Wednesday
        // (4) with a Monday start (2) goes back (4 - 2 + 7) % 7 = 2 days, to Monday; a 1st that
        // falls on firstDayOfWeek goes back 0 days.
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7));
        for (DayView dayView : dayViews) {
            // Only the month number is compared. The 42-day window cannot reach the same month of
            // another year, so this is enough.
            boolean inMonth = day.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH);
            dayView.bind(day.getTime());
            dayView.setVisibility(inMonth || showOverflowDate ? VISIBLE : INVISIBLE);
            // Cells outside the month are faded to 40% alpha even when they are shown.
            dayView.setAlpha(inMonth ? 1f : 0.4f);
            // The background is reset on every redraw because the same cells are reused for each
            // month and a decorator may have coloured them.
            dayView.setBackgroundColor(Color.TRANSPARENT);
            boolean selected = selectedDate != null && isSameDay(selectedDate, day);
            dayView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            if (selected) {
                dayView.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                dayView.setTextColor(dayTextColors);
            }
            // Decorators run in list order after the default styling, so where two of them set the
            // same property, the later one wins.
            for (DayDecorator decorator : decorators) {
                decorator.decorate(dayView);
            }
            // day is changed in place. bind has already stored its own Date from getTime, so the
            // bound cell is not affected.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Both sides use the default time zone. Year plus day of year identifies one calendar day.
     */
    private static boolean isSameDay(Date date, Calendar day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * A tap on a day cell selects it.
     */
    @Override
    public void onClick(View v) {
        // The old selection is kept so the listener can be told about it after the redraw. Tapping
        // the day that is already selected still fires onDateUnselected and then onDateSelected
        // for that same date.
        Date previous = selectedDate;
        selectedDate = ((DayView) v).getDate();
        // The redraw happens before the listener calls. The month shown does not change, even when
        // the tapped cell belongs to the month before or after.
        refreshCalendar(currentCalendar);
        if (calendarListener != null) {
            if (previous != null) {
                calendarListener.onDateUnselected(previous);
            }
            calendarListener.onDateSelected(selectedDate);
        }
    }
}
