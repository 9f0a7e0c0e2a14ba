/*
 * Shows a month calendar that highlights days with a saved workout and, when a day is tapped,
 * lists each workout recorded on it. onCreate loads the saved dates and exercise records from
 * storage into static lists on WorkoutUtils, which both the day decorator and the selection
 * listener read. Both test days with WorkoutUtils.isDateSaved, and the listener then matches
 * records to the day by comparing formatDate strings. Views are wired in onViewCreated, and
 * addWorkoutView inflates one history row for each matching record.
 */
package com.garrotor.armexercisefree.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrotor.armexercisefree.calendar.CalendarListener;
import com.garrotor.armexercisefree.calendar.CustomCalendarView;
import com.garrotor.armexercisefree.calendar.DayDecorator;
import com.garrotor.armexercisefree.calendar.DayView;
import com.garrotor.armexercisefree.helper.WorkoutUtils;
import com.garrotor.armexercisefree.storage.DateStorage;
import com.garrotor.armexercisefree.storage.ExerciseInfoStorage;
import com.workout.armworkout.exercisefitness.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarFragment extends Fragment {

    private DateStorage dateStore;
    private ExerciseInfoStorage historyStore;
    private TextView dateText;
    private LinearLayout eventContainer;
    private CustomCalendarView calendarView;

    public static CalendarFragment newInstance() {
        return new CalendarFragment();
    }

    /**
     * Fills WorkoutUtils.exerciseInfos and savedDates from the two stores, using the hosting
     * activity as context; since onCreate calls it, the data is read again each time the fragment
     * is created.
     */
    private void loadData() {
        if (WorkoutUtils.exerciseInfos == null)
            WorkoutUtils.exerciseInfos = new ArrayList<>();
        WorkoutUtils.exerciseInfos = historyStore.loadExerciseInfos(getActivity());
        if (WorkoutUtils.savedDates == null)
            WorkoutUtils.savedDates = new ArrayList<>();
        WorkoutUtils.savedDates = dateStore.loadSavedDates(getActivity());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dateStore = new DateStorage();
        historyStore = new ExerciseInfoStorage();
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //initialize appropriate view
        return inflater.inflate(R.layout.fragment_calendar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //instantiate main control
        calendarView = (CustomCalendarView) view.findViewById(com.workout.armworkout.exercisefitness.R.id.calendar_view);
        eventContainer = (LinearLayout) view.findViewById(com.workout.armworkout.exercisefitness.R.id.llParentEvent);
        dateText = (TextView) view.findViewById(com.workout.armworkout.exercisefitness.R.id.tvCurrentDate);
        final TextView noDataText = (TextView) view.findViewById(com.workout.armworkout.exercisefitness.R.id.tvNodata);

        // The calendar opens on the current month in the default locale, weeks start on Monday,
        // and days from neighbouring months are hidden.
        final Calendar calendar = Calendar.getInstance(Locale.getDefault());
        //initialize control
        calendarView.setFirstDayOfWeek(Calendar.MONDAY);
        calendarView.setShowOverflowDate(false);
        calendarView.refreshCalendar(calendar);
        // On each selection the date text is shown and the event list is emptied before rows are
        // added, so rows from an earlier tap never remain.
        calendarView.setCalendarListener(new CalendarListener() {
            @Override
            public void onDateSelected(Date date) {
                dateText.setVisibility(View.VISIBLE);
                dateText.setText(WorkoutUtils.formatDate(date));
                eventContainer.removeAllViews();
                // Any exception while building rows is printed, and the rows added up to that
                // point stay on screen.
                try {
                    if (WorkoutUtils.isDateSaved(date)) {
                        noDataText.setVisibility(View.GONE);
                        // Records for the day are found by comparing each saved date string,
                        // ignoring case, with the formatted selected date. Matching records are
                        // numbered as rounds in list order, so three records on that date give
                        // Round 1, Round 2 and Round 3.
                        for (int i = 0; i < WorkoutUtils.savedDates.size(); i++) {
                            //check if workout has been saved at selected date
                            if (WorkoutUtils.savedDates.get(i).equalsIgnoreCase(
                                    WorkoutUtils.formatDate(date))) {
                                //display saved workout
                                int roundCount = 0;
                                for (int j = 0; j < WorkoutUtils.exerciseInfos.size(); j++) {
                                    if (WorkoutUtils.exerciseInfos.get(j).getDate().
                                            equalsIgnoreCase(WorkoutUtils.savedDates.get(i))) {
                                        roundCount += 1;
                                        addWorkoutView(j, roundCount);
                                    }
                                }
                            }
                        }
                    } else {
                        // With no saved workout, only the no-data text shows and the list stays
                        // empty.
                        noDataText.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDateUnselected(Date date) {
            }
        });

        // SavedDayDecorator is the only decorator; refreshCalendar runs again with the same
        // calendar once it has been set.
        List<DayDecorator> decorators = new ArrayList<>();
        decorators.add(new SavedDayDecorator());
        calendarView.setDecorators(decorators);
        //intialize calendar
        calendarView.refreshCalendar(calendar);
    }

    /**
     * index points into WorkoutUtils.exerciseInfos and round is the number shown after the round
     * label; each row is inflated unattached and then appended, so rows appear in call order.
     */
    public void addWorkoutView(int index, int round) {
        final View workoutView = LayoutInflater.from(getActivity()).inflate(
                R.layout.item_history, eventContainer, false);
        final TextView tvWorkoutTitle = (TextView) workoutView.findViewById(com.workout.armworkout.exercisefitness.R.id.tvCurrentWorkout);
        final TextView tvLevel = (TextView) workoutView.findViewById(com.workout.armworkout.exercisefitness.R.id.tvCurrentLevel);
        final TextView tvRound = (TextView) workoutView.findViewById(com.workout.armworkout.exercisefitness.R.id.tvRound);
        final TextView tvStartTime = (TextView) workoutView.findViewById(com.workout.armworkout.exercisefitness.R.id.tv_starttime);
        final TextView tvEndTime = (TextView) workoutView.findViewById(com.workout.armworkout.exercisefitness.R.id.tv_endtime);
        final TextView tvDay = (TextView) workoutView.findViewById(com.workout.armworkout.exercisefitness.R.id.tvDay);
        final TextView minus = (TextView) workoutView.findViewById(com.workout.armworkout.exercisefitness.R.id.minus);
        //apply values to views
        String workoutTitle = WorkoutUtils.exerciseInfos.get(index).getWorkoutTitle();
        tvWorkoutTitle.setText(workoutTitle);
        tvLevel.setText(WorkoutUtils.exerciseInfos.get(index).getLevel());
        String day = WorkoutUtils.exerciseInfos.get(index).getDay();
        // A record without a day hides both the day label and its separator, leaving title, level,
        // round and times; a day of 5 shows the day label followed by 5.
        if (day != null) {
            tvDay.setVisibility(View.VISIBLE);
            minus.setVisibility(View.VISIBLE);
            tvDay.setText(getResources().getString(com.workout.armworkout.exercisefitness.R.string.str_day) + " " + day);
        } else {
            tvDay.setVisibility(View.GONE);
            minus.setVisibility(View.GONE);
        }
        String startTime = WorkoutUtils.exerciseInfos.get(index).getStartTime();
        String endTime = WorkoutUtils.exerciseInfos.get(index).getEndTime();
        tvRound.setText(getResources().getString(com.workout.armworkout.exercisefitness.R.string.round) + " " + round);
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
        eventContainer.addView(workoutView);

    }

    /**
     * Colours a cell with saved_day_color when isDateSaved holds for its date; all other cells
     * keep their default look.
     */
    private class SavedDayDecorator implements DayDecorator {

        @Override
        public void decorate(DayView cell) {
            if (WorkoutUtils.isDateSaved(cell.getDate())) {
                cell.setBackgroundColor(getResources().getColor(
                        com.workout.armworkout.exercisefitness.R.color.saved_day_color));
            }
        }
    }
}
