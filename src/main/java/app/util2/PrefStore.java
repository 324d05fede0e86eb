/*
 * Reads and writes strings in a private preferences file named Aplayer_Shared, separate from
 * PrefsUtil's share_data.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefStore {
    public Context mContext;
    public final String FILENAME = "Aplayer_Shared";

    public PrefStore(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Writes synchronously with commit; true means no exception, since commit's own result is
     * ignored.
     */
    public Boolean saveString(String key, String val) {
        try {
            SharedPreferences sharedPreferences = this.mContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, val);
            editor.commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A missing key and a failure both return an empty string, so callers cannot tell them apart.
     */
    public String getString(String key) {
        try {
            SharedPreferences sp = this.mContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
            return sp.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
