/*
 * Builds, signs and posts account requests (password login and several requests whose parameters
 * the caller supplies), then reports each result to a LogRequestListener. Every request method
 * follows the same path: it wraps the parameters with ParameterAssembly.setData, adds a timestamp
 * and app id, and flattens the JSON with sortParams. It then computes an MD5 signature with
 * generateSignature, adds it as "sign", rebuilds the JSON, and sends it as the single form field
 * "params". The methods differ only in the target URL, the credentials used for signing, and which
 * part of the response is passed to loadSuccess.
 */
package com.dalrebex.user.logsystem;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.dalrebex.okhttp.OkHttpUtils;
import com.dalrebex.okhttp.callback.StringCallback;
import com.dalrebex.user.HttpURL;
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

public class LogInModel {

    /**
     * Reused by every setLogModrl call, so its contents are replaced on each login; other methods
     * sign the map their caller passes instead.
     */
    private Map<String,String> map=new HashMap<>();

    public LogInModel() {
    }

    /**
     * Starts a password login; the result arrives later through logRequestListener on the HTTP
     * callback, not as a return value.
     */
    public void setLogModrl(String username, String password, final LogRequestListener logRequestListener){
        // Clearing first stops keys left from an earlier login (such as the previous timestamp or
        // sign) from being sent again.
        map.clear();
        map.put("username",username);
        map.put("password",password);
        map.put("platformType","android");
        map.put("appType","winegroup");
        loginOkHttp(map, "com.api.v1.customer.password.login",logRequestListener);
    }

