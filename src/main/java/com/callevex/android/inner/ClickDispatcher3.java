/*
 * Click listener shared by several views, which picks its action from the classId given at
 * construction. Depending on the id, a click goes to the purchase-agreement handler or the album
 * handler, logs a delete event, raises a RuntimeException, or flips the view's selected state.
 * Some ids only read a static field and do nothing else.
 */
package com.callevex.android.inner;

import android.view.View;

import com.alnedex.android.page.main.DirectorMainActivity;
import com.alnedex.android.page.main.ui.notifications.NotificationsFragment;
import com.alnedex.android.page.user.ui.login.HostSettingActivity;
import com.brinotia.threedimen.Ai3dBuyActivity;
import com.brinotia.threedimen.proxy.AlbumBuyProxy;

public final class ClickDispatcher3 implements View.OnClickListener {
    /**
     * Fixed when the listener is built, and picks which case of onClick runs on every click.
     */
    public final int classId;

    public ClickDispatcher3(int i) {
        this.classId = i;
    }

    private final void handleClick(View view) {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                Ai3dBuyActivity.onAgreementClick(view);
                break;
            case 1:
                AlbumBuyProxy.ignoreOwnOneBtnClick(view);
                break;
            case 2:
                throw null;
            case 3:
                throw null;
            case 4:
                DirectorMainActivity.Companion.getClass();
                SessionLogRegistry.Companion.logEvent("EVENT_DELETE_CLICK");
                break;
            case 5:
                int i = HostSettingActivity.classInitMarker;
                // Id 5 throws on every click, after first touching the settings activity's static
                // marker.
                throw new RuntimeException("CrashTest");
            case 6:
                NotificationsCompanion notificationsCompanion = NotificationsFragment.Companion;
                break;
            case 7:
                break;
            case 8:
                // Each click toggles the view between selected and unselected. Id 9 does exactly
                // the same.
                view.setSelected(!view.isSelected());
                break;
            case 9:
                view.setSelected(!view.isSelected());
                break;
            default:
                // Any id outside 0 to 9 only reads this static field and has no other effect.
                int i2 = PayModeViewHolder.classInitMarker;
                break;
        }
    }
}
