/*
 * Shows the main menu: three labels give the days left in each thirty-day program, computed from
 * stored day states, and two labels give fixed exercise counts. A mode click writes the chosen
 * level and workout type into static WorkoutUtils fields, then starts either the thirty-day list
 * or the plain exercise list, as WorkoutUtils.isThirtyDayWorkout() decides. The label views are
 * bound in onViewCreated and filled there and again on every resume, so counts stored while
 * another screen was in front appear on return.
 */
package com.garrotor.armexercisefree.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrotor.armexercisefree.activities.ListExerciseActivity;
import com.garrotor.armexercisefree.activities.ListThirtyDayActivity;
import com.garrotor.armexercisefree.helper.WorkoutUtils;
import com.workout.armworkout.exercisefitness.R;

public class MainMenuFragment extends Fragment {
    /**
     * Kept from onCreateView; the labels are looked up through the view passed to onViewCreated
     * instead.
     */
    private View rootView;
    private TextView beginnerDaysLeft;
    private TextView intermediateDaysLeft;
    private TextView hardDaysLeft;
    private TextView sevenExercisesText;

    private TextView upperBodyText;

    /**
     * Returns the days remaining: 30 minus the number of completed days. For example, 12 completed
     * days gives 18. It reads the first 30 entries of the stored state array, so that array must
     * hold at least 30 values.
     */
    private int countDaysLeft(String prefName) {
        int count = 0;
        boolean[] values = WorkoutUtils.loadThirtyDayStates(getActivity(), prefName);
        for (int i = 0; i < 30; i++) {
            if (values[i]) {
                count++;
            }
        }
        return 30 - count;
    }

    public static MainMenuFragment newInstance() {
        return new MainMenuFragment();
    }

    private void updateLabels() {
        // Each program label is the remaining count, a space, then the localized days_left text,
        // so 12 completed beginner days shows as 18 followed by that text.
        this.beginnerDaysLeft.setText(countDaysLeft(WorkoutUtils.beginnerPrefName) + " " + getResources().getString(R.string.days_left));
        this.intermediateDaysLeft.setText(countDaysLeft(WorkoutUtils.mediumPrefName) + " " + getResources().getString(R.string.days_left));
        this.hardDaysLeft.setText(countDaysLeft(WorkoutUtils.advancedPrefName) + " " + getResources().getString(R.string.days_left));
        // These two labels use fixed counts in the code, not stored data, so they change only if
        // these literals change.
        this.sevenExercisesText.setText("10 " + getResources().getString(R.string.exercises));
        this.upperBodyText.setText("12 " + getResources().getString(R.string.exercises));
    }

    private void openNextScreen() {
        // Both branches share one transition, applied after the launch.
        if (WorkoutUtils.isThirtyDayWorkout()) {
            startActivity(new Intent(getActivity(), ListThirtyDayActivity.class));
        } else {
            startActivity(new Intent(getActivity(), ListExerciseActivity.class));
        }
        // overridePendingTransition takes effect only when called right after startActivity, so it
        // must stay after both branches.
        getActivity().overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_main_menu, container, false);
        return this.rootView;
    }

    /**
     * Takes the clicked frame's view id. Frames 1 to 3 set both level and workoutType; frames 4
     * and 5 set only workoutType, so level keeps whatever value it already held. An id matching no
     * case changes nothing, yet the next screen still opens.
     */
    public void onModeClick(int layoutType) {
        switch (layoutType) {
            case R.id.frame_01:
                WorkoutUtils.level = 1000;
                WorkoutUtils.workoutType = 101;
                break;
            case R.id.frame_02:
                WorkoutUtils.level = 2000;
                WorkoutUtils.workoutType = 102;
                break;
            case R.id.frame_03:
                WorkoutUtils.level = 3000;
                WorkoutUtils.workoutType = 103;
                break;
            case R.id.frame_04:
                WorkoutUtils.workoutType = 104;
                break;
            case R.id.frame_05:
                WorkoutUtils.workoutType = 105;
                break;
        }
        openNextScreen();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the counts on every return to this screen, since the day states may have changed
        // while it was hidden.
        updateLabels();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.beginnerDaysLeft = (TextView) view.findViewById(R.id.tvDayLeftBeginner);
        this.intermediateDaysLeft = (TextView) view.findViewById(R.id.tvDayLeftInter);
        this.hardDaysLeft = (TextView) view.findViewById(R.id.tvDayLeftHard);
        this.sevenExercisesText = (TextView) view.findViewById(R.id.tvExerciseSeven);
        this.upperBodyText = (TextView) view.findViewById(R.id.tvExerciseLoseBelly);
        // The first fill must follow the lookups above, because updateLabels writes to these
        // fields.
        updateLabels();
    }
}
