/*
 * Shows a grid of exercise instructions and opens the instruction screen for the tapped tile. The
 * grid and its adapter are built in onViewCreated, and each tap passes only the tile's position,
 * under the extra instructions_position.
 */
package com.garrotor.armexercisefree.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.garrotor.armexercisefree.activities.InstructionActivity;
import com.garrotor.armexercisefree.adapter.ImageTitleAdapter;
import com.workout.armworkout.exercisefitness.R;

public class InstructionFragment extends Fragment {

    public static InstructionFragment newInstance() {
        return new InstructionFragment();
    }
    //instruction manager
    private View rootView;
    private GridView gridView;
    /**
     * Handed to ImageTitleAdapter as its exercise count when the grid is built.
     */
    private int exerciseCount = 60;
    private ImageTitleAdapter instructionAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_instruction, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridView = (GridView) view.findViewById(com.workout.armworkout.exercisefitness.R.id.gridView);
        instructionAdapter = new ImageTitleAdapter(getActivity(), exerciseCount);
        gridView.setAdapter(instructionAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                //instructions for a particular exercise
                Intent showInstruction = new Intent(getActivity(), InstructionActivity.class);
                // The 0-based grid position is the only extra, so the first tile sends 0.
                showInstruction.putExtra("instructions_position", position);
                startActivity(showInstruction);
                getActivity().overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
            }
        });
    }
}
