/*
 * Callbacks for editing a DIY 3D character: head id, parts and default parts, textures, props,
 * animation and GIF previews, local photo picking and GIF removal.
 */
package com.brinotia.threedimen.interface_

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.DiyRole3DAdvance
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.GifExpression

interface IDiyMaterialChange {
    fun changePandaHeadId(id: Long)
    fun changeParts(partsKey: String, themeJ3oPath: String, pack: String)
    fun selectDefaultParts(partsKey: String)

    fun changTexture(texTurePath: String, partsKey: String, pack: String)
    /**
     * posInfo defaults to an empty string, so callers may leave it out.
     */
    fun changeProp(
        diyPropType: DiyRole3DAdvance.DIY_PROP_TYPE, propPath: String, pack: String, posInfo: String = ""
    )

    fun previewAnimHttp(animHttp: ThreeDimenMaterial)
    /**
     * The nullable return lets implementations report that no GifExpression was produced.
     */
    fun previewGifAnim(path: String, name: String): GifExpression?
    fun clickLocalPhoto(type: String)

    fun deleteGifAnim()
}
