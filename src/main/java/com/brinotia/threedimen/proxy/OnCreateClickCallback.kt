/*
 * Handles the 2D or 3D choice by opening the dimension dialog for the host activity's selected
 * item, passing its material info and album type.
 */
package com.brinotia.threedimen.proxy

import com.brinotia.threedimen.AlbumShowActivity
import com.callevex.android.inner.ThreeDimenClickCallback
import com.callevex.android.inner.ChooseDialogHelper

class OnCreateClickCallback(private val proxy: AlbumBuyProxy) : ThreeDimenClickCallback {
    override fun click2D() {
        // Requires proxy.activity to be an AlbumShowActivity whose selectThreeDimen is set;
        // otherwise the cast or the !! throws.
        ChooseDialogHelper.showDimensionDialog(
                proxy.activity,
                "2d",
                (proxy.activity as AlbumShowActivity).selectThreeDimen!!.threeDimenMaterialInfoResp,
                (proxy.activity as AlbumShowActivity).albumType
        )
    }

    override fun click3D() {
        // Identical to click2D apart from the "3d" mode string.
        ChooseDialogHelper.showDimensionDialog(
                proxy.activity,
                "3d",
                (proxy.activity as AlbumShowActivity).selectThreeDimen!!.threeDimenMaterialInfoResp,
                (proxy.activity as AlbumShowActivity).albumType
        )
    }
}
