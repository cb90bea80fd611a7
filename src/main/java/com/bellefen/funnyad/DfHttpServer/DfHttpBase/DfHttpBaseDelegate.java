package com.bellefen.funnyad.DfHttpServer.DfHttpBase;

import java.io.IOException;

import org.apache.http.HttpResponse;

public interface DfHttpBaseDelegate {
	
	/**
	 * The base class implementation declares no exception, and the handler calls it directly.
	 */
	public void dfRequestSucess(HttpResponse hResponse) throws IOException;
	public void dfRequestFail();
	
}
