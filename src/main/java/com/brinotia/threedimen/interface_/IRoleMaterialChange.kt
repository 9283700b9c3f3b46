/*
 * Callbacks for editing a role: animation preview, local photo picking, prop changes, and map
 * images for pants, cloth and head taken from local paths.
 */
package com.brinotia.threedimen.interface_

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.DiyRole3DAdvance
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial

interface IRoleMaterialChange {

    fun previewAnimHttp(animHttp: ThreeDimenMaterial)

    /**
     * type is an Int here, while IDiyMaterialChange.clickLocalPhoto takes a String.
     */
    fun clickLocalPhoto(type: Int)
    fun changeProp(diyPropType: DiyRole3DAdvance.DIY_PROP_TYPE, propPath: String, pack: String, posInfo:String = "")
    fun changePantMapImg(localPath: String, pack: String)
    fun changeClothMapImg(localPath: String, pack: String)
    fun changeHeadMapImg(localPath: String, pack: String)
}
