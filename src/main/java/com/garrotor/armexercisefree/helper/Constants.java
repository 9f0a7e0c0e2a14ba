package com.garrotor.armexercisefree.helper;

public class Constants {

    /**
     * This is not final, so any class can reassign the shared request code.
     */
    public static int requestCode = 11000;

}
