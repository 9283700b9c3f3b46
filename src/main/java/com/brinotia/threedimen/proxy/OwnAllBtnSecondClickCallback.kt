/*
 * Reacts to the second own-all button's 2D or 3D choice by opening the dimension dialog for the
 * activity's selected item, with its material info and album type.
 */
package com.brinotia.threedimen.proxy

import com.brinotia.threedimen.AlbumShowActivity
import com.callevex.android.inner.ThreeDimenClickCallback
import com.callevex.android.inner.ChooseDialogHelper

class OwnAllBtnSecondClickCallback(private val proxy: AlbumBuyProxy) : ThreeDimenClickCallback {
    override fun click2D() {
        // Fails with a cast or null error unless proxy.activity is an AlbumShowActivity whose
        // selectThreeDimen is set.
        ChooseDialogHelper.showDimensionDialog(
                proxy.activity,
                "2d",
                (proxy.activity as AlbumShowActivity).selectThreeDimen!!.threeDimenMaterialInfoResp,
                (proxy.activity as AlbumShowActivity).albumType
        )
    }

    override fun click3D() {
        // Identical to click2D except for the "3d" mode string.
        ChooseDialogHelper.showDimensionDialog(
                proxy.activity,
                "3d",
                (proxy.activity as AlbumShowActivity).selectThreeDimen!!.threeDimenMaterialInfoResp,
                (proxy.activity as AlbumShowActivity).albumType
        )
    }
}
