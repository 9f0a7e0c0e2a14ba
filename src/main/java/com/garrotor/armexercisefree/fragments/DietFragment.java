/*
 * Shows a 30-day diet plan as a grid of day numbers 1 to 30 together with the saved completion
 * flags, and opens the detail screen for a tapped day. Progress is read through
 * WorkoutUtils.loadDietPlanProgress in onCreate and again on every onResume through refreshGrid,
 * so days marked elsewhere appear once the user returns. A reset item in the options menu asks for
 * confirmation, clears the saved progress and rebuilds the grid.
 */
package com.garrotor.armexercisefree.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.garrotor.armexercisefree.activities.DietDetailActivity;
import com.garrotor.armexercisefree.adapter.DayAdapter;
import com.garrotor.armexercisefree.helper.WorkoutUtils;
import com.workout.armworkout.exercisefitness.R;

public class DietFragment extends Fragment {
    //meal plan for the day
    private GridView gridView;
    private View rootView;
    /**
     * One completion flag per day, with index 0 for day 1; it is passed to DayAdapter together
     * with dayNumbers.
     */
    private boolean[] completedDays;
    private DayAdapter dietAdapter;
    private int[] dayNumbers;

    public static DietFragment newInstance() {
        return new DietFragment();
    }

    /**
     * Builds a new adapter over freshly loaded progress rather than updating the old one; it needs
     * gridView, so it only works once onViewCreated has run.
     */
    private void refreshGrid() {
        if (completedDays == null)
            completedDays = new boolean[30];
        completedDays = WorkoutUtils.loadDietPlanProgress(getActivity());
        dietAdapter = new DayAdapter(getActivity(), dayNumbers, completedDays);
        gridView.setAdapter(dietAdapter);
        dietAdapter.notifyDataSetChanged();
    }

    public void showResetDialog() {
        String message = getResources().getString(R.string.reset_completed_day_diet);
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        TextView content = (TextView) dialog.findViewById(R.id.tvDescription);
        content.setText(message);
        TextView accept = (TextView) dialog.findViewById(R.id.bt_yes);
        TextView cancel = (TextView) dialog.findViewById(R.id.bt_no);

        accept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Progress is cleared before refreshGrid, so the rebuilt grid loads the reset
                // state.
                WorkoutUtils.resetDietPlanProgress(getActivity());
                refreshGrid();
                Toast.makeText(getActivity(), "Saved", Toast.LENGTH_SHORT).show();
                if (dialog != null) {
                    dialog.cancel();
                    dialog.dismiss();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.cancel();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dayNumbers holds 1 to 30, so grid position 0 shows day 1.
        dayNumbers = new int[30];
        completedDays = new boolean[30];
        for (int i = 0; i < 30; i++) {
            dayNumbers[i] = i + 1;
            completedDays[i] = false;
        }
        completedDays = WorkoutUtils.loadDietPlanProgress(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is cleared so that only the reset item shows while this fragment is in front.
        menu.clear();
        inflater.inflate(R.menu.menu_reset, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_diet, container, false);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consume;
        switch (item.getItemId()) {
            case R.id.resetData:
                showResetDialog();
                consume = true;
                break;
            default:
                consume = super.onOptionsItemSelected(item);
        }
        return consume;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshGrid();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //initialize grid view and assign adapter
        gridView = (GridView) view.findViewById(R.id.gridView);
        dietAdapter = new DayAdapter(getActivity(), dayNumbers, completedDays);
        gridView.setAdapter(dietAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                //diet details for the selected day
                Intent showDietDetail = new Intent(getActivity(), DietDetailActivity.class);
                // The 0-based grid position is sent as diet_position, so tapping day 1 sends 0.
                showDietDetail.putExtra("diet_position", position);
                startActivity(showDietDetail);
                getActivity().overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
            }
        });
    }
}
