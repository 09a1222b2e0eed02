/*
 * Stand-in for the Easemob 2.x file body.
 */
package com.easemob.chat;

public class NormalFileMessageBody extends FileMessageBody {
    NormalFileMessageBody(String localUrl) {
        super(localUrl);
    }

    @Override
    EMMessage.Type type() {
        return EMMessage.Type.FILE;
    }
}
