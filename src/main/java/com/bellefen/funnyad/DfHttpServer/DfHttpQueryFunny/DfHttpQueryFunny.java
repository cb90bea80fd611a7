/*
 * Sends a paged query as a JSON POST to the "fun" subdomain at "/fun/query" and passes the outcome
 * to a delegate. The body has two parts: "info", built by the base class through getJSONInfo, and
 * "data", holding page, page_size and condition. runHttpRequest builds the body and hands the post
 * to requestInThread. The base class then calls the success or failure override, which runs the
 * base handling before notifying the delegate.
 */
package com.bellefen.funnyad.DfHttpServer.DfHttpQueryFunny;

import android.content.Context;

import com.bellefen.funnyad.DfHttpServer.DfHttpBase.DfHttpBase;
import com.bellefen.funnyad.DfTool.DfToolLog;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class DfHttpQueryFunny extends DfHttpBase {
    public DfHttpQueryFunny(Context context) {
        super(context);
    }

    public DfHttpQueryFunny(Context context, Boolean callMainThread) {
        super(context, callMainThread);
    }

    /**
     * Receives the outcome; when it is null, success and failure are only logged through
     * conditionisNull.
     */
    public DfHttpQueryFunnyDelegate delegate = null;
    public String requestName = null;
    @Override
    public String requestName() {
        // An unset requestName falls back to "devicePointUpdate", so callers set it to use another
        // name.
        return (this.requestName == null)?"devicePointUpdate":this.requestName;
    }

    /**
     * Paging values are held and sent as strings; the defaults ask for page "1" with 30 rows and
     * an empty condition.
     */
    public String page = "1";
    public String page_size = "30";
    public String condition = "";

    /**
     * A failing put is caught and printed, and the object is returned with whatever keys were
     * already added.
     */
    private JSONObject getJSONData(){
        JSONObject dataObj = new JSONObject();
        try{
            dataObj.put("page",this.page);
            dataObj.put("page_size", this.page_size);
            dataObj.put("condition", this.condition);
        }catch(Exception e){
            e.printStackTrace();
        }
        return dataObj;
    }

    /**
     * Nests the base-class info object under "info" and the paging object under "data"; errors are
     * printed, not thrown.
     */
    private JSONObject getJSONParam(){
        JSONObject paramObj = new JSONObject();
        JSONObject infoObj = getJSONInfo();
        JSONObject dataObj = getJSONData();
        try{
            paramObj.put("info", infoObj);
            paramObj.put("data",dataObj);
        }catch(Exception e){
            e.printStackTrace();
        }
        return paramObj;
    }

    @Override
    public String getServerSubDomain(){
        return "fun";
    }

    @Override
    public String getServerUri(){
        return "/fun/query";
    }

    @Override
    public void runHttpRequest(){
        try{
            HttpPost httpPost = getHttpPost();
            JSONObject jsonObject = getJSONParam();
            if(jsonObject == null){
                dfRequestFail();
            }else{
                StringEntity se = new StringEntity(jsonObject.toString(), "UTF-8");
                httpPost.setEntity(se);
                requestInThread(httpPost);
            }
        }catch(Exception e){
            requestException(e);
        }
    }

    @Override
    public void dfRequestSucess(HttpResponse hResponse){
        // Base handling runs first, so the delegate is notified after it.
        super.dfRequestSucess(hResponse);
        if(this.delegate != null){
            this.delegate.DfHttpQueryFunnySucess(hResponse);
        }else{
            DfToolLog.conditionisNull();
        }
    }

    @Override
    public void dfRequestFail(){
        super.dfRequestFail();
        if(this.delegate != null){
            this.delegate.DfHttpQueryFunnyFail();
        }else{
            DfToolLog.conditionisNull();
        }
    }
}
