/*
 * Saves a Location through DfCurrentLocation and reads it back. Latitude and longitude return at
 * float precision, while time, speed and accuracy return unchanged.
 */
package com.bellefen.funnyad.DfPersistence;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.bellefen.funnyad.DfPersistence.DfSharedPreferences.DfCurrentLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DfCurrentLocationTest {
    @Test
    public void savedLocationReadsBackAsFloats() {
        Context context = RuntimeEnvironment.getApplication();
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(39.9042);
        location.setLongitude(116.4074);
        location.setTime(1700000000123L);
        location.setSpeed(2.5f);
        location.setAccuracy(8f);

        DfCurrentLocation.saveCurrentLocation(context, location);
        Location read = DfCurrentLocation.readCurrentLocation(context);

        // Coordinates are kept as floats, so 39.9042 comes back as (float) 39.9042 widened to
        // double. The delta of 0 makes the comparison exact.
        assertEquals((float) 39.9042, read.getLatitude(), 0);
        assertEquals((float) 116.4074, read.getLongitude(), 0);
        // 1700000000123 needs more bits than a float's mantissa holds, so exact equality shows the
        // time is kept as a long.
        assertEquals(1700000000123L, read.getTime());
        assertEquals(2.5f, read.getSpeed(), 0);
        assertEquals(8f, read.getAccuracy(), 0);
    }
}
