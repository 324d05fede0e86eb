/*
 * Stand-in for the playerbase player framework (not served): BundlePool; obtain()
 * gives an empty Bundle for an event.
 */
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public class BundlePool {
    public static Bundle obtain() {
        // Always a new Bundle in this stub, whereas PlayerBase hands out a reused Bundle from a
        // small pool when one is free.
        return new Bundle();
    }
}
