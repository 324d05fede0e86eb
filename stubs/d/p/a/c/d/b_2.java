/*
 * Stand-in for the playerbase player framework (not served): BundlePool under its shrunk name;
 * obtain() gives an empty Bundle for an event.
 */
package d.p.a.c.d;

import android.os.Bundle;

public class b_2 {
    public static Bundle obtain() {
        return new Bundle();
    }
}
