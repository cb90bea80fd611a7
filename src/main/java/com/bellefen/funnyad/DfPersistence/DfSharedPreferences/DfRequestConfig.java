/*
 * Keeps the timing settings for each request in a private SharedPreferences file named after that
 * request. The settings are four integer keys: failInterval, sucessInterval, failRequestTimestamp
 * and sucessRequestTimestamp. checkRequestConfig seeds the keys from the GlobalRequestName
 * defaults when all four read as zero. saveRequestConfig and readRequestConfig get and set one key
 * at a time.
 */
package com.bellefen.funnyad.DfPersistence.DfSharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellefen.funnyad.DfTool.DfToolLog;
import com.bellefen.funnyad.GlobalValue.GlobalRequestName;

import java.util.HashMap;

public class DfRequestConfig {
    /**
     * Each requestName maps to its own preferences file opened in MODE_PRIVATE.
     */
    public static SharedPreferences
        readSharedPreferencesRequest( Context context,
                                      String requestName){
        SharedPreferences preferencesRequest =
                context.getSharedPreferences(
                        requestName, Context.MODE_PRIVATE);
        return preferencesRequest;
    }

    /**
     * requestMap must hold all four keys; if one is missing, its get returns null and intValue
     * throws before commit, so nothing is written.
     */
    public static void
        initSharedPreferencesRequest(
                Context context,
                String requestName,
                HashMap<String, Integer> requestMap){
        SharedPreferences preferencesRequest =
                readSharedPreferencesRequest(context,requestName);
        SharedPreferences.Editor editor = preferencesRequest.edit();
        editor.putInt("failInterval",
                requestMap.get("failInterval").intValue());
        editor.putInt("sucessInterval",
                requestMap.get("sucessInterval").intValue());
        editor.putInt("failRequestTimestamp",
                requestMap.get("failRequestTimestamp").intValue());
        editor.putInt("sucessRequestTimestamp",
                requestMap.get("sucessRequestTimestamp").intValue());
        // commit writes synchronously and blocks until the file is saved.
        editor.commit();
    }

    public static void checkRequestConfig(Context context,
                                          String requestName){

        SharedPreferences preferencesRequest =
                readSharedPreferencesRequest(context,requestName);

        Integer failInterval = preferencesRequest.getInt("failInterval",0);
        Integer sucessInterval = preferencesRequest.getInt("sucessInterval",0);
        Integer failRequestTimestamp = preferencesRequest.getInt("failRequestTimestamp",0);
        Integer sucessRequestTimestamp = preferencesRequest.getInt("sucessRequestTimestamp",0);

        // All four reading zero is taken to mean the file was never seeded; because getInt
        // defaults to 0, a file whose stored values are all zero is seeded again.
        if( failInterval == 0 &&
                sucessInterval == 0 &&
                failRequestTimestamp == 0 &&
                sucessRequestTimestamp == 0){
            HashMap<String, HashMap> allRequestMap = GlobalRequestName.getDefaultRequestMap();
            // A requestName with no entry in the defaults is only logged, and the file stays
            // empty.
            HashMap<String, Integer> requestMap = allRequestMap.get(requestName);
            if(requestMap != null){
                DfToolLog.debug( requestMap.toString() );
                initSharedPreferencesRequest(context,requestName,requestMap);
            }else {
                DfToolLog.conditionisNull();
            }
        }else {
            // Already-seeded settings are left unchanged and only logged.
            String result =
                    "requestName:" + requestName +
                    "  failInterval:" + failInterval +
                    "  sucessInterval:" + sucessInterval +
                    "  failRequestTimestamp:" + failRequestTimestamp +
                    "  sucessRequestTimestamp:" + sucessRequestTimestamp;
            DfToolLog.debug(result);
        }
    }

    public static void saveRequestConfig(
            Context context,
            String requestName,
            String key,
            Integer value){
        SharedPreferences sharedPreferencesRequest = readSharedPreferencesRequest(context,requestName);
        SharedPreferences.Editor editor = sharedPreferencesRequest.edit();
        // value is unboxed here, so passing null throws a NullPointerException.
        editor.putInt(key,value);
        editor.commit();
    }

    /**
     * Returns 0 for a missing key, which cannot be told apart from a stored 0.
     */
    public static Integer readRequestConfig(
            Context context,
            String requestName,
            String key
            ){
        SharedPreferences sharedPreferencesRequest = readSharedPreferencesRequest(context,requestName);
        return sharedPreferencesRequest.getInt(key,0);
    }


}
