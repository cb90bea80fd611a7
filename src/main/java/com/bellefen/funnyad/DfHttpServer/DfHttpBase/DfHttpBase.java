package com.bellefen.funnyad.DfHttpServer.DfHttpBase;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.bellefen.funnyad.DfPersistence.DfSharedPreferences.DfRequestConfig;
import com.bellefen.funnyad.DfTool.DfDecEncry;
import com.bellefen.funnyad.DfTool.DfNetStatus;
import com.bellefen.funnyad.DfTool.DfTime;
import com.bellefen.funnyad.DfTool.DfToolLog;
import com.bellefen.funnyad.GlobalValue.GlobalSwitch;
import com.bellefen.funnyad.GlobalValue.GlobalValue;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class DfHttpBase implements DfHttpBaseDelegate {
	
	private Context activityContext = null;
	protected Handler mainThreadHandler;
	private Boolean isCallMainThread = true;

	public DfHttpBase(Context context) {
		// This constructor always creates the handler and keeps isCallMainThread true, so results
		// are posted to it.
		createMainThreadHandler(context);
		activityContext = context;
	}
	
	public DfHttpBase(Context context, Boolean callMainThread) {
		// With false no handler is made, results run on the worker thread and failure toasts are
		// skipped.
		isCallMainThread = callMainThread;
		if (isCallMainThread == true) {
			createMainThreadHandler(context);
		}
		activityContext = context;
	}
	
	protected Context getContext() {
		return activityContext;
	}
	
	public String getDeviceFlag() {
		String deviceFlag = null;
		try {
			String appFlag = getDeviceAppFlag();
			// Returns null if encoding throws.
			deviceFlag = DfDecEncry.encodeStr(appFlag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deviceFlag;
	}
	
	public String getDeviceAppFlag() {
		return "fun";
	}

	/**
	 * The info object every request sends: {flag, aFlag, plat, version}.
	 */
	protected JSONObject getJSONInfo(){
		JSONObject infoObj = new JSONObject();
		try{
			infoObj.put("flag",getDeviceFlag());
			infoObj.put("aFlag",getDeviceAppFlag());
			infoObj.put("plat",2);
			infoObj.put("version",getVersionCode());
		}catch(Exception e){
			e.printStackTrace();
		}
		return infoObj;
	}
	
	private void createMainThreadHandler(Context context) {
		// The Handler binds to the Looper of the constructing thread, so construct on the main
		// thread for callbacks to run there.
		mainThreadHandler = new Handler() {
			public void handleMessage(Message msg) {
				
				if (msg.what == GlobalValue.requestSucessMessage) {
					HttpResponse hResponse = (HttpResponse) msg.obj;
					dfRequestSucess(hResponse);
				} else if (msg.what == GlobalValue.requestFailMessage) {
					dfRequestFail();
				}

			}
		};
	}
	
	protected String requestName() {
		return "dfHttpBase";
	}
	
	/**
	 * Does nothing but log; subclasses override it to build and send the request.
	 */
	protected void runHttpRequest() {
		DfToolLog.conditionisNull();
	}
	
	private void runRequest() {
		Boolean isConnected = DfNetStatus.isNetworkConnected(activityContext);
		if (isConnected == true) {
			GlobalValue.isNetConnect = true;
			runHttpRequest();
		} else {
			// With repeatAlert off, the alert shows only when the shared flag goes from connected
			// to offline, not on every offline attempt.
			if (GlobalSwitch.repeatAlert == true) {
				showCanNotConnectAlert();
			} else {
				if (GlobalValue.isNetConnect == true) {
					GlobalValue.isNetConnect = false;
					showCanNotConnectAlert();
				}
			}
		}
	}
	
	private void showCanNotConnectAlert() {
		if (mainThreadHandler != null) {
			showTap("网络不能到达");
		} else {
			DfToolLog.error("网络不能到达");
		}
	}
	
	public String getServerSubDomain() {
        return "";
    }
	
	public String getServerUri() {
		return "";
	};
	
	public String checkTestDomain() {
		String subDomain = getServerSubDomain();
		if (GlobalSwitch.appRequestTestDomainSwitch == true) {
			// A sub-domain of "p" becomes "testp".
			subDomain = "test" + subDomain;
		}
		return subDomain;
		
	}

    public String getInfoServerDomain() {
        String subDomain = checkTestDomain();
        return "http://" +  subDomain + ".adserver.example";
    }
	
    public String getServerUrl() {
        return getInfoServerDomain() + getServerUri();
    }
    
    public HttpPost getHttpPost() {
		String serverUrl = getServerUrl();
		DfToolLog.debug("http url:" + serverUrl);
		HttpPost httpPost = new HttpPost(serverUrl);
		return httpPost;
	}
	
	private void showTap(String content) {
		Toast toast = Toast.makeText(getContext().getApplicationContext(), content, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	private Integer readRequestKeyValue(String requestName, String key) {
		return DfRequestConfig.readRequestConfig(getContext(), requestName, key);
	}
	
	private Boolean checkRequestInterval(String timestampKey, String intervalKey) {
		String dfRequestName = requestName();
		// Stored timestamps are ints too, so both sides are truncated the same way.
		Integer nowTimestamp = DfTime.getTimeStampLong().intValue();
		Integer timestamp = readRequestKeyValue(dfRequestName, timestampKey);
		Integer interval = readRequestKeyValue(dfRequestName, intervalKey);
		// With a stored timestamp of 1000, an interval of 600 and now at 1500, realInterval is 500
		// and the request is refused.
		Integer realInterval = nowTimestamp - timestamp;
		
		String result = "   nowTimestamp:" + nowTimestamp + 
				 "   timestamp:" + timestamp + "   interval:" + interval +
				 "   realInterval:" + realInterval;
		
		DfToolLog.debug(result);
		if (realInterval >= interval) {
			return true;
		} 
		DfToolLog.debug("realInterval < interval");
		return false;
	}
	
	private Boolean checkRequestIntervalHeart(String timestampKey,
			String intervalKey) {
		String dfRequestName = requestName();
		Integer nowTimestamp = DfTime.getTimeStampLong().intValue();
		Integer timestamp = readRequestKeyValue(dfRequestName, timestampKey);
		Integer interval = readRequestKeyValue(dfRequestName, intervalKey);
		Integer realInterval = nowTimestamp - timestamp;

		String result = "   nowTimestamp:" + nowTimestamp + "   timestamp:"
				+ timestamp + "   interval:" + interval + "   realInterval:"
				+ realInterval;

		DfToolLog.debug(result);
		if (realInterval >= interval) {
			return true;
		} else {
			// the heartbeat is allowed at least once an hour
			if (realInterval >= 3600) {
				return true;
			}
			DfToolLog.debug("realInterval < interval");
			return false;
		}
	}
	
	protected Boolean checkRequestSucessInterval() {
		if (GlobalSwitch.requestTimeSwitch == true) {
			return checkRequestInterval("sucessRequestTimestamp", "sucessInterval");
		} else {
			return true;
		}
		
	}
	
	protected Boolean checkRequestSucessIntervalHeart() {
		if (GlobalSwitch.requestTimeSwitch == true) {
			return checkRequestIntervalHeart("sucessRequestTimestamp",
					"sucessInterval");
		} else {
			return true;
		}
	}
	
	private Boolean checkRequestFailInterval() {
		if (GlobalSwitch.requestTimeSwitch == true) {
			return checkRequestInterval("failRequestTimestamp", "failInterval");
		} else {
			return true;
		}
	}
	
	public boolean runRequestWithSucess() {
		boolean res = false;	
		Boolean timeSuccess = checkRequestSucessInterval();
		if (timeSuccess == true) {
			// Runs on the calling thread, so call from a thread that can show a Toast.
			showTap("正在加载...");
			runRequest();
			res = true;
		}
		return res;
	}
	
	public void runRequestWithHeart() {
		Boolean timeSuccess = checkRequestSucessIntervalHeart();
		if (timeSuccess == true) {
			runRequest();
		} 
	}
	
	public void runRequestWithFail() {
		Boolean timeSuccess = checkRequestFailInterval();
		if (timeSuccess == true) {
			runRequest();
		} 
	}
	
	protected void dealResponse(HttpResponse hResponse) {		
		DfToolLog.functionDebug();
		
		int res = hResponse.getStatusLine().getStatusCode();
		DfToolLog.debug(String.valueOf(res));
		
		// Only 200 counts as success, other 2xx codes go to failure.
		if(res == 200)
		{
			requestSucess(hResponse);
		}
		else
		{
			DfToolLog.debug("request Fail");
			requestFail();
		} 
	}
	
	
	protected void requestInThread(final HttpGet dfHttpGet) {
		// Each call starts its own thread and client; a thrown exception is reported as failure
		// with error 1001.
		new Thread()
		{
			public void run()
			{		
				try {
					HttpClient httpclient = new DefaultHttpClient();
					HttpResponse hResponse = httpclient.execute(dfHttpGet);
					dealResponse(hResponse);
					
				} catch (Exception e) {
					DfToolLog.conditionisNull();
					requestException(e, "网络发送失败！error:1001");
				}
			}
		}.start();
	}
	
	
	protected void requestInThread(final HttpPost dfHttpPost) {
		new Thread()
		{
			public void run()
			{		
				try {
					HttpClient httpclient = new DefaultHttpClient();
					HttpResponse hResponse = httpclient.execute(dfHttpPost);
					dealResponse(hResponse);
					
				} catch (Exception e) {
					DfToolLog.conditionisNull();
					requestException(e, "网络发送失败！error:1001");
				}
			}
		}.start();
	}
	
	private void checkRequestConfig(String dfRequestName) {
		DfRequestConfig.checkRequestConfig(getContext(), dfRequestName);
	}
	
	private void saveRequesTimestamp(String requestName, String key) {
		Integer timestamp = DfTime.getTimeStampLong().intValue();
		DfRequestConfig.saveRequestConfig(getContext(), requestName, key, timestamp);
	}
	
	private Integer readRequestTimestamp(String requestName, String key) {
		return DfRequestConfig.readRequestConfig(getContext(), requestName, key);
	}
	
	private void saveSucessTimestamp(String dfRequestName) {
		saveRequesTimestamp(dfRequestName, "sucessRequestTimestamp");
	}
	
	private void saveFailTimestamp(String dfRequestName) {
		saveRequesTimestamp(dfRequestName, "failRequestTimestamp");
	}
	
	private void dealSucessRequestConfig() {
		String dfRequestName = requestName();
		// The config check runs before the new timestamp is stored.
		checkRequestConfig(dfRequestName);
		saveSucessTimestamp(dfRequestName);
	}
	
	private void dealFailRequestConfig() {
		String dfRequestName = requestName();
		checkRequestConfig(dfRequestName);
		saveFailTimestamp(dfRequestName);
	}
	
	public void requestSucess(HttpResponse hResponse) {
		//post msg to main thread handler
		if (isCallMainThread == true) {
			Message msg = Message.obtain();
			msg.what = GlobalValue.requestSucessMessage;
			msg.obj = hResponse;
			mainThreadHandler.sendMessage(msg);
		} else {
			dfRequestSucess(hResponse);
		}
		 
	}
	
	public void dfRequestSucess(HttpResponse hResponse) {
		dealSucessRequestConfig();
	}
	
	public void requestFail() {
		
		if (isCallMainThread == true) {
			mainThreadHandler.sendEmptyMessage(GlobalValue.requestFailMessage);
		} else {
			dfRequestFail();
		}
	}
	
	public void requestFail(String content) {

		if (isCallMainThread == true) {
			// The handler path calls dfRequestFail() without arguments, so this content is not
			// shown there.
			mainThreadHandler.sendEmptyMessage(GlobalValue.requestFailMessage);
		} else {
			dfRequestFail(content);
		}
	}
	
	public int getVersionCode() {
		int versionCode = 0;
		try {
			PackageManager packageManager = getContext()
					.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(getContext()
					.getPackageName(), 0);
			versionCode = packInfo.versionCode;
		} catch (Exception e) {
			DfToolLog.conditionisNull();
			e.printStackTrace();
		}
		// Stays 0 if the package lookup fails.
		return versionCode;
	}
	
	public void dfRequestFail() {
		dealFailRequestConfig();
		if (mainThreadHandler != null) {
			showTap("网络获取失败");
		}
		DfToolLog.warning("网络请求失败");
	}
	
	public void dfRequestFail(String content) {
		dealFailRequestConfig();
		if (mainThreadHandler != null) {
			showTap(content);
		}

		DfToolLog.warning(content);
	}
	
	protected void requestException(Exception e) {
		requestFail();
		e.printStackTrace();
	}
	
	protected void requestException(Exception e, String content) {
		requestFail(content);
		e.printStackTrace();
	}
}
