package com.garrotor.armexercisefree.calendar;

import java.util.Date;

/**
 * Told when a day of CustomCalendarView is selected, and when the previous selection is left.
 */
public interface CalendarListener {
    void onDateSelected(Date date);

    void onDateUnselected(Date date);
}
