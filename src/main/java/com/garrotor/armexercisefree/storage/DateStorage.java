package com.garrotor.armexercisefree.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DateStorage {

    // Saving is not implemented.
    public void saveSavedDates(Context context, List<String> dates) {
    }

    /**
     * Returns null when "SAVED_DATE" is absent from the file of the same name. Callers must check
     * for null.
     */
    public ArrayList<String> loadSavedDates(Context context) {
        ArrayList<String> dates = null;
        SharedPreferences preferences = context.getSharedPreferences("SAVED_DATE", 0);
        if (preferences.contains("SAVED_DATE")) {

            // The stored string is cast directly to an array.
            List itemList = Arrays.asList((String[]) (Object) preferences.getString("SAVED_DATE", null));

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
