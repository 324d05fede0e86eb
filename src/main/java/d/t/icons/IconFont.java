/*
 * Holds an icon's character in Icon and supplies the typeface to draw it, which is always the
 * platform default.
 */
package d.t.icons;

import android.content.Context;
import android.graphics.Typeface;

public class IconFont {

    public static class Icon {
        public final char character;

        public Icon(char character) {
            this.character = character;
        }
    }

    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT;
    }
}
