/*
 * Runs a guided workout screen that alternates a rest phase and a working phase over the exercise
 * list passed in the intent, starting with a rest before the first exercise. One CountDownTimer
 * drives both phases. When a rest ends, startExercise runs. When a timed exercise ends, startRest
 * runs. Exercises counted in repetitions instead wait for the done button. poseIndex is the shared
 * cursor: startRest reads it to preview the upcoming exercise and startExercise advances it, while
 * phase tells the click handlers and the timer which view is on screen. Speech, tick, whistle and
 * finish sounds follow three static flags in WorkoutUtils, and completing the last exercise
 * records the session and opens CompleteActivity.
 */
package com.garrotor.armexercisefree.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.garrotor.armexercisefree.helper.ScheduleHelper;
import com.garrotor.armexercisefree.helper.Constants;
import com.garrotor.armexercisefree.helper.WorkoutUtils;
import com.garrotor.armexercisefree.model.Exercise;
import com.garrotor.armexercisefree.model.ExerciseInfo;
import com.garrotor.armexercisefree.storage.DateStorage;
import com.garrotor.armexercisefree.storage.ExerciseInfoStorage;
import com.garrotor.armexercisefree.view.GIFView;
import com.workout.armworkout.exercisefitness.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements three listener interfaces so the activity itself receives speech-engine
 * initialisation, every button click wired in bindViews and the sound-settings switch changes.
 */
