/*
 * Edits workout settings that live in two places at once: the default SharedPreferences and static
 * fields on WorkoutUtils and Constants. onCreate loads the language names. onViewCreated binds the
 * views, copies the static flags into the switches, shows the rest time and current language, and
 * only then attaches listeners. Each switch change writes its preference and its static flag
 * together. A rest-time dialog accepts 5 to 30 seconds, and a language dialog saves the choice,
 * applies it to the resources' locale and recreates the activity. The rate and feedback rows hand
 * off to WorkoutUtils helpers.
 */
package com.garrotor.armexercisefree.fragments;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrotor.armexercisefree.adapter.FlagTextAdapter;
import com.garrotor.armexercisefree.helper.Constants;
import com.garrotor.armexercisefree.helper.WorkoutUtils;
import com.workout.armworkout.exercisefitness.R;

import java.util.Locale;

public class SettingsFragment extends Fragment {
    /**
     * Flag icons by list position. They must line up with the languages string array and with
     * positions 0 to 3 mapped to en, es, pt and de in showLanguageDialog and onViewCreated.
     */
    private int[] languageIcons = {
            R.drawable.flag_en, R.drawable.flag_es, R.drawable.flag_pt, R.drawable.flag_de};
    /**
     * Filled in onCreate, which runs before onViewCreated and the language dialog read it.
     */
    private String[] languageNames;

    private TextView languageLabel;
    private SwitchCompat ttsSwitch;
    private SwitchCompat tickSoundSwitch;
    private SwitchCompat whistleSwitch;
    private TextView restTimeText;
    private View rootView;

