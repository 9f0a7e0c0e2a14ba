/*
 * Plain holder for one calendar row: nine text fields (title, subtitle, note, date text, day name,
 * description, gif and image names, unit) and an int day number, set and read through accessors
 * with no checks. WorkoutUtils keeps a shared list of these.
 */
package com.garrotor.armexercisefree.model;

public class CalendarEntry {

    private String title;

    private String subtitle;

    private String note;

    private String dateText;

    private String dayName;

    /**
     * An int, so it reads 0 until setDayNumber is called, while the String fields start null.
     */
    private int dayNumber;

    private String description;

    private String gifName;

    private String imageName;

    private String unit;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDateText() {
        return this.dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public String getDayName() {
        return this.dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGifName() {
        return this.gifName;
    }

    public void setGifName(String gifName) {
        this.gifName = gifName;
    }

    public String getImageName() {
        return this.imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
