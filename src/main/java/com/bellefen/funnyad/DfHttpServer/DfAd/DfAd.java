package com.bellefen.funnyad.DfHttpServer.DfAd;

import android.content.Context;
import android.location.Location;

import com.bellefen.funnyad.DfHttpServer.DfHttpBase.DfHttpBase;

import org.apache.http.HttpResponse;

public class DfAd extends DfHttpBase {
	private Location location = null;
	public String requestName = null;

	public DfAd(Context context) {
		super(context);
	}
	
	public DfAd(Context context, Boolean callMainThread) {
		super(context, callMainThread);
	}
	
	@Override
	public String requestName () {
		// Used as the key for the stored request timestamps and intervals, so a null field falls
		// back to "devicePointUpdate" and requests that share a name share their throttling.
		if (requestName == null) {
			return "devicePointUpdate";
		}
		return requestName;
	}
	
	@Override
    public String getServerSubDomain() {
        return "p";
    }
	
	@Override
	public String getServerUri() {
		return "/pt/u";
	};
	
	@Override
	public void dfRequestSucess(HttpResponse hResponse) {
		super.dfRequestSucess(hResponse);
	}
	
	@Override
	public void dfRequestFail() {
		super.dfRequestFail();
	}
	
}
