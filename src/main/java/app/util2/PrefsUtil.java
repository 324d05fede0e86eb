/*
 * Stores and reads typed values in the private preferences file share_data. putPref picks the
 * editor method from the value's runtime type, and getPref picks the getter from the default's
 * type. Writes go through EditorCompat, which prefers asynchronous apply and falls back to commit.
 * Values written here are not visible through PrefStore, which uses another file.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrefsUtil {
    public PrefsUtil() {
    }

    /**
     * String, Integer, Boolean, Float and Long keep their type; anything else is stored as its
     * toString text.
     */
    public static void putPref(Context context, String name, Object value) {
        SharedPreferences sp = context.getSharedPreferences("share_data", 0);
        SharedPreferences.Editor edit = sp.edit();
        if (value instanceof String) {
            edit.putString(name, (String)value);
        } else if (value instanceof Integer) {
            edit.putInt(name, (Integer)value);
        } else if (value instanceof Boolean) {
            edit.putBoolean(name, (Boolean)value);
        } else if (value instanceof Float) {
            edit.putFloat(name, (Float)value);
        } else if (value instanceof Long) {
            edit.putLong(name, (Long)value);
        } else {
            edit.putString(name, value.toString());
        }

        EditorCompat.applyEditor(edit);
    }

    public static void put(Context context, String name, Object value) {
        putPref(context, name, value);
    }

    public static Object get(Context context, String name, Object defaultValue) {
        return getPref(context, name, defaultValue);
    }

    /**
     * Removes every key in share_data at once.
     */
    public static void clearDb(Context context) {
        EditorCompat.applyEditor(context.getSharedPreferences("share_data", 0).edit().clear());
    }

    /**
     * The default's type picks the getter; a null or other-typed default returns null. Reading a
     * key stored as a different type makes SharedPreferences throw ClassCastException.
     */
    public static Object getPref(Context context, String name, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences("share_data", 0);
        if (defaultValue instanceof String) {
            return sp.getString(name, (String)defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(name, (Integer)defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(name, (Boolean)defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(name, (Float)defaultValue);
        } else {
            return defaultValue instanceof Long ? sp.getLong(name, (Long)defaultValue) : null;
        }
    }

    // Uses Editor.apply() when available, otherwise falls back to commit().
    private static class EditorCompat {
        /**
         * Looked up once when the class loads, so the reflection cost is paid only once.
         */
        public static final Method applyMethod = findApplyMethod();

        private EditorCompat() {
        }

        public static Method findApplyMethod() {
            try {
                Class[] clz = new Class[0];
                return SharedPreferences.Editor.class.getMethod("apply", clz);
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        /**
         * Any reflection failure while calling apply falls through to a synchronous commit, so the
         * edit is still saved.
         */
        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }

            editor.commit();
        }
    }
}
