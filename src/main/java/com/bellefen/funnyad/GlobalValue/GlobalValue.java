/*
 * Shares a mutable network-connected flag and two distinct integer codes that mark a request's
 * success or failure.
 */
package com.bellefen.funnyad.GlobalValue;

public class GlobalValue {
    //网络状态
    public static Boolean isNetConnect = true;
    //网络请求结果消息值
    public static final int requestSucessMessage= 0x1234;
    public static final int requestFailMessage= 0x1233;

}
