/*
 * Drives the app under Robolectric from the main screen into plan modes, single days, a workout
 * run and its end screen, checking titles, list sizes, texts and saved progress. Progress lives in
 * the "pref_arms_beginner" preferences, where "thirty_day" plus a zero-based grid position marks a
 * day done, so Day 1 is position 0 and key "thirty_day0". The static helpers chain: openMode taps
 * a frame on the launched main screen, openDay taps a grid cell on the plan, and finish clicks
 * through a running workout until it hands over to the next screen.
 */
package com.garrotor.armexercisefree;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.garrotor.armexercisefree.activities.ArmsWorkout;
import com.garrotor.armexercisefree.activities.CompleteActivity;
import com.garrotor.armexercisefree.helper.Constants;
import com.garrotor.armexercisefree.helper.WorkoutUtils;
import com.garrotor.armexercisefree.model.Exercise;
import com.workout.armworkout.exercisefitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.garrotor.armexercisefree.StartApp.confirmReset;
import static com.garrotor.armexercisefree.StartApp.doneMark;
import static com.garrotor.armexercisefree.StartApp.tap;
import static com.garrotor.armexercisefree.StartApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The thirty-day plans, their days, the single workouts and a workout run to its end. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutPlanTest {
    /**
     * Mode 0 is Context.MODE_PRIVATE, and these are the same preferences the beginner plan reads
     * and writes.
     */
    private final SharedPreferences beginner =
            RuntimeEnvironment.getApplication().getSharedPreferences("pref_arms_beginner", 0);

    @Test
    public void beginnerPlanMarksSavedDaysAndResets() throws Exception {
        // commit writes at once, so the key is stored before the plan screen is built and reads
        // it.
        beginner.edit().putBoolean("thirty_day3", true).commit();
        Activity plan = openMode(R.id.frame_01);
        ActionBar bar = ((AppCompatActivity) plan).getSupportActionBar();
        assertEquals("Arm Workouts", bar.getTitle());
        assertEquals("Beginner", bar.getSubtitle());
        GridView grid = plan.findViewById(R.id.gridView);
        // One cell for each of the thirty days.
        assertEquals(30, grid.getAdapter().getCount());
        assertEquals("Day 1", text(grid.getChildAt(0), R.id.tvDay));
        // Key index 3 maps to grid position 3, and position 2 has no stored key, so only the first
        // shows the done mark.
        assertEquals(View.VISIBLE, doneMark(grid, 3));
        assertEquals(View.GONE, doneMark(grid, 2));

        // The reset must both hide the mark on the grid already drawn and leave no true value in
        // storage; reading with default false covers a key that is removed or set false.
        confirmReset(plan);
        assertEquals(View.GONE, doneMark(grid, 3));
        assertFalse(beginner.getBoolean("thirty_day3", false));
    }

    @Test
    public void dayListsItsExercisesAndRestDayIsDoneOnLeaving() throws Exception {
        Activity plan = openMode(R.id.frame_01);
        Activity day = openDay(plan, 0);
        assertEquals("Day 1", ((AppCompatActivity) day).getSupportActionBar().getSubtitle());
        RecyclerView rows = day.findViewById(R.id.recyclerView);
        // Day 1 has seven rows: a timed one shown as "20 s" first, then a counted one shown as "x
        // 8".
        assertEquals(7, rows.getAdapter().getItemCount());
        assertEquals("Arm circles", text(rows.getChildAt(0), R.id.tvTitle));
        assertEquals("20 s", text(rows.getChildAt(0), R.id.time));
        assertEquals("x 8", text(rows.getChildAt(1), R.id.time));

        // Position 6, the seventh day, is a rest day: it shows the rest text in place of the
        // exercise list.
        Activity restDay = openDay(plan, 6);
        assertEquals(View.VISIBLE, restDay.findViewById(R.id.tvRestDay).getVisibility());
        assertEquals(View.GONE, restDay.findViewById(R.id.recyclerView).getVisibility());
        // On a rest day the start button closes the screen and saves "thirty_day6" instead of
        // starting a workout.
        restDay.findViewById(R.id.fabStart).performClick();
        assertTrue(restDay.isFinishing());
        assertTrue(beginner.getBoolean("thirty_day6", false));
        // Pausing and resuming the plan, then idling the looper, lets the plan act on its return
        // to the front before the grid is checked for the new mark.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(plan);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(plan);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, doneMark((GridView) plan.findViewById(R.id.gridView), 6));
    }

    @Test
    public void sevenMinuteWorkoutListsTenExercises() throws Exception {
        // Frame 4 opens a plain exercise list, not a thirty-day grid.
        Activity list = openMode(R.id.frame_04);
        assertEquals("Arms in 7 Minutes", ((AppCompatActivity) list).getSupportActionBar().getTitle());
        assertEquals(10, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void workoutRunsFromRestToComplete() throws Exception {
        Activity day = openDay(openMode(R.id.frame_01), 0);
        day.findViewById(R.id.fabStart).performClick();
        Activity workout = StartApp.next(day);
        View rest = workout.findViewById(R.id.rest_time_view);
        View done = workout.findViewById(R.id.fabDoneWorking);
        // The workout opens in its rest view, naming the first exercise as the next one.
        assertEquals(View.VISIBLE, rest.getVisibility());
        assertEquals("Arm circles", text(workout, R.id.tvNextPoses));

        // Skipping the rest starts the timed first exercise, and the done button stays hidden
        // because a timed exercise ends by itself.
        workout.findViewById(R.id.fabDoneRestime).performClick();
        assertEquals(View.VISIBLE, workout.findViewById(R.id.working_view).getVisibility());
        assertEquals("Arm circles 20 s", text(workout, R.id.tv_info));
        assertEquals(View.GONE, done.getVisibility());
        // 21 seconds covers the 20 s exercise plus one second to spare, after which the rest view
        // names Push-ups.
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, rest.getVisibility());
        assertEquals("Push-ups", text(workout, R.id.tvNextPoses));
        // Waiting one full rest ends the rest by itself, and Push-ups is a counted exercise that
        // ends only by clicking done.
        ShadowLooper.idleMainLooper(Constants.restDuration, TimeUnit.MILLISECONDS);
        assertEquals("Push-ups x8", text(workout, R.id.tv_info));
        done.performClick();
        assertEquals(View.VISIBLE, rest.getVisibility());

        // Back during a workout raises a quit dialog; the test answers bt_no and carries on to the
        // end.
        workout.onBackPressed();
        ShadowLooper.idleMainLooper();
        Dialog quit = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to quit this workout?", text(quit.findViewById(R.id.tvDescription)));
        quit.findViewById(R.id.bt_no).performClick();
        Activity complete = finish(workout);
        // The count 7 matches the seven rows of Day 1, and both times must read as two-digit
        // hours, minutes and seconds.
        assertEquals("7", text(complete, R.id.tv_workouts));
        assertTrue(text(complete, R.id.tv_starttime).matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(text(complete, R.id.tv_endtime).matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("Arm Workouts", text(complete, R.id.tvWorkoutName));
        assertEquals("Beginner", text(complete, R.id.tvLevel));
        assertEquals("Day 1", text(complete, R.id.tvDay));
        // Running Day 1 to its end saves key "thirty_day0".
        assertTrue(beginner.getBoolean("thirty_day0", false));
    }

    @Test
    public void countdownReleasesEachFinishedTick() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each media source reports a length of 100 ms with no preparation delay, so every tick
        // can play out, and each created player's shadow is collected.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Activity day = openDay(openMode(R.id.frame_01), 0);
        day.findViewById(R.id.fabStart).performClick();
        StartApp.next(day);
        // Three seconds of countdown should create at least one tick player each second.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        List<ShadowMediaPlayer> ticks = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            if (player.getSourceResId() == R.raw.tick) {
                ticks.add(player);
            }
        }
        assertTrue(ticks.size() >= 3);
        // Every tick but the last must be in END, the state a released player reaches; the last
        // may still be playing.
        for (ShadowMediaPlayer tick : ticks.subList(0, ticks.size() - 1)) {
            assertEquals(ShadowMediaPlayer.State.END, tick.getState());
        }
    }

    @Test
    public void emptyWorkoutClosesWithoutCountingDown() {
        // The static voice flag is set so an empty list is tried with voice turned on.
        WorkoutUtils.exerciseVoiceEnabled = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArmsWorkout.class)
                .putExtra("list_poses", new ArrayList<Exercise>());
        Activity workout = Robolectric.buildActivity(ArmsWorkout.class, intent).setup().get();
        // After one rest duration the screen must already be closing with an error toast, not
        // counting down.
        ShadowLooper.idleMainLooper(Constants.restDuration, TimeUnit.MILLISECONDS);
        assertTrue(workout.isFinishing());
        assertEquals("Sorry! Can't load data.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void completeScreenShowsCountWithoutEventItem() {
        // Only the exercise count is passed, and the screen must still show it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompleteActivity.class)
                .putExtra("num_exercise", 5);
        Activity complete = Robolectric.buildActivity(CompleteActivity.class, intent).setup().get();
        assertEquals("5", text(complete, R.id.tv_workouts));
    }

    /** Skips each rest and ends each exercise until the workout hands over to its end screen. */
    static Activity finish(Activity workout) throws Exception {
        View rest = workout.findViewById(R.id.rest_time_view);
        View done = workout.findViewById(R.id.fabDoneWorking);
        // Rest visible means skip it, done visible means end the counted exercise, and otherwise a
        // timed exercise is running, so time moves one second.
        while (!workout.isFinishing()) {
            if (rest.getVisibility() == View.VISIBLE) {
                workout.findViewById(R.id.fabDoneRestime).performClick();
            } else if (done.getVisibility() == View.VISIBLE) {
                done.performClick();
            } else {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            }
        }
        return StartApp.next(workout);
    }

    /**
     * Starts from a fresh main screen each call and returns the screen opened by tapping the given
     * frame.
     */
    static Activity openMode(int frame) throws Exception {
        Activity main = StartApp.launch();
        main.findViewById(frame).performClick();
        return StartApp.next(main);
    }

    static Activity openDay(Activity plan, int position) throws Exception {
        // Position is the zero-based grid cell, so 0 opens Day 1.
        return tap((GridView) plan.findViewById(R.id.gridView), position);
    }
}
