/*
 * Loads the list of info types for the media home screen, with a loading dialog shown for as long
 * as the request runs.
 */
package com.dalrebex.user.selfmedia.per;

import android.content.Context;

import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.selfmedia.bean.MediaType;
import com.dalrebex.user.selfmedia.listener.MediaHoemListener;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class MediaHoemPer {
    private MediaHoemListener mediaHoemListener;
    private final Map<String, Object> map;
    private final LoadingDialog loadingDialog;
    private Context context;

    public MediaHoemPer(Context context, MediaHoemListener mediaHoemListener) {
        this.mediaHoemListener = mediaHoemListener;
        this.context = context;
        map = new HashMap<>();
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Clears the shared map first, so the request is sent with no parameters. The parsed result is
     * handed to the listener before the dialog closes. On failure the error text is shown, and the
     * dialog is closed in both cases.
     */
    public void getInfoType() {
        map.clear();
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.infoTypes", new LogRequestListener() {
            @Override
            public void loadSuccess(String data) {
                MediaType mediaType = ParseUtil.getIns().parseFromJson(data,MediaType.class);
                mediaHoemListener.setShowInfoType(mediaType);
                loadingDialog.dismissDialog();
            }

            @Override
            public void loadFailure(String err) {
                ToastUtils.showToast(context, err);
                loadingDialog.dismissDialog();
            }
        });
    }
}
