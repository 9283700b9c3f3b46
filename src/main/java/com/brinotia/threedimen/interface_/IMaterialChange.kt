/*
 * Callbacks a 3D scene editor uses to change materials and drive playback. The groups are role,
 * action, prop, scene, sky, 2D prop and background changes; full-screen and cinematic play, pause,
 * stop and seek; transitions, effects and text animations; lighting; GIF expressions; volume; and
 * prop animation and weapon placement. The members take model types such as ThreeDimenMaterial,
 * Role3D, Prop3D and Anim, so implementations work on those objects directly. Only
 * playCinematicRange has a default body.
 */
package com.brinotia.threedimen.interface_

import com.alnedex.android.direct.service.bean.MaterialElement
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.DiyRole3DAdvance
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Prop3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.GifExpression
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.effect.Effect
import com.brinotia.threedimen.fragment.prop.anim.PropAnimTypeData

interface IMaterialChange {
    fun changeRole(material: ThreeDimenMaterial)
    /**
     * This returns the Anim it builds, so callers get the resulting animation object back.
     */
    fun changeAction(role3D: Role3D, anim: ThreeDimenMaterial): Anim
    fun changeProp(material: ThreeDimenMaterial)
    /**
     * prop3D is nullable, so implementations must handle a call with no prop.
     */
    fun addPropToRoleAnim(prop3D: ThreeDimenMaterial?, diyPropType: DiyRole3DAdvance.DIY_PROP_TYPE)
    /**
     * A null material is allowed here.
     */
    fun changeScene(material: ThreeDimenMaterial?)
    fun changeSky(material: ThreeDimenMaterial)
    fun chang2dProp(material: MaterialElement, imagePath: String)
    fun changeBackground(material: MaterialElement, imagePath: String)

    fun closeFullScreen()
    fun openFullScreen()
    fun stopCinematic()
    fun playCinematic(resume: Boolean)
    fun pauseCinematic()
    fun setBlockTimeTo(time: Float)
    fun addTransition(catId: Int, index: Int, cinemaLensTransitionIndex: Int)

    fun addEffect(effectType: Effect.EffectType, effectName: String)

    fun addTextAnim(textAnimType: SubTitles.TextAnimType)

    fun changeSunLight(sunOrDark: Boolean)
    /**
     * This returns a non-null GifExpression, unlike IDiyMaterialChange.previewGifAnim.
     * confirmGifAnim takes the same type.
     */
    fun preViewGifAnim(path: String, name: String, url: String): GifExpression
    fun confirmGifAnim(gifExpression: GifExpression)
    fun deleteAnimExpression()
    fun deleteGifAnim()

    fun setVolume(volume: Int, type: Int)
    fun addPropAction(anim: Anim, autoAdd: Boolean)
    /**
     * Seven floats: one scale, three rotations and three positions, in that order.
     */
    fun adjustWeaponTransform(
        scale: Float, xRotate: Float, yRotate: Float, zRotate: Float, x: Float, y: Float, z: Float
    )

    fun addBaseAnimToProp(prop3D: Prop3D, dataIn: PropAnimTypeData, dataOut: PropAnimTypeData)
    /**
     * The default ignores startSeconds and endSeconds and calls playCinematic with resume set to
     * true. Only overriding implementations limit playback to the range.
     */
    fun playCinematicRange(startSeconds: Float, endSeconds: Float) {
        playCinematic(true)
    }

    fun isRoleTypeDisplayEquipment(): Boolean
    fun previewPropAction(anim: Anim)
}
