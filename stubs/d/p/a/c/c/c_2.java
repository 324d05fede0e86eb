/*
 * Stand-in for the playerbase player framework (not served): the library's start.
 */
package d.p.a.c.c;

import android.content.Context;

public class c_2 {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
