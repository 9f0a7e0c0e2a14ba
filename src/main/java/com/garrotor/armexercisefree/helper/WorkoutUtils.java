/*
 * Static helpers and shared state for the workout screens. The static workoutType and level fields
 * choose which asset file, preference file and string resource each method uses, so they must be
 * set before those methods are called; a value that matches no case gives an empty string.
 * Exercise lists, workout days and diet plans are parsed from JSON assets with org.json, and any
 * read or parse failure is printed and yields the list built before it. Thirty-day and diet
 * progress are each stored as thirty boolean preference keys, written by the set and reset methods
 * and read back by the load methods.
 */
package com.garrotor.armexercisefree.helper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.garrotor.armexercisefree.model.CalendarEntry;
import com.garrotor.armexercisefree.model.DietDay;
import com.garrotor.armexercisefree.model.Exercise;
import com.garrotor.armexercisefree.model.ExerciseInfo;
import com.garrotor.armexercisefree.model.Workout;
import com.workout.armworkout.exercisefitness.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Workout types: 101 beginner, 102 medium, 103 advanced (thirty-day plans),
 * 104 seven-minute arms, 105 upper body.
 * Levels: 1000 beginner, 2000 intermediate, 3000 advanced.
 */
public class WorkoutUtils {
    /**
     * Shared list of finished-workout records; it has no initializer, so it is null until
     * assigned.
     */
    public static ArrayList<ExerciseInfo> exerciseInfos;
    /**
     * Holds one of the codes 101 to 105 from the class comment. The default 0 matches no case, so
     * the path, name and title getters return an empty string until it is set.
     */
    public static int workoutType = 0;
    /**
     * Compared by getLevelTitle only with 1000, 2000 and 3000; the default 0 matches none of them.
     */
    public static int level = 0;
    /**
     * Sound switches that start enabled; as plain static fields they return to true whenever the
     * class is loaded again in a new process.
     */
    public static boolean exerciseVoiceEnabled = true;
    public static boolean countdownVoiceEnabled = true;
    public static boolean whistleEnabled = true;
    /**
     * Both diet lists start null; loadDietPlan returns a new list and assigns neither field.
     */
    public static ArrayList<DietDay> dietDays;
    public static ArrayList<DietDay> vegetarianDietDays;
    /**
     * Unlike the other lists, it starts as an empty list, so entries can be added without a null
     * check.
     */
    public static ArrayList<CalendarEntry> calendarEntries = new ArrayList<>();
    /**
     * Preference file names for the three thirty-day plans. getPrefName and the progress methods
     * map types 101, 102 and 103 to them, so each plan keeps its own progress.
     */
    public static String beginnerPrefName = "pref_arms_beginner";
    public static String mediumPrefName = "pref_arms_medium";
    public static String advancedPrefName = "pref_arms_advanced";
    /**
     * Dates as dd-MM-yyyy text that isDateSaved compares against; while null, no date counts as
     * saved.
     */
    public static ArrayList<String> savedDates;

    /**
     * Reads the whole asset into one buffer sized by available(), decodes it as UTF-8, then
     * expects a JSON object whose "exercise" array holds objects with int "exerciseID" and
     * "repnum". A missing asset leaves json null, so the parse fails and an empty list is
     * returned. A bad entry ends the loop, and the entries parsed before it are kept.
     */
    public static ArrayList<Exercise> loadExercises(Context context, String assetPath) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(assetPath);

            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<Exercise> workouts = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(json);

            JSONArray array = obj.getJSONArray("exercise");

            for (int i = 0; i < array.length(); i++) {

                JSONObject jsonObject = array.getJSONObject(i);

                Exercise exercise = new Exercise();
                exercise.setExerciseId(jsonObject.getInt("exerciseID"));
                exercise.setRepNum(jsonObject.getInt("repnum"));
                workouts.add(exercise);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }




