/*
 * Launches MainActivity against AdServer, waits for the alert with the server's answer and parses
 * its message as JSON. A total of 7 with 7 items means the launch query matched all seven of
 * AdServer's ITEMS on one page.
 */
package com.bellefen.funnyad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import host.AppHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsTheServersAnswer() throws Exception {
        AdServer.start();
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // setup runs onCreate, whose request answers later, so the looper runs until an alert
            // exists or five seconds pass.
            AppHost.runMainLooperUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            AdServer.stop();
        }
        JSONObject answer = new JSONObject(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(7, answer.getInt("total"));
        assertEquals(7, answer.getJSONArray("items").length());
    }
}
