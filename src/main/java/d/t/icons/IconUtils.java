/*
 * Reports whether a drawable state set contains the enabled state by scanning every entry; an
 * empty set gives false.
 */
package d.t.icons;

public class IconUtils {

    public static boolean isEnabledState(int[] stateSet) {
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                return true;
            }
        }
        return false;
    }
}
