/*
 * Shows a 30-cell grid of numbered days, each marked with the completion state that WorkoutUtils
 * stores for the current workout. Tapping a cell opens ListExerciseActivity for that zero-based
 * day index. The reset menu item opens a confirmation dialog that clears the stored progress and
 * rebuilds the grid. onResume also rebuilds the grid, so days completed on other screens appear on
 * return. This includes the first resume after onCreate, so the adapter is built twice at launch.
 */
package com.garrotor.armexercisefree.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.garrotor.armexercisefree.adapter.DayCheckAdapter;
import com.garrotor.armexercisefree.helper.WorkoutUtils;
import com.workout.armworkout.exercisefitness.R;

public class ListThirtyDayActivity extends AppCompatActivity {
    private GridView gridView;
    private DayCheckAdapter dayAdapter;
    /**
     * Labels 1 to 30, one per grid cell.
     */
    private int[] dayNumbers;
    /**
     * Completion flags that line up with dayNumbers and are handed to the adapter.
     */
    private boolean[] completedDays;
    private android.support.v7.app.ActionBar actionBar;

    private void setupActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.arms_workouts_string));
        actionBar.setSubtitle(WorkoutUtils.getWorkoutName(this));
    }

    /**
     * Reloads the progress and rebuilds the adapter, used after a reset and on return to the grid,
     * so days finished meanwhile are marked. The 30-slot array is replaced by whatever
     * loadCurrentThirtyDayProgress returns.
     */
    private void refreshGrid() {
        if (completedDays == null) {
            completedDays = new boolean[30];
        }
        completedDays = WorkoutUtils.loadCurrentThirtyDayProgress(this);
        dayAdapter = new DayCheckAdapter(this, dayNumbers, completedDays);
        gridView.setAdapter(dayAdapter);
        dayAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a custom dialog without a title bar. "Yes" clears the progress stored under the
     * current preference name and redraws the grid, while "No" only closes the dialog.
     */
    public void showResetDialog() {
        String message = getResources().getString(R.string.reset_guide);
        final Dialog dialog = new Dialog(ListThirtyDayActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        TextView tvDescription = (TextView) dialog.findViewById(R.id.tvDescription);
        tvDescription.setText(message);
        TextView btnYes = (TextView) dialog.findViewById(R.id.bt_yes);
        TextView btnNo = (TextView) dialog.findViewById(R.id.bt_no);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkoutUtils.resetThirtyDayProgress(ListThirtyDayActivity.this, WorkoutUtils.getPrefName());
                refreshGrid();
                if (dialog != null) {
                    dialog.cancel();
                    dialog.dismiss();
                }
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.cancel();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    public void onSetupComplete() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thirty_day);
        setupActionBar();
        dayNumbers = new int[30];
        completedDays = new boolean[30];
        int dayNum = 1;
        // Fills label i + 1 at index i, so index 0 holds 1 and index 29 holds 30. The false flags
        // are overwritten right after by the stored progress.
        for (int i = 0; i < 30; i++) {
            dayNumbers[i] = dayNum;
            completedDays[i] = false;
            ++dayNum;
        }
        completedDays = WorkoutUtils.loadCurrentThirtyDayProgress(ListThirtyDayActivity.this);
        gridView = (GridView) this.findViewById(R.id.gridView);
        dayAdapter = new DayCheckAdapter(this, dayNumbers, completedDays);
        gridView.setAdapter(dayAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ListThirtyDayActivity.this, ListExerciseActivity.class);
                // Passes the zero-based cell index, which ListExerciseActivity shows as a
                // one-based day.
                intent.putExtra("day_position", i);
                startActivity(intent);
                overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
            }
        });
        onSetupComplete();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reset, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home and reset are consumed by returning true. Any other item goes to the superclass.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.resetData) {
            showResetDialog();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the adapter from stored progress on every resume, including after returning
        // from a finished day.
        refreshGrid();
    }
}
