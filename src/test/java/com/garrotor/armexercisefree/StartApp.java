package com.garrotor.armexercisefree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.support.design.widget.BottomNavigationView;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garrotor.armexercisefree.helper.WorkoutUtils;
import com.workout.armworkout.exercisefitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as Android does: the manifest's launcher activity, then, after
 * the splash's 1100 ms, the screen it hands over to. Run alone, it prints that screen's texts and
 * saves a screenshot of it as target/screenshot.png. launch() returns that screen once its exercise
 * catalogue is read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static Activity launch() throws Exception {
        WorkoutUtils.calendarEntries = null;
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<? extends Activity> splash = start(launcher);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        splash.pause();
        Activity main = start(next).get();
        awaitCatalogue();
        return main;
    }

    /** Waits for the main screen's own thread to read the exercise catalogue. */
    public static void awaitCatalogue() throws InterruptedException {
        while (WorkoutUtils.calendarEntries == null || WorkoutUtils.calendarEntries.isEmpty()) {
            Thread.sleep(10);
        }
    }

    /** Starts the screen that the given one asked for, as Android would. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        return start(shadowOf(from).getNextStartedActivity()).get();
    }

    /** Picks a tab of the main screen's bottom bar and shows its fragment. */
    public static void openTab(Activity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(item);
        ShadowLooper.idleMainLooper();
    }

    /** Taps a cell of a grid and starts the screen it asks for. */
    public static Activity tap(AdapterView<?> grid, int position) throws ClassNotFoundException {
        grid.performItemClick(null, position, position);
        return next((Activity) grid.getContext());
    }

    /** Picks the reset item of the screen's menu and answers yes to its confirmation. */
    public static void confirmReset(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.resetData);
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The visibility of the done mark on a day cell of a grid. */
    public static int doneMark(AdapterView<?> grid, int position) {
        return grid.getChildAt(position).findViewById(R.id.iv_complete).getVisibility();
    }

    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    public static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity, intent).setup();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        View decor = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
