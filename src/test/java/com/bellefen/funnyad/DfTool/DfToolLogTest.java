/*
 * Checks DfToolLog's lines through ShadowLog. A warning carries the caller's file, class, method
 * and line; functionDebug logs the calling method's name under the DEBUG tag; lines below the
 * level in intLogLevel are dropped. The second test reaches DfHttpQueryFunny's fail path with no
 * server running.
 */
package com.bellefen.funnyad.DfTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import com.bellefen.funnyad.DfHttpServer.DfHttpQueryFunny.DfHttpQueryFunny;
import com.bellefen.funnyad.DfHttpServer.QueryOutcome;
import com.bellefen.funnyad.DfPersistence.DfSharedPreferences.DfRequestConfig;
import com.bellefen.funnyad.GlobalValue.GlobalRequestName;

import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DfToolLogTest {
    @Test
    public void linesAtOrAboveTheLevelNameTheirCaller() throws Exception {
        // A fresh Throwable's top stack frame gives this line's number, and adding 1 names the
        // warning call, so the two lines must stay adjacent.
        int line = new Throwable().getStackTrace()[0].getLineNumber() + 1;
        DfToolLog.warning("caller", "message");
        DfToolLog.functionDebug();

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("caller");
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals("DFLOG\nLEVEL:WARNING\nFILE :DfToolLogTest.java\nCLASS:" + getClass().getName()
                + "\nFUNC :linesAtOrAboveTheLevelNameTheirCaller\nLINE :" + line + "\nDESC :message",
                logs.get(0).msg);
        assertTrue(ShadowLog.getLogsForTag("DEBUG").get(0).msg
                .endsWith("DESC :linesAtOrAboveTheLevelNameTheirCaller"));

        // intLogLevel is private and static, so reflection sets it to 50. Info is then dropped
        // while error is kept, which puts their levels on either side of 50.
        Field level = DfToolLog.class.getDeclaredField("intLogLevel");
        level.setAccessible(true);
        level.setInt(null, 50);
        try {
            DfToolLog.info("below", "message");
            DfToolLog.error("above", "message");
        } finally {
            // The level is put back in finally, so a failed assertion can't leave logging raised
            // for later tests.
            level.setInt(null, 10);
        }
        assertTrue(ShadowLog.getLogsForTag("below").isEmpty());
        assertEquals(1, ShadowLog.getLogsForTag("above").size());
    }

    @Test
    public void unreachableServerReachesTheFailPath() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        QueryOutcome outcome = new QueryOutcome();
        DfHttpQueryFunny query = new DfHttpQueryFunny(context);
        query.delegate = outcome;
        // AdServer isn't started here, so the connection fails. The query takes its fail path and
        // stamps FAIL_REQUEST_TIMESTSTAMP.
        query.runRequestWithSucess();
        AppHost.runMainLooperUntil(outcome::heard);

        assertTrue(outcome.failed);
        assertTrue(DfRequestConfig.readRequestConfig(context, GlobalRequestName.DEVICE_POINT_UPDATE,
                GlobalRequestName.FAIL_REQUEST_TIMESTSTAMP) > 0);
    }
}
