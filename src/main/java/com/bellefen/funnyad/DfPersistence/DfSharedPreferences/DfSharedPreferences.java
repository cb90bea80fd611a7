/*
 * Each preferences file comes from DfRequestConfig.readSharedPreferencesRequest under its name.
 * readConfig returns that file, and each saveConfig overload reopens it and stores one float or
 * long under a key.
 */
package com.bellefen.funnyad.DfPersistence.DfSharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file per name, opened through DfRequestConfig as its own files are.
 */
public class DfSharedPreferences {
    public static SharedPreferences readConfig(Context context, String name) {
        return DfRequestConfig.readSharedPreferencesRequest(context, name);
    }

    public static void saveConfig(Context context, String name, String key, float value) {
        // commit writes synchronously, so a read right after this call already sees the value.
        readConfig(context, name).edit().putFloat(key, value).commit();
    }

    public static void saveConfig(Context context, String name, String key, long value) {
        readConfig(context, name).edit().putLong(key, value).commit();
    }
}
