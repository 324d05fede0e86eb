/*
 * Display size helpers returning pixels: getDeviceSize uses getRealSize, while getScreenSize uses
 * display metrics, which can be smaller by the system bars.
 */
package app.playback.player.util;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class ScreenSizes {

    /**
     * The whole display, system bars included: {width, height}.
     */
    public static Integer[] getDeviceSize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        return new Integer[] { size.x, size.y };
    }

    /**
     * The area the app draws in: {width, height}.
     */
    public static Integer[] getScreenSize(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // On a 1920x1080 panel with a 48 px navigation bar this could give 1920x1032, while
        // getDeviceSize gives 1920x1080.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return new Integer[] { dm.widthPixels, dm.heightPixels };
    }
}
