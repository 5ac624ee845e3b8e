/*
 * Response envelope holding code, message, and the data payload as raw JSON text. setData accepts
 * either a string or any object, which fastjson turns into text.
 */
package com.dalrebex.user.bean;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口返回：code为0表示成功，data保存原始JSON文本
 */
public class ResultBody {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Parses again on every call. Returns null when data is absent or is not a JSON object, so a
     * JSON array or a bare string also gives null.
     */
    public JSONObject getData() {
        if (data == null) {
            return null;
        }
        try {
            return new JSONObject(data);
        } catch (JSONException e) {
            return null;
        }
    }

    public void setData(Object data) {
        // Null and strings are stored as they are; any other object becomes JSON through fastjson,
        // so a map {a=1} is stored as {"a":1}.
        this.data = data == null || data instanceof String ? (String) data : JSON.toJSONString(data);
    }
}
