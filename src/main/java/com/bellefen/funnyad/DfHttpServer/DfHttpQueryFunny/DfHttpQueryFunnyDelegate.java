/*
 * Callback pair through which the query request reports a response or a failure.
 */
package com.bellefen.funnyad.DfHttpServer.DfHttpQueryFunny;

import org.apache.http.HttpResponse;

public interface DfHttpQueryFunnyDelegate {
    public void DfHttpQueryFunnySucess(HttpResponse hResponse);
    public void DfHttpQueryFunnyFail();
}
