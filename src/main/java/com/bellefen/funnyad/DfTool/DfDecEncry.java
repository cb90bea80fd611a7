/*
 * Provides one static encoder whose output stays on a single line, because NO_WRAP drops the line
 * breaks that Android's Base64 adds by default.
 */
package com.bellefen.funnyad.DfTool;

import android.util.Base64;

/**
 * Encodes values sent to the server: Base64 of the UTF-8 bytes.
 */
public class DfDecEncry {
    public static String encodeStr(String str) throws Exception {
        return Base64.encodeToString(str.getBytes("UTF-8"), Base64.NO_WRAP);
    }
}
