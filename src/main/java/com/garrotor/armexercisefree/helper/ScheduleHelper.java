package com.garrotor.armexercisefree.helper;

import android.content.Context;

/**
 * The constructor keeps the context and calls setup() exactly once.
 */
public class ScheduleHelper {
    private Context context;

    public ScheduleHelper(Context context) {
        this.context = context;
        setup();
    }

    private void setup() {
    }

    public void refresh() {
    }


}
