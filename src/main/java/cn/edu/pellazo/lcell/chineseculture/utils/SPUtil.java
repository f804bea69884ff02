package cn.edu.pellazo.lcell.chineseculture.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.edu.pellazo.lcell.chineseculture.MyApp;

/**
 * Key-value settings in one SharedPreferences file. put/get pick the stored type from the value
 * or the default: String, Integer, Boolean, Float or Long.
 */
public class SPUtil {
    public static final String FILE_NAME = "share_data";
    private static final SPUtil INSTANCE = new SPUtil();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * Returns the stored value of the default's type, or the default when the key is absent.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }

    /**
     * The instance methods work on the application's preferences.
     */
    public static SPUtil getInstance() {
        return INSTANCE;
    }

    public void putLong(String key, long value) {
        put(MyApp.getAppContext(), key, value);
    }

    public long getLong(String key) {
        return (long) get(MyApp.getAppContext(), key, 0L);
    }

    public boolean containsKey(String key) {
        return prefs(MyApp.getAppContext()).contains(key);
    }
}
