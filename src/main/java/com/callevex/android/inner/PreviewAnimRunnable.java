/*
 * Plays a preview animation for a role when run, but only if the loader still treats this request
 * index as current and still shows a role with the same id; it then logs the frame position. All
 * inputs are captured at construction, so a later change on the loader turns the run into a no-op.
 */
package com.callevex.android.inner;

import com.brinotia.pieces.template.player.three.dimen.ui.player.ShowPieces3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Normal3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim;

import java.util.List;

import org.slf4j.Logger;

public final class PreviewAnimRunnable implements Runnable {
    public final HomeRoleLoader owner;
    public final int index;
    public final Role3D role;
    public final ShowPieces3D showPieces;
    public final Anim anim;
    public final int frameIndex;
    public final List frames;

    public PreviewAnimRunnable(HomeRoleLoader owner, int index, Role3D role, ShowPieces3D showPieces, Anim anim, int frameIndex, List frames) {
        this.owner = owner;
        this.index = index;
        this.role = role;
        this.showPieces = showPieces;
        this.anim = anim;
        this.frameIndex = frameIndex;
        this.frames = frames;
    }

    @Override
    public final void run() {
        // Skips stale requests, so an older post cannot play over a newer one.
        if (owner.isCurrentRequest(index)) {
            Normal3D currentRole = owner.role;
            // Ids are compared, not objects, so another instance of the same role still plays; a
            // null current role stops the run.
            if (currentRole == null || currentRole.getId() != role.getId()) {
                return;
            }

            showPieces.preViewAnim(role, anim);
            Logger logger = HomeRoleLoader.logger;
            // frameIndex and frames are used only for this log line.
            logger.info("home role inner action played roleId:" + role.getId() + " index:" + frameIndex + " total:" + frames.size());
        }
    }
}
