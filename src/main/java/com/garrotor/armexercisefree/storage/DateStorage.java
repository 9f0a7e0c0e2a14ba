package com.garrotor.armexercisefree.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DateStorage {

    /**
     * Stores the whole list as JSON text under "SAVED_DATE", in the file of the same name.
     */
    public void saveSavedDates(Context context, List<String> dates) {
        context.getSharedPreferences("SAVED_DATE", Context.MODE_PRIVATE).edit().putString("SAVED_DATE", new Gson().toJson(dates)).apply();
    }

    /**
     * Returns null when "SAVED_DATE" is absent from the file of the same name. Callers must check
     * for null.
     */
    public ArrayList<String> loadSavedDates(Context context) {
        ArrayList<String> dates = null;
        SharedPreferences preferences = context.getSharedPreferences("SAVED_DATE", Context.MODE_PRIVATE);
        if (preferences.contains("SAVED_DATE")) {

            // The stored JSON text is read back as an array.
            List itemList = Arrays.asList(new Gson().fromJson(preferences.getString("SAVED_DATE", null), String[].class));

            dates = new ArrayList<>(itemList);
        }
        return dates;
    }

    /**
     * A missing list starts empty. The item is appended even if it is already present, so
     * duplicates are kept.
     */
    public void addSavedDate(Context context, String item) {
        List<String> items = loadSavedDates(context);
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
        saveSavedDates(context, items);
    }
}
