/*
 * Stores the running application's package name in AppConstants for later lookups.
 */
package app.theme;

import android.app.Application;

import app.core.AppConstants;

public class ThemeHelper {

    public static void configureByPackage(Application application) {
        AppConstants.packageName = application.getPackageName();
    }
}
