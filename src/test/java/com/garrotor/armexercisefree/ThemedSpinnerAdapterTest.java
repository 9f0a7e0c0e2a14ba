/*
 * Checks that ThemedSpinnerAdapter.Helper builds its own drop-down inflater for a separate theme,
 * and falls back to the context's base inflater when given the context's own theme or null.
 */
package com.garrotor.armexercisefree;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import android2.support.v7.widget.ThemedSpinnerAdapter;

import com.workout.armworkout.exercisefitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ThemedSpinnerAdapterTest {

    @Test
    public void dropDownInflaterFollowsTheGivenTheme() {
        Context context = RuntimeEnvironment.getApplication();
        // The theme is set before the base inflater and the helper are made, so the context's
        // theme is AppTheme when the helper is later given it back.
        context.setTheme(R.style.AppTheme);
        LayoutInflater base = LayoutInflater.from(context);
        ThemedSpinnerAdapter.Helper helper = new ThemedSpinnerAdapter.Helper(context);
        Resources.Theme dialogTheme = context.getResources().newTheme();
        dialogTheme.applyStyle(R.style.DialogTheme, true);

        helper.setDropDownViewTheme(dialogTheme);
        // A theme unlike the context's needs its own inflater, so it must not be the base one.
        assertNotSame(base, helper.getDropDownViewInflater());
        assertSame(dialogTheme, helper.getDropDownViewInflater().getContext().getTheme());
        assertSame(dialogTheme, helper.getDropDownViewTheme());

        // Handing back the context's own theme returns the very same base inflater object, not
        // just an equal one.
        helper.setDropDownViewTheme(context.getTheme());
        assertSame(base, helper.getDropDownViewInflater());

        // Null also goes back to the base inflater, and the stored theme is cleared with it.
        helper.setDropDownViewTheme(null);
        assertSame(base, helper.getDropDownViewInflater());
        assertNull(helper.getDropDownViewTheme());
    }
}
