package com.jalderen.model;

/**
 * Holds one date string, public and read through a getter; no format is checked.
 */
public class DateModel {
    public String date;

    public String getDate() {
        return date;
    }
}
