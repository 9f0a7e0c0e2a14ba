/*
 * Robolectric tests of the Settings tab and of leaving from the main screen. Switches are checked
 * both in default SharedPreferences and in WorkoutUtils' static flags. The rest-time dialog is
 * checked for its accepted range and stored value, and the language list for a restart into the
 * chosen catalogue. The rate, feedback and back-button paths are checked for the intents and
 * dialogs they produce.
 */
package com.garrotor.armexercisefree;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garrotor.armexercisefree.helper.WorkoutUtils;
import com.workout.armworkout.exercisefitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.garrotor.armexercisefree.StartApp.openTab;
import static com.garrotor.armexercisefree.StartApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Settings tab and leaving the app from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void voiceSwitchesSaveTheirKeysAndFlags() throws Exception {
        Activity main = openSettings();
        // Each switch is expected to start on, so one click turns it off. The reads use default
        // true, so a missing key would fail the check.
        main.findViewById(R.id.ttsSwitch).performClick();
        main.findViewById(R.id.tickSoundSwitch).performClick();
        main.findViewById(R.id.whistleSwitch).performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        assertFalse(prefs.getBoolean("tts_exercise_voice", true));
        assertFalse(prefs.getBoolean("tts_countdown_voice", true));
        assertFalse(prefs.getBoolean("tts_whistle_voice", true));
        // Besides the stored keys, the same clicks are expected to clear the static flags in
        // WorkoutUtils.
        assertFalse(WorkoutUtils.exerciseVoiceEnabled);
        assertFalse(WorkoutUtils.countdownVoiceEnabled);
        assertFalse(WorkoutUtils.whistleEnabled);
    }

    @Test
    public void restTimeTakesFiveToThirtySeconds() throws Exception {
        Activity main = openSettings();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        String invalid = main.getString(R.string.invalid_input);
        // 40 is above the 30-second limit and an empty string is no number. Each should bring up
        // the invalid-input toast and leave the key unstored.
        for (String input : new String[] {"40", ""}) {
            enterRestTime(main, input);
            assertEquals(invalid, ShadowToast.getTextOfLatestToast());
            assertFalse(prefs.contains("restime_duration"));
        }
        // 12 is accepted. The label shows "12 s", while the stored value is expected to be 13000
        // ms.
        enterRestTime(main, "12");
        assertEquals("12 s", ((TextView) main.findViewById(R.id.tvCurrentRestTime)).getText().toString());
        assertEquals(13000, prefs.getInt("restime_duration", 0));
    }

    @Test
    public void pickedLanguageIsSavedAndTheAppRestartsInIt() throws Exception {
        Activity main = openSettings();
        main.findViewById(R.id.changeLanguage).performClick();
        ShadowLooper.idleMainLooper();
        // Position 1 of the language list is expected to save "es".
        ListView languages = ShadowDialog.getLatestDialog().findViewById(R.id.listviewLanguage);
        languages.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals("es", PreferenceManager.getDefaultSharedPreferences(main).getString("LANG", ""));
        // The main screen is expected to be destroyed so the app restarts. awaitCatalogue then
        // waits while the catalogue list is null or empty.
        assertTrue(main.isDestroyed());
        StartApp.awaitCatalogue();
        assertEquals("Flexiones", WorkoutUtils.calendarEntries.get(0).getTitle());
    }

    @Test
    public void rateAndFeedbackSendTheirIntents() throws Exception {
        Activity main = openSettings();
        main.findViewById(R.id.btRate).performClick();
        // Rate is expected to open the store's details page for this package with ACTION_VIEW.
        assertStorePage(shadowOf(main).getNextStartedActivity(), main);
        main.findViewById(R.id.btFeedback).performClick();
        // Feedback goes through a chooser that wraps an ACTION_SEND intent.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void backAsksForARatingUntilRatedThenToLeave() throws Exception {
        Activity main = StartApp.launch();
        // The first back press asks for a rating. Rating opens the store page and leaves the
        // activity running.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.rating_confirmation), text(rating.findViewById(R.id.tvDescription)));
        rating.findViewById(R.id.bt_rate).performClick();
        assertStorePage(shadowOf(main).getNextStartedActivity(), main);
        assertFalse(main.isFinishing());

        // Once the app has been rated, back asks to exit instead, and answering yes finishes the
        // activity.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.exit_confirmation), text(exit.findViewById(R.id.tvDescription)));
        exit.findViewById(R.id.bt_yes).performClick();
        assertTrue(main.isFinishing());
    }

    /**
     * Launches the app and switches to the fifth tab.
     */
    private static Activity openSettings() throws Exception {
        Activity main = StartApp.launch();
        openTab(main, R.id.action_item5);
        return main;
    }

    /**
     * Opens the rest-time dialog, types seconds and closes it with btClose. The looper is idled
     * after opening and after closing so that the dialog and any toast get processed.
     */
    private static void enterRestTime(Activity main, String seconds) {
        main.findViewById(R.id.setDuration).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(seconds);
        dialog.findViewById(R.id.btClose).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Expects a VIEW intent for the store's details page, with the running package name as the id.
     */
    private static void assertStorePage(Intent intent, Activity main) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                intent.getDataString());
    }
}
