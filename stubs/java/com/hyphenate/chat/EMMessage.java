// Stand-in for the Hyphenate chat SDK's EMMessage (not served by any registry): only the members this app calls.
package com.hyphenate.chat;

/** A chat message. No chat service runs in this build, so none is ever received. */
public class EMMessage {

    private EMMessageBody body;

    public EMMessageBody getBody() {
        return body;
    }
}
