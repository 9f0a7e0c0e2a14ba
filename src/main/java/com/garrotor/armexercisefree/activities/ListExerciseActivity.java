/*
 * Lists the exercises for one workout day, or shows a rest-day panel when there are none. In
 * thirty-day mode the exercises come from the day at index day_position in loadWorkoutDays;
 * otherwise they come from loadExercises. Both use the current asset path. With exercises, a
 * RecyclerView shows them, and the start button opens ArmsWorkout with the list and the day index,
 * then closes this screen. A null or empty list is a rest day: the start button just goes back,
 * and onBackPressed marks that day done.
 */
package com.garrotor.armexercisefree.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.garrotor.armexercisefree.adapter.ExerciseListAdapter;
import com.garrotor.armexercisefree.model.Exercise;
import com.garrotor.armexercisefree.model.Workout;
import com.garrotor.armexercisefree.helper.ScheduleHelper;
import com.garrotor.armexercisefree.helper.WorkoutUtils;
import com.workout.armworkout.exercisefitness.R;

import java.util.ArrayList;

public class ListExerciseActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ExerciseListAdapter exerciseAdapter;
    private android.support.v7.app.ActionBar actionBar;
    private int dayPosition = 0;
    private LinearLayout restDayLayout;
    /**
     * Decides whether leaving this screen through onBackPressed records the day as finished.
     */
    private boolean isRestDay = false;
    private ScheduleHelper adHelper = null;

    private void setupActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.workouts_string));
    }

    /**
     * A rest day counts as completed when the user leaves, whether by the back key, the home
     * button or the start button, because all three pass through here.
     */
    public void onBackPressed() {
        if (isRestDay) {
            WorkoutUtils.setThirtyDayDone(this, dayPosition);
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_exercise);
        setupActionBar();
        FloatingActionButton startWorkout = (FloatingActionButton) findViewById(R.id.fabStart);
        restDayLayout = (LinearLayout) findViewById(R.id.tvRestDay);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Defaults to 0 when the key is missing.
            dayPosition = extras.getInt("day_position");
        }
        ArrayList<Exercise> exercises = new ArrayList<>();
        if (WorkoutUtils.isThirtyDayWorkout()) {
            ArrayList<Workout> workoutDays = new ArrayList<>();
            workoutDays = WorkoutUtils.loadWorkoutDays(this, WorkoutUtils.getAssetPath());
            // dayPosition must be below the number of loaded days; otherwise get throws.
            exercises = workoutDays.get(dayPosition).getExercises();
        } else {
            exercises = WorkoutUtils.loadExercises(this, WorkoutUtils.getAssetPath());
        }
        // A null list and an empty list are both treated as a rest day.
        if ((exercises != null && exercises.size() <= 0) || exercises == null) {
            isRestDay = true;
            recyclerView.setVisibility(View.GONE);
            restDayLayout.setVisibility(View.VISIBLE);
            if (WorkoutUtils.isThirtyDayWorkout()) {
                getSupportActionBar().setTitle(getResources().getString(R.string.rest_day_string));
                getSupportActionBar().setSubtitle(getResources().getString(R.string.str_day) + " " + (dayPosition + 1));
            }
            recyclerView.setVisibility(View.GONE);
            startWorkout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            isRestDay = false;
            restDayLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The listener below can only capture a final or effectively final local, so the list
            // is copied into one.
            final ArrayList<Exercise> finalExercises = exercises;
            getSupportActionBar().setTitle(WorkoutUtils.getWorkoutName(this));
            if (WorkoutUtils.isThirtyDayWorkout()) {
                getSupportActionBar().setSubtitle(getResources().getString(R.string.str_day) + " " + (dayPosition + 1));
            }
            // The helper is created only for non-rest days, so the rest-day path never refreshes
            // it.
            if (adHelper == null) {
                this.adHelper = new ScheduleHelper(this);
            }
            exerciseAdapter = new ExerciseListAdapter(this, exercises);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(exerciseAdapter);
            startWorkout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ListExerciseActivity.this, ArmsWorkout.class);
                    // The ArrayList goes in as a Serializable extra, so every Exercise in it must
                    // be serializable when the intent is sent.
                    intent.putExtra("list_poses", finalExercises);
                    intent.putExtra("day_position", dayPosition);
                    startActivity(intent);
                    // Closes the list so that leaving the workout does not return here.
                    finish();
                    if (WorkoutUtils.isThirtyDayWorkout()) {
                        // In thirty-day mode the helper is refreshed only on even indices, for
                        // example indices 0, 2 and 4, which appear as days 1, 3 and 5. In the
                        // other mode it is refreshed on every start.
                        if (dayPosition % 2 == 0 && adHelper != null) {
                            adHelper.refresh();
                        }
                    } else {
                        if (adHelper != null) {
                            adHelper.refresh();
                        }
                    }
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (exerciseAdapter != null) {
            // Lets the adapter free the GIF resources it holds.
            exerciseAdapter.releaseGif();
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
