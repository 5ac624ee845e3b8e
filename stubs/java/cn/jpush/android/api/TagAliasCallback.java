// Stand-in for JPush's TagAliasCallback (not served by any registry): only the members this app calls.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** code 0 means the alias and tags were stored. */
    void gotResult(int code, String alias, Set<String> tags);
}
