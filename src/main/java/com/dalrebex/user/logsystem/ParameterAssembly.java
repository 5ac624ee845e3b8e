/*
 * Serialises request parameters into the {"biz": …, "data": {…}} JSON string that every request in
 * this package sends as "params". setData takes string values, while setDataNew takes arbitrary
 * values and can unquote embedded arrays for one biz.
 */
package com.dalrebex.user.logsystem;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ParameterAssembly {

    /**
     * The "data" key is left out when map is null or empty, so the result is just {"biz":…}; on a
     * JSON error it returns null.
     */
    public static String setData(Map<String,String> map,String biz){
        JSONObject dataObject = null;
        JSONObject jsonObject = null;
        try {

            //最外层，带有biz和data
             jsonObject = new JSONObject();
            jsonObject.put("biz", biz);

            //data里面有key，和value
            dataObject = new JSONObject();

            if(map!=null && map.size()>0){
                Set<String> keySet = map.keySet();
                for(String key : keySet){
                    dataObject.put(key, map.get(key));
                }
                jsonObject.put("data", dataObject);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            return null;
        }

        return jsonObject.toString();
    }
    /**
     * Same structure as setData, but values can be any object the JSONObject accepts.
     */
    public static String setDataNew(Map<String,Object> map,String biz){
        JSONObject dataObject = null;
        JSONObject jsonObject = null;
        try {

            //最外层，带有biz和data
            jsonObject = new JSONObject();
            jsonObject.put("biz", biz);

            //data里面有key，和value
            dataObject = new JSONObject();

            if(map!=null && map.size()>0){
                Set<String> keySet = map.keySet();
                for(String key : keySet){
                    dataObject.put(key, map.get(key));
                }
                jsonObject.put("data", dataObject);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            return null;
        }
        // For this biz, strings that hold JSON arrays become real arrays: "list":"[{\"a\":1}]"
        // becomes "list":[{"a":1}]. Every backslash in the whole text is removed, not only those
        // inside arrays.
        if(biz.equals("com.action.api.v2.coupon.useshow")){
            return jsonObject.toString().replace("\\","").replace("\"[","[").replace("]\"","]");
        }

        return jsonObject.toString();
    }
}
