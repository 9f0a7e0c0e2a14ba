package com.garrotor.armexercisefree.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrotor.armexercisefree.model.ExerciseInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExerciseInfoStorage {

    // Saving is not implemented.
    public void saveExerciseInfos(Context context, List<ExerciseInfo> exerciseInfos) {
    }

    /**
     * Returns null, not an empty list, when the key is absent, so callers must check for null. The
     * preference file and its key share the same name.
     */
    public ArrayList<ExerciseInfo> loadExerciseInfos(Context context) {
        ArrayList<ExerciseInfo> exerciseInfos = null;

        SharedPreferences preferences = context.getSharedPreferences("CALENDAR_SAVED", 0);
        if (preferences.contains("CALENDAR_SAVED")) {

            // The stored string is cast directly to an array.
            List itemList = Arrays.asList((ExerciseInfo[]) (Object) preferences.getString("CALENDAR_SAVED", null));

            exerciseInfos = new ArrayList<>(itemList);
        }

        return exerciseInfos;
    }

    /**
     * A null load is treated as an empty list. The item is appended, and the whole list is passed
     * to saveExerciseInfos.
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
