/*
 * Robolectric test that finishes two beginner days, then opens the Calendar tab and checks today's
 * cell and the list of events shown for it. It uses StartApp to launch the app and switch tabs,
 * and WorkoutPlanTest to open and finish a workout day.
 */
package com.garrotor.armexercisefree;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.garrotor.armexercisefree.calendar.DayView;
import com.garrotor.armexercisefree.helper.WorkoutUtils;
import com.garrotor.armexercisefree.storage.DateStorage;
import com.workout.armworkout.exercisefitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.garrotor.armexercisefree.StartApp.openTab;
import static com.garrotor.armexercisefree.StartApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Finished workouts saved and shown on the Calendar tab. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    @Test
    public void finishedWorkoutsAreListedOnTheirDay() throws Exception {
        finishBeginnerDay(0);
        finishBeginnerDay(1);
        // Both rounds are finished today, and storage is expected to hold a single date for them.
        assertEquals(1, new DateStorage().loadSavedDates(RuntimeEnvironment.getApplication()).size());

        Activity main = StartApp.launch();
        openTab(main, R.id.action_item3);
        List<DayView> days = new ArrayList<>();
        // The cells are found by walking the view tree under the calendar.
        collectDays(main.findViewById(R.id.calendar_view), days);
        DayView today = null;
        DayView otherDay = null;
        // today is the cell whose formatted date equals today's. otherDay ends up as the last
        // visible cell that is not today, which can fall in a neighbouring month when overflow
        // dates are shown.
        for (DayView day : days) {
            if (WorkoutUtils.formatDate(day.getDate()).equals(WorkoutUtils.getTodayDate())) {
                today = day;
            } else if (day.getVisibility() == View.VISIBLE) {
                otherDay = day;
            }
        }
        // Today's cell is expected to carry saved_day_color, read back through the ColorDrawable
        // that setBackgroundColor leaves.
        assertEquals(main.getResources().getColor(R.color.saved_day_color),
                ((ColorDrawable) today.getBackground()).getColor());

        // Clicking a cell goes through CustomCalendarView.onClick to its listener, which is
        // expected to list one event per finished round.
        today.performClick();
        ViewGroup events = main.findViewById(R.id.llParentEvent);
        assertEquals(2, events.getChildCount());
        // Rounds appear in finishing order. Day indexes 0 and 1 from finishBeginnerDay are shown
        // as Day 1 and Day 2.
        for (int round = 1; round <= 2; round++) {
            View event = events.getChildAt(round - 1);
            assertEquals("Round " + round, text(event, R.id.tvRound));
            assertEquals("Arm Workouts", text(event, R.id.tvCurrentWorkout));
            assertEquals("Beginner", text(event, R.id.tvCurrentLevel));
            assertEquals("Day " + round, text(event, R.id.tvDay));
            // Times are checked only for the hh:mm:ss shape, since their values depend on when the
            // test runs.
            assertTrue(text(event, R.id.tv_starttime).matches("\\d\\d:\\d\\d:\\d\\d"));
            assertTrue(text(event, R.id.tv_endtime).matches("\\d\\d:\\d\\d:\\d\\d"));
        }
        assertEquals(View.GONE, main.findViewById(R.id.tvNodata).getVisibility());

        // A day without workouts is expected to empty the list and show the no-data text instead.
        otherDay.performClick();
        assertEquals(0, events.getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvNodata).getVisibility());
    }

    /**
     * day is the zero-based cell of the beginner plan. Its list is started with the FAB, and the
     * screen it opens is finished through WorkoutPlanTest.finish.
     */
    private static void finishBeginnerDay(int day) throws Exception {
        Activity list = WorkoutPlanTest.openDay(WorkoutPlanTest.openMode(R.id.frame_01), day);
        list.findViewById(R.id.fabStart).performClick();
        WorkoutPlanTest.finish(StartApp.next(list));
    }

    /**
     * Depth-first walk that adds every DayView under view in layout order.
     */
    private static void collectDays(View view, List<DayView> days) {
        if (view instanceof DayView) {
            days.add((DayView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectDays(((ViewGroup) view).getChildAt(i), days);
            }
        }
    }
}
