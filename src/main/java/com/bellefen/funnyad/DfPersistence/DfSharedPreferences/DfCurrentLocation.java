/*
 * Stores the latitude, longitude, time, speed and accuracy of a Location as separate keys in the
 * "currentLocation" preferences group through DfSharedPreferences. It also rebuilds a Location
 * from those keys, so a save followed by a read gives back those five values.
 */
package com.bellefen.funnyad.DfPersistence.DfSharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

public class DfCurrentLocation {

    /*
    * 本文件功能为记录当前地理位置
    * */

    static String name = "currentLocation";

    static String keyLatitude = "latitude";
    static String keyLongitude = "longitude";
    static String keyTime = "time";
    static String keySpeed = "speed";
    static String keyAccuracy = "accuracy";

    /**
     * Latitude and longitude are narrowed from double to float, which keeps about seven
     * significant digits; for example, 116.397128 reads back as roughly 116.39713.
     */
    public static void saveCurrentLocation(Context context,Location location){
        float longitude = (float) location.getLongitude();
        float latitude = (float) location.getLatitude();
        long time = location.getTime();
        float speed = location.getSpeed();
        float accuracy = location.getAccuracy();

        DfSharedPreferences.saveConfig(context,name,keyLongitude,longitude);
        DfSharedPreferences.saveConfig(context,name,keyLatitude,latitude);
        DfSharedPreferences.saveConfig(context,name,keyTime,time);
        DfSharedPreferences.saveConfig(context,name,keySpeed,speed);
        DfSharedPreferences.saveConfig(context,name,keyAccuracy,accuracy);
    }

    public static Location readCurrentLocation(Context context){
        // The rebuilt Location is always tagged with the GPS provider, whatever provider produced
        // the saved one.
        Location location = new Location(LocationManager.GPS_PROVIDER);

        SharedPreferences preferences = DfSharedPreferences.readConfig(context,name);

        // Keys that were never saved read as 0, so reading before any save gives 0,0 with time,
        // speed and accuracy at 0.
        float latitude = preferences.getFloat(keyLatitude,0);
        location.setLatitude(latitude);

        float longitude = preferences.getFloat(keyLongitude, 0);
        location.setLongitude(longitude);

        long time = preferences.getLong(keyTime,0);
        location.setTime(time);

        float speed = preferences.getFloat(keySpeed,0);
        location.setSpeed(speed);

        float accuracy = preferences.getFloat(keyAccuracy,0);
        location.setAccuracy(accuracy);

        return location;
    }

}
