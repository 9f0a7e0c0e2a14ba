/*
 * Holds six string fields with plain accessors. Gson fills and writes them by reflection, using
 * the annotated keys instead of the field names.
 */
package com.garrotor.armexercisefree.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One finished workout, as the calendar lists it. The serialized names are the keys of the history
 * already stored as JSON, so they stay as they are.
 */
public class ExerciseInfo implements Serializable {
    /**
     * Keys differ from field names: date is stored as level, day as title, startTime as subtitle,
     * endTime as description, workoutTitle as image and level as video. If an annotation value
     * changes, entries saved under the old key load with that field null.
     */
    @SerializedName("level")
    private String date;
    @SerializedName("title")
    private String day;
    @SerializedName("subtitle")
    private String startTime;
    @SerializedName("description")
    private String endTime;
    @SerializedName("image")
    private String workoutTitle;
    @SerializedName("video")
    private String level;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return this.day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getWorkoutTitle() {
        return this.workoutTitle;
    }

    public void setWorkoutTitle(String workoutTitle) {
        this.workoutTitle = workoutTitle;
    }
}
