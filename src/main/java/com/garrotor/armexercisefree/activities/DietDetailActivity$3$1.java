/*
 * Empty Runnable whose run method does nothing when it is called.
 */
package com.garrotor.armexercisefree.activities;

class DietDetailActivity$3$1 implements Runnable {

    @Override
    public void run() {
    }
}
