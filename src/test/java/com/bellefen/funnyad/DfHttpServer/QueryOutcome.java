/*
 * Acts as a delegate that keeps either the parsed JSON answer or a failure flag, together with the
 * thread each callback ran on. heard turns true after either callback, so tests poll it while
 * running the main looper.
 */
package com.bellefen.funnyad.DfHttpServer;

import com.bellefen.funnyad.DfHttpServer.DfHttpQueryFunny.DfHttpQueryFunnyDelegate;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/** Records what a DfHttpQueryFunny's delegate hears, and on which thread. */
public class QueryOutcome implements DfHttpQueryFunnyDelegate {
    /**
     * These fields are volatile because callbacks may run on a worker thread while the test thread
     * polls them.
     */
    public volatile JSONObject answer;
    public volatile boolean failed;
    public volatile Thread thread;

    @Override
    public void DfHttpQueryFunnySucess(HttpResponse hResponse) {
        thread = Thread.currentThread();
        try {
            answer = new JSONObject(EntityUtils.toString(hResponse.getEntity(), "UTF-8"));
        } catch (Exception e) {
            // A body that isn't JSON fails the callback loudly instead of leaving answer null.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void DfHttpQueryFunnyFail() {
        thread = Thread.currentThread();
        failed = true;
    }

    public boolean heard() {
        return thread != null;
    }
}
