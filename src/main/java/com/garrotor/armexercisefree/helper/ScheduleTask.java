/*
 * Declares a package-private Runnable whose run method has an empty body.
 */
package com.garrotor.armexercisefree.helper;

class ScheduleTask implements Runnable {
    @Override
    public void run() {
    }
}
