/*
 * Hosts the app's main screen: a bottom navigation bar swaps one fragment at a time into the frame
 * container and sets the action bar title to match. onCreate applies any saved language to the
 * resources. It then starts a background thread that fills shared static lists on WorkoutUtils
 * (diet plans, calendar entries) and copies saved sound and rest settings into WorkoutUtils and
 * Constants, then builds the views and shows the workouts menu. Back presses lead to a rating
 * prompt or an exit prompt, depending on a flag in the PREFERENCE_EXIT_APP preferences, and
 * onDestroy clears the shared lists.
 */
package com.garrotor.armexercisefree.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garrotor.armexercisefree.database.AssetDataLoader;
import com.garrotor.armexercisefree.fragments.CalendarFragment;
import com.garrotor.armexercisefree.fragments.DietFragment;
import com.garrotor.armexercisefree.fragments.InstructionFragment;
import com.garrotor.armexercisefree.fragments.MainMenuFragment;
import com.garrotor.armexercisefree.fragments.SettingsFragment;
import com.garrotor.armexercisefree.helper.Constants;
import com.garrotor.armexercisefree.helper.WorkoutUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.workout.armworkout.exercisefitness.R;

import java.util.ArrayList;
import java.util.Locale;

public class MainArmsActivity extends AppCompatActivity {

    private BottomNavigationView navigationView;
    private ActionBar actionBar;
    /**
     * Created once in initViews and kept, so the first tab always reuses the same menu fragment,
     * while the other tabs build a new fragment on each selection; onModeClick also forwards to
     * this instance.
     */
    private MainMenuFragment armsFragment = null;
    private InstructionFragment instructionFragment = null;

