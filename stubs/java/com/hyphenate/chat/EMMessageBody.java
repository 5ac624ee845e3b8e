// Stand-in for the Hyphenate chat SDK's EMMessageBody (not served by any registry): the type EMMessage.getBody() returns.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
