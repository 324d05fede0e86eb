package com.calvemex.android.newhome.model;

/**
 * The footer item of the leanback home rows.
 */
public class Footer {
}
