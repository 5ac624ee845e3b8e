// Stand-in for the Hyphenate chat SDK's EMChatManager (not served by any registry): only the members this app calls.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

/** No chat service runs in this build: no listener is ever added, so there is none to remove. */
public class EMChatManager {

    EMChatManager() {
    }

    public void removeMessageListener(EMMessageListener listener) {
    }
}
