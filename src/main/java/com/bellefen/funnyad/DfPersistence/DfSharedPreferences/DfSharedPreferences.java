package com.bellefen.funnyad.DfPersistence.DfSharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file per name, opened the way DfRequestConfig opens its files.
 */
public class DfSharedPreferences {
    public static SharedPreferences readConfig(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_WORLD_READABLE);
    }

    public static void saveConfig(Context context, String name, String key, float value) {
        readConfig(context, name).edit().putFloat(key, value).commit();
    }

    public static void saveConfig(Context context, String name, String key, long value) {
        readConfig(context, name).edit().putLong(key, value).commit();
    }
}
