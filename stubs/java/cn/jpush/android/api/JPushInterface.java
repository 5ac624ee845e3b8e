// Stand-in for JPush's JPushInterface (not served by any registry): only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * No push service runs in this build. Calls succeed quietly: the stopped flag, the alias and the
 * tags are only kept in memory, and setAliasAndTags answers code 0 on the main thread.
 */
public class JPushInterface {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static volatile boolean stopped;
    private static volatile String alias;
    private static volatile Set<String> tags = Collections.emptySet();

    private JPushInterface() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void setAliasAndTags(Context context, final String newAlias, Set<String> newTags,
                                       final TagAliasCallback callback) {
        if (newAlias != null) {
            alias = newAlias;
        }
        if (newTags != null) {
            tags = Collections.unmodifiableSet(new LinkedHashSet<>(newTags));
        }
        if (callback != null) {
            final String a = alias;
            final Set<String> t = tags;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, a, t);
                }
            });
        }
    }
}
