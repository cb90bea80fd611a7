/*
 * Checks, under Robolectric and against the local AdServer, two things: that with a location
 * stored through DfCurrentLocation, DfAd's request is accepted, and that the request records a
 * success timestamp in the DEVICE_POINT_UPDATE request config.
 */
package com.bellefen.funnyad.DfHttpServer;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.bellefen.funnyad.DfHttpServer.DfAd.DfAd;
import com.bellefen.funnyad.DfPersistence.DfSharedPreferences.DfCurrentLocation;
import com.bellefen.funnyad.DfPersistence.DfSharedPreferences.DfRequestConfig;
import com.bellefen.funnyad.GlobalValue.GlobalRequestName;

import adserver.AdServer;
import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DfAdTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The test treats any stored success time above 0 as proof that the request completed.
     */
    private int sucessRequestTimestamp() {
        return DfRequestConfig.readRequestConfig(context, GlobalRequestName.DEVICE_POINT_UPDATE,
                GlobalRequestName.SUCESS_REQUEST_TIMESTAMP);
    }

    @Test
    public void storedLocationReachesTheServer() throws Exception {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.23);
        location.setLongitude(121.47);
        DfCurrentLocation.saveCurrentLocation(context, location);

        AdServer.start();
        try {
            // The success timestamp is written after the answer comes back, so the main looper
            // runs until it appears, for up to five seconds.
            assertTrue(new DfAd(context).runRequestWithSucess());
            AppHost.runMainLooperUntil(() -> sucessRequestTimestamp() > 0);
        } finally {
            // Stopping the server in finally frees port 80 for the next test, even when an
            // assertion above fails.
            AdServer.stop();
        }
        assertTrue(sucessRequestTimestamp() > 0);
    }
}