    private void updateRestTimeText() {
        // Constants.restDuration holds the rest time in milliseconds plus one extra second, so the
        // extra 1000 is removed before converting to seconds. For example, 11000 is shown as "10
        // s".
        restTimeText.setText(String.valueOf((Constants.restDuration - 1000) / 1000) + " s");
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * isLanguageSelected sees the new code immediately.
     */
    public void saveLanguage(String language) {
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("LANG", language).apply();
    }

    /**
     * Builds a new dialog on each call. Nothing is stored until Close is pressed with a valid
     * value, and Close is the only path that saves.
     */
    public void showRestTimeDialog() {
        final Dialog dialog = new Dialog(getActivity(), com.workout.armworkout.exercisefitness.R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // If setting the transparent background throws, the stack trace is printed and the dialog
        // is still shown.
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        dialog.setContentView(R.layout.dialog_rest_time);
        final EditText editText = (EditText) dialog.findViewById(com.workout.armworkout.exercisefitness.R.id.editText);
        ((TextView) dialog.findViewById(com.workout.armworkout.exercisefitness.R.id.btClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepts whole seconds from 5 to 30 inclusive. For example, 12 becomes 12 * 1000
                // + 1000 = 13000 in Constants.restDuration. Empty text or any number outside the
                // range shows the invalid_input toast and leaves the dialog open for another try.
                if (editText.getText() != null && editText.getText().length() > 0 && !editText.getText().toString().equals("") && Integer.parseInt(editText.getText().toString()) <= 30 && Integer.parseInt(editText.getText().toString()) >= 5) {
                    Constants.restDuration = (Integer.parseInt(editText.getText().toString()) * 1000) + 1000;
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SettingsFragment.this.getActivity()).edit();
                    // Saved under "restime_duration" in the same offset-millisecond form as
                    // Constants.restDuration, so both must stay in step.
                    editor.putInt("restime_duration", Constants.restDuration);
                    editor.apply();
                    dialog.cancel();
                    dialog.dismiss();
                    // Refreshes the label on the settings screen from the value just stored.
                    SettingsFragment.this.updateRestTimeText();
                    return;
                }
                Toast.makeText(SettingsFragment.this.getActivity(), SettingsFragment.this.getResources().getString(com.workout.armworkout.exercisefitness.R.string.invalid_input), Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    public boolean isLanguageSelected(String language) {
        // With no saved language the stored value is the empty string, which matches none of the
        // codes. The comparison ignores case.
        return PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("LANG", "").equalsIgnoreCase(language);
    }

    /**
     * Copies the shared WorkoutUtils flags into the switches. It runs before the listeners are
     * attached, so these setChecked calls do not write preferences back.
     */
    public void loadSwitchStates() {
        // Each switch simply mirrors its static flag, so the screen shows what WorkoutUtils holds
        // in memory rather than rereading preferences.
        if (WorkoutUtils.exerciseVoiceEnabled) {
            ttsSwitch.setChecked(true);
        } else {
            ttsSwitch.setChecked(false);
        }
        if (WorkoutUtils.countdownVoiceEnabled) {
            tickSoundSwitch.setChecked(true);
        } else {
            tickSoundSwitch.setChecked(false);
        }
        if (WorkoutUtils.whistleEnabled) {
            whistleSwitch.setChecked(true);
        } else {
            whistleSwitch.setChecked(false);
        }
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    /**
     * Saves first so the choice survives the recreate. Locale.setDefault changes the default
     * locale for the whole process, and updateConfiguration switches this app's resources.
     * recreate then rebuilds the activity so its views reload their strings in the new language.
     */
    public void changeLanguage(String language) {
        saveLanguage(language);
        Configuration config = getResources().getConfiguration();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        recreateActivity();
    }

    public void showLanguageDialog() {
        final Dialog dialog = new Dialog(getActivity(), com.workout.armworkout.exercisefitness.R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_language);
        ((ListView) dialog.findViewById(com.workout.armworkout.exercisefitness.R.id.listviewLanguage)).setAdapter(new FlagTextAdapter(getActivity(), this.languageNames, this.languageIcons));
        ((ListView) dialog.findViewById(com.workout.armworkout.exercisefitness.R.id.listviewLanguage)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // Positions must match the order of languageNames and languageIcons. A position
                // past 3 does nothing and leaves the dialog open.
                if (i == 0) {
                    SettingsFragment.this.changeLanguage("en");
                    dialog.cancel();
                } else if (i == 1) {
                    SettingsFragment.this.changeLanguage("es");
                    dialog.cancel();
                } else if (i == 2) {
                    SettingsFragment.this.changeLanguage("pt");
                    dialog.cancel();
                } else if (i == 3) {
                    SettingsFragment.this.changeLanguage("de");
                    dialog.cancel();
                }
            }
        });
        dialog.show();
    }

    public void recreateActivity() {
        try {
            // Any exception here, for example when the fragment is no longer attached and
            // getActivity() returns null, is printed and ignored, so the saved language still
            // takes effect on the next activity start.
            getActivity().recreate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.languageNames = getResources().getStringArray(R.array.languages);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are found through rootView, the same view onCreateView returned and that is passed
        // here as view.
        RelativeLayout setDurationLayout = (RelativeLayout) this.rootView.findViewById(com.workout.armworkout.exercisefitness.R.id.setDuration);
        this.ttsSwitch = (SwitchCompat) this.rootView.findViewById(com.workout.armworkout.exercisefitness.R.id.ttsSwitch);
        this.tickSoundSwitch = (SwitchCompat) this.rootView.findViewById(com.workout.armworkout.exercisefitness.R.id.tickSoundSwitch);
        this.whistleSwitch = (SwitchCompat) this.rootView.findViewById(com.workout.armworkout.exercisefitness.R.id.whistleSwitch);
        RelativeLayout changeLanguageLayout = (RelativeLayout) this.rootView.findViewById(com.workout.armworkout.exercisefitness.R.id.changeLanguage);
        this.languageLabel = (TextView) this.rootView.findViewById(com.workout.armworkout.exercisefitness.R.id.tvLanguage);
        final RelativeLayout rateLayout = (RelativeLayout) this.rootView.findViewById(com.workout.armworkout.exercisefitness.R.id.btRate);
        final RelativeLayout feedbackLayout = (RelativeLayout) this.rootView.findViewById(com.workout.armworkout.exercisefitness.R.id.btFeedback);
        this.restTimeText = (TextView) this.rootView.findViewById(com.workout.armworkout.exercisefitness.R.id.tvCurrentRestTime);
        // Loads the switches and rest time before any listener exists, so the initial setChecked
        // calls write nothing back.
        loadSwitchStates();
        updateRestTimeText();
        this.ttsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // An editor is opened on every change. The id check passes only events from this
                // switch; any other id returns without writing.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SettingsFragment.this.getActivity()).edit();
                switch (button.getId()) {
                    case com.workout.armworkout.exercisefitness.R.id.ttsSwitch:
                        if (isChecked) {
                            // The preference keeps the choice across launches, and the static flag
                            // is what loadSwitchStates reads. Both must change together or the
                            // switch and the stored value drift apart.
                            editor.putBoolean("tts_exercise_voice", true);
                            WorkoutUtils.exerciseVoiceEnabled = true;
                        } else {
                            editor.putBoolean("tts_exercise_voice", false);
                            WorkoutUtils.exerciseVoiceEnabled = false;
                        }
                        editor.apply();
                        return;
                    default:
                        return;
                }
            }
        });
        this.tickSoundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Same pattern as the voice switch, with key tts_countdown_voice and
                // WorkoutUtils.countdownVoiceEnabled.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SettingsFragment.this.getActivity()).edit();
                switch (button.getId()) {
                    case com.workout.armworkout.exercisefitness.R.id.tickSoundSwitch:
                        if (isChecked) {
                            editor.putBoolean("tts_countdown_voice", true);
                            WorkoutUtils.countdownVoiceEnabled = true;
                        } else {
                            editor.putBoolean("tts_countdown_voice", false);
                            WorkoutUtils.countdownVoiceEnabled = false;
                        }
                        editor.apply();
                        return;
                    default:
                        return;
                }
            }
        });
        this.whistleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Same pattern again, with key tts_whistle_voice and WorkoutUtils.whistleEnabled.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SettingsFragment.this.getActivity()).edit();
                switch (button.getId()) {
                    case com.workout.armworkout.exercisefitness.R.id.whistleSwitch:
                        if (isChecked) {
                            editor.putBoolean("tts_whistle_voice", true);
                            WorkoutUtils.whistleEnabled = true;
                        } else {
                            editor.putBoolean("tts_whistle_voice", false);
                            WorkoutUtils.whistleEnabled = false;
                        }
                        editor.apply();
                        return;
                    default:
                        return;
                }
            }
        });
        // Maps the saved code to a label index in the same en, es, pt, de order as the dialog. An
        // unrecognised or missing code shows the first name.
        if (isLanguageSelected("en")) {
            this.languageLabel.setText(this.languageNames[0]);
        } else if (isLanguageSelected("es")) {
            this.languageLabel.setText(this.languageNames[1]);
        } else if (isLanguageSelected("pt")) {
            this.languageLabel.setText(this.languageNames[2]);
        } else if (isLanguageSelected("de")) {
            this.languageLabel.setText(this.languageNames[3]);
        } else {
            this.languageLabel.setText(this.languageNames[0]);
        }
        // Picking a language in the dialog recreates the activity, so this screen is rebuilt and
        // the label above is computed again.
        changeLanguageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsFragment.this.showLanguageDialog();
            }
        });
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current activity to the WorkoutUtils helper, which handles the
                // feedback request.
                WorkoutUtils.sendFeedbackEmail(SettingsFragment.this.getActivity());
            }
        });
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current activity to the WorkoutUtils helper, which handles opening
                // the store page.
                WorkoutUtils.openStorePage(SettingsFragment.this.getActivity());
            }
        });
        setDurationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's Close button both validates and saves the rest time, then updates
                // restTimeText.
                SettingsFragment.this.showRestTimeDialog();
            }
        });
    }
}
