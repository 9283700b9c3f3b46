/*
 * A two-argument callback that takes a number and a message text, checks that the text is non-null
 * and launches a MessageJob on the IO dispatcher. The kind only picks the job's mode, 0 or 1; both
 * branches are otherwise the same.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class MessageHandler implements TwoArgInvoker {
    public final int kind;
    public final MessageReceiver handler;

    public MessageHandler(MessageReceiver handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object number, Object text) {
        Object result = Unit.INSTANCE;
        DispatcherSet nexus = DispatcherSet.INSTANCE;

        switch (kind) {
            case 0: {
                MessageReceiver receiver = handler;
                ((Integer) (number)).intValue();
                final String message = (String) text;
                // A null message throws here, before any job is launched.
                Intrinsics.checkNotNullParameter(message, "message");
                // Static read keeps the dispatcher class initialised before launching.
                BaseDispatcher defaultDispatcher = DefaultDispatchers.DEFAULT;
                // The job gets the receiver and a null second argument; launch gets the
                // DispatcherSet scope and the flag 2.
                CoroutineLauncher.launch(nexus, IoDispatcher.dispatcher, new MessageJob(receiver, null, 0), 2);
                return result;
            }
            default: {
                MessageReceiver receiver = handler;
                ((Integer) number).intValue();
                final String message = (String) text;
                Intrinsics.checkNotNullParameter(message, "message");
                BaseDispatcher defaultDispatcher = DefaultDispatchers.DEFAULT;
                CoroutineLauncher.launch(nexus, IoDispatcher.dispatcher, new MessageJob(receiver, null, 1), 2);
                return result;
            }
        }
    }
}