        return workouts;
    }

    /**
     * Reads the asset the same way as loadExercises, but the top level is a JSON array with one
     * object per day, and each day's "exercise" array becomes one Workout. A day is added only
     * after all of its exercises parse, so a failure drops that day and every later one and keeps
     * the earlier days in order. Example: three days where the second lacks "repnum" return a list
     * of one workout.
     */
    public static ArrayList<Workout> loadWorkoutDays(Context context, String assetPath) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(assetPath);

            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<Workout> workouts = new ArrayList<>();
        try {
            JSONArray objArray = new JSONArray(json);

            for (int o = 0; o < objArray.length(); o++) {

                JSONObject obj = objArray.getJSONObject(o);
                JSONArray array = obj.getJSONArray("exercise");
                Workout workout = new Workout();



                ArrayList<Exercise> exercises = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {

                    JSONObject jsonObject = array.getJSONObject(i);

                    Exercise exercise = new Exercise();
                    exercise.setExerciseId(jsonObject.getInt("exerciseID"));
                    exercise.setRepNum(jsonObject.getInt("repnum"));
                    exercises.add(exercise);

                }

                workout.setExercises(exercises);

                workouts.add(workout);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return workouts;
    }


    /**
     * True only for the three thirty-day plans, 101 to 103; 104, 105 and the unset 0 give false.
     */
    public static boolean isThirtyDayWorkout() {
        return workoutType == 101 || workoutType == 102 || workoutType == 103;
    }

    /**
     * Reads keys thirty_day0 to thirty_day29 from the named preference file, with index i standing
     * for day i. A key that was never written reads as false, so a fresh file gives thirty false
     * values.
     */
    public static boolean[] loadThirtyDayStates(Context context, String prefName) {
        SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

        boolean[] states = new boolean[30];

        for (int i = 0; i < states.length; i++) {
            states[i] = preferences.getBoolean("thirty_day" + i, false);
        }

        return states;

    }

    /**
     * Uses the same thirty-key layout as the thirty-day progress, but with diet_plan keys in the
     * app's default preferences, so there is one diet progress record shared by all workout types.
     */
    public static boolean[] loadDietPlanProgress(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        boolean[] states = new boolean[30];

        for (int i = 0; i < states.length; i++) {
            states[i] = preferences.getBoolean("diet_plan" + i, false);
        }

        return states;

    }


    /**
     * Works like loadThirtyDayStates, but picks the file from workoutType with the same mapping as
     * getPrefName; for types outside 101 to 103 the file name stays an empty string.
     */
    public static boolean[] loadCurrentThirtyDayProgress(Context context) {

        String prefName = "";
        switch (workoutType) {
            case 101: {
                prefName = beginnerPrefName;
                break;
            }
            case 102: {
                prefName = mediumPrefName;
                break;
            }
            case 103: {
                prefName = advancedPrefName;
                break;
            }
        }

        SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

        boolean[] states = new boolean[30];

        for (int i = 0; i < states.length; i++) {
            states[i] = preferences.getBoolean("thirty_day" + i, false);
        }

        return states;

    }

    /**
     * Maps workoutType to its data asset path; any other value, including the unset 0, returns an
     * empty string.
     */
    public static String getAssetPath() {
        String assetPath = "";

        switch (workoutType) {
            case 101: {
                assetPath = "data/arms_thirtyday_beginner.json";
                break;
            }
            case 102: {
                assetPath = "data/arms_thirtyday_medium.json";
                break;
            }
            case 103: {
                assetPath = "data/arms_thirtyday_hard.json";
                break;
            }
            case 104: {
                assetPath = "data/arms_seven_minutes.json";
                break;
            }
            case 105: {
                assetPath = "data/upper_body_workout.json";
                break;
            }
        }

        return assetPath;
    }

    public static String getWorkoutCategoryName(Context context) {
        String workoutCategoryName = "";
        switch (workoutType) {
            // Cases 101 and 102 have no break and fall through to 103, so all three thirty-day
            // plans share the arms workouts title.
            case 101: {
            }
            case 102: {
            }
            case 103: {
                workoutCategoryName = context.getResources().getString(R.string.arms_workouts_string);
                break;
            }
            case 104: {
                workoutCategoryName = context.getResources().getString(R.string.arms_seven_minutes);
                break;
            }

            case 105: {
                workoutCategoryName = context.getResources().getString(R.string.workout_upper_body);
                break;
            }
        }

        return workoutCategoryName;
    }

    public static String getPrefName() {
        String prefName = "";

        switch (workoutType) {
            case 101: {
                prefName = beginnerPrefName;
                break;
            }
            case 102: {
                prefName = mediumPrefName;
                break;
            }
            case 103: {
                prefName = advancedPrefName;
                break;
            }
        }

        return prefName;
    }

    /**
     * Picks a title from level first, then replaces it when workoutType is 104 or 105. Example:
     * level 2000 with workoutType 104 returns the seven-minute title, while level 2000 with 102
     * returns the intermediate title.
     */
    public static String getLevelTitle(Context context) {
        String levelTitle = "";

        switch (level) {
            case 1000: {
                levelTitle = context.getResources().getString(R.string.level_beginner);
                break;
            }
            case 2000: {
                levelTitle = context.getResources().getString(R.string.level_intermediate);
                break;
            }
            case 3000: {
                levelTitle = context.getResources().getString(R.string.level_advanced);
                break;
            }
        }

        if (workoutType == 104) {
            levelTitle = context.getResources().getString(R.string.arms_seven_minutes);
        } else if (workoutType == 105) {
            levelTitle = context.getResources().getString(R.string.workout_upper_body);

        }
        return levelTitle;
    }

    /**
     * Unlike getLevelTitle, this reads only workoutType, so each thirty-day plan maps to a level
     * string: 101 beginner, 102 intermediate, 103 advanced.
     */
    public static String getWorkoutName(Context context) {

        String name = "";
        switch (workoutType) {
            case 101: {
                name = context.getResources().getString(R.string.level_beginner);
                break;
            }
            case 102: {
                name = context.getResources().getString(R.string.level_intermediate);
                break;
            }
            case 103: {
                name = context.getResources().getString(R.string.level_advanced);
                break;
            }
            case 104: {
                name = context.getResources().getString(R.string.arms_seven_minutes);
                break;
            }
            case 105: {
                name = context.getResources().getString(R.string.workout_upper_body);
                break;
            }
        }

        return name;
    }

    /**
     * Returns null when saved_date_cal has never been written.
     */
    public static String getSavedCalendarDate(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        return preferences.getString("saved_date_cal", null);

    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * later getSavedCalendarDate already sees the new value.
     */
    public static void setSavedCalendarDate(Context context, String date) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("saved_date_cal", date);
        editor.apply();
    }

    /**
     * Formats the current local time in 24-hour form, with hours, minutes and seconds as two
     * digits each.
     */
    public static String getCurrentTime() {
        Calendar cal = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        return dateFormat.format(cal.getTime());

    }

    /**
     * dayNumber is the index that loadDietPlanProgress reads, so only 0 to 29 are read back. This
     * method writes only true, so it marks a day and never clears one.
     */
    public static void setDietPlanDone(Context context, int dayNumber) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("diet_plan" + dayNumber, true);
        editor.apply();
    }

    /**
     * Marks a day in the current plan's file, chosen with the same workoutType mapping as
     * getPrefName. Example: workoutType 102 and dayNumber 4 set thirty_day4 in pref_arms_medium,
     * which loadCurrentThirtyDayProgress then returns as true at index 4.
     */
    public static void setThirtyDayDone(Context context, int dayNumber) {

        String prefName = "";
        switch (workoutType) {
            case 101: {
                prefName = beginnerPrefName;
                break;
            }
            case 102: {
                prefName = mediumPrefName;
                break;
            }

            case 103: {
                prefName = advancedPrefName;
                break;
            }
        }

        SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("thirty_day" + dayNumber, true);
        editor.apply();


    }

    /**
     * Writes false to all thirty diet_plan keys, so loadDietPlanProgress then reads the same as
     * for keys never written.
     */
    public static void resetDietPlanProgress(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        for (int i = 0; i < 30; i++) {
            editor.putBoolean("diet_plan" + i, false);
            editor.apply();
        }

    }

    /**
     * Clears the thirty keys of the named plan rather than the current one; any exception is
     * caught and ignored, so the caller gets no sign of failure.
     */
    public static void resetThirtyDayProgress(Context context, String prefName) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            for (int i = 0; i < 30; i++) {
                editor.putBoolean("thirty_day" + i, false);
                editor.commit();
            }

        } catch (Exception e) {

        }

    }

    /**
     * Opens the app's Play Store details page, built from the package name. startActivity is
     * called directly, so it throws if no app can handle the view intent.
     */
    public static void openStorePage(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse("https://play.google.com/store/apps/details?id="
                        + context.getPackageName())));
    }

    /**
     * Builds a send intent with a fixed recipient and the arms workouts title as the subject, then
     * shows a chooser with an empty title so the user picks the app.
     */
    public static void sendFeedbackEmail(Context context) {

        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/html");
        send.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@studio.example"});

        send.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.arms_workouts_string));
        send.putExtra(Intent.EXTRA_TEXT, "");

        context.startActivity(Intent.createChooser(send, ""));

    }

    /**
     * Reads data/DietPlan/<dir>.json line by line and joins the lines without separators, which
     * JSON tolerates. A read failure keeps whatever text was read so far, often none, and the
     * parse then fails into an empty list.
     */
    public static ArrayList<DietDay> loadDietPlan(Context context, String dir) {
        StringBuffer sb = new StringBuffer();
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open("data/DietPlan/" + dir + ".json")));

            String temp;
            while ((temp = reader.readLine()) != null)
                sb.append(temp);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        ArrayList<DietDay> days = new ArrayList<>();

        String json = sb.toString();
        try {
            JSONObject obj = new JSONObject(json);

            JSONArray array = obj.getJSONArray("diet");

            // Each day needs all five meal arrays. If one is missing, getJSONArray throws, the
            // loop ends, and only the days parsed before it are kept.
            for (int i = 0; i < array.length(); i++) {

                JSONObject jsonObject = array.getJSONObject(i);
                DietDay day = new DietDay();

                JSONArray breakfastArray = jsonObject.getJSONArray("breakfast");
                ArrayList<String> breakfast = new ArrayList<String>();
                for (int b = 0; b < breakfastArray.length(); b++) {
                    breakfast.add(breakfastArray.getString(b));
                }

                day.setBreakfast(breakfast);

                JSONArray secondBreakfastArray = jsonObject.getJSONArray("second_breakfast");
                ArrayList<String> secondBreakfast = new ArrayList<String>();
                for (int b = 0; b < secondBreakfastArray.length(); b++) {
                    secondBreakfast.add(secondBreakfastArray.getString(b));
                }

                day.setSecondBreakfast(secondBreakfast);

                JSONArray lunchArray = jsonObject.getJSONArray("lunch");
                ArrayList<String> lunch = new ArrayList<String>();
                for (int b = 0; b < lunchArray.length(); b++) {
                    lunch.add(lunchArray.getString(b));
                }

                day.setLunch(lunch);

                JSONArray afternoonArray = jsonObject.getJSONArray("afternoon_snack");
                ArrayList<String> afternoon = new ArrayList<String>();
                for (int b = 0; b < afternoonArray.length(); b++) {
                    afternoon.add(afternoonArray.getString(b));
                }

                day.setAfternoonSnack(afternoon);

                JSONArray dinnerArray = jsonObject.getJSONArray("dinner");
                ArrayList<String> dinner = new ArrayList<String>();
                for (int b = 0; b < dinnerArray.length(); b++) {
                    dinner.add(dinnerArray.getString(b));
                }

                day.setDinner(dinner);

                days.add(day);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return days;
    }

    /**
     * Gives today's date in the same hyphen-separated day, month, four-digit-year pattern that
     * isDateSaved and formatDate use, so strings for the same day compare equal.
     */
    public static String getTodayDate() {
        String date;
        SimpleDateFormat format2 = new SimpleDateFormat("dd-MM-yyyy");
        date = format2.format(new Date());

        return date;
    }

    /**
     * Formats the date again for each saved entry and compares the text while ignoring case. It
     * returns true at the first match, and false when savedDates is null or empty.
     */
    public static boolean isDateSaved(Date date) {
        boolean toReturn = false;
        SimpleDateFormat format2 = new SimpleDateFormat("dd-MM-yyyy");
        if (savedDates != null && savedDates.size() > 0) {
            for (int c = 0; c < savedDates.size(); c++) {

                if (format2.format(date).equalsIgnoreCase(savedDates.get(c))) {
                    toReturn = true;
                    break;
                }

            }

        }

        return toReturn;

    }

    /**
     * Uses the same pattern as getTodayDate, for any given date.
     */
    public static String formatDate(Date date) {
        String date2;
        SimpleDateFormat format2 = new SimpleDateFormat("dd-MM-yyyy");
        date2 = format2.format(date);
        return date2;
    }
}
