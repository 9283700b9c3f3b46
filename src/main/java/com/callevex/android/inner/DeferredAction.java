/*
 * Runnable that carries an index, a target and a flag, and runs one of two actions. Index 0 treats
 * the target as an ActivityHolder and sets the muted state on the owner of its player listener.
 * Any other index saves the DIY role model of a DiyPandaActivity target, passing the flag.
 */
package com.callevex.android.inner;

import com.brinotia.threedimen.DiyPandaActivity;

public final class DeferredAction implements Runnable {
    public final int actionIndex;
    public final boolean flag;
    public final Object target;

    public DeferredAction(int i, Object obj, boolean z) {
        this.actionIndex = i;
        this.target = obj;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.actionIndex;
        boolean z = this.flag;
        Object obj = this.target;
        switch (i) {
            case 0:
                PlayerSurfaceListener playerSurfaceListener = (PlayerSurfaceListener) ((ActivityHolder) obj).playerListener;
                String str = Constants.TAG;
                ActionParams actionParams = playerSurfaceListener.owner;
                // The state is written, and event 23 dispatched with a BooleanConsumer, only when
                // the value actually changes. Posting the same value twice dispatches once.
                if (actionParams.muted != z) {
                    actionParams.muted = z;
                    actionParams.eventBus.dispatch(23, new BooleanConsumer(1, z));
                    return;
                }
                return;
            default:
                DiyPandaActivity.saveDiyRoleModel((DiyPandaActivity) obj, z);
                return;
        }
    }
}
