/*
 * Robolectric tests of the Diet tab's 30-day grid. A day's screen shows its five meals, ticking
 * vegetarian changes them, and saving marks the day done and keeps the plan. A confirmed reset
 * clears the marks. Done flags live in default SharedPreferences under keys such as diet_plan0,
 * which lets the second test seed one directly.
 */
package com.garrotor.armexercisefree;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import com.workout.armworkout.exercisefitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.garrotor.armexercisefree.StartApp.confirmReset;
import static com.garrotor.armexercisefree.StartApp.doneMark;
import static com.garrotor.armexercisefree.StartApp.openTab;
import static com.garrotor.armexercisefree.StartApp.tap;
import static com.garrotor.armexercisefree.StartApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Diet tab: its 30 days, a day's meals in both plans, and its done marks. */
@RunWith(RobolectricTestRunner.class)
public class DietTest {

    @Test
    public void dayShowsItsMealsInTheChosenPlanAndIsSavedDone() throws Exception {
        GridView grid = openDiet(StartApp.launch());
        assertEquals(30, grid.getAdapter().getCount());
        // Cell 1 is Day 2, and it starts without a done mark.
        assertEquals(View.GONE, doneMark(grid, 1));
        Activity day = tap(grid, 1);
        assertEquals("Day 2", ((AppCompatActivity) day).getSupportActionBar().getTitle());
        assertEquals("- Scrambled eggs\n- Wholegrain toast", text(day, R.id.tvBreakFast));
        assertEquals("- Pear\n- Walnuts", text(day, R.id.tvSecondBreakFast));
        assertEquals("- Turkey wrap\n- Tomato salad", text(day, R.id.tvLunch));
        assertEquals("- Kiwi", text(day, R.id.tvAfternoonSnack));
        assertEquals("- Lean beef burger\n- Cucumber salad", text(day, R.id.tvDinner));

        // Ticking the vegetarian box changes the lunch text right away, before anything is saved.
        day.findViewById(R.id.checkboxVegetarian).performClick();
        assertEquals("- Bean burrito\n- Tomato salsa", text(day, R.id.tvLunch));
        // Saving finishes the day screen. A fresh launch then shows the mark and the ticked box,
        // so both are expected to persist across launches.
        day.findViewById(R.id.fabSave).performClick();
        assertTrue(day.isFinishing());

        grid = openDiet(StartApp.launch());
        assertEquals(View.VISIBLE, doneMark(grid, 1));
        day = tap(grid, 1);
        assertTrue(((CheckBox) day.findViewById(R.id.checkboxVegetarian)).isChecked());
        assertEquals("- Bean burrito\n- Tomato salsa", text(day, R.id.tvLunch));
    }

    @Test
    public void confirmedResetClearsTheMarks() throws Exception {
        // diet_plan0 is the done flag of the first cell, as the mark on cell 0 confirms.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("diet_plan0", true).commit();
        Activity main = StartApp.launch();
        GridView grid = openDiet(main);
        assertEquals(View.VISIBLE, doneMark(grid, 0));
        // The grid is expected to update in place. Reading the flag with default true means the
        // last check passes only if false is stored, not if the key is missing.
        confirmReset(main);
        assertEquals(View.GONE, doneMark(grid, 0));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("diet_plan0", true));
    }

    private static GridView openDiet(Activity main) {
        openTab(main, R.id.action_item4);
        return main.findViewById(R.id.gridView);
    }
}
