package com.brinotia.threedimen.proxy

import android.app.Activity
import android.content.Context
import android.util.Base64
import com.alibaba.fastjson.JSON
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.direct.service.data.param.route.pay.PayForWhat
import com.alnedex.android.direct.service.data.param.route.pay.VipDetailRouteUtil
import com.brinotia.pieces.R
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.DiyRole3DAdvance
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Normal3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Weapon3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.effect.Effect
import com.brinotia.threedimen.widget.bgm.VideoEditProgressView
import com.callevex.android.inner.LoadingDialogUtil
import com.callevex.android.inner.ToastHelper
import com.jme3.app.SimpleApplication
import com.jme3.math.Quaternion
import com.jme3.math.Transform
import com.jme3.math.Vector3f
import com.selvinor.three.worker.OnTextTransformResultListener
import com.selvinor.three.worker.TextAudioWorker
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The material-panel work both template editors share (effects, role equipment, volumes, voice),
 * done on the draft model and, where the scene graph changes, on the renderer's thread.
 */
object MaterialChangeProxy {

    private val logger: Logger = LoggerFactory.getLogger(MaterialChangeProxy::class.java)

    /**
     * The editors' export check, as the AI 3D show makes it: the draft's roles, scenes and props go to
     * the material permission pack; an answer (something to buy) opens the VIP page, code 5003
     * (nothing to buy) goes on to [export], any other failure only shows a network toast.
     */
    fun checkExportPermission(activity: Activity, draft: Draft3D, scene: PlayScriptScene, export: () -> Unit) {
        val params = JSON.parseObject(JSON.toJSONString(draft.getAll3DModelIds()))
        params.put("prod_type", scene.type)
        APIContext.material3Dimen().materialPermissionPack(Base64.encodeToString(params.toJSONString().toByteArray(), Base64.NO_WRAP))
            .onSuccess { VipDetailRouteUtil.routeToVipDetail(activity, PayForWhat.VIP_RESOURCE, scene.biz) }
            .onFail { code, _ -> if (code == 5003) export() else ToastHelper.show(activity, activity.getString(R.string.ai_preview_check_network)) }
            .execute()
    }

    /**
     * Adds an effect of the given type at the playhead (draft seconds) of the lens; the name is its
     * pack path. Runs on the renderer's thread.
     */
    fun addEffectNow(app: SimpleApplication, draft: Draft3D, lens: CinemaLens, type: Effect.EffectType, name: String, time: Float) {
        lens.addEffect(type, app.camera, app.assetManager, draft, name, time)
    }

    /** Equipment shows for roles built with the prop attachment points (advanced DIY or version 2+). */
    fun isEquipmentRole(role: Normal3D?): Boolean =
        role is Role3D && (role.role_type == Role3D.ROLE_TYPE.DIY_ROLE_ADVANCE || role.version >= 2)

    /**
     * Puts the material as a weapon on the slot of the selected role and of its selected anim (so
     * replays keep it); a null material empties that slot. Runs on the renderer's thread.
     */
    fun attachWeaponNow(app: SimpleApplication, role: Normal3D?, anim: Anim?, material: ThreeDimenMaterial?, type: DiyRole3DAdvance.DIY_PROP_TYPE) {
        if (role == null) {
            logger.info("attachWeapon without a selected role")
            return
        }
        val weapon = material?.let { Weapon3D.generateWeapon3D(it) }
        weapon?.setDiyPropType(type)
        weapon?.loadFromPath(app.assetManager)
        anim?.addWeapon(weapon, type)
        role.addWeapon(weapon, type)
    }

    /** Angles are in radians, as jME takes them; the scale is uniform. */
    fun adjustWeapon(app: SimpleApplication, role: Normal3D?, scale: Float, xRotate: Float, yRotate: Float, zRotate: Float, x: Float, y: Float, z: Float) {
        val transform = Transform(Vector3f(x, y, z), Quaternion().fromAngles(xRotate, yRotate, zRotate), Vector3f(scale, scale, scale))
        (role as? Role3D)?.let { app.enqueue(Runnable { it.modifyWeaponsTransform(transform) }) }
    }

    /**
     * Type 0 is the background music (the panel shows voice * 100), type 1 the selected subtitle's
     * voice (the panel shows volume * 30). Returns the new music volume, or null for type 1.
     */
    fun setVolume(draft: Draft3D, subtitle: SubTitles?, volume: Int, type: Int): Float? {
        logger.info("setVolume volume:{} type:{}", volume, type)
        return when (type) {
            0 -> draft.bgmElement?.let { it.voice = volume / 100f; it.voice }
            1 -> {
                subtitle?.volume = volume / 30f
                subtitle?.setVoiceVolume(volume)
                null
            }
            else -> null
        }
    }

    /**
     * The confirmed voice becomes the lens's voice (the export voices its subtitles with it), and
     * the selected subtitle is converted again with it; the listener stores the new audio and
     * hides the loading dialog.
     */
    fun applyVoice(context: Context, lens: CinemaLens, subtitle: SubTitles?, area: VideoEditProgressView.RecordArea?, voiceType: String, changed: Boolean,
                   listener: (VideoEditProgressView.RecordArea, SubTitles) -> OnTextTransformResultListener) {
        if (changed) {
            lens.voiceType = voiceType
        }
        if (subtitle == null || area == null) {
            logger.info("applyVoice {} without a selected subtitle", voiceType)
            return
        }
        if (changed || subtitle.voiceTime <= 0f) {
            LoadingDialogUtil.showLoadingDialog(context)
            TextAudioWorker().invokeTextToAudio(subtitle.text, listener(area, subtitle), voiceType)
        }
    }
}
