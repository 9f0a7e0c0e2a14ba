package com.garrotor.armexercisefree.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.workout.armworkout.exercisefitness.R;

/**
 * Brief splash that hands over to MainArmsActivity.
 */
public class SplashActivity extends Activity {
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The main screen opens 1100 ms after creation.
        super.onCreate(savedInstanceState);
        //show splash-screen
        setContentView(R.layout.activity_splash);
        //close splash after timeout
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //open main activity
                Intent goToMainActivity = new Intent(SplashActivity.this, MainArmsActivity.class);
                startActivity(goToMainActivity);
                overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
            }
        }, 1100);
    }

    @Override
    protected void onPause() {
        // Finishing here keeps back navigation from returning to the splash. The posted runnable
        // is removed in onDestroy, so leaving early does not open the main screen afterwards.
        super.onPause();
        //close splash
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
