/*
 * Shares a WeChat mini-program card to a chat. bind4 loads the cover image URL as a Bitmap with
 * Glide, and MyAsyncTask compresses it off the main thread. onPostExecute then calls showShare,
 * which builds the mini-program message and sends it through the IWXAPI registered in the
 * constructor. bind4 and showShare both need the Context constructor, because the no-argument one
 * leaves context and iwxapi unset.
 */
package com.dalrebex.user.teamwork;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.c.util.StringUtil;
import com.dalrebex.user.util.ImageFactory;
import com.dalrebex.user.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareApplets {

    private Context context;
    private IWXAPI iwxapi;
    private String wxappid = "YOUR_WX_APP_ID";

    public ShareApplets() {
    }

    public ShareApplets(Context context) {
        this.context = context;
        // The API object is created without an app id and then registered with wxappid before any
        // request is sent.
        iwxapi = WXAPIFactory.createWXAPI(context, null);
        iwxapi.registerApp(wxappid);

    }

    public void showShare(byte[] bitmap, String title, String webpageUrl, String path, String data) {

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl; // 兼容低版本的网页链接

        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = path;  //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = data;               // 小程序消息desc
        msg.thumbData = bitmap;                      // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 会话
        iwxapi.sendReq(req);

    }

    /**
     * A non-static inner class, so onPostExecute can call showShare on the enclosing instance.
     */
    public class MyAsyncTask extends AsyncTask<Bitmap, Integer, byte[]> {

        private String title;

        private String url;

        private String pathurl;

        private String data;

        public MyAsyncTask() {
        }

        public MyAsyncTask(String title, String url, String pathurl, String data) {
            this.title = title;
            this.url = url;
            this.pathurl = pathurl;
            this.data = data;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected byte[] doInBackground(Bitmap... params) {

            // The array slot is cleared after compressing, so the task's parameters no longer hold
            // the bitmap.
            byte[] res = ImageFactory.compressImage(params[0], 127);
            params[0] = null;
            return res;

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            // Runs on the main thread, so the request to WeChat is sent from the UI thread.
            showShare(bytes, title, url, pathurl, data);
        }
    }

    public void bind4(String photo, final String title, final String url, final String pathurl, final String data) {

        // An empty photo URL ends the share at once with a failure toast.
        if (StringUtil.isStringEmpty(photo)) {
            ToastUtils.showToast(context, "分享失败");
            return;
        }

        // Sharing starts only from onResourceReady, once the image has loaded.
        Glide.with(context)
                .load(photo)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                        // Each successful load starts a new task carrying the captured title, URL,
                        // page path and description.
                        new MyAsyncTask(title, url, pathurl, data).execute(resource);
                    }
                });
    }


}
