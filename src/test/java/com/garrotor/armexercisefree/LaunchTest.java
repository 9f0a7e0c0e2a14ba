/*
 * Robolectric test that the launcher, after its splash, lands on MainArmsActivity with the first
 * of five bottom tabs selected. It also checks the fresh state: each of the three levels shows 30
 * days left, and two workout cards show their exercise counts.
 */
package com.garrotor.armexercisefree;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;

import com.garrotor.armexercisefree.activities.MainArmsActivity;
import com.workout.armworkout.exercisefitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.garrotor.armexercisefree.StartApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherHandsOverToWorkoutsTab() throws Exception {
        Activity main = StartApp.launch();
        assertTrue(main instanceof MainArmsActivity);
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        assertEquals(5, navigation.getMenu().size());
        // action_item1 is the tab that should be selected on arrival, and the "Arm Workouts" title
        // is expected with it.
        assertEquals(R.id.action_item1, navigation.getSelectedItemId());
        assertEquals("Arm Workouts", ((AppCompatActivity) main).getSupportActionBar().getTitle());
        assertEquals("30 days left", text(main, R.id.tvDayLeftBeginner));
        assertEquals("30 days left", text(main, R.id.tvDayLeftInter));
        assertEquals("30 days left", text(main, R.id.tvDayLeftHard));
        assertEquals("10 exercises", text(main, R.id.tvExerciseSeven));
        assertEquals("12 exercises", text(main, R.id.tvExerciseLoseBelly));
    }
}
