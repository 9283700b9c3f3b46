/*
 * Plays a role's preview animation later, but only if the request and role it was created for are
 * still current in the HomeRoleLoader. run first checks the owner's current request index, then
 * that the owner's role has the same id. If either check fails it drops the work silently;
 * otherwise it animates through showPieces and logs the material's id and name.
 */
package com.callevex.android.inner;

import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp;
import com.brinotia.pieces.template.player.three.dimen.ui.player.ShowPieces3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial;

public final class RoleRandomActionRunnable implements Runnable {
    public final ThreeDimenMaterial material;
    public final ThreeDimenMaterialInfoResp materialInfo;
    public final HomeRoleLoader owner;
    public final Role3D role;
    public final ShowPieces3D showPieces;
    public final int index;

    public RoleRandomActionRunnable(HomeRoleLoader owner, int index, Role3D role, ShowPieces3D showPieces, ThreeDimenMaterial material, ThreeDimenMaterialInfoResp materialInfo) {
        this.owner = owner;
        this.index = index;
        this.role = role;
        this.showPieces = showPieces;
        this.material = material;
        this.materialInfo = materialInfo;
    }

    @Override
    public final void run() {
        HomeRoleLoader owner = this.owner;
        if (!owner.isCurrentRequest(index)) {
            return;
        }
        // A null or different role on the owner means the role changed after this runnable was
        // created.
        if (owner.role == null || owner.role.getId() != role.getId()) {
            return;
        }
        showPieces.preViewAnim(role, material);
        HomeRoleLoader.logger.info("home role random action played id:" + materialInfo.getId() + " name:" + materialInfo.getName());
    }
}
