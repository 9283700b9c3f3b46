/*
 * Acts as a one-argument callback for a StageHost, with caseId choosing the job. Case 0 stores a
 * role load state, and case 1 posts a CoverSaveTask for a list through the scheduler. Case 2
 * adopts a surface view and loads the role when the host is active, and case 3 releases the role
 * loader and forgets the surface. Any other value handles a click on the surface by starting a
 * random animation. Cases 2 and 3 together keep surfaceView pointing at the latest adopted view.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3DSurfaceView;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D;

import java.util.List;

public final class SurfaceCallback implements yn2 {
    public final int caseId;
    public final StageHost owner;

    public SurfaceCallback(StageHost owner, int i) {
        this.caseId = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                RoleLoadState loadState = (RoleLoadState) obj;
                Intrinsics.checkNotNullParameter(loadState, "it");
                this.owner.loadState.setValue(loadState);
                return Unit.INSTANCE;
            case 1:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "it");
                SchedulerCompanion companion = AppScheduling.Companion;
                CoverSaveTask coverSaveTask = new CoverSaveTask(list, 2, this.owner);
                // getClass makes the call fail fast with a NullPointerException if the companion
                // is null; post itself is static.
                companion.getClass();
                SchedulerCompanion.post(coverSaveTask);
                return Unit.INSTANCE;
            case 2:
                Pieces3DSurfaceView pieces3DSurfaceView = (Pieces3DSurfaceView) obj;
                Intrinsics.checkNotNullParameter(pieces3DSurfaceView, "surface");
                StageHost stageHost = this.owner;
                // The case-4 click callback is attached only when the surface changes, so repeated
                // calls for the same view do not attach it again.
                if (stageHost.surfaceView != pieces3DSurfaceView) {
                    stageHost.surfaceView = pieces3DSurfaceView;
                    ViewExtensions.onClick(pieces3DSurfaceView, new SurfaceCallback(stageHost, 4));
                }
                // An inactive host, or one without a role loader, adopts the surface but loads
                // nothing.
                if (stageHost.active) {
                    HomeRoleLoader homeRoleLoader = stageHost.roleLoader;
                    if (homeRoleLoader != null) {
                        homeRoleLoader.load();
                    }
                }
                return Unit.INSTANCE;
            case 3:
                Pieces3DSurfaceView pieces3DSurfaceView2 = (Pieces3DSurfaceView) obj;
                Intrinsics.checkNotNullParameter(pieces3DSurfaceView2, "surface");
                StageHost stageHost2 = this.owner;
                HomeRoleLoader homeRoleLoader2 = stageHost2.roleLoader;
                if (homeRoleLoader2 != null) {
                    // The loader is released whichever surface is passed. The host forgets its
                    // surface only if it is that same view, so a late call for an older view keeps
                    // a newer one in place.
                    homeRoleLoader2.release();
                }
                if (stageHost2.surfaceView == pieces3DSurfaceView2) {
                    stageHost2.surfaceView = null;
                }
                return Unit.INSTANCE;
            default:
                View view = (View) obj;
                HomeRoleLoader homeRoleLoader3 = this.owner.roleLoader;
                if (homeRoleLoader3 != null) {
                    Role3D role3D = homeRoleLoader3.currentRole;
                    // If enqueueRandomAnim returns false, the random action is played directly.
                    // Nothing happens when there is no loader or no current role.
                    if (role3D != null && !homeRoleLoader3.enqueueRandomAnim(role3D, homeRoleLoader3.animConfig)) {
                        homeRoleLoader3.playRandomAction(role3D, homeRoleLoader3.animConfig);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
