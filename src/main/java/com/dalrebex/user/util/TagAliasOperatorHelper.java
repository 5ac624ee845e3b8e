/*
 * Turns a TagAliasBean request into a single JPushInterface.setAliasAndTags call that changes
 * either the alias or the tags. The helper is a lazily created singleton with no mutable state.
 * The caller's sequence number is not sent anywhere; it only appears in the result log, which is
 * how a request is matched to its outcome. In each call the side that is not being changed is
 * passed as null, and clearing is sent as an empty alias or an empty tag set.
 */
package com.dalrebex.user.util;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * 极光推送别名 / 标签的设置。action：1 增加、2 覆盖设置、3 删除、4 清除全部
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "JIGUANG-TagAliasHelper";

    /**
     * Action codes read from TagAliasBean.action. Alias requests handle ADD the same as SET, and
     * DELETE the same as CLEAN, because an alias is a single value.
     */
    public static final int ACTION_ADD = 1;
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    public static final int ACTION_CLEAN = 4;

    private static TagAliasOperatorHelper mInstance;

    /**
     * Request descriptor. isAliasAction decides whether alias or tags is sent, and the other field
     * is ignored.
     */
    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;

        @Override
        public String toString() {
            return "TagAliasBean{action=" + action + ", tags=" + tags + ", alias='" + alias + '\''
                    + ", isAliasAction=" + isAliasAction + '}';
        }
    }

    private TagAliasOperatorHelper() {
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TagAliasOperatorHelper();
        }
        return mInstance;
    }

    /**
     * 执行别名或标签操作；别名操作只改别名，标签操作只改标签（另一项传 null 表示不变）
     */
    public void handleAction(Context context, final int sequence, final TagAliasBean bean) {
        // Null input is only logged. Nothing is sent and no callback runs.
        if (context == null || bean == null) {
            Log.w(TAG, "handleAction: context or bean is null");
            return;
        }
        // The callback only logs the result code together with the echoed alias and tags.
        TagAliasCallback callback = new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                Log.i(TAG, "sequence " + sequence + " result " + code + ", alias=" + alias + ", tags=" + tags);
            }
        };
        Context app = context.getApplicationContext();
        if (bean.isAliasAction) {
            switch (bean.action) {
                case ACTION_ADD:
                case ACTION_SET:
                    // A null alias is sent as an empty string, so ADD or SET without an alias
                    // clears the alias just as DELETE does.
                    JPushInterface.setAliasAndTags(app, bean.alias == null ? "" : bean.alias, null, callback);
                    break;
                case ACTION_DELETE:
                case ACTION_CLEAN:
                    JPushInterface.setAliasAndTags(app, "", null, callback);
                    break;
                default:
                    Log.w(TAG, "unsupported alias action: " + bean);
                    break;
            }
        } else {
            // 标签只支持整体覆盖和清除（增加需要已有标签，这里拿不到）
            switch (bean.action) {
                case ACTION_SET:
                    JPushInterface.setAliasAndTags(app, null,
                            bean.tags == null ? Collections.<String>emptySet() : bean.tags, callback);
                    break;
                case ACTION_DELETE:
                case ACTION_CLEAN:
                    JPushInterface.setAliasAndTags(app, null, Collections.<String>emptySet(), callback);
                    break;
                default:
                    Log.w(TAG, "unsupported tag action: " + bean);
                    break;
            }
        }
    }
}
