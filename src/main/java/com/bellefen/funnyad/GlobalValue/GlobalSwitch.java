/*
 * Groups mutable static on/off flags that other code can read or change at run time; each flag
 * starts at the value shown.
 */
package com.bellefen.funnyad.GlobalValue;

public class GlobalSwitch {
    //距离广告的距离判断是否开启
    public static Boolean distanceSwitch = true;
    public static Boolean repeatAlert = true;

    public static Boolean requestTimeSwitch = true; //请求时间判断
    public static Boolean appUtTimeSameDoNotUpdate = true; //app时间和ut时间相同不更新
    public static Boolean speedZeroDoNotUpdate = true; //速度为0不更新
    public static Boolean distanceLittleDoNotUpdate = true; //距离差太小，不更新的开关

    public static Boolean appRequestTestDomainSwitch = false; //http请求是否使用测试域名
}
