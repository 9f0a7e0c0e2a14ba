/*
 * Shows one day's meal plan, breakfast through dinner, taken from either the regular or the
 * vegetarian diet list, with a checkbox to switch between them. onCreate first runs initViews,
 * which binds the views and reads the zero-based day index. It then runs restoreDietState, which
 * applies the saved "iam_vega" preference to the checkbox and fills the five meal views. Each
 * checkbox click runs refreshDiet, which saves the new choice and refills the views. Both diet
 * lists live in static WorkoutUtils fields that loadDietLists fills once when they are empty. The
 * save button marks the day done and then goes back.
 */
package com.garrotor.armexercisefree.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garrotor.armexercisefree.model.DietDay;
import com.garrotor.armexercisefree.helper.ScheduleHelper;
import com.garrotor.armexercisefree.helper.WorkoutUtils;
import com.workout.armworkout.exercisefitness.R;

import java.util.ArrayList;

public class DietDetailActivity extends AppCompatActivity {
    private TextView tvBreakfast;
    private TextView tvSecondBreakfast;
    private TextView tvLunch;
    private TextView tvAfternoonSnack;
    private TextView tvDinner;
    private ArrayList<String> breakfastItems;
    private ArrayList<String> secondBreakfastItems;
    private ArrayList<String> lunchItems;
    private ArrayList<String> afternoonSnackItems;
    private ArrayList<String> dinnerItems;
    private CheckBox vegetarianCheckBox;
    private TextView tvChoice;
    /**
     * Filled only from the "iam_vega" preference in restoreDietState. refreshDiet writes that
     * preference but does not update this field.
     */
    private boolean vegetarianPreference = false;
    private FloatingActionButton saveButton;
    /**
     * Created only for some days (see initViews) and refreshed when the user leaves through
     * onBackPressed.
     */
    private ScheduleHelper adHelper = null;
    /**
     * Zero-based index into the chosen diet list. It defaults to 0, and the title shows it plus
     * one.
     */
    private int dietPosition;
    private ArrayList<DietDay> dietList;

    /**
     * Puts each item on its own line after a "- " prefix, with no trailing newline. For example,
     * ["Oats","Milk"] gives "- Oats\n- Milk", and an empty list gives an empty string.
     */
    private String formatItemList(ArrayList<String> items) {
        String itemString = "";
        for (int i = 0; i < items.size(); i++) {
            if (i == 0) {
                itemString += "- " + items.get(i);
            } else {
                itemString += "\n- " + items.get(i);
            }
        }
        return itemString;
    }

    /**
     * Runs from the checkbox click listener. CompoundButton toggles itself before it calls the
     * listener, so isChecked already holds the new choice. The choice is stored with apply, which
     * writes asynchronously.
     */
    private void refreshDiet() {
        SharedPreferences prefDiet = getSharedPreferences("iam_vega", Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = prefDiet.edit();
        dietList = new ArrayList<>();
        // A missing checkbox is treated as unchecked, which selects the regular list.
        if (vegetarianCheckBox == null || !vegetarianCheckBox.isChecked()) {
            dietList = WorkoutUtils.dietDays;
            preferencesEditor.putBoolean("iam_vega", false);
            preferencesEditor.apply();
        } else {
            dietList = WorkoutUtils.vegetarianDietDays;
            preferencesEditor.putBoolean("iam_vega", true);
            preferencesEditor.apply();
        }
        // If the static list has not been loaded yet, loadDietLists loads both lists and reassigns
        // dietList from the checkbox state.
        if (dietList == null || dietList.size() <= 0) {
            loadDietLists();
        }
        // dietPosition must be below dietList.size(); otherwise get throws
        // IndexOutOfBoundsException.
        breakfastItems = dietList.get(dietPosition).getBreakfast();
        tvBreakfast.setText(formatItemList(breakfastItems));

        secondBreakfastItems = dietList.get(dietPosition).getSecondBreakfast();
        tvSecondBreakfast.setText(formatItemList(secondBreakfastItems));

        lunchItems = dietList.get(dietPosition).getLunch();
        tvLunch.setText(formatItemList(lunchItems));

        afternoonSnackItems = dietList.get(dietPosition).getAfternoonSnack();
        tvAfternoonSnack.setText(formatItemList(afternoonSnackItems));

        dinnerItems = dietList.get(dietPosition).getDinner();
        tvDinner.setText(formatItemList(dinnerItems));
    }

    /**
     * Must run before restoreDietState, because it assigns the view fields and dietPosition that
     * restoreDietState reads.
     */
    private void initViews() {
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvBreakfast = (TextView) findViewById(R.id.tvBreakFast);
        tvSecondBreakfast = (TextView) findViewById(R.id.tvSecondBreakFast);
        tvLunch = (TextView) findViewById(R.id.tvLunch);
        tvAfternoonSnack = (TextView) findViewById(R.id.tvAfternoonSnack);
        tvDinner = (TextView) findViewById(R.id.tvDinner);
        vegetarianCheckBox = (CheckBox) findViewById(R.id.checkboxVegetarian);
        saveButton = (FloatingActionButton) findViewById(R.id.fabSave);
        tvChoice = (TextView) findViewById(R.id.tvChoice);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Stays 0 when there are no extras or the key is missing.
            dietPosition = extras.getInt("diet_position", 0);
        }
        // Shows the day as one-based, so position 0 appears as the str_day text followed by "1".
        getSupportActionBar().setTitle(getResources().getString(R.string.str_day) + " " + (dietPosition + 1));
        getSupportActionBar().setSubtitle(getResources().getString(R.string.diet_plan));
        // Creates the helper only for position 1 or for a positive multiple of 3. For example,
        // positions 1, 3, 6 and 9 get one, while positions 0, 2, 4 and 5 do not.
        if (((dietPosition % 3 == 0 && dietPosition != 0) || dietPosition == 1) && this.adHelper == null) {
            this.adHelper = new ScheduleHelper(this);
        }
    }

