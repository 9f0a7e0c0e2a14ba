/*
 * Wraps one day's list of exercises, built by WorkoutUtils.loadWorkoutDays; the list reference is
 * stored and returned unchanged.
 */
package com.garrotor.armexercisefree.model;

import java.util.ArrayList;

public class Workout {
    private ArrayList<Exercise> exercises;

    public ArrayList<Exercise> getExercises() {
        return exercises;
    }

    public void setExercises(ArrayList<Exercise> exercises) {
        this.exercises = exercises;
    }
}