    /**
     * Builds a new interstitial on each call and shows it from onAdLoaded, so it appears only once
     * loading has finished; if loading fails, nothing is shown.
     */
    private void showInterstitialAd() {
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Caches the support action bar and the navigation view for setupNavigation; the null check
     * keeps an existing menu fragment instead of creating a second one.
     */
    private void initViews() {
        //setup actionbar
        actionBar = getSupportActionBar();
        navigationView = (BottomNavigationView) findViewById(R.id.navigation);
        if (armsFragment == null)
            armsFragment = MainMenuFragment.newInstance();
    }

    private void setupNavigation() {
        // Each tab maps to a title string and a fragment, and the chosen fragment replaces
        // whatever frame_container holds; returning true lets the bar mark the tapped item as
        // selected.
        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                Fragment fragment = null;
                switch (item.getItemId()) {
                    case R.id.action_item1:
                        actionBar.setTitle(getResources().getString(R.string.arms_workouts_string));
                        fragment = armsFragment;
                        break;
                    case R.id.action_item2:
                        actionBar.setTitle(getResources().getString(R.string.instruction_workout));
                        fragment = InstructionFragment.newInstance();
                        break;
                    case R.id.action_item3:
                        actionBar.setTitle(getResources().getString(R.string.calendar_string));
                        fragment = CalendarFragment.newInstance();
                        break;
                    case R.id.action_item4:
                        actionBar.setTitle(getResources().getString(R.string.diet_plan));
                        fragment = DietFragment.newInstance();
                        break;
                    case R.id.action_item5:
                        actionBar.setTitle(getResources().getString(R.string.setting));
                        fragment = SettingsFragment.newInstance();
                        break;
                }
                FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
                fragmentManager.replace(R.id.frame_container, fragment);
                fragmentManager.commit();
                return true;
            }
        });
        // The starting state matches the first tab (workouts title and the kept menu fragment)
        // without waiting for a tap.
        actionBar.setTitle(getResources().getString(R.string.arms_workouts_string));
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.replace(R.id.frame_container, armsFragment);
        fragmentManager.commit();
    }

    /**
     * Runs on the worker thread started in onCreate; the diet lists end up as whatever
     * loadDietPlan returns for the keys diet_vega and diet.
     */
    private void loadData() {
        //load Saved Diet Plan
        WorkoutUtils.dietDays = new ArrayList<>();
        WorkoutUtils.vegetarianDietDays = new ArrayList<>();
        WorkoutUtils.vegetarianDietDays = WorkoutUtils.loadDietPlan(this, "diet_vega");
        WorkoutUtils.dietDays = WorkoutUtils.loadDietPlan(this, "diet");
        //load data into app
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // LANG falls back to an empty string when it was never saved, and then only the device
        // language decides below.
        String lang = prefs.getString("LANG", "");
        // The data set is chosen by checking en, es and pt in that order, and either the saved
        // LANG or the device language matching wins: with LANG "es" on an English device the first
        // test already holds, so data_en is read. A language that matches none of the three also
        // reads data_en.
        WorkoutUtils.calendarEntries = new ArrayList<>();
        AssetDataLoader dataLoader = new AssetDataLoader(this);
        // open and prepare run before any readEntries call, and close follows once the chosen set
        // has been read.
        dataLoader.open();
        dataLoader.prepare();
        //pick the data set matching the language
        if (lang.equals("en") || Locale.getDefault().getLanguage().equals("en")) {
            //load data
            WorkoutUtils.calendarEntries = dataLoader.readEntries("data_en");
        } else if (lang.equals("es") || Locale.getDefault().getLanguage().equals("es")) {
            //load data
            WorkoutUtils.calendarEntries = dataLoader.readEntries("data_es");
        } else if (lang.equals("pt") || Locale.getDefault().getLanguage().equals("pt")) {
            //load data
            WorkoutUtils.calendarEntries = dataLoader.readEntries("data_pt");
        } else {
            //load data
            WorkoutUtils.calendarEntries = dataLoader.readEntries("data_en");
        }

        // The loader is closed before the settings are read; loadPreferences then runs on this
        // same worker thread.
        dataLoader.close();
        //load Settings
        loadPreferences();
    }

    /**
     * Each flag is true when it has never been saved. restDuration keeps its current value when no
     * duration is stored.
     */
    private void loadPreferences() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        WorkoutUtils.exerciseVoiceEnabled = settings.getBoolean("tts_exercise_voice", true);
        WorkoutUtils.countdownVoiceEnabled = settings.getBoolean("tts_countdown_voice", true);
        WorkoutUtils.whistleEnabled = settings.getBoolean("tts_whistle_voice", true);
        Constants.restDuration = settings.getInt("restime_duration", Constants.restDuration);
    }

    /**
     * Changes the resource configuration only when LANG is set and differs from the current
     * language; for example, LANG "es" on a device showing English switches to Spanish, and an
     * empty LANG leaves things as they are. Because the default Locale is set as well, the
     * device-language checks in loadData see the chosen language. Any exception is printed and the
     * configuration stays unchanged.
     */
    public void applyLanguage() {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            Configuration config = getResources().getConfiguration();
            String lang = prefs.getString("LANG", "");
            if (!"".equals(lang) && !config.locale.getLanguage().equals(lang)) {
                Locale locale = new Locale(lang);
                locale.setDefault(locale);
                config.locale = locale;
                getResources().updateConfiguration(config, getResources().getDisplayMetrics());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The rate button marks the app as rated and opens the store page through WorkoutUtils, while
     * the other button finishes the activity, so declining a rating also leaves the screen. The
     * dialog is only shown while the activity is not finishing.
     */
    public void showRatingDialog() {
        String message = getResources().getString(R.string.rating_confirmation);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rating);
        TextView content = (TextView) dialog.findViewById(R.id.tvDescription);
        content.setText(message);
        TextView accept = (TextView) dialog.findViewById(R.id.bt_rate);
        TextView cancel = (TextView) dialog.findViewById(R.id.bt_exit);

        accept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.cancel();
                    dialog.dismiss();
                }
                SharedPreferences prefs = getSharedPreferences(
                        "PREFERENCE_EXIT_APP", Context.MODE_PRIVATE);
                // Writing false here makes later back presses show the exit dialog instead of this
                // one.
                prefs.edit().putBoolean("notRatedApp", false).apply();
                WorkoutUtils.openStorePage(MainArmsActivity.this);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (!isFinishing())
            dialog.show();
    }

    /**
     * Back asks for a rating until the app has been rated, and after that asks before leaving.
     */
    @Override
    public void onBackPressed() {
        if (getSharedPreferences("PREFERENCE_EXIT_APP", Context.MODE_PRIVATE).getBoolean("notRatedApp", true)) {
            showRatingDialog();
        } else {
            showExitDialog();
        }
    }

    /**
     * Yes finishes the activity; No only closes the dialog and stays on this screen.
     */
    public void showExitDialog() {
        String message = getResources().getString(R.string.exit_confirmation);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        TextView content = (TextView) dialog.findViewById(R.id.tvDescription);
        content.setText(message);
        TextView accept = (TextView) dialog.findViewById(R.id.bt_yes);
        TextView cancel = (TextView) dialog.findViewById(R.id.bt_no);

        accept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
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
        if (!isFinishing())
            dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //check requested locale
        applyLanguage();
        // The main thread does not wait for this thread; the layout, navigation and ad are set up
        // while the data loads.
        new Thread() {
            @Override
            public void run() {
                super.run();
                loadData();
            }
        }.start();
        setContentView(R.layout.activity_main);
        initViews();
        // setupNavigation relies on initViews having set actionBar, navigationView and
        // armsFragment first.
        setupNavigation();
        showInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the shared lists that loadData filled, so they are not kept after this screen is
        // destroyed.
        if (WorkoutUtils.calendarEntries != null)
            WorkoutUtils.calendarEntries = null;
        if (WorkoutUtils.dietDays != null)
            WorkoutUtils.dietDays = null;
        if (WorkoutUtils.vegetarianDietDays != null)
            WorkoutUtils.vegetarianDietDays = null;
    }

    /**
     * Click handler that passes only the clicked view's id on to the kept menu fragment.
     */
    public void onModeClick(View v) {
        armsFragment.onModeClick(v.getId());
    }
}
