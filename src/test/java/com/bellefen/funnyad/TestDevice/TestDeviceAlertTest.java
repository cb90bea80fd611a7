/*
 * Sets the Wi-Fi MAC through Robolectric's WifiManager shadow. It checks that
 * TestDeviceAlert.alert shows its message for 0a:00:00:00:00:01 and shows no dialog for
 * 0a:00:00:00:00:02.
 */
package com.bellefen.funnyad.TestDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class TestDeviceAlertTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Installs a WifiInfo carrying the given MAC on the application context's WifiManager, the
     * same one DfUniqueIdentifier.getMac asks.
     */
    private void setMac(String mac) {
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setMacAddress(mac);
        shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .setConnectionInfo(wifiInfo);
    }

    @Test
    public void alertShowsOnTheTestDevice() {
        setMac("0a:00:00:00:00:01");
        TestDeviceAlert.alert(activity, "测试设备");
        assertEquals("测试设备", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void alertStaysHiddenOnOtherDevices() {
        setMac("0a:00:00:00:00:02");
        TestDeviceAlert.alert(activity, "测试设备");
        // Null means no alert dialog was shown at all, not just one with different text.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
