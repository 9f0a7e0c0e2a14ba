package com.garrotor.armexercisefree.calendar;

/**
 * Styles a day cell each time CustomCalendarView draws its month.
 */
public interface DayDecorator {
    void decorate(DayView dayView);
}
