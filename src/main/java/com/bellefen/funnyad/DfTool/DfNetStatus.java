/*
 * Answers whether the device has a connected network right now, using one static
 * ConnectivityManager lookup.
 */
package com.bellefen.funnyad.DfTool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DfNetStatus {
    /**
     * True when the active network is connected.
     */
    public static Boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, and that counts as not
        // connected, so the returned Boolean is never null.
        return networkInfo != null && networkInfo.isConnected();
    }
}
