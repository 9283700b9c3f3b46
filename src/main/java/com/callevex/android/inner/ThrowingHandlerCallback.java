/*
 * Handler callback that throws the exception MiscUtils.newClassCastException builds from
 * message.obj when what is 0 or 1. Any other what returns false, leaving the message to the
 * Handler's own handleMessage.
 */
package com.callevex.android.inner;

import android.os.Handler;
import android.os.Message;

public final class ThrowingHandlerCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        int i = message.what;
        if (i == 0) {
            throw MiscUtils.newClassCastException(message.obj);
        }
        else if (i == 1) {
            throw MiscUtils.newClassCastException(message.obj);
        }
        return false;
    }
}
