/*
 * Stand-in for the R class of the focus-border library (not served): the home layouts' content
 * container id, which is the app's own id.
 */
package com.owen.focus;

public final class R {
    public static final class id {
        public static final int content = com.yby.v10.rh.tv.R.id.content;
    }
}
