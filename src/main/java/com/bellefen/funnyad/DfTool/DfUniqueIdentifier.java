/*
 * Reads the Wi-Fi MAC address from WifiManager's current connection info.
 */
package com.bellefen.funnyad.DfTool;

import android.content.Context;
import android.net.wifi.WifiManager;

public class DfUniqueIdentifier {
    /**
     * The MAC address of the device's Wi-Fi connection.
     */
    public static String getMac(Context context) {
        // Going through getApplicationContext lets any Context be passed, an Activity included.
        WifiManager wifiManager =
                (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getMacAddress();
    }
}
