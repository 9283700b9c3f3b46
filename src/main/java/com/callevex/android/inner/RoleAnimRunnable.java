/*
 * Runnable that hands a role and an animation to one of three static player methods, chosen by
 * opType when it runs.
 */
package com.callevex.android.inner;

import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit2d;
import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit3d;
import com.brinotia.pieces.template.player.three.dimen.ui.player.ShowPieces3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim;

public final class RoleAnimRunnable implements Runnable {
    public final int opType;
    public final Role3D role;
    public final Anim anim;

    /**
     * opType comes last among the arguments, although it is the first field.
     */
    public RoleAnimRunnable(Role3D role, Anim anim, int opType) {
        this.opType = opType;
        this.role = role;
        this.anim = anim;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 goes to Edit2d.setRoleBoneAnim and 1 to Edit3d.applyBoneAnim. Every other value,
        // negative ones included, goes to ShowPieces3D.playRoleAnim.
        switch (this.opType) {
            case 0:
                Edit2d.setRoleBoneAnim(this.role, this.anim);
                return;
            case 1:
                Edit3d.applyBoneAnim(this.role, this.anim);
                return;
            default:
                ShowPieces3D.playRoleAnim(this.role, this.anim);
                return;
        }
    }
}
