/*
 * A stage element that shows a GIF: installAsync turns gifUrl into a resource and, if the
 * GifDrawHelper built from it installs, keeps that helper, which then does all drawing, snapshot
 * animation and position resets. Until then gifDrawHelper is null, so every call that goes through
 * it does nothing or returns false or null. doesFinished and doesFailInstall read the shared state
 * left by installAsync: the helper and the installFail flag. copy hands the same helper object to
 * the new element.
 */
package com.alnedex.android.play.stage.core.element.gif

import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.play.stage.core.common.anim.AnimationElementHelper
import com.alnedex.android.play.stage.core.common.anim.IAnimationElement
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.support.install.IElementInstaller
import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshot
import com.alnedex.android.play.stage.core.draw.gif.GifDrawHelper
import com.callevex.android.play.resources.PlayResourceResolver
import com.callevex.android.play.resources.bean.BaseResource
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File
import java.net.URI

class GifElement : StageElement(), IElementInstaller, IAnimationElement {

    companion object {

        /**
         * init writes ELEMENT_NAME and ELEMENT_TYPE into name and element_type for every new
         * instance, and the private setter keeps code outside the class from changing them.
         */
        var ELEMENT_NAME = "gif"
            private set
        var ELEMENT_TYPE = 2
            private set

        private val logger: Logger = LoggerFactory.getLogger(GifElement::class.java)
    }

    /**
     * Left out of fastjson in both directions, so an element read from JSON has no helper until
     * installAsync runs.
     */
    @JSONField(deserialize = false, serialize = false)
    var gifDrawHelper: GifDrawHelper? = null

    var gifUrl = ""

    /**
     * Returned as-is by querySnapList. Unlike the helper, it is serialized with the element.
     */
    var snap_list: List<AnimationSnapshot> = ArrayList()

    /**
     * Kept out of JSON, so a reloaded element starts as not failed and retries its install.
     */
    @JSONField(deserialize = false, serialize = false)
    private var installFail = false

    init {
        name = ELEMENT_NAME
        element_type = ELEMENT_TYPE
    }

    override fun onDrawSelfAtTime(paintArg: Map<String, Any>, relativeTime: Int) {
        // Draws the frame for a time on the timeline. It does nothing before a successful install.
        gifDrawHelper?.drawAtTime(relativeTime, paintArg)
    }

    override fun onDrawSelfRealTime(paintArg: Map<String, Any>) {
        gifDrawHelper?.drawRealTime(paintArg)
    }

    override fun performSelect(x: Int, y: Int): StageElement? {
        return super.performDefaultSelect(x, y)
    }

    override fun onUserRotate(rotate: Float) {
        super.onUserRotate(rotate)
        // After the base handling, the user's rotation is applied with its sign flipped: an angle
        // of 30 with rotate 10 becomes 20.
        angle -= rotate
    }

    override fun installAsync() {
        val resource: BaseResource? =
            if (gifUrl.startsWith("http")) {
                PlayResourceResolver.createNetworkResource(gifUrl, "img")
            } else if (gifUrl.startsWith("file:")) {
                // URI parsing throws on a malformed string, and File(URI) throws for a URI it
                // cannot map to a local path. Neither is caught here, so installFail is left as it
                // was.
                val absolutePath = URI(gifUrl)
                PlayResourceResolver.createFileResource(File(absolutePath).absolutePath, "img")
            } else {
                PlayResourceResolver.createFileResource(gifUrl, "img")
            }
        if (resource != null) {
            val gifDrawHelper = GifDrawHelper(this, this, resource)
            // The helper is stored only when install() succeeds, so draw calls never see a helper
            // that failed.
            if (gifDrawHelper.install()) {
                this.gifDrawHelper = gifDrawHelper
                installFail = false
            } else {
                installFail = true
            }
        } else {
            installFail = true
        }
    }

    /**
     * True once installAsync has ended either way. It stays false before the call and while it
     * runs.
     */
    override fun doesFinished() = gifDrawHelper != null || installFail

    override fun doesFailInstall() = installFail

    override fun copy(): StageElement {
        val element = GifElement()
        element.copyFrom(this)

        element.gifUrl = gifUrl
        // This copies the reference, so both elements draw through one helper.
        element.gifDrawHelper = gifDrawHelper
        return element
    }

    override fun showMove(): Boolean {
        // Moving is hidden while the helper reports a pending position reset.
        return canMove() && !shouldResetPositionWhenUp()
    }

    override fun shouldResetPositionWhenUp(): Boolean {
        return gifDrawHelper?.shouldResetPositionWhenUp()?:false
    }

    override fun resetPositionWhenUp() {
        gifDrawHelper?.resetPositionWhenUp()
    }

    override fun onPrepareDrawRealTime() {
        super.onPrepareDrawRealTime()
        // The base preparation runs first, then the helper restores its position if it needs to.
        gifDrawHelper?.resetPositionIfNeed()
    }

    override fun querySnapList(): List<AnimationSnapshot> {
        return snap_list
    }

    override fun requestAnimationHelper(): AnimationElementHelper? {
        return gifDrawHelper?.requestAnimationHelper()
    }

    override fun canDelete(): Boolean {
        return true
    }

    override fun showDelete(): Boolean {
        return true
    }

    override fun showScale(): Boolean {
        return true
    }

}