    /**
     * Signs the map and posts it to HttpURL.root; note that it adds timestamp, app_id and sign
     * into the map it is given.
     */
    private void loginOkHttp(Map<String, String> map, String biz, final LogRequestListener logRequestListener) {

        // Unsigned payload kept as a fallback: if anything in the try block throws, this version
        // is sent without a sign.
        String setData = ParameterAssembly.setData(map, biz);

        try {
            // timestamp and app_id go in before signing so they are covered by the signature.
            map.put("timestamp",System.currentTimeMillis()+"");
            map.put("app_id","YOUR_APP_ID");
            // The signature covers biz plus every data entry, for example {biz=B, username=a,
            // password=b, timestamp=100, app_id=X}.
            String sign = generateSignature(sortParams(ParameterAssembly.setData(map, biz)), "YOUR_APP_SECRET");

            map.put("sign", sign);
            // Rebuilt after adding sign, because the earlier JSON string does not contain it.
            setData = ParameterAssembly.setData(map, biz);

        } catch (Exception e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .post()
                .url(HttpURL.root)
                .addParams("params",setData)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Any HTTP success is passed on as the raw body; unlike the other methods,
                        // the body's "code" field is not checked here.
                        logRequestListener.loadSuccess(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception text is appended to a fixed failure message.
                        logRequestListener.loadFailure("登录失败"+e.getMessage());
                    }
                });
    }

    /**
     * Signs with the default credentials, posts to HttpURL.root and hands the whole response body
     * to loadSuccess when the body's code is "0". The caller's map is modified.
     */
    public void CodeNumber(Map<String,String> map, String biz,final LogRequestListener logRequestListener){

        String setData = ParameterAssembly.setData(map, biz);

        try {
            map.put("timestamp",System.currentTimeMillis()+"");
            map.put("app_id","YOUR_APP_ID");
            String sign = generateSignature(sortParams(ParameterAssembly.setData(map, biz)), "YOUR_APP_SECRET");
            map.put("sign", sign);

            setData = ParameterAssembly.setData(map, biz);

        } catch (Exception e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .post()
                .url(HttpURL.root)
                .addParams("params",setData)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code=jsonObject.optString("code");
                            String message=jsonObject.optString("message");

                            // Success requires "code" to be exactly the string "0"; a missing code
                            // gives "" from optString and counts as failure, and then the server's
                            // "message" (possibly "") is reported.
                            if(!TextUtils.isEmpty(code)&&code.equals("0")){
                                logRequestListener.loadSuccess(response);
                            }else{
                                logRequestListener.loadFailure(message);
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            // A body that is not a JSON object is reported with a fixed message
                            // rather than the server's message.
                            logRequestListener.loadFailure("请求网络失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        logRequestListener.loadFailure("网络错误");
                    }
                });
    }


    /**
     * Like the three-argument CodeNumber, but it posts to the given url and chooses the signing
     * credentials by biz.
     */
    public void CodeNumber(Map<String, String> map, String biz, String url ,final LogRequestListener logRequestListener) {

        String setData = ParameterAssembly.setData(map, biz);

        // These two biz values are signed with the SMS app id and secret; every other biz uses the
        // default pair.
        if(biz.equals(HttpURL.BIZ.getalias)||biz.equals("com.action.api.v1.customer.sendsmscode")){
            try {
                map.put("timestamp",System.currentTimeMillis()+"");
                map.put("app_id","YOUR_SMS_APP_ID");
                String sign = generateSignature(sortParams(ParameterAssembly.setData(map, biz)), "YOUR_SMS_APP_SECRET");
                map.put("sign", sign);

                setData = ParameterAssembly.setData(map, biz);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            try {
                map.put("timestamp",System.currentTimeMillis()+"");
                map.put("app_id","YOUR_APP_ID");
                String sign = generateSignature(sortParams(ParameterAssembly.setData(map, biz)), "YOUR_APP_SECRET");
                map.put("sign", sign);

                setData = ParameterAssembly.setData(map, biz);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The caller-supplied url is used here, not HttpURL.root.
        OkHttpUtils
                .post()
                .url(url)
                .addParams("params",setData)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code=jsonObject.optString("code");
                            String message=jsonObject.optString("message");

                            if(!TextUtils.isEmpty(code)&&code.equals("0")){
                                logRequestListener.loadSuccess(response);
                            }else{
                                logRequestListener.loadFailure(message);
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            logRequestListener.loadFailure("请求网络失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        logRequestListener.loadFailure("网络错误");
                    }
                });
    }



    /**
     * Same request flow as CodeNumber, but on success it reports only the code string.
     */
    public void CodeNumbernew(Map<String,String> map, String biz,final LogRequestListener logRequestListener){

        String setData = ParameterAssembly.setData(map, biz);

        try {
            map.put("timestamp",System.currentTimeMillis()+"");
            map.put("app_id","YOUR_APP_ID");
            String sign = generateSignature(sortParams(ParameterAssembly.setData(map, biz)), "YOUR_APP_SECRET");
            map.put("sign", sign);

            setData = ParameterAssembly.setData(map, biz);

        } catch (Exception e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .post()
                .url(HttpURL.root)
                .addParams("params",setData)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code=jsonObject.optString("code");
                            String message=jsonObject.optString("message");

                            if(!TextUtils.isEmpty(code)&&code.equals("0")){
                                // This is always "0" at this point, so listeners learn only that
                                // the call succeeded.
                                logRequestListener.loadSuccess(code);
                            }else{
                                logRequestListener.loadFailure(message);
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            logRequestListener.loadFailure("请求网络失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        logRequestListener.loadFailure("网络错误");
                    }
                });
    }



    /**
     * Same request flow as CodeNumber, but on success it reports only the response's "data" field.
     */
    public void CodeNumberGrow(Map<String,String> map, String biz,final LogRequestListener logRequestListener){

        String setData = ParameterAssembly.setData(map, biz);

        // The logged payload is the unsigned one, built before timestamp, app_id and sign are
        // added.
        Log.e("https",HttpURL.root+"?params="+setData);

        try {

            map.put("timestamp",System.currentTimeMillis()+"");
            map.put("app_id","YOUR_APP_ID");
            String sign = generateSignature(sortParams(ParameterAssembly.setData(map, biz)), "YOUR_APP_SECRET");
            map.put("sign", sign);

            setData = ParameterAssembly.setData(map, biz);

        } catch (Exception e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .post()
                .url(HttpURL.root)
                .addParams("params",setData)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code=jsonObject.optString("code");
                            String message=jsonObject.optString("message");

                            if(!TextUtils.isEmpty(code)&&code.equals("0")){
                                // optString gives "" when "data" is missing, and the JSON text
                                // when "data" is an object or array.
                                logRequestListener.loadSuccess(jsonObject.optString("data"));
                            }else{
                                logRequestListener.loadFailure(message);
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            logRequestListener.loadFailure("请求网络失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        logRequestListener.loadFailure("网络错误");
                    }
                });
    }



    /**
     * Flattens the {"biz":…, "data":{…}} string from ParameterAssembly into a single map. For
     * example, {"biz":"B","data":{"u":"a"}} becomes {biz=B, u=a}. It throws if the string is not
     * valid JSON.
     */
    public Map<String, String> sortParams(String params) throws Exception {
        //将json格式的字符串转成JSONObject对象
        JSONObject json = new JSONObject(params);
        //获取JSONObject对象中的key集合
        Iterator<String> keyIterator = json.keys();
        //该对象用于存放从json字符串获取的键值对
        Map<String, String> parser = new HashMap<>();
        //对key进行遍历，并将转换后的键值对存入到Map集合中
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            String value = json.getString(key);
            // Only the "data" object is unpacked, one level deep; a nested value inside it is kept
            // as its JSON text.
            if (key.equals("data")) {
                JSONObject jo = new JSONObject(value);
                Iterator<String> subIterator = jo.keys();
                while (subIterator.hasNext()) {
                    String subKey = subIterator.next();
                    parser.put(subKey, jo.getString(subKey));
                }
            } else {
                // Top-level keys other than data, in practice just biz, are copied as their string
                // form.
                parser.put(key, value);
            }
        }
        return parser;
    }

    /**
     * 生成签名结果
     *
     * @param paraMap    要签名的参数
     * @param paternerKey 密钥
     * @return 签名结果字符串
     */
    public static String generateSignature(final Map<String, String> paraMap, String paternerKey) {
        // Builds "k1=v1&k2=v2&…&key=secret" from the keys in sorted order, then returns the MD5 of
        // that string.
        try {
            //  将Map中的Key值取出
            Set<String> keySet1 = paraMap.keySet();
            //  将Key的Array取出
            String[] keysArray = keySet1.toArray(new String[keySet1.size()]);
            //  对Key值进行按字母排序
            Arrays.sort(keysArray);
            // Example: {username=a, biz=B, app_id=X, sign=S} with secret K gives
            // "app_id=X&biz=B&username=a&key=K". Arrays.sort orders by UTF-16 code unit, so
            // uppercase letters sort before lowercase.
            StringBuilder sb = new StringBuilder();
            //  按照顺序将字符串加入到StringBuilder里面
            for (String k : keysArray) {
                //  剔除掉传进来的sign字段不参加加密
                if (k.equals("sign")) {
                    // sign is skipped so that a map which already holds a signature produces the
                    // same result.
                    continue;
                }
                //  剔除掉空值
                if (paraMap.get(k).trim().length() > 0) {
                    // Values are trimmed; keys whose value is empty or only whitespace are left
                    // out of the string.
                    sb.append(k)
                            .append("=")
                            .append(paraMap.get(k).trim())
                            .append("&");
                }
            }
            //  添加key，这个key放在URL的最后面
            sb.append("key=").append(paternerKey);

            // The digest is computed once for this log line and again for the return value; both
            // come from the same string.
            LogUtils.e("====================url 加密验证部分======================");
            LogUtils.e("加密结果为：" + MD5Utils.getMd5Value(sb.toString()));
            LogUtils.e("====================url 加密完成======================");


            //最后返回MD5Util加密好的字符串
            return MD5Utils.getMd5Value(sb.toString());
        } catch (Exception e) {
            // On any exception the literal "Sign Error" is returned, and callers send it as the
            // sign.
            return "Sign Error";
        }
    }
}
