/*
 * Replaces InputManagerGlobal.injectInputEvent for Robolectric: only a KeyEvent is accepted, and a
 * copy of it is posted to the main looper. The posted task spins while the injecting thread is
 * RUNNABLE or BLOCKED, for up to 5 s, then dispatches the copy to the topmost focused window's
 * view root. A return of true means queued, not delivered.
 */
package com.yby.v10.rh.tv;

import android.hardware.input.InputManagerGlobal;
import android.os.Handler;
import android.os.Looper;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManagerGlobal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputManagerGlobal;

import java.util.List;

/**
 * The host's input injection (Instrumentation.sendKeySync and the like): an injected key event
 * goes to the focused window's view root on the main looper, as the system's input dispatcher
 * delivers it, so that it moves focus too. It is delivered once the injecting thread has ended or
 * waits (at most 5 s later), so the code that thread runs after its call, such as clearing a lock,
 * has run.
 */
@Implements(value = InputManagerGlobal.class, isInAndroidSdk = false)
public class ShadowInputInjection extends ShadowInputManagerGlobal {

    @Implementation
    protected boolean injectInputEvent(InputEvent event, int mode) {
        if (!(event instanceof KeyEvent)) {
            return false;
        }
        // The copy keeps the delivered event unaffected if the caller reuses or changes its own
        // event after the call.
        KeyEvent key = new KeyEvent((KeyEvent) event);
        Thread caller = Thread.currentThread();
        new Handler(Looper.getMainLooper()).post(() -> {
            // The loop runs on the main thread. If the main thread itself injected the key, it is
            // RUNNABLE while running this task, so the wait lasts the full 5 s.
            for (long end = System.currentTimeMillis() + 5000; (caller.getState() == Thread.State.RUNNABLE
                    || caller.getState() == Thread.State.BLOCKED) && System.currentTimeMillis() < end; ) {
                Thread.yield();
            }
            List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
            // Scans from the last window in the list down. If none has focus, window 0 receives
            // the event; with no windows at all, nothing is dispatched.
            for (int i = windows.size() - 1; i >= 0; i--) {
                if (windows.get(i).hasWindowFocus() || i == 0) {
                    windows.get(i).getViewRootImpl().dispatchInputEvent(key);
                    return;
                }
            }
        });
        return true;
    }
}
