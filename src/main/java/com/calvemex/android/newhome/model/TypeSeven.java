package com.calvemex.android.newhome.model;

/**
 * The type-seven item of the leanback home rows.
 */
public class TypeSeven {
}
