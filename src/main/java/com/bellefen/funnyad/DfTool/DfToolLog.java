/*
 * Leveled logging on top of android.util.Log. Each public call goes to a private *_with_tag
 * method, which compares the level's number with intLogLevel. If the level passes, it finds the
 * calling frame by walking the stack and builds a message holding the caller's file, class, method
 * and line. That message is written under the given tag, or under the level name when no tag is
 * given. Level numbers come from a map of strings that is filled on first use.
 */
package com.bellefen.funnyad.DfTool;

import android.util.Log;

import java.util.HashMap;

public class DfToolLog {

    /**
     * Filled by getLogLevel on its first lookup and never changed after that.
     */
    private static HashMap<String,String> logLevelMap;
    /**
     * A message prints when its level number is at least this value; at 10 every level prints, and
     * at 40 only WARNING, ERROR and FATAL would print, with NULL (30) suppressed.
     */
    private static int intLogLevel = 10;
    private static String DfFlag = "DFLOG";
    /**
     * isShowDetail picks the long layout with location; isUseEnter then picks one field per line
     * or a single line.
     */
    private static Boolean isUseEnter = true;
    private static Boolean isShowDetail = true;
    private static String debugLevel = "DEBUG";
    private static String infoLevel = "INFO";
    private static String warningLevel = "WARNING";
    private static String nullLevel = "NULL";
    private static String errorLevel = "ERROR";
    private static String fatalLevel = "FATAL";


    /**
     * Values are numeric strings that getLogLevel parses; NULL sits at 30, between INFO and
     * WARNING.
     */
    private static void initHashMap(){
        logLevelMap = new HashMap<String,String>();
        logLevelMap.put(debugLevel,"10");
        logLevelMap.put(infoLevel,"20");
        logLevelMap.put(nullLevel,"30");
        logLevelMap.put(warningLevel,"40");
        logLevelMap.put(errorLevel,"50");
        logLevelMap.put(fatalLevel,"60");
    }

    /**
     * An unknown level name gives a null string and makes parseInt throw; every caller here passes
     * one of the level constants.
     */
    private static int getLogLevel(String logLevelString){
        if(logLevelMap==null){
            initHashMap();
        }
        String intString = logLevelMap.get(logLevelString);
        return Integer.parseInt(intString);
    }

    private static Boolean checkLogLevel(String logLevelString){
        int realLoglevel = getLogLevel(logLevelString);
        return (realLoglevel >= intLogLevel);
    }

    private static String getOutPutString(
            String logString,
            String fileName,
            String className,
            String funcName,
            int line,
            String desc ){
        String outPutString = "";
        if(isShowDetail) {
            if (isUseEnter) {
                outPutString =
                        DfFlag + "\n" +
                                "LEVEL:" + logString + "\n" +
                                "FILE :" + fileName + "\n" +
                                "CLASS:" + className + "\n" +
                                "FUNC :" + funcName + "\n" +
                                "LINE :" + line + "\n" +
                                "DESC :" + desc;
            } else {
                outPutString =
                        DfFlag + "   " +
                                "LEVEL:" + logString + "   " +
                                "FILE :" + fileName + "  " +
                                "CLASS:" + className + " " +
                                "FUNC :" + funcName + "  " +
                                "LINE :" + line + "  " +
                                "DESC :" + desc;
            }
        }else{
            outPutString =
                   DfFlag + "   " +
                        "LEVEL:" + logString + "  " +
                        "DESC :" + desc;
        }
        return outPutString;
    }

    /**
     * The frame of the code that called the public method: the first one past DfToolLog's own
     * frames, whether or not the VM puts a VMStack frame on top (ART does, the JVM doesn't).
     */
    private static StackTraceElement callerFrame(){
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int index = 0;
        // The first loop moves to the first DfToolLog frame, and the second skips every DfToolLog
        // frame in a row after it. For debug, that means debug, debug_with_tag, changeOutPutString
        // and callerFrame itself are all skipped, however many helpers are nested.
        while (!stackTrace[index].getClassName().equals(DfToolLog.class.getName())) {
            index++;
        }
        while (stackTrace[index].getClassName().equals(DfToolLog.class.getName())) {
            index++;
        }
        return stackTrace[index];
    }

