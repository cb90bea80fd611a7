package com.bellefen.funnyad.DfHttpServer.DfAd;

import android.content.Context;
import android.location.Location;

import com.bellefen.funnyad.DfHttpServer.DfHttpBase.DfHttpBase;
import com.bellefen.funnyad.DfPersistence.DfSharedPreferences.DfCurrentLocation;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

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
	
	private JSONObject getJSONData() {
		JSONObject dataObj = new JSONObject();
		try {
			dataObj.put("latitude", location.getLatitude());
			dataObj.put("longitude", location.getLongitude());
			dataObj.put("time", location.getTime());
			dataObj.put("speed", location.getSpeed());
			dataObj.put("accuracy", location.getAccuracy());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataObj;
	}

	/**
	 * Posts {"info": {flag, aFlag, plat, version}, "data": the stored current location}.
	 */
	@Override
	public void runHttpRequest() {
		try {
			location = DfCurrentLocation.readCurrentLocation(getContext());
			HttpPost httpPost = getHttpPost();
			JSONObject paramObj = new JSONObject();
			paramObj.put("info", getJSONInfo());
			paramObj.put("data", getJSONData());
			httpPost.setEntity(new StringEntity(paramObj.toString()));
			requestInThread(httpPost);
		} catch (Exception e) {
			requestException(e);
		}
	}
	
	@Override
	public void dfRequestSucess(HttpResponse hResponse) {
		super.dfRequestSucess(hResponse);
	}
	
	@Override
	public void dfRequestFail() {
		super.dfRequestFail();
	}
	
}
