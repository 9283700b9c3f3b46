/*
 * A stage element that shows a still image. installAsync first records originImageUrl, then loads
 * imageUrl into an ImageDrawHelper that does drawing, animation and position resets. Until a
 * helper installs, calls that go through it do nothing. Background-layer elements ignore
 * selection. repeat turns the animation repeat switch on only when it is 1. copy keeps the URLs,
 * effect, repeat and copied snapshots but not the helper, so a copy must be installed before it
 * can draw.
 */
package com.alnedex.android.play.stage.core.element.image

import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.play.stage.core.common.anim.AnimationElementHelper
import com.alnedex.android.play.stage.core.common.anim.IAnimationElement
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementLayerLevel
import com.alnedex.android.play.stage.core.common.element.support.install.IElementInstaller
import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshot
import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshotUtil
import com.alnedex.android.play.stage.core.draw.image.ImageDrawHelper
import com.callevex.android.play.resources.PlayResourceResolver
import com.callevex.android.play.resources.bean.BaseResource
import java.io.File
import java.net.URI

class ImageElement : StageElement(), IAnimationElement, IElementInstaller {

    companion object {
        var ELEMENT_NAME = "image"
            private set
        var ELEMENT_TYPE = 1
            private set
    }

    /**
     * Never serialized, so it is null after loading from JSON until installAsync succeeds.
     */
    @JSONField(deserialize = false, serialize = false)
    var imageDrawHelper: ImageDrawHelper? = null

    @JSONField(name = "image_url")
    var imageUrl: String = ""

    /**
     * Set to imageUrl on the first install when empty. After that it keeps its first value even if
     * imageUrl changes.
     */
    @JSONField(name = "origin_image_url")
    var originImageUrl = ""

    /**
     * ImageEffectManifest reads an empty value here as NONE.
     */
    @JSONField(name = "image_effect_name")
    var imageEffectName: String = ""

    @JSONField(deserialize = false, serialize = false)
    private var installFail = false

    var snap_list: List<AnimationSnapshot> = ArrayList()

    /**
     * queryRepeatSwitch is true only for 1, so the default of 2 means repeat is off.
     */
    var repeat = 2

    init {
        name = ELEMENT_NAME
        element_type = ELEMENT_TYPE
    }

    override fun onDrawSelfAtTime(
        paintArg: Map<String, Any>,
        relativeTime: Int
    ) { //以时间轴为标准绘制当前状态
        imageDrawHelper?.drawAtTime(relativeTime, paintArg)
    }

    override fun onDrawSelfRealTime(
        paintArg: Map<String, Any>
    ) {
        imageDrawHelper?.drawRealTime(paintArg)
    }

    override fun performSelect(x: Int, y: Int): StageElement? {
        // Background images never take part in selection, whatever was hit.
        if (layerLevel == StageElementLayerLevel.BACK_GROUND) {
            return null
        }
        return performDefaultSelect(x, y)
    }

    override fun queryRepeatSwitch() = repeat == 1

    override fun onUserRotate(rotate: Float) {
        super.onUserRotate(rotate)
        angle -= rotate
    }

    override fun installAsync() {
        // The effect name is cleared only together with this first recording of originImageUrl.
        // Later installs keep both fields unchanged.
        if (originImageUrl.isEmpty()) {
            originImageUrl = imageUrl
            imageEffectName = ""
        }
        val resource: BaseResource? =
            if (imageUrl.startsWith("http")) {
                PlayResourceResolver.createNetworkResource(imageUrl, "img")
            } else if (imageUrl.startsWith("file:")) {
                val absolutePath = URI(imageUrl)
                PlayResourceResolver.createFileResource(File(absolutePath).absolutePath, "img")
            } else {
                PlayResourceResolver.createFileResource(imageUrl, "img")
            }
        if (resource != null) {
            val imageDrawHelper = ImageDrawHelper(this, this, resource)
            // Only a helper that installed is kept, and installFail is cleared so a retry after a
            // failure can succeed.
            if (imageDrawHelper.install()) {
                this.imageDrawHelper = imageDrawHelper
                installFail = false
            } else {
                installFail = true
            }
        } else {
            installFail = true
        }
    }

    /**
     * Reports done after either outcome of installAsync, so the caller must check doesFailInstall
     * to tell them apart.
     */
    override fun doesFinished() = imageDrawHelper != null || installFail


    override fun doesFailInstall() = installFail

    /**
     * Returns null until installAsync has stored a helper.
     */
    fun requestImageDrawHelper() = imageDrawHelper

    override fun shouldResetPositionWhenUp(): Boolean {
        return imageDrawHelper?.shouldResetPositionWhenUp() ?: false
    }

    override fun resetPositionWhenUp() {
        imageDrawHelper?.resetPositionWhenUp()
    }

    override fun onPrepareDrawRealTime() {
        super.onPrepareDrawRealTime()
        // The base preparation runs before the helper's reset check.
        imageDrawHelper?.resetPositionIfNeed()
    }

    override fun querySnapList(): List<AnimationSnapshot> {
        return snap_list
    }

    override fun requestAnimationHelper(): AnimationElementHelper? {
        return imageDrawHelper?.requestAnimationHelper()
    }

    override fun copy(): StageElement {
        val element = ImageElement()
        // copyFrom copies the base state. The helper is left null on purpose, so the copy has to
        // be installed separately.
        element.copyFrom(this)
        element.imageUrl = imageUrl
        element.originImageUrl = originImageUrl
        element.imageEffectName = imageEffectName
        // Each snapshot is copied with its time, so editing the copy's animation leaves this one alone.
        element.snap_list = snap_list.map { snap -> AnimationSnapshotUtil.copy(snap).also { it.time = snap.time } }
        element.repeat = repeat
        return element
    }

    override fun canDelete(): Boolean {
        return true
    }

    override fun showDelete(): Boolean {
        return true
    }

    /**
     * Unlike GifElement, moving is shown even while a position reset is pending.
     */
    override fun showMove(): Boolean {
        return true
    }

    override fun showScale(): Boolean {
        return true
    }

}
