/*
 * A centred TextView cell that remembers the Date it was bound to and shows only that date's day
 * of the month.
 */
package com.garrotor.armexercisefree.calendar;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * One day cell of CustomCalendarView, showing its day of the month.
 */
public class DayView extends TextView {
    private Date date;

    public DayView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    /**
     * Called on each redraw. The label uses the default time zone, so a date on the 3rd shows "3".
     */
    public void bind(Date date) {
        this.date = date;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
    }

    public Date getDate() {
        return date;
    }
}
