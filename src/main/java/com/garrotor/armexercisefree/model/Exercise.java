/*
 * Pairs an exercise id with a rep count, read from the exerciseID and repnum keys by WorkoutUtils;
 * Serializable.
 */
package com.garrotor.armexercisefree.model;

import java.io.Serializable;

public class Exercise implements Serializable {

    private int exerciseId;
    private int repNum;

    public int getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }

    public int getRepNum() {
        return repNum;
    }

    public void setRepNum(int repNum) {
        this.repNum = repNum;
    }
}
