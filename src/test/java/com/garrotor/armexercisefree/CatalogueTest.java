/*
 * Robolectric tests of the exercise catalogue from three entry points: the Instructions grid with
 * its one-exercise pages, an exercise row's dialog, and the table chosen by the saved language.
 * Expected titles and descriptions are read from WorkoutUtils.calendarEntries, which
 * StartApp.launch waits to be filled, so the checks follow the catalogue the app actually loaded.
 */
package com.garrotor.armexercisefree;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.garrotor.armexercisefree.helper.WorkoutUtils;
import com.garrotor.armexercisefree.model.CalendarEntry;
import com.workout.armworkout.exercisefitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.garrotor.armexercisefree.StartApp.openTab;
import static com.garrotor.armexercisefree.StartApp.tap;
import static com.garrotor.armexercisefree.StartApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The exercise catalogue as the Instructions tab, its pages and the exercise dialog show it. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    @Test
    public void instructionsTabPagesThroughTheCatalogue() throws Exception {
        GridView grid = openInstructions(StartApp.launch());
        // The English catalogue is expected to list 60 exercises, in id order.
        assertEquals(60, grid.getAdapter().getCount());
        assertEquals("Push-ups", text(grid.getChildAt(0), R.id.tvTitle));
        assertEquals("Plank", text(grid.getChildAt(1), R.id.tvTitle));

        // Starting at cell 58, the second to last, lets one Next step reach the last page and test
        // that edge.
        Activity page = tap(grid, 58);
        assertPage(page, 58);
        // The total is the catalogue size, while tvCurrentGym shows the page's one-based position.
        assertEquals("60", text(page, R.id.tvTotalGym));
        page.findViewById(R.id.btNextPage).performClick();
        assertPage(page, 59);
        // On the last page Next is hidden with INVISIBLE rather than GONE, and it becomes visible
        // again after one step back.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.btNextPage).getVisibility());
        page.findViewById(R.id.btPreviousPage).performClick();
        assertPage(page, 58);
        assertEquals(View.VISIBLE, page.findViewById(R.id.btNextPage).getVisibility());

        // Opening from cell 1 checks the other edge: one Previous step reaches index 0, where
        // Previous is hidden.
        page = tap(grid, 1);
        page.findViewById(R.id.btPreviousPage).performClick();
        assertPage(page, 0);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.btPreviousPage).getVisibility());
    }

    @Test
    public void exerciseRowOpensItsDialog() throws Exception {
        Activity main = StartApp.launch();
        // frame_04 opens an exercise list whose rows are expected to follow catalogue order, so
        // row 2 is matched against entry 2.
        main.findViewById(R.id.frame_04).performClick();
        Activity list = StartApp.next(main);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        rows.getChildAt(2).performClick();
        // The dialog is shown through the main looper, so queued work must run before the latest
        // dialog is read.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        CalendarEntry tricepDips = WorkoutUtils.calendarEntries.get(2);
        assertEquals(tricepDips.getTitle(), text(dialog.findViewById(R.id.tv_title)));
        assertEquals(tricepDips.getDescription(), text(dialog.findViewById(R.id.tv_detail)));
        // Only the presence of a drawable is checked, which shows the GIF asset decoded.
        assertNotNull(((ImageView) dialog.findViewById(R.id.viewGif)).getDrawable());
    }

    @Test
    public void savedLanguageChoosesItsTable() throws Exception {
        // commit writes synchronously, so "es" is already saved when launch reads it, and the
        // first title is expected in Spanish.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("LANG", "es").commit();
        GridView grid = openInstructions(StartApp.launch());
        assertEquals("Flexiones", text(grid.getChildAt(0), R.id.tvTitle));
    }

    private static GridView openInstructions(Activity main) {
        openTab(main, R.id.action_item2);
        return main.findViewById(R.id.gridView);
    }

    /**
     * index is zero-based. The page should show that entry's title in the action bar, its
     * description, its one-based number and a decoded GIF.
     */
    private static void assertPage(Activity page, int index) {
        CalendarEntry entry = WorkoutUtils.calendarEntries.get(index);
        assertEquals(entry.getTitle(), ((AppCompatActivity) page).getSupportActionBar().getTitle());
        assertEquals(entry.getDescription(), text(page, R.id.tvDiscription));
        assertEquals(String.valueOf(index + 1), text(page, R.id.tvCurrentGym));
        assertNotNull(((ImageView) page.findViewById(R.id.viewGif)).getDrawable());
    }
}
