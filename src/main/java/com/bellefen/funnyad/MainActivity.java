/*
 * onCreate builds a DfHttpQueryFunny, sets itself as the query's delegate and sends the request. A
 * success arrives in DfHttpQueryFunnySucess, which reads the response body on a worker thread. It
 * then posts a one-button alert with the body back to the UI thread. The fail callback adds
 * nothing.
 */
package com.bellefen.funnyad;

import android.app.Activity;
import android.os.Bundle;

import com.bellefen.funnyad.DfHttpServer.DfHttpQueryFunny.DfHttpQueryFunny;
import com.bellefen.funnyad.DfHttpServer.DfHttpQueryFunny.DfHttpQueryFunnyDelegate;
import com.bellefen.funnyad.DfTool.DfAlert;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * The launcher: queries the server and shows its answer. On failure the base class's toast stands.
 */
public class MainActivity extends Activity implements DfHttpQueryFunnyDelegate {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DfHttpQueryFunny dfHttpQueryFunny = new DfHttpQueryFunny(this);
        dfHttpQueryFunny.delegate = this;
        // The boolean result is not checked, so onCreate ends the same way whether or not the
        // request was sent.
        dfHttpQueryFunny.runRequestWithSucess();
    }

    @Override
    public void DfHttpQueryFunnySucess(final HttpResponse hResponse) {
        // A device refuses network reads on the main thread, so the body is read on its own thread.
        new Thread() {
            public void run() {
                try {
                    final String body = EntityUtils.toString(hResponse.getEntity(), "UTF-8");
                    // Dialogs must be built on the UI thread, so the body read on the worker
                    // thread is handed back through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            DfAlert.alertOneButton(MainActivity.this, "查询结果", body);
                        }
                    });
                } catch (Exception e) {
                    // If the body can't be read, the stack trace is printed and no alert appears.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void DfHttpQueryFunnyFail() {
    }
}