    /**
     * Restores the saved diet choice when the screen opens. If the checkbox is not checked, the
     * stored preference picks the list and the checkbox is set to match. If it is already checked,
     * the vegetarian list is kept. The meal views are then filled the same way refreshDiet fills
     * them.
     */
    public void restoreDietState() {
        // Retrieve SharedPreferences object
        SharedPreferences prefDiet = getSharedPreferences("iam_vega", Context.MODE_PRIVATE);

        // Retrieve SharedPreferences data
        // First parameter is the key of the preference value.
        // Second parameter is the default value to use in case the preference could not be found.
        // You MUST use the same key and the same default value which they were used to save the value
        if (prefDiet != null) {
            vegetarianPreference = prefDiet.getBoolean("iam_vega", false);
        }
        dietList = new ArrayList<>();
        if (vegetarianCheckBox == null || !vegetarianCheckBox.isChecked()) {
            if (vegetarianPreference) {
                dietList = WorkoutUtils.vegetarianDietDays;
                vegetarianCheckBox.setChecked(true);
            } else {
                dietList = WorkoutUtils.dietDays;
                vegetarianCheckBox.setChecked(false);
            }
        } else {
            dietList = WorkoutUtils.vegetarianDietDays;
            vegetarianCheckBox.setChecked(true);
        }
        // Same lazy load as in refreshDiet, so the first visit works even before the static lists
        // exist.
        if (dietList == null || dietList.size() <= 0) {
            loadDietLists();
        }
        breakfastItems = dietList.get(dietPosition).getBreakfast();
        tvBreakfast.setText(formatItemList(breakfastItems));

        secondBreakfastItems = dietList.get(dietPosition).getSecondBreakfast();
        tvSecondBreakfast.setText(formatItemList(secondBreakfastItems));

        lunchItems = dietList.get(dietPosition).getLunch();
        tvLunch.setText(formatItemList(lunchItems));

        afternoonSnackItems = dietList.get(dietPosition).getAfternoonSnack();
        tvAfternoonSnack.setText(formatItemList(afternoonSnackItems));

        dinnerItems = dietList.get(dietPosition).getDinner();
        tvDinner.setText(formatItemList(dinnerItems));
    }

    public void onSetupComplete() {
    }

    /**
     * Reads each static list from its asset ("diet" or "diet_vega") only when that list is null or
     * empty, so later visits reuse the loaded data. It then points dietList at the list that
     * matches the checkbox. The checkbox must already be bound.
     */
    public void loadDietLists() {
        if (WorkoutUtils.dietDays == null || WorkoutUtils.dietDays.size() <= 0) {
            WorkoutUtils.dietDays = new ArrayList<>();
            WorkoutUtils.dietDays = WorkoutUtils.loadDietPlan(this, "diet");
        }
        if (WorkoutUtils.vegetarianDietDays == null || WorkoutUtils.vegetarianDietDays.size() <= 0) {
            WorkoutUtils.vegetarianDietDays = new ArrayList<>();
            WorkoutUtils.vegetarianDietDays = WorkoutUtils.loadDietPlan(this, "diet_vega");
        }
        dietList = new ArrayList<>();
        if (vegetarianCheckBox.isChecked()) {
            this.dietList = WorkoutUtils.vegetarianDietDays;
        } else {
            this.dietList = WorkoutUtils.dietDays;
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
        // The helper exists only for the days chosen in initViews, so other days leave without a
        // refresh.
        if (this.adHelper != null) {
            this.adHelper.refresh();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet_detail);
        initViews();
        restoreDietState();
        // A click toggles the checkbox. refreshDiet then persists the new choice and redraws the
        // meals.
        vegetarianCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refreshDiet();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records this day index as done through WorkoutUtils before leaving, so the list
                // screen can mark it.
                WorkoutUtils.setDietPlanDone(DietDetailActivity.this, dietPosition);
                onBackPressed();
            }
        });
        onSetupComplete();
    }

    @Override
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
