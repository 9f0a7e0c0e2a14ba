package com.garrotor.armexercisefree.helper;

public class Constants {

    /**
     * The rest time in milliseconds plus one extra second. It is not final: the saved setting
     * replaces it.
     */
    public static int restDuration = 11000;

}
