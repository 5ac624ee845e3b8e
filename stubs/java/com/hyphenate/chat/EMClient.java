// Stand-in for the Hyphenate chat SDK's EMClient (not served by any registry): only the members this app calls.
package com.hyphenate.chat;

/** Singleton entry point. No chat service runs in this build; calls succeed quietly. */
public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
