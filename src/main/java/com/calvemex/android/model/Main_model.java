/*
 * A static HashMap with no synchronization, shared app-wide; get returns null for an id that
 * hasn't been loaded.
 */
package com.calvemex.android.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Second-level category data (the left list and filter rows JSON) by category id, kept for the
 * app's lifetime once loaded.
 */
public class Main_model {
    public static Map<Integer, String> Second_Info = new HashMap<>();
}
