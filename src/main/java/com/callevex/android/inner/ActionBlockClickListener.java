/*
 * Adapts three click-listener interfaces of the video edit progress view onto one
 * ActionBlockProxy, forwarding every callback to a static handler on that proxy. Record-area
 * clicks always go to onRecordAreaClick, while string clicks are routed by the mode fixed at
 * construction.
 */
package com.callevex.android.inner;

import com.brinotia.pieces.template.player.three.dimen.ui.player.base.LevelOne;
import com.brinotia.threedimen.proxy.ActionBlockProxy;
import com.brinotia.threedimen.widget.bgm.OnRecordViewClickListener;
import com.brinotia.threedimen.widget.bgm.VideoEditProgressView;

public final class ActionBlockClickListener implements VideoEditProgressView.OnRoleNameClickListener, VideoEditProgressView.OnLockIconClickListener, OnRecordViewClickListener {
    public final int mode;
    public final ActionBlockProxy proxy;

    public ActionBlockClickListener(ActionBlockProxy actionBlockProxy, int i) {
        this.mode = i;
        this.proxy = actionBlockProxy;
    }

    @Override
    public final void onClick(VideoEditProgressView.RecordArea recordArea, LevelOne level) {
        ActionBlockProxy.onRecordAreaClick(this.proxy, recordArea, level);
    }

    @Override
    public final void onClick(String str) {
        // Mode 0 sends the string to the role-name handler, and any other mode, such as 1, sends
        // it to the role-lock handler, so each instance serves one of the two roles.
        switch (this.mode) {
            case 0:
                ActionBlockProxy.onRoleNameClick(this.proxy, str);
                break;
            default:
                ActionBlockProxy.onRoleLockClick(this.proxy, str);
                break;
        }
    }
}
