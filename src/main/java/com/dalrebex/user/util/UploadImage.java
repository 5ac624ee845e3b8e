/*
 * Uploads image bytes to Qiniu storage in two steps. getqiniuToken first fetches an upload token
 * from the app server, then upload sends the data with that token and reports the stored image's
 * URL. The UploadManager is built lazily by uaoadImage from the static UP_HOST. The URL is built
 * from the static IMAGE_HOST when each upload completes. Token and upload failures are only
 * logged, so in those cases the success callbacks are never called.
 */
package com.dalrebex.user.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dalrebex.user.HttpURL;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 七牛图片上传：先向服务端取上传 token，再上传字节数据，成功后回调图片地址
 */
public class UploadImage {
    private static final String TAG = "UploadImage";
    /** 七牛空间的访问域名，与商品评价上传一致 */
    public static String IMAGE_HOST = "http://images.example/";
    /** 上传地址；为空时由七牛按 token 自动选区域 */
    public static String UP_HOST = null;

    public interface OnHttpSuccess {
        void onSuccess(String token);
    }

    public interface OnQimiuSuccess {
        void onQimiu(String completeUrl);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UploadManager uploadManager;

    public UploadImage(Context context) {
        this.context = context;
    }

    /** 初始化上传管理器：512K 以上分片上传，每片 256K */
    public void uaoadImage() {
        Configuration.Builder builder = new Configuration.Builder();
        if (!TextUtils.isEmpty(UP_HOST)) {
            // The same address serves as both the primary and the backup upload host.
            builder.zone(new FixedZone(new ServiceAddress(UP_HOST), new ServiceAddress(UP_HOST)));
        }
        Configuration config = builder
                .chunkSize(256 * 1024)
                .putThreshhold(512 * 1024)
                .connectTimeout(10)
                .responseTimeout(60)
                .build();
        uploadManager = new UploadManager(config);
    }

    /** 获取七牛上传 token，成功时回调 */
    public void getqiniuToken(final OnHttpSuccess onHttpSuccess) {
        HashMap<String, String> map = new HashMap<>();
        ModelInternet.getInstance().CodeNumberGrow(map, HttpURL.BIZ.getqiniutoken, new LogRequestListener() {
            @Override
            public void loadSuccess(String json) {
                String token = "";
                try {
                    // optString gives "" when the field is absent. That case and a parse failure
                    // both leave the token empty, so the callback is skipped.
                    token = new JSONObject(json).optString("token");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(token) && onHttpSuccess != null) {
                    onHttpSuccess.onSuccess(token);
                }
            }

            @Override
            public void loadFailure(String msg) {
                Log.e(TAG, "getqiniutoken: " + msg);
            }
        });
    }

    /**
     * 上传数据。key 为空时由七牛按内容命名；tag 只用于日志。
     * 成功时在主线程回调图片的完整地址，失败只记录日志。
     */
    public void upload(byte[] data, String key, String token, final String tag, final OnQimiuSuccess onQimiuSuccess) {
        // Without a token nothing is sent and the listener is never called.
        if (TextUtils.isEmpty(token)) {
            Log.e(TAG, "upload " + tag + ": no token");
            return;
        }
        if (uploadManager == null) {
            // Built on first use if uaoadImage was not called earlier, using the current UP_HOST.
            uaoadImage();
        }
        uploadManager.put(data, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info != null && info.isOK() && res != null) {
                    // 存储名：指定了 key 用 key，否则七牛以内容 hash 命名
                    String name = res.optString("key");
                    if (TextUtils.isEmpty(name)) {
                        name = res.optString("hash");
                    }
                    final String url = IMAGE_HOST + name;
                    // Posted to the main looper so the listener can update views directly.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onQimiuSuccess != null) {
                                onQimiuSuccess.onQimiu(url);
                            }
                        }
                    });
                } else {
                    Log.e(TAG, "upload " + tag + " failed: " + info);
                }
            }
        }, null);
    }
}
