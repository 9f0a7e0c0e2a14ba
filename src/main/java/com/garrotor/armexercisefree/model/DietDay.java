/*
 * Holds one diet day as five lists of strings, one per meal, which WorkoutUtils.loadDietPlan fills
 * from the matching JSON arrays. Setters keep the given list reference and getters return it, so
 * changes made through either side are shared.
 */
package com.garrotor.armexercisefree.model;

import java.util.ArrayList;

public class DietDay {
    private ArrayList<String> breakfast;
    private ArrayList<String> secondBreakfast;
    private ArrayList<String> lunch;
    private ArrayList<String> afternoonSnack;
    private ArrayList<String> dinner;

    public ArrayList<String> getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(ArrayList<String> breakfast) {
        this.breakfast = breakfast;
    }

    public ArrayList<String> getSecondBreakfast() {
        return secondBreakfast;
    }

    public void setSecondBreakfast(ArrayList<String> secondBreakfast) {
        this.secondBreakfast = secondBreakfast;
    }

    public ArrayList<String> getLunch() {
        return lunch;
    }

    public void setLunch(ArrayList<String> lunch) {
        this.lunch = lunch;
    }

    public ArrayList<String> getAfternoonSnack() {
        return afternoonSnack;
    }

    public void setAfternoonSnack(ArrayList<String> afternoonSnack) {
        this.afternoonSnack = afternoonSnack;
    }

    public ArrayList<String> getDinner() {
        return dinner;
    }

    public void setDinner(ArrayList<String> dinner) {
        this.dinner = dinner;
    }
}
