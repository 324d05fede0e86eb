/*
 * Pumps the main looper, moving its clock on, until a condition holds or a real-time limit is up,
 * and returns whether it held.
 */
package com.calvemex.android.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper, its clock moving on, in a short loop until the condition holds or the
 * time is up.
 */
public class ScreenWait {
    public static boolean until(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // idleFor moves the looper's clock on 20 ms, so delayed posts run too, and the sleep
            // lets background threads finish what they are sending.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // One more pass after the loop lets the work posted with the final change settle; on a
        // timeout the method returns false and leaves the failing to the caller.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return condition.getAsBoolean();
    }
}
