/*
 * Keeps the workout history as one JSON string in a private preference file, converted with Gson
 * in both directions. Adding an entry loads the whole list, appends to it and saves the whole list
 * back.
 */
package com.garrotor.armexercisefree.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrotor.armexercisefree.model.ExerciseInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExerciseInfoStorage {

    /**
     * Stores the whole list as JSON text under "CALENDAR_SAVED", in the file of the same name.
     */
    public void saveExerciseInfos(Context context, List<ExerciseInfo> exerciseInfos) {
        context.getSharedPreferences("CALENDAR_SAVED", Context.MODE_PRIVATE).edit().putString("CALENDAR_SAVED", new Gson().toJson(exerciseInfos)).apply();
    }

    /**
     * Returns null, not an empty list, when nothing has been saved yet.
     */
    public ArrayList<ExerciseInfo> loadExerciseInfos(Context context) {
        ArrayList<ExerciseInfo> exerciseInfos = null;

        SharedPreferences preferences = context.getSharedPreferences("CALENDAR_SAVED", Context.MODE_PRIVATE);
        if (preferences.contains("CALENDAR_SAVED")) {

            // The stored JSON text is read back as an array.
            List itemList = Arrays.asList(new Gson().fromJson(preferences.getString("CALENDAR_SAVED", null), ExerciseInfo[].class));

            // The list is copied because Arrays.asList has a fixed size, so the add in
            // addExerciseInfo would throw on it.
            exerciseInfos = new ArrayList<>(itemList);
        }

        return exerciseInfos;
    }

    /**
     * Read-modify-write: a null load starts a new list, so the first entry creates the history.
     */
    public void addExerciseInfo(Context context, ExerciseInfo exerciseInfo) {
        List<ExerciseInfo> items = loadExerciseInfos(context);
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(exerciseInfo);
        saveExerciseInfos(context, items);
    }


}
