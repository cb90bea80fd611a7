/*
 * Drives DfHttpQueryFunny against AdServer under Robolectric, with QueryOutcome as the delegate,
 * and waits on the main looper for the answer. Intervals and timestamps live in the
 * DEVICE_POINT_UPDATE request config and are reached through the read and save helpers. For
 * offline checks, passes tells whether a request got past its interval check by looking for the
 * offline toast. tearDown resets the static switches that tests change, since those statics
 * outlive each test.
 */
package com.bellefen.funnyad.DfHttpServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;

import com.bellefen.funnyad.DfHttpServer.DfHttpQueryFunny.DfHttpQueryFunny;
import com.bellefen.funnyad.DfPersistence.DfSharedPreferences.DfRequestConfig;
import com.bellefen.funnyad.DfTool.DfTime;
import com.bellefen.funnyad.GlobalValue.GlobalRequestName;
import com.bellefen.funnyad.GlobalValue.GlobalSwitch;
import com.bellefen.funnyad.GlobalValue.GlobalValue;

import adserver.AdServer;
import host.AppHost;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The funny query's round trip, request throttling and the offline alert. */
@RunWith(RobolectricTestRunner.class)
public class DfHttpRequestTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final QueryOutcome outcome = new QueryOutcome();
    private final DfHttpQueryFunny query = new DfHttpQueryFunny(context);
    /**
     * now is taken in seconds when the test object is built, so any timestamp written during the
     * test is at or after it.
     */
    private final int now = DfTime.getTimeStampLong().intValue();

    @Before
    public void setUp() throws Exception {
        query.delegate = outcome;
        // Each test starts a fresh server, and tearDown stops it so port 80 is free again.
        AdServer.start();
    }

    @After
    public void tearDown() {
        AdServer.stop();
        // These switches are global statics, so they are set back to true here; without this, a
        // later test would inherit one test's changes.
        GlobalSwitch.repeatAlert = true;
        GlobalSwitch.requestTimeSwitch = true;
        GlobalValue.isNetConnect = true;
    }

    private int read(String key) {
        return DfRequestConfig.readRequestConfig(context, GlobalRequestName.DEVICE_POINT_UPDATE, key);
    }

    private void save(String key, int value) {
        DfRequestConfig.saveRequestConfig(context, GlobalRequestName.DEVICE_POINT_UPDATE, key, value);
    }

    private void goOffline() {
        // A null active network makes DfNetStatus.isNetworkConnected return false, and the
        // requests treat that as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /** Offline, a request that gets past its interval check toasts 网络不能到达 instead of sending. */
    private boolean passes(Runnable request) {
        // Toasts are reset first so that one left by an earlier request can't count for this one.
        ShadowToast.reset();
        request.run();
        return ShadowToast.showedToast("网络不能到达");
    }

    @Test
    public void queryRoundTripReachesDelegateOnMainThread() throws Exception {
        query.page = "2";
        query.page_size = "2";
        query.condition = "cat";
        assertTrue(query.runRequestWithSucess());
        AppHost.runMainLooperUntil(outcome::heard);

        // The single-argument constructor delivers the delegate call on the main thread, unlike
        // the false-mode query in workerThreadModeCallsDelegateOnWorker.
        assertEquals(Looper.getMainLooper().getThread(), outcome.thread);
        // Three ITEMS contain cat. Page 2 of size 2 keeps the matches counted 2 and 3 from 0, so
        // only the third match, cat fits in a tiny box, comes back, with a total of 3.
        assertEquals(3, outcome.answer.getInt("total"));
        JSONArray items = outcome.answer.getJSONArray("items");
        assertEquals(1, items.length());
        assertEquals("cat fits in a tiny box", items.getString(0));
        // A success stores its time in seconds, so the stored value is at least the now taken
        // before the request.
        assertTrue(read(GlobalRequestName.SUCESS_REQUEST_TIMESTAMP) >= now);
    }

    @Test
    public void chineseConditionReachesServerIntact() throws Exception {
        query.condition = "猫";
        query.runRequestWithSucess();
        AppHost.runMainLooperUntil(outcome::heard);

        // Only 猫在钢琴上睡觉 contains 猫, so a total of 1 shows the condition reached the server
        // unchanged; a garbled condition would match nothing.
        assertEquals(1, outcome.answer.getInt("total"));
    }

    @Test
    public void requestConfigOpensWhenTargetingNougatOrLater() {
        // The target is raised to N before the save, so the write and the read of 7200 below run
        // under that target.
        context.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
        save(GlobalRequestName.SUCESS_INTERVAL, 7200);
        assertEquals(7200, read(GlobalRequestName.SUCESS_INTERVAL));
    }

    @Test
    public void refusedQueryReachesFailAndToasts() throws Exception {
        // AdServer answers a page below 1 with status 400. The query treats this as a failure: it
        // calls the fail callback, stamps a fail time and shows the 网络获取失败 toast.
        query.page = "0";
        query.runRequestWithSucess();
        AppHost.runMainLooperUntil(outcome::heard);

        assertTrue(outcome.failed);
        assertTrue(read(GlobalRequestName.FAIL_REQUEST_TIMESTSTAMP) >= now);
        assertEquals("网络获取失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void workerThreadModeCallsDelegateOnWorker() throws Exception {
        // Passing false makes the delegate run on the request's worker thread, as the thread
        // assertion below shows.
        DfHttpQueryFunny workerQuery = new DfHttpQueryFunny(context, false);
        workerQuery.delegate = outcome;
        workerQuery.runRequestWithSucess();
        AppHost.runMainLooperUntil(outcome::heard);

        assertNotNull(outcome.answer);
        assertNotEquals(Looper.getMainLooper().getThread(), outcome.thread);
    }

    @Test
    public void firstResultSeedsIntervalsThatThrottleRequests() throws Exception {
        query.runRequestWithSucess();
        AppHost.runMainLooperUntil(outcome::heard);
        // After the first success, both intervals hold the DEVICE_POINT_UPDATE defaults from
        // GlobalRequestName.
        assertEquals(GlobalRequestName.DEVICE_POINT_UPDATE_SUCESS_INTERVAL.intValue(),
                read(GlobalRequestName.SUCESS_INTERVAL));
        assertEquals(GlobalRequestName.DEVICE_POINT_UPDATE_FAIL_INTERVAL.intValue(),
                read(GlobalRequestName.FAIL_INTERVAL));

        goOffline();
        // Right after a success, the success request returns false and the heartbeat is held back
        // by its interval, so neither reaches the offline toast.
        assertFalse(query.runRequestWithSucess());
        assertFalse(passes(query::runRequestWithHeart));
        // No failure has been stamped yet, so the fail request passes its check and reaches the
        // offline toast; going offline stamps nothing, which is why the next line stamps by hand.
        assertTrue(passes(query::runRequestWithFail));
        save(GlobalRequestName.FAIL_REQUEST_TIMESTSTAMP, DfTime.getTimeStampLong().intValue());
        // With a failure stamped at this second, the fail request now falls inside its interval.
        assertFalse(passes(query::runRequestWithFail));
    }

    @Test
    public void heartbeatPassesAfterAnHour() {
        // The success interval is 7200 seconds and the last success was 3600 seconds ago. The
        // success request is still held back, but the heartbeat passes after this half interval.
        save(GlobalRequestName.SUCESS_INTERVAL, 7200);
        save(GlobalRequestName.SUCESS_REQUEST_TIMESTAMP, now - 3600);
        goOffline();
        assertFalse(query.runRequestWithSucess());
        assertTrue(passes(query::runRequestWithHeart));
    }

    @Test
    public void requestTimeSwitchOffLiftsEveryInterval() {
        save(GlobalRequestName.SUCESS_INTERVAL, 7200);
        save(GlobalRequestName.FAIL_INTERVAL, 7200);
        save(GlobalRequestName.SUCESS_REQUEST_TIMESTAMP, now);
        save(GlobalRequestName.FAIL_REQUEST_TIMESTSTAMP, now);
        // With requestTimeSwitch off, every request skips its interval check, even though both
        // timestamps equal now.
        GlobalSwitch.requestTimeSwitch = false;
        goOffline();
        assertTrue(passes(query::runRequestWithSucess));
        assertTrue(passes(query::runRequestWithHeart));
        assertTrue(passes(query::runRequestWithFail));
    }

    @Test
    public void offlineRequestAlerts() {
        goOffline();
        // Nothing is stored yet in this test's preferences, so the first request passes its check
        // and toasts that the network can't be reached.
        assertTrue(passes(query::runRequestWithSucess));
    }

    @Test
    public void withoutRepeatAlertOnlyTheDropFromConnectedAlerts() {
        // With repeatAlert off, the toast shows only while isNetConnect drops from true to false.
        // The first offline request makes that drop, so the second one passes but stays silent.
        GlobalSwitch.repeatAlert = false;
        goOffline();
        assertTrue(passes(query::runRequestWithFail));
        assertFalse(GlobalValue.isNetConnect);
        assertFalse(passes(query::runRequestWithFail));
    }
}
