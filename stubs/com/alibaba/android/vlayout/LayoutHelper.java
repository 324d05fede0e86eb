/*
 * Stand-in for vlayout's LayoutHelper (served only on the old support library): how many
 * columns a DelegateAdapter block is laid out in.
 */
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
    public int getSpanCount() {
        return 1;
    }
}
