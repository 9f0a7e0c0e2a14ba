/*
 * Shows a summary after a workout and plays a short sound once the screen is built. onCreate reads
 * an exercise count and an optional ExerciseInfo from the intent extras, fills the text views,
 * shows or hides the day row, and then calls playPassSound. The MediaPlayer created there is kept
 * in a field so that onDestroy can stop and release it. The done button, the back key and the
 * action bar home button all end in onBackPressed, which plays the back transition.
 */
package com.garrotor.armexercisefree.activities;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.garrotor.armexercisefree.model.ExerciseInfo;
import com.garrotor.armexercisefree.helper.WorkoutUtils;
import com.workout.armworkout.exercisefitness.R;

/**
 * Summary screen shown after a workout. It shows the exercise count and fields of the passed
 * ExerciseInfo, and plays a sound once when created.
 */
public class CompleteActivity extends AppCompatActivity implements View.OnClickListener {
    private ExerciseInfo eventItem;
    private int numExercise;
    /**
     * Set only by playPassSound and freed only by releaseMediaPlayer in onDestroy.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Stops and releases the player if one was created. Any exception from stop or release, such
     * as an illegal-state error, is printed and swallowed so that teardown carries on.
     */
    public void releaseMediaPlayer() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playPassSound() {
        try {
            // MediaPlayer.create returns null when it cannot prepare the sound. The following
            // start call would then throw, and the catch block prints that error instead of
            // crashing the screen.
            mediaPlayer = MediaPlayer.create(CompleteActivity.this, R.raw.pass);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so that the finishing activity uses the back animations
        // instead of the default ones.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onClick(View v) {
        // Only the done button is handled, and it behaves like the back key. Other ids fall
        // through and do nothing.
        switch (v.getId()) {
            case R.id.fabDone:
                onBackPressed();
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete);
        //show the actionbar
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tvWorkouts = (TextView) findViewById(R.id.tv_workouts);
        TextView tvStartTime = (TextView) findViewById(R.id.tv_starttime);
        TextView tvEndTime = (TextView) findViewById(R.id.tv_endtime);
        TextView tvWorkoutName = (TextView) findViewById(R.id.tvWorkoutName);
        TextView tvLevel = (TextView) findViewById(R.id.tvLevel);
        TextView tvMinus = (TextView) findViewById(R.id.tvMinus);
        TextView tvDay = (TextView) findViewById(R.id.tvDay);
        // Default object so the getters below have something to read when the intent carries no
        // event item.
        eventItem = new ExerciseInfo();
        //get extras
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing count is shown as "0".
            numExercise = extras.getInt("num_exercise");
            if (extras.containsKey("event_item")) {
                eventItem = (ExerciseInfo) getIntent().getSerializableExtra("event_item");
            }
        }
        ((FloatingActionButton) findViewById(R.id.fabDone)).setOnClickListener(this);
        tvWorkouts.setText(String.valueOf(numExercise));
        tvStartTime.setText(eventItem.getStartTime());
        tvEndTime.setText(eventItem.getEndTime());
        tvWorkoutName.setText(eventItem.getWorkoutTitle());
        // The level is written only in thirty-day mode. Otherwise tvLevel keeps whatever text the
        // layout gives it.
        if (WorkoutUtils.isThirtyDayWorkout()) {
            tvLevel.setText(eventItem.getLevel());
        }
        String day = eventItem.getDay();
        // The day row appears only for a non-empty day. For example, day "5" shows the
        // str_day text, a space and "5".
        if (day != null && !day.isEmpty()) {
            tvMinus.setVisibility(View.VISIBLE);
            tvDay.setVisibility(View.VISIBLE);
            tvDay.setText(getResources().getString(R.string.str_day) + " " + eventItem.getDay());
        } else {
            tvMinus.setVisibility(View.GONE);
            tvDay.setVisibility(View.GONE);
        }
        // Plays after the views are filled, and again on every onCreate, including when the
        // activity is recreated.
        playPassSound();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player after the framework teardown. eventItem is then dropped so the activity
        // no longer references it.
        releaseMediaPlayer();
        if (eventItem != null) {
            eventItem = null;
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home button is handled exactly like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