public class ArmsWorkout extends AppCompatActivity implements TextToSpeech.OnInitListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private ImageView restInfoButton;
    private ImageView restSoundButton;
    private ImageView soundButton;
    private ImageView workingInfoButton;
    /**
     * Kept from onCreateOptionsMenu so updateMenuTitle can change the pose counter; while it is
     * null, updateMenuTitle does nothing.
     */
    private Menu optionsMenu;
    private RelativeLayout workTimerLayout;

    /**
     * Each switch writes its preference and also updates its static flag in WorkoutUtils, which the
     * running timer reads on every tick.
     */
    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        final SharedPreferences.Editor edit = defaultSharedPreferences.edit();

        switch (compoundButton.getId()) {
            case R.id.switch_exercise_voice:
                if (isChecked) {
                    edit.putBoolean(TTS_EXERCISE_VOICE, true);
                    WorkoutUtils.exerciseVoiceEnabled = true;
                } else {
                    edit.putBoolean(TTS_EXERCISE_VOICE, false);
                    WorkoutUtils.exerciseVoiceEnabled = false;
                }
                // apply writes the preference in the background, but the static flag set just
                // above takes effect at the next timer tick regardless.
                edit.apply();
                break;
            case R.id.switch_tick_voice:
                if (isChecked) {
                    edit.putBoolean(TTS_COUNTDOWN_VOICE, true);
                    WorkoutUtils.countdownVoiceEnabled = true;
                } else {
                    edit.putBoolean(TTS_COUNTDOWN_VOICE, false);
                    WorkoutUtils.countdownVoiceEnabled = false;
                }
                edit.apply();
                break;
            case R.id.switch_whistle_voice:
                if (isChecked) {
                    edit.putBoolean(TTS_WHISTLE_VOICE, true);
                    WorkoutUtils.whistleEnabled = true;
                } else {
                    edit.putBoolean(TTS_WHISTLE_VOICE, false);
                    WorkoutUtils.whistleEnabled = false;
                }
                edit.apply();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Both sound icons, one in each phase's layout, open the same settings dialog.
            case R.id.btn_sound_restime:
            case R.id.btn_sound:
                showSoundSettings();
                break;

            // Skips the remaining rest time; the phase check ignores a press that arrives after
            // the activity has already switched to the working phase.
            case R.id.fabDoneRestime:
                if (phase == 100000) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    startExercise();
                }
                break;

            case R.id.btInfo_working:
                try {
                    // startExercise has already advanced poseIndex, so the exercise on screen is
                    // at poseIndex - 1; while the first exercise runs, poseIndex is 1 and index 0
                    // is shown.
                    showPoseInfo(poseIndex - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.btInfo_restime:
                try {
                    // During rest poseIndex still points at the upcoming exercise, which is the
                    // one the rest screen previews.
                    showPoseInfo(poseIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.fabDoneWorking:
                if (phase == 200000) {
                    // Timed exercises hide this button, so this path serves exercises counted in
                    // repetitions. poseIndex was advanced when the exercise began, so poseIndex >=
                    // poseCount means the last one is done: with 3 exercises, pressing done on the
                    // third sees poseIndex 3 and finishes.
                    if (poseIndex >= poseCount) {
                        finishWorkout();
                        return;
                    }
                    // In the 30-day plan, on dayPosition 7 or 17 the ad helper refreshes here when
                    // the done button ends the second exercise (poseIndex is then 2), and
                    // finishWorkout skips its own refresh on those two days.
                    if (adHelper != null && WorkoutUtils.isThirtyDayWorkout() && (this.dayPosition == 7 || this.dayPosition == 17) && poseIndex == 2) {
                        adHelper.refresh();
                    }
                    // Updates the pose counter to the upcoming exercise before the rest begins.
                    onPrepareOptionsMenu(this.optionsMenu);
                    startRest();
                    return;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout);
        setupActionBar();
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must be set before any timer tick or dialog, because speak, showPoseInfo,
        // showSoundSettings and onCheckedChanged all use this field.
        context = this;
        bindViews();
        // Must run before startRest, which reads poses and poseIndex.
        loadIntentData();
        setupAds();
        // The ad helper is created only for the 30-day plan and stays null otherwise, so both
        // refresh calls are skipped.
        if (adHelper == null) {
            if (WorkoutUtils.isThirtyDayWorkout()) {
                adHelper = new ScheduleHelper(this);
            }
        }
        // The workout opens with a rest that previews the first exercise, since poseIndex is still
        // 0.
        startRest();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_workout, menu);
        this.optionsMenu = menu;
        return true;
    }

    @Override
    protected void onDestroy() {
        // Tears down the speech engine, GIF views, timer and all three media players; each step
        // checks for null, so this also works when onCreate ended early.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        releaseGifs();
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        stopPlayers();
        stopTick();
        if (workoutEvent != null) {
            workoutEvent = null;
        }
    }

    @Override
    public void onInit(int status) {
        // Speech counts as ready only when the engine started and US English is available; with
        // ttsReady false the timer keeps ticking through the last three seconds instead of
        // speaking the numbers.
        if (status == TextToSpeech.SUCCESS) {
            if (tts == null) {
                ttsReady = false;
                return;
            }
            int result = tts.setLanguage(Locale.US);
            // 0.8 is slower than the normal rate of 1.0.
            tts.setSpeechRate(0.8f);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                ttsReady = false;
            } else {
                ttsReady = true;
            }
        } else {
            ttsReady = false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action-bar home arrow is handled here, and it goes through the same quit
        // confirmation as the back key.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Shows the one-based position of the upcoming exercise: before the first rest poseIndex
        // is 0, giving 1/5 for five exercises, and after the first exercise starts it is 1, giving
        // 2/5.
        updateMenuTitle((poseIndex + 1) + "/" + poseCount);
        return super.onPrepareOptionsMenu(menu);
    }
    private void updateMenuTitle(final String title) {
        if (optionsMenu != null) {
            optionsMenu.findItem(R.id.currPose).setTitle(title);
        }
    }
    /**
     * The engine is created lazily if it is missing. QUEUE_FLUSH makes each phrase
     * cut off the one still being spoken.
     */
    private void speak(final String text) {
        if (tts == null) {
            tts = new TextToSpeech(this.context, this);
        }
        if (tts != null) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }
    private void setupActionBar() {
        actionBar = getSupportActionBar();
        try {
            // getSupportActionBar returns null when the theme has no action bar; the caught
            // exception then leaves actionBar null.
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }
    private void showLoadError() {
        finish();
        Toast.makeText(this, "Sorry! Can't load data.", Toast.LENGTH_SHORT).show();
    }
    private void loadIntentData() {
        // Created here so that onInit can set ttsReady before the first countdown reaches its
        // spoken seconds.
        tts = new TextToSpeech(this, this);
        Intent intent = getIntent();
        this.poses = new ArrayList<>();
        if (intent != null) {
            // The exercise list arrives as a Serializable extra; a missing or empty list ends the
            // activity.
            this.poses = (ArrayList) getIntent().getSerializableExtra("list_poses");
            if (this.poses == null || this.poses.size() <= 0) {
                showLoadError();
                finish();
                return;
            }
            if (intent.getExtras() != null) {
                // getInt returns 0 when the extra is absent, so dayPosition then refers to the
                // first day.
                this.dayPosition = intent.getExtras().getInt("day_position");
            }
            this.poseCount = this.poses.size();
            this.dayStore = new DateStorage();
            this.historyStore = new ExerciseInfoStorage();
            this.workoutEvent = new ExerciseInfo();
            // Start time, category and level are recorded now; finishWorkout adds the end time and
            // date.
            this.workoutEvent.setStartTime(WorkoutUtils.getCurrentTime());
            this.workoutEvent.setWorkoutTitle(WorkoutUtils.getWorkoutCategoryName(this));
            this.workoutEvent.setLevel(WorkoutUtils.getLevelTitle(this));
            // Only the 30-day plan stores a day on the event; other workouts leave it unset.
            if (WorkoutUtils.isThirtyDayWorkout()) {
                // In the 30-day plan the day is the one-based day number, so dayPosition 0 is stored as
                // "1".
                this.workoutEvent.setDay(String.valueOf(this.dayPosition + 1));
                return;
            }
            return;
        }
        showLoadError();
        finish();
    }
    private void bindViews() {
        this.fabDoneRest = (FloatingActionButton) findViewById(R.id.fabDoneRestime);
        this.fabDoneWorking = (FloatingActionButton) findViewById(R.id.fabDoneWorking);
        this.soundButton = (ImageView) findViewById(R.id.btn_sound);
        this.restSoundButton = (ImageView) findViewById(R.id.btn_sound_restime);
        this.descriptionText = (TextView) findViewById(R.id.tvDiscription);
        this.timerText = (TextView) findViewById(R.id.tvTimer);
        this.restGifView = (GIFView) findViewById(R.id.viewGif);
        this.nextPosesText = (TextView) findViewById(R.id.tvNextPoses);
        this.frequencyText = (TextView) findViewById(R.id.num_freq);
        this.restProgressBar = (ProgressBar) findViewById(R.id.timerprogressBar);
        this.workTimerText = (TextView) findViewById(R.id.tvTimer_work_start);
        this.exerciseGifView = (GIFView) findViewById(R.id.viewExerciseGif);
        this.infoText = (TextView) findViewById(R.id.tv_info);
        this.workProgressBar = (ProgressBar) findViewById(R.id.timerprogressBar_work_start);
        this.workTimerLayout = (RelativeLayout) findViewById(R.id.timer_woking_layout);
        this.restTimeView = (ViewGroup) findViewById(R.id.rest_time_view);
        this.workingView = (ViewGroup) findViewById(R.id.working_view);
        this.scrollView = (ScrollView) findViewById(R.id.scrollView1);
        this.restInfoButton = (ImageView) findViewById(R.id.btInfo_restime);
        this.workingInfoButton = (ImageView) findViewById(R.id.btInfo_working);
        // Every button is routed to onClick, which dispatches on the view id.
        this.fabDoneRest.setOnClickListener(this);
        this.fabDoneWorking.setOnClickListener(this);
        this.restInfoButton.setOnClickListener(this);
        this.workingInfoButton.setOnClickListener(this);
        this.soundButton.setOnClickListener(this);
        this.restSoundButton.setOnClickListener(this);
    }
    private void releaseGifs() {
        // Any exception while stopping the GIFs is printed and ignored so the rest of onDestroy
        // still runs.
        try {
            if (this.exerciseGifView != null) {
                this.exerciseGifView.stop();
                this.exerciseGifView.destroyDrawingCache();
            }
            if (this.restGifView != null) {
                this.restGifView.stop();
                this.restGifView.destroyDrawingCache();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Releases both players when the activity is destroyed, stopping each first if it is still
     * playing.
     */
    private void stopPlayers() {
        try {

            if (this.whistlePlayer != null) {
                if (this.whistlePlayer.isPlaying()) {
                    this.whistlePlayer.stop();
                }
                this.whistlePlayer.release();
            }
            if (this.finishPlayer != null) {
                if (this.finishPlayer.isPlaying()) {
                    this.finishPlayer.stop();
                }
                this.finishPlayer.release();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    private void finishWorkout() {
        // Cancelling first keeps a running timer from calling onFinish after the workout has been
        // saved.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        this.workoutEvent.setEndTime(WorkoutUtils.getCurrentTime());
        this.workoutEvent.setDate(WorkoutUtils.getTodayDate());
        String todayDate = WorkoutUtils.getTodayDate();
        // The saved calendar date is overwritten with today. Today is added to dayStore when
        // nothing was saved before or when it differs from the previous saved date, so two
        // workouts on the same day add that day once.
        String lastDate = WorkoutUtils.getSavedCalendarDate(this.context);
        WorkoutUtils.setSavedCalendarDate(this.context, todayDate);
        if (lastDate == null) {
            this.dayStore.addSavedDate(this.context, todayDate);
        } else if (!lastDate.equals(todayDate)) {
            this.dayStore.addSavedDate(this.context, todayDate);
        }
        // The finished event goes into history storage, then dayPosition is passed to
        // setThirtyDayDone.
        this.historyStore.addExerciseInfo(this.context, this.workoutEvent);
        WorkoutUtils.setThirtyDayDone(this.context, this.dayPosition);
        Intent intent = new Intent(this.context, CompleteActivity.class);
        // CompleteActivity receives the event and the number of exercises, and finish removes this
        // screen so back does not return to the workout.
        intent.putExtra("event_item", this.workoutEvent);
        intent.putExtra("num_exercise", this.poseCount);
        startActivity(intent);
        overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
        finish();
        if (adHelper != null && dayPosition != 7 && dayPosition != 17) {
            adHelper.refresh();
        }

    }

    /**
     * Starts the shared countdown that drives both phases. durationMillis is the duration in ms,
     * timerPoseIndex is the index into poses this run belongs to, and countSeconds is the second
     * at which "do exercise" is spoken in the working phase. Only one timer is kept, and callers cancel the previous one
     * before calling this.
     */
    public void startCountdown(final int durationMillis, final TextView textView, final ProgressBar progressBar, final int timerPoseIndex, int countSeconds) {
        // Ticks every 1000 ms; each tick truncates the remaining time to whole seconds, so 12400
        // ms left gives 12.
        countDownTimer = new CountDownTimer(durationMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                if (progressBar != null) {
                    // Progress is in seconds, so each caller sets the bar's max in seconds too.
                    progressBar.setProgress(seconds);
                }
                String secondsString;
                // Pads to two digits: 7 becomes 07, 12 stays 12.
                if (seconds < 10) {
                    secondsString = "0" + seconds;
                } else {
                    secondsString = String.valueOf(seconds);
                }
                if (textView != null) {
                    textView.setText(secondsString);
                }
                if (WorkoutUtils.exerciseVoiceEnabled) {
                    // The name comes from timerPoseIndex rather than poseIndex, because
                    // startExercise advances poseIndex right after starting a working timer.
                    String name = WorkoutUtils.calendarEntries.get(poses.get(timerPoseIndex).getExerciseId()).getTitle();
                    if (phase == 100000) {
                        // With a 30000 ms rest, "next pose" is spoken at 28 seconds left and the
                        // exercise name at 27.
                        if (seconds == (Constants.restDuration / 1000) - 2) {
                            speak("next pose");
                        } else if (seconds == (Constants.restDuration / 1000) - 3) {
                            speak(name);
                        }
                    } else if (phase == 200000) {
                        // For a 30-second exercise startExercise passes 29, so "do exercise" is
                        // spoken at 29 and the name at 28.
                        if (seconds == countSeconds) {
                            speak("do exercise");
                        } else if (seconds == countSeconds - 1) {
                            speak(name);
                        }
                    }
                }
                // Above 3 seconds, each tick stops the previous tick sound before playing a new
                // one; playTick makes sound only when the countdown voice is on.
                if (seconds > 3) {
                    stopTick();
                    playTick();
                } else if (ttsReady) {
                    if (WorkoutUtils.countdownVoiceEnabled) {
                        if(seconds == 3) {
                            speak("three");
                        }
                        if (seconds == 2) {
                            speak("two");
                        }
                        if (seconds == 1) {
                            speak("one");
                        }
                    }
                } else {
                    // Without a ready engine the ticks continue through the last seconds.
                    stopTick();
                    playTick();
                }
            }

            @Override
            public void onFinish() {
                if (textView != null) {
                    textView.setText("00:00");
                }
                // timerPoseIndex is the index captured when this timer started, before
                // startExercise incremented poseIndex. A working timer for the last exercise
                // (timerPoseIndex == poseCount - 1) therefore ends the workout.
                if (timerPoseIndex >= poseCount - 1 && phase == 200000) {
                    finishWorkout();
                    return;
                }
                // Cancels the finished timer before the next phase replaces it.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // A timed exercise ending leads into rest, and a rest ending starts the exercise
                // it previewed.
                if (phase == 200000) {
                    onPrepareOptionsMenu(optionsMenu);
                    startRest();
                    return;
                }
                startExercise();
            }
        };
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }
    /**
     * Only one of the two views is shown at a time.
     */
    public void setPhase(int phase) {
        this.phase = phase;
        if (this.restTimeView != null) {
            this.restTimeView.setVisibility(phase == 100000 ? View.VISIBLE : View.GONE);
        }
        if (this.workingView != null) {
            this.workingView.setVisibility(phase == 200000 ? View.VISIBLE : View.GONE);
        }
        // Each phase change scrolls the shared ScrollView back up.
        scrollToTop();
    }
    /**
     * position is an index into poses, not an exercise id. That entry's exercise id looks up the
     * description, name and GIF. An out-of-range index throws, and the click handlers catch it.
     */
    public void showPoseInfo(int position) {
        final Dialog dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_exercise_info);
        TextView titleView = (TextView) dialog.findViewById(R.id.tv_title);
        TextView detailView = (TextView) dialog.findViewById(R.id.tv_detail);
        GIFView gifView = (GIFView) dialog.findViewById(R.id.viewGif);
        Button closeButton = (Button) dialog.findViewById(R.id.btClose);
        int exerciseId = poses.get(position).getExerciseId();
        detailView.setText(WorkoutUtils.calendarEntries.get(exerciseId).getDescription());
        titleView.setText(WorkoutUtils.calendarEntries.get(exerciseId).getTitle());
        // GIFs are loaded by asset path: data/ plus the entry's GIF file name.
        gifView.setGifResource("asset:data/" + WorkoutUtils.calendarEntries.get(exerciseId).getGifName());
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    public void startExercise() {
        // exerciseId stays 0 if the lookup below throws.
        int exerciseId = 0;
        // The phase changes first so the done buttons and the timer see the working phase.
        setPhase(200000);
        String unit;
        String name;
        int count;
        try {
            exerciseId = this.poses.get(this.poseIndex).getExerciseId();
            if (this.exerciseGifView != null) {
                this.exerciseGifView.stop();
                this.exerciseGifView.destroyDrawingCache();
                this.exerciseGifView.setGifResource("asset:data/" + WorkoutUtils.calendarEntries.get(exerciseId).getGifName());
            }
            this.actionBar.setTitle(WorkoutUtils.calendarEntries.get(exerciseId).getTitle());
            if (this.descriptionText != null) {
                this.descriptionText.setText(WorkoutUtils.calendarEntries.get(exerciseId).getDescription());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            showLoadError();
            finish();
        }
        // Cancels any running timer, such as the rest timer, before the exercise timer below can
        // replace it.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        playWhistle();
        unit = WorkoutUtils.calendarEntries.get(exerciseId).getUnit();
        name = WorkoutUtils.calendarEntries.get(exerciseId).getTitle();
        count = this.poses.get(this.poseIndex).getRepNum();
        // A unit containing s marks a timed exercise; any other unit, or none, means repetitions
        // ended with the done button.
        if (unit == null || !unit.contains("s")) {
            if (this.fabDoneWorking != null) {
                this.fabDoneWorking.setVisibility(View.VISIBLE);
            }
            if (this.workTimerLayout != null) {
                this.workTimerLayout.setVisibility(View.GONE);
            }
            if (this.infoText != null) {
                this.infoText.setText(name + " x" + count);
            }
            if (WorkoutUtils.exerciseVoiceEnabled) {
                speak("do exercise     " + count + "     " + name);
            }
        } else {
            if (this.fabDoneWorking != null) {
                this.fabDoneWorking.setVisibility(View.GONE);
            }
            if (this.workTimerLayout != null) {
                this.workTimerLayout.setVisibility(View.VISIBLE);
            }
            if (this.infoText != null) {
                this.infoText.setText(name + " " + count + " s");
            }
            if (this.workProgressBar != null) {
                this.workProgressBar.setMax(count);
            }
            // Converts seconds to ms and adds one second: 30 becomes a 31000 ms timer whose cue
            // second is 29.
            count *= 1000;
            startCountdown(count + 1000, this.workTimerText, this.workProgressBar, this.poseIndex, (count / 1000) - 1);
        }
        // Advanced for both kinds of exercise, so afterwards poseIndex names the next exercise,
        // which the following rest previews; with 3 exercises it reaches 3 once the last one
        // starts.
        this.poseIndex++;
    }
    public void startRest() {
        // Rest shows the exercise at poseIndex as the next one, under a take-a-rest title.
        setPhase(100000);
        if (this.poses == null) {
            showLoadError();
            finish();
        } else {
            int exerciseId = 0;
            try {
                this.actionBar.setTitle(getResources().getString(R.string.take_a_rest));
                exerciseId = this.poses.get(this.poseIndex).getExerciseId();
                if (this.restGifView != null) {
                    this.restGifView.stop();
                    this.restGifView.destroyDrawingCache();
                    this.restGifView.setGifResource("asset:data/" + WorkoutUtils.calendarEntries.get(exerciseId).getGifName());
                }
                if (this.nextPosesText != null) {
                    this.nextPosesText.setText(WorkoutUtils.calendarEntries.get(exerciseId).getTitle());
                }
            } catch (Exception e) {
                e.printStackTrace();
                showLoadError();
                finish();
                return;
            }
            if (this.frequencyText != null) {
                this.frequencyText.setText("");
            }
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
            }
            // The finish sound opens every rest, including the first one started by onCreate.
            playFinish();
            if (this.restProgressBar != null) {
                // The rest length is Constants.restDuration in ms, and the progress bar counts in
                // seconds.
                this.restProgressBar.setMax(Constants.restDuration / 1000);
            }
            // The rest timer keeps the current poseIndex, so its speech cues name the exercise
            // that follows.
            startCountdown(Constants.restDuration, this.timerText, this.restProgressBar, this.poseIndex, 9);
        }
    }
    /**
     * A new player is created for every tick. stopTick, called just before this, releases the
     * previous one, stopping it first if it is still playing.
     */
    public void playTick() {
        if (WorkoutUtils.countdownVoiceEnabled) {
            tickPlayer = MediaPlayer.create(this, R.raw.tick);
            if (tickPlayer != null) {
                tickPlayer.start();
            }
        }
    }

    public void playWhistle() {
        // The whistle and finish sounds are both gated by whistleEnabled, the flag that the
        // whistle switch controls.
        if (WorkoutUtils.whistleEnabled) {
            // The previous whistle player is released before a new one is made, so at most one is
            // held.
            if (whistlePlayer != null) {
                if (whistlePlayer.isPlaying()) {
                    whistlePlayer.stop();
                }
                whistlePlayer.release();
            }
            whistlePlayer = MediaPlayer.create(this, R.raw.tiengcoi);
            if (whistlePlayer != null) {
                whistlePlayer.start();
            }
        }
    }

    public void playFinish() {
        // Follows the same replace-and-play pattern as playWhistle, for the sound that opens each
        // rest.
        if (WorkoutUtils.whistleEnabled) {
            if (finishPlayer != null) {
                if (finishPlayer.isPlaying()) {
                    finishPlayer.stop();
                }
                finishPlayer.release();
            }
            finishPlayer = MediaPlayer.create(this, R.raw.finish);
            if (finishPlayer != null) {
                finishPlayer.start();
            }
        }
    }

    public void stopTick() {
        try {
            if (tickPlayer != null) {
                if (tickPlayer.isPlaying()) {
                    tickPlayer.stop();
                }
                tickPlayer.release();
                // Nulling the field makes a second stopTick call do nothing.
                tickPlayer = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it always asks for confirmation first.
        confirmQuit();
    }

    public void scrollToTop() {
        if (scrollView != null) {
            scrollView.pageScroll(View.FOCUS_UP);
        }
    }

    public void confirmQuit() {
        String message = getResources().getString(R.string.finish_workout);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        ((TextView) dialog.findViewById(R.id.tvDescription)).setText(message);
        TextView yesButton = (TextView) dialog.findViewById(R.id.bt_yes);
        TextView noButton = (TextView) dialog.findViewById(R.id.bt_no);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.cancel();
                    dialog.dismiss();
                }
                // Yes leaves without calling finishWorkout, so an abandoned session is not added
                // to history.
                finish();
                overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No only closes the dialog, and the workout and its timer carry on.
                if (dialog != null) {
                    dialog.cancel();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    public void showSoundSettings() {
        Dialog dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_sound_settings);
        // The switches are looked up in this dialog each time it opens, replacing the fields'
        // previous references.
        exerciseVoiceSwitch = (SwitchCompat) dialog.findViewById(R.id.switch_exercise_voice);
        tickSwitch = (SwitchCompat) dialog.findViewById(R.id.switch_tick_voice);
        whistleSwitch = (SwitchCompat) dialog.findViewById(R.id.switch_whistle_voice);
        // Listeners are attached before the initial states are set, so setChecked can fire
        // onCheckedChanged, which then writes back the value the flag already holds.
        exerciseVoiceSwitch.setOnCheckedChangeListener(this);
        tickSwitch.setOnCheckedChangeListener(this);
        whistleSwitch.setOnCheckedChangeListener(this);
        if (WorkoutUtils.exerciseVoiceEnabled) {
            exerciseVoiceSwitch.setChecked(true);
        } else {
            exerciseVoiceSwitch.setChecked(false);
        }
        if (WorkoutUtils.countdownVoiceEnabled) {
            tickSwitch.setChecked(true);
        } else {
            tickSwitch.setChecked(false);
        }
        if (WorkoutUtils.whistleEnabled) {
            whistleSwitch.setChecked(true);
        } else {
            whistleSwitch.setChecked(false);
        }
        dialog.show();
    }

    public void setupAds() {
    }

    private TextToSpeech tts;
    /**
     * Holds the activity itself, assigned in onCreate.
     */
    private Context context;
    private ArrayList<Exercise> poses;
    private int poseCount;
    /**
     * Index of the next exercise to start; startExercise moves it forward by one each time it
     * runs.
     */
    private int poseIndex = 0;
    private CountDownTimer countDownTimer;
    /**
     * 100000 means rest and 200000 means working; the activity starts in rest.
     */
    private int phase = 100000;
    private ProgressBar restProgressBar;
    private ProgressBar workProgressBar;
    private TextView timerText;
    private TextView workTimerText;
    private TextView frequencyText;
    private TextView descriptionText;
    private TextView nextPosesText;
    private GIFView restGifView;
    private GIFView exerciseGifView;
    private TextView infoText;
    private ViewGroup restTimeView;
    private ViewGroup workingView;
    /**
     * Set only by onInit, and false until the speech engine reports a usable language.
     */
    private boolean ttsReady = false;
    private FloatingActionButton fabDoneRest;
    private FloatingActionButton fabDoneWorking;
    private android.support.v7.app.ActionBar actionBar;
    private ExerciseInfo workoutEvent;
    private DateStorage dayStore;
    private MediaPlayer whistlePlayer;
    private MediaPlayer finishPlayer;
    private MediaPlayer tickPlayer;
    private ScrollView scrollView;
    private ExerciseInfoStorage historyStore;
    /**
     * Stays null outside the 30-day plan.
     */
    private ScheduleHelper adHelper = null;
    /**
     * Zero-based day read from the intent extra.
     */
    private int dayPosition = 0;

    // Preference keys for the three voice settings: exercise voice, countdown voice, whistle.

    private static final String TTS_EXERCISE_VOICE = "tts_exercise_voice";
    private static final String TTS_COUNTDOWN_VOICE = "tts_countdown_voice";
    private static final String TTS_WHISTLE_VOICE = "tts_whistle_voice";

    private SwitchCompat whistleSwitch;
    private SwitchCompat tickSwitch;
    private SwitchCompat exerciseVoiceSwitch;
}
