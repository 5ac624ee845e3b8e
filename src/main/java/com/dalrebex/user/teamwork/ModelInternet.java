/*
 * Sends signed POST requests to the app's backend and reports the outcome through a
 * LogRequestListener. CodeNumberGrow (String values) and CodeNumberGrowNew (Object values) both
 * add a timestamp, an app id and a sign to the caller's map. They pick the SMS service address for
 * the two code-related aliases and the root address otherwise, then post the assembled JSON as a
 * single "params" field. The sign comes from sortParams, which flattens the assembled JSON, and
 * generateSignature, which hashes the sorted pairs together with a key. A reply counts as success
 * only when its "code" is "0"; its "data" then goes to loadSuccess, and every other outcome goes
 * to loadFailure.
 */
package com.dalrebex.user.teamwork;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.dalrebex.okhttp.OkHttpUtils;
import com.dalrebex.okhttp.callback.StringCallback;
import com.dalrebex.user.HttpURL;
import com.dalrebex.user.logsystem.ParameterAssembly;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.util.MD5Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class ModelInternet {
    /**
     * Private, so the only instance is the one held by LazyHolder.
     */
    private ModelInternet() {

    }
    /**
     * 获取单例
     *
     * @return
     */
    public final static ModelInternet getInstance() {
        return ModelInternet.LazyHolder.INSTANCE;
    }

    /**
     * The holder class is loaded, and INSTANCE created, on the first getInstance call. JVM class
     * initialisation makes this happen exactly once, even across threads.
     */
    private static class LazyHolder {
        private static final ModelInternet INSTANCE = new ModelInternet();
    }

    /**
     * 签名后以 POST 方式发送请求，验证码相关接口走短信服务地址
     */
    public void CodeNumberGrow(final Map<String, String> parameterMap, final String alias , final LogRequestListener logRequestListener){
        String path= HttpURL.root;
        // Unsigned form of the request. It is logged, and it is the form that gets posted if
        // signing below throws before the JSON is rebuilt.
        String	parameterJson= ParameterAssembly.setData(parameterMap,alias);
        if(x.isDebug()) {
            Log.e("https",HttpURL.root+"?params="+parameterJson);
        }
        // The SMS aliases use a different address, app id and signing key from all other aliases.
        if(alias.equals(HttpURL.BIZ.getalias)||alias.equals(HttpURL.BIZ.SENDSMSCODE)){
            path= HttpURL.messagePath;
            try {
                // The caller's map is changed in place: timestamp, app_id and sign are added and
                // remain in it after the call.
                parameterMap.put("timestamp",""+System.currentTimeMillis());
                parameterMap.put("app_id","YOUR_MESSAGE_APP_ID");
                // The sign covers the flattened request including timestamp and app_id. The JSON
                // is then rebuilt so that it also carries the sign.
                parameterMap.put("sign",ModelInternet.generateSignature(ModelInternet.getInstance().sortParams(ParameterAssembly.setData(parameterMap,alias)),"YOUR_MESSAGE_SIGN_KEY"));
                parameterJson= ParameterAssembly.setData(parameterMap,alias);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }  else{
            path= HttpURL.root;
            try {
                parameterMap.put("timestamp",""+System.currentTimeMillis());
                parameterMap.put("app_id","YOUR_APP_ID");
                parameterMap.put("sign",ModelInternet.generateSignature(ModelInternet.getInstance().sortParams(ParameterAssembly.setData(parameterMap,alias)),"YOUR_SIGN_KEY"));
                parameterJson= ParameterAssembly.setData(parameterMap,alias);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /** 打印用 */
        if(x.isDebug()) {
            Log.e("加密https",HttpURL.root+"?params="+parameterJson);
        }
        // The whole JSON travels as one form field named "params".
        OkHttpUtils//
                .post()//
                .url(path)//
                .addParams("params", parameterJson)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String jsonResult, int id) {
                        try {
                            JSONObject jsonObject=new JSONObject(jsonResult);
                            String code=jsonObject.optString("code");
                            String message=jsonObject.optString("message");
                            // optString returns "" for a missing code, so a reply without one is
                            // treated as a failure and reported with its "message".
                            if(!TextUtils.isEmpty(code)&&code.equals("0")){
                                logRequestListener.loadSuccess(jsonObject.optString("data"));
                            }else{
                                logRequestListener.loadFailure(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            logRequestListener.loadFailure("请求网络失败");
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport errors produce a fixed network-error message; the exception
                        // itself is not passed on.
                        logRequestListener.loadFailure("网络错误");
                    }
                });

    }


    /**
     * 签名后以 POST 方式发送请求（参数值为 Object），验证码相关接口走短信服务地址
     */
    public void CodeNumberGrowNew(final Map<String, Object> map, final String alias , final LogRequestListener logRequestListener){
        String path= HttpURL.root;
        // Follows the same flow as CodeNumberGrow, but the values are Objects and the JSON is
        // built by setDataNew.
        String	parameterJson= ParameterAssembly.setDataNew(map,alias);
        if(x.isDebug()) {
            Log.e("https",HttpURL.root+"?params="+parameterJson);
        }
        if(alias.equals(HttpURL.BIZ.getalias)||alias.equals(HttpURL.BIZ.SENDSMSCODE)){
            path= HttpURL.messagePath;
            try {
                map.put("timestamp",""+System.currentTimeMillis());
                map.put("app_id","YOUR_MESSAGE_APP_ID");
                map.put("sign",ModelInternet.generateSignature(ModelInternet.getInstance().sortParams(ParameterAssembly.setDataNew(map,alias)),"YOUR_MESSAGE_SIGN_KEY"));
                parameterJson= ParameterAssembly.setDataNew(map,alias);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }  else{
            path= HttpURL.root;
            try {
                map.put("timestamp",""+System.currentTimeMillis());
                map.put("app_id","YOUR_APP_ID");
                map.put("sign",ModelInternet.generateSignature(ModelInternet.getInstance().sortParams(ParameterAssembly.setDataNew(map,alias)),"YOUR_SIGN_KEY"));
                parameterJson= ParameterAssembly.setDataNew(map,alias);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /** 打印用 */
        if(x.isDebug()) {
            LogUtils.e("加密https",path+"?params="+parameterJson);
        }
        OkHttpUtils//
                .post()//
                .url(path)//
                .addParams("params", parameterJson)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String jsonResult, int id) {
                        try {
                            // Logs the request and the raw reply on every response, not only in
                            // debug builds.
                            Log.e("https",HttpURL.root+"?params="+ParameterAssembly.setDataNew(map,alias)+"\n数据请求结果："+jsonResult);
                            JSONObject jsonObject=new JSONObject(jsonResult);
                            String code=jsonObject.optString("code");
                            String message=jsonObject.optString("message");
                            if(!TextUtils.isEmpty(code)&&code.equals("0")){
                                logRequestListener.loadSuccess(jsonObject.optString("data"));
                            }else if (logRequestListener!=null){
                                String msg=jsonObject.optString("msg");
                                if (TextUtils.isEmpty(msg)||msg.equals("null")){
                                    msg=message;
                                }
                                logRequestListener.loadFailure(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (logRequestListener!=null){
                                logRequestListener.loadFailure("请求网络失败");
                            }
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        logRequestListener.loadFailure("网络错误");
                    }
                });

    }

    /**
     * 将请求参数展开为一层键值对，"data" 中的字段并入顶层
     */
    public Map<String, String> sortParams(String str) throws Exception {
        // str must be a JSON object, and "data" inside it must also be an object. Anything else
        // throws, and the callers catch it.
        JSONObject jsonObject = new JSONObject(str);
        Iterator iterator = jsonObject.keys();
        Map<String, String> mapAll = new HashMap<String, String>();

        while(iterator.hasNext()){
            String key = (String)iterator.next();
            String value = jsonObject.getString(key);
            // The fields of "data" are merged into the top level. For example,
            // {"alias":"x","data":{"id":5}} becomes {alias=x, id=5}, with 5 stored as the string
            // "5".
            if (key.equals("data")){
                JSONObject jsonObject1 = new JSONObject(value);
                Iterator iterator1 = jsonObject1.keys();
                while(iterator1.hasNext()){
                    String key1 = (String)iterator1.next();
                    String value1 = jsonObject1.getString(key1);
                    mapAll.put(key1,value1);
                }
            }else {
                mapAll.put(key,value);

            }
        }

        return mapAll;
    }


    /**
     *  生成签名
     * @param params 待签名数据
     * @param privateKey  签名密钥
     * @return 返回生成的签名字符串
     */
    public static String generateSignature(Map<String, String> params, String privateKey) {
        try {
            // 升序排序并拼接字符串
            Set<String> keysSet = params.keySet();
            // Keys are sorted in String natural order, which compares UTF-16 code units, so
            // uppercase letters come before lowercase.
            String[] keys = keysSet.toArray(new String[keysSet.size()]);
            Arrays.sort(keys);
            StringBuilder builder = new StringBuilder();
            for (String key : keys) {
                // 签名数据中去除sign字段
                if (key.equals("sign")) {
                    continue;
                } else {
                    // A value that is empty after trimming is left out together with its key, and
                    // kept values are trimmed. A null value throws and ends in the catch below.
                    if (params.get(key).trim().length() > 0) {
                        builder.append(key).append("=").append(params.get(key).trim()).append("&");
                    }
                }
            }
            // For example, {b=2, a=1, c=" ", sign=x} with key K gives "a=1&b=2&key=K", and the MD5
            // of that string from MD5Utils is returned.
            builder.append("key=").append(privateKey);
            LogUtils.e("====================url 加密验证部分======================");

            LogUtils.e("加密结果为："+MD5Utils.getMd5Value(builder.toString()));
            LogUtils.e("====================url 加密完成======================");

            return MD5Utils.getMd5Value(builder.toString());
        } catch (Exception e) {
            // Any exception returns the fixed text "Sign Error", which the callers then send as
            // the sign.
            return "Sign Error";
        }
    }

}
