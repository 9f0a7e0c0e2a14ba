/*
 * Pages through WorkoutUtils.calendarEntries one entry at a time, showing the entry's title, its
 * animated GIF, a 1-based counter and its description. onCreate reads the starting index from the
 * intent and takes the total from the list size. It hides the previous or next button when the
 * start is at an edge, and then calls showExercise. Each previous or next click moves
 * currentPosition by one, updates which buttons are visible so the edges stay hidden, and calls
 * showExercise again. Leaving through the back key or home plays the back transition and refreshes
 * the helper if one was created.
 */
package com.garrotor.armexercisefree.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrotor.armexercisefree.helper.ScheduleHelper;
import com.garrotor.armexercisefree.helper.WorkoutUtils;
import com.garrotor.armexercisefree.view.GIFView;
import com.workout.armworkout.exercisefitness.R;

public class InstructionActivity extends AppCompatActivity implements View.OnClickListener {
    private GIFView gifView;
    private TextView tvCurrentGym;
    private TextView tvTotalGym;
    private TextView tvDescription;
    private LinearLayout previousButton;
    private LinearLayout nextButton;
    /**
     * Zero-based index into WorkoutUtils.calendarEntries.
     */
    private int currentPosition = 0;
    /**
     * Replaced in onCreate by the real list size. The initial 60 only applies until then.
     */
    private int totalExercises = 60;
    private ScheduleHelper adHelper = null;

    /**
     * Shows the entry at currentPosition. Its title becomes the title, the GIF is loaded
     * from "data/" plus getGifName, and getDescription fills the text. The counter is 1-based, so index 4
     * shows "5". An out-of-range index is caught and printed, which leaves the old content on
     * screen.
     */
    private void showExercise() {
        try {
            getSupportActionBar().setTitle(WorkoutUtils.calendarEntries.get(this.currentPosition).getTitle());
            this.gifView.setGifResource("asset:data/" + WorkoutUtils.calendarEntries.get(this.currentPosition).getGifName());
            this.tvCurrentGym.setText(this.currentPosition + 1 + "");
            this.tvDescription.setText(WorkoutUtils.calendarEntries.get(this.currentPosition).getDescription());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views and registers this activity for the two paging buttons. It must run before
     * onCreate uses those buttons.
     */
    private void initViews() {
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.gifView = (GIFView) findViewById(R.id.viewGif);
        this.tvDescription = (TextView) findViewById(R.id.tvDiscription);
        this.tvCurrentGym = (TextView) findViewById(R.id.tvCurrentGym);
        this.tvTotalGym = (TextView) findViewById(R.id.tvTotalGym);
        this.previousButton = (LinearLayout) findViewById(R.id.btPreviousPage);
        this.nextButton = (LinearLayout) findViewById(R.id.btNextPage);
        this.previousButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
    }

    public void onSetupComplete() {
    }

    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
        if (this.adHelper != null) {
            this.adHelper.refresh();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btNextPage:
                // Moves forward only when another entry exists. When the new index will be the
                // last one, the next button is hidden. For example, with 10 entries and position
                // 8, 8 + 1 equals 9, so the button is hidden and the position becomes 9.
                if (this.currentPosition + 1 < this.totalExercises) {
                    if (this.previousButton != null) {
                        this.previousButton.setVisibility(View.VISIBLE);
                    }
                    if (this.currentPosition + 1 == this.totalExercises - 1 && this.nextButton != null) {
                        this.nextButton.setVisibility(View.INVISIBLE);
                    }
                    this.currentPosition++;
                    showExercise();
                    return;
                }
                return;
            case R.id.btPreviousPage:
                // Moves back only when the position is above 0. Going to index 0 hides the
                // previous button, and the next button is always shown again.
                if (this.currentPosition - 1 >= 0) {
                    if (this.nextButton != null) {
                        this.nextButton.setVisibility(View.VISIBLE);
                    }
                    if (this.currentPosition - 1 == 0) {
                        this.previousButton.setVisibility(View.INVISIBLE);
                    } else {
                        this.previousButton.setVisibility(View.VISIBLE);
                    }
                    this.currentPosition--;
                    showExercise();
                    return;
                }
                return;
            default:
                return;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
        initViews();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Defaults to 0 when the extra is missing. Without extras the field keeps its initial
            // 0.
            this.currentPosition = extras.getInt("instructions_position", 0);
        }
        // The counter total and the edge checks below use this size. With a single entry, both
        // buttons are hidden.
        this.totalExercises = WorkoutUtils.calendarEntries.size();
        if (this.tvTotalGym != null) {
            this.tvTotalGym.setText(this.totalExercises + "");
        }
        if (this.currentPosition == 0) {
            this.previousButton.setVisibility(View.INVISIBLE);
        }
        if (this.currentPosition == this.totalExercises - 1) {
            this.nextButton.setVisibility(View.INVISIBLE);
        }
        showExercise();
        onSetupComplete();
        // A helper is made only when the starting index is a multiple of 3, which includes 0.
        if (this.currentPosition % 3 == 0 && this.adHelper == null) {
            this.adHelper = new ScheduleHelper(this);
        }
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
