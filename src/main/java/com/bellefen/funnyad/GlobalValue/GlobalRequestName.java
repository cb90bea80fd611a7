/*
 * Holds the names of request types and of the keys in each type's timing record, and builds one
 * shared map from each request name to a record with a success interval, a failure interval and
 * two timestamps. The map is created on the first call to getDefaultRequestMap. Every later call
 * returns that same instance with its inner maps, so any change made through it is seen by all
 * callers.
 */
package com.bellefen.funnyad.GlobalValue;

import java.util.HashMap;

public class GlobalRequestName {
    //请求名常量
    public static final String HTTP_BASE = "dfHttpBase"; //基本请求
    public static final String DEVICE_POINT_UPDATE = "devicePointUpdate"; //设备信息表更新
    public static final String SUCESS_INTERVAL = "sucessInterval"; //成功间隔
    public static final String SUCESS_REQUEST_TIMESTAMP = "sucessRequestTimestamp"; //上一次请求成功时间戳
    public static final String FAIL_INTERVAL = "failInterval"; //失败后间隔
    public static final String FAIL_REQUEST_TIMESTSTAMP = "failRequestTimestamp"; //上一次请求失败时间戳

    //其他常量
    public static final Integer HTTP_BASE_SUCESS_INTERVAL = 20;  //基本请求成功后再次请求间隔
    public static final Integer HTTP_BASE_FAIL_INTERVAL = 5;  //基本请求失败后再次请求间隔

    private static HashMap<String,HashMap> allRequestMap = null;
    public static HashMap getDefaultRequestMap(){
        if (allRequestMap == null){
            allRequestMap = new HashMap<>();

            //http基本请求类型信息
            HashMap jsonHashHttpBase = new HashMap();
            jsonHashHttpBase.put(SUCESS_INTERVAL,HTTP_BASE_SUCESS_INTERVAL);
            // Both timestamps start at 0 until a caller stores a real one.
            jsonHashHttpBase.put(SUCESS_REQUEST_TIMESTAMP,0);
            jsonHashHttpBase.put(FAIL_INTERVAL,HTTP_BASE_FAIL_INTERVAL);
            jsonHashHttpBase.put(FAIL_REQUEST_TIMESTSTAMP,0);
            allRequestMap.put(HTTP_BASE,jsonHashHttpBase);

            HashMap jsonHashDevicePointUpdate = new HashMap();
            jsonHashDevicePointUpdate.put(SUCESS_INTERVAL,DEVICE_POINT_UPDATE_SUCESS_INTERVAL);
            jsonHashDevicePointUpdate.put(SUCESS_REQUEST_TIMESTAMP,0);
            jsonHashDevicePointUpdate.put(FAIL_INTERVAL,DEVICE_POINT_UPDATE_FAIL_INTERVAL);
            jsonHashDevicePointUpdate.put(FAIL_REQUEST_TIMESTSTAMP,0);
            allRequestMap.put(DEVICE_POINT_UPDATE,jsonHashDevicePointUpdate);
        }
        return allRequestMap;
    }

    //网络请求时间间隔等
    public static final Integer DEVICE_POINT_UPDATE_SUCESS_INTERVAL = 3;
    public static final Integer DEVICE_POINT_UPDATE_FAIL_INTERVAL = 3;
}
