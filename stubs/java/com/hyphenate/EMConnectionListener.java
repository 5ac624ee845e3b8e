// Stand-in for the Hyphenate chat SDK's EMConnectionListener (not served by any registry): only the members this app calls.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
