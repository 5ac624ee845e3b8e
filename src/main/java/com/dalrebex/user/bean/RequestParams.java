/*
 * Builds one API request. biz names the method, addData fills a JSON object, and getRequestParams
 * wraps the two into a fresh {biz, data} JSON string each time it is called. The other fields are
 * never sent; they travel with the request so the response handler can read back paging, position,
 * string, message or flag values.
 */
package com.dalrebex.user.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求参数：biz为接口方法名，data为参数，发送时组装为{"biz":..,"data":{..}}；
 * 其余字段随请求带回给回调使用
 */
public class RequestParams {
    private String biz;
    /**
     * One object shared by every addData call. getRequestParams embeds this same object, so data
     * added later appears in the next string it builds.
     */
    private JSONObject data = new JSONObject();
    private String progressContent = "加载中...";
    private boolean showLog = true;
    /**
     * Page and limit are only stored here; they reach the server only if they are also passed to
     * addData.
     */
    private int page;
    private int limit;
    /**
     * Carried with the request for the callback to read back; it is not part of the sent JSON.
     */
    private int position;
    private String string;
    private String msg;
    private String flag;

    public RequestParams(String biz) {
        this.biz = biz;
    }

    public String getBiz() {
        return biz;
    }

    /**
     * Putting the same key twice overwrites the first value, and a null value removes the key. A
     * JSONException, raised for a null key or a NaN or infinite number, is only printed, and the
     * pair is dropped.
     */
    public void addData(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: new RequestParams("list") with addData("page", 1) gives
     * {"biz":"list","data":{"page":1}}.
     */
    public String getRequestParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("biz", biz);
            jsonObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public String getProgressContent() {
        return progressContent;
    }

    public void setProgressContent(String progressContent) {
        this.progressContent = progressContent;
    }

    public void setShowLog(boolean showLog) {
        this.showLog = showLog;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