    private static String changeOutPutString(
            String logString,
            String desc
    ){
        StackTraceElement caller = callerFrame();
        String funcName = caller.getMethodName();
        String className = caller.getClassName();
        // StackTraceElement may give a null file name and a negative line number when debug info
        // is missing; these pass into the text as they are.
        String fileName = caller.getFileName();
        int line = caller.getLineNumber();

        String outPutString = getOutPutString( logString,
                fileName,
                className,
                funcName,
                line,
                desc );
        return outPutString;
    }

    private static void debug_with_tag(String tag,String desc){
        String logString = debugLevel;
        // The level is checked first, so filtered messages skip the stack walk.
        if( checkLogLevel(logString) ) {
            String outPutString = changeOutPutString(logString,desc);
            Log.d(tag, outPutString);
        }
    }

    public static void debug(String tag,String desc){
        debug_with_tag(tag,desc);
    }

    public static void debug( String desc ) {
        String tag = debugLevel;
        // With no tag, the level name "DEBUG" becomes the tag.
        debug_with_tag(tag,desc);
    }

    /**
     * The message text comes from the caller's method name, and the location fields added by
     * changeOutPutString point to that same caller frame.
     */
    public static void functionDebug(){
        // The method that called functionDebug names the message.
        String desc = callerFrame().getMethodName();
        String tag = debugLevel;
        debug_with_tag(tag,desc);
    }

    private static void info_with_tag( String tag,String desc ) {
        String logString = infoLevel;
        if( checkLogLevel( logString ) ) {
            String outPutString = changeOutPutString( logString, desc );
            Log.i( tag, outPutString );
        }
    }

    public static void info(String tag,String desc){
        info_with_tag(tag,desc);
    }

    public static void info( String desc ) {
        String tag = infoLevel;
        info_with_tag(tag,desc);
    }
    /**
     * Same as functionDebug, but at INFO level.
     */
    public static void functionInfo() {
        String desc = callerFrame().getMethodName();
        String tag = infoLevel;
        info_with_tag(tag,desc);
    }

    private static void warning_with_tag(String tag,String desc){
        String logString = warningLevel;
        if( checkLogLevel(logString) ) {
            String outPutString = changeOutPutString(logString,desc);
            Log.w(tag, outPutString);
        }
    }

    public static void warning(String tag,String desc){
        warning_with_tag(tag,desc);
    }

    public static void warning( String desc ) {
        String tag = warningLevel;
        warning_with_tag(tag,desc);
    }

    /**
     * Uses "NULL" as the tag; conditionIsNull below takes the tag from the caller. Both use the
     * same fixed text.
     */
    public static void conditionisNull(){
        String tag = nullLevel;
        String desc = "conditin is null";
        null_with_tag(tag,desc);
    }

    public static void conditionIsNull(String tag){
        String desc = "conditin is null";
        null_with_tag(tag,desc);
    }

    private static void null_with_tag(String tag,String desc){
        String logString = nullLevel;
        if( checkLogLevel(logString) ) {
            String outPutString = changeOutPutString(logString,desc);
            // The NULL level (30) is below WARNING but is written through Log.e.
            Log.e( tag, outPutString );
        }
    }

    /**
     * ERROR is level 50, so it passes any threshold up to 50.
     */
    private static void error_with_tag(String tag,String desc){
        String logString = errorLevel;
        if( checkLogLevel(logString) ) {
            String outPutString = changeOutPutString(logString,desc);
            Log.e( tag, outPutString );
        }
    }


    public static void error(String tag,String desc){
        error_with_tag(tag,desc);
    }

    public static void error( String desc ) {
        String tag = errorLevel;
        error_with_tag(tag,desc);
    }



}
