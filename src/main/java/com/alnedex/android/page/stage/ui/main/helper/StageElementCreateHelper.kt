/*
 * Builds stage elements of several kinds (face capture, text, timed text, image, GIF, subtitle,
 * group effect and HuoChaiRenElement) and returns most of them as a StatefulCallBack whose work
 * starts only when execute() is called. Most builders launch on Dispatchers.IO in GlobalScope,
 * create the element through StageElementBuildHelper, install it either synchronously or by
 * polling an async install, and then report success or a 500 failure. The public text and image
 * entry points wrap their typed callbacks with transCallBack, so callers receive
 * StatefulCallBack<StageElement>. The HuoChaiRen builders share a synchronized paint cache, and
 * updatePaintCache edits that cache in place so that elements built afterwards copy the changed
 * paint.
 */
package com.alnedex.android.page.stage.ui.main.helper

import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.page.stage.util.element.builder.support.StageTextSizeUtil
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.common.util.StageElementUtil
import com.alnedex.android.play.stage.core.common.util.SubtitleElementUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc
import com.alnedex.android.play.stage.core.draw.common.element.text.TimedText
import com.alnedex.android.play.stage.core.draw.common.graphics.PaintAttribute
import com.alnedex.android.play.stage.core.draw.common.size.SizeValues
import com.alnedex.android.play.stage.core.element.dynamic.capture.face.CaptureFaceElement
import com.alnedex.android.play.stage.core.element.gif.GifElement
import com.alnedex.android.play.stage.core.element.groun.effect.GroupEffectElement
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.alnedex.android.play.stage.core.element.image.ImageElement
import com.alnedex.android.play.stage.core.element.subtitle.SubtitleElement
import com.alnedex.android.play.stage.core.element.support.install.CommonElementInstaller
import com.alnedex.android.play.stage.core.element.text.TextElement
import com.alnedex.android.play.stage.core.helper.StageElementBuildHelper
import com.callevex.android.stage.common.graphics.PointF

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Only companion members are used, and the shared logger and paint cache are the only state, so
 * instances are never needed.
 */
class StageElementCreateHelper {

    companion object {

        internal val logger: Logger = LoggerFactory.getLogger(StageElementCreateHelper::class.java)

        /**
         * Paint attributes per element kind, shared by every caller and thread and guarded by
         * synchronizing on the map itself. Only the HuoChaiRen builders add an entry, under
         * "huo_chai_ren". Elements receive the result of copy() rather than the cached instance.
         */
        private val elementCachePaint = mutableMapOf<String, PaintAttribute>()

        /**
         * Builds synchronously with no install step. The element is pinned to the board origin (0,
         * 0) and given a fixed paint color and a stroke width of 18 through changePaintAttribute.
         */
        fun createFaceElement(mode: String): CaptureFaceElement {
            val faceElement = CaptureFaceElement()
            faceElement.mode = mode
            StageElementUtil.setLeftTop(faceElement, 0f, 0f)
            faceElement.changePaintAttribute {
                it.color = "#FFFF0000"
                it.width = 18
            }
            return faceElement
        }



        /**
         * Chooses GIF or static image only by whether path ends with "gif", and ignores uri for
         * that test. For example "a/b.gif" goes to the GIF builder, while "a/b.GIF" or "a/b.png"
         * go to the image builder, since endsWith is case-sensitive here.
         */
        fun createLocalImageElementByUriAndPath(uri: String, path: String): StatefulCallBack<StageElement> {
            val isGif = path.endsWith("gif")
            return if (isGif) {
                createGifElementByUriAndPath(uri, path).transCallBack()
            } else {
                createImageElementByUriAndPath(uri, path).transCallBack()
            }
        }

        /**
         * Upcasts the TextElement callback to a StageElement one; the element is still built only
         * when the returned callback is executed.
         */
        fun createTextElement(text: String, boardWidth: Float, boardHeight: Float): StatefulCallBack<StageElement> {
            return createTextElementByText(text, boardWidth, boardHeight).transCallBack()
        }

        fun createAudioTransTextElement(timedTextList: MutableList<TimedText>, boardWidth: Float, boardHeight: Float, recordId: Long): StatefulCallBack<StageElement> {
            return createTextElementByTimedTextListForAudioTrans(timedTextList, boardWidth, boardHeight, recordId).transCallBack()
        }


        fun createNetImageElement(uri: String): StatefulCallBack<StageElement> {
            return createImageElementByUri(uri).transCallBack()
        }

        fun createNetGifElement(uri: String): StatefulCallBack<StageElement> {
            return createGifElementByUri(uri).transCallBack()
        }

        /**
         * Applies the same suffix rule as createLocalImageElementByUriAndPath, but to the uri. A
         * uri such as "x.gif?s=1" does not end with "gif" and is therefore loaded as a static
         * image.
         */
        fun createNetImageTypeElement(uri: String): StatefulCallBack<StageElement> {
            val isGif = uri.endsWith("gif")
            return if (isGif) {
                createNetGifElement(uri)
            } else {
                createNetImageElement(uri)
            }
        }


        /**
         * Building and the synchronous install run on the IO dispatcher. The result is then posted
         * through a second launch on Dispatchers.Main, so both success and failure reach listeners
         * on the main thread, unlike the image and GIF builders.
         */
        private fun createTextElementByText(text: String, boardWidth: Float, boardHeight: Float): StatefulCallBack<TextElement> {
            return object : BaseStatefulCallBack<TextElement>() {
                override fun execute() {
                    GlobalScope.launch(Dispatchers.IO) {
                        val textElement = StageElementBuildHelper.createSimpleTextElement(text)
                        // 填充字体，确保位于操作区
                        textElement.textMaxWidth = boardWidth
                        textElement.acceptDefaultTextSizeForSize(boardWidth, boardHeight)
                        logger.info("set text max width down:${boardWidth}")
                        // Forces the new text to start at the board's top edge. The left position
                        // stays as StageElementBuildHelper set it.
                        textElement.top = 0f
                        // The common install step runs before installTextElementSync. A false
                        // result from the text install becomes code 500.
                        CommonElementInstaller.install(textElement)
                        val result = StageElementBuildHelper.installTextElementSync(ContextHolder.appContext, textElement)
                        GlobalScope.launch(Dispatchers.Main) {
                            if (result) {
                                invokeSuccess(textElement)
                            } else {
                                invokeFail(500, "ImageElement install fail")
                            }
                        }
                    }
                }
            }
        }

        /**
         * Follows the same flow as createTextElementByText, including main-thread delivery. The
         * only difference is that the element is built from timedTextList and recordId.
         */
        private fun createTextElementByTimedTextListForAudioTrans(timedTextList: MutableList<TimedText>, boardWidth: Float, boardHeight: Float, recordId: Long): StatefulCallBack<TextElement> {
            return object : BaseStatefulCallBack<TextElement>() {
                override fun execute() {
                    GlobalScope.launch(Dispatchers.IO) {
                        val textElement = StageElementBuildHelper.createTimedTextElementForAudioTrans(timedTextList, recordId)
                        // 填充字体，确保位于操作区
                        textElement.textMaxWidth = boardWidth
                        textElement.acceptDefaultTextSizeForSize(boardWidth, boardHeight)
                        logger.info("set text max width down:${boardWidth}")
                        textElement.top = 0f
                        CommonElementInstaller.install(textElement)
                        val result = StageElementBuildHelper.installTextElementSync(ContextHolder.appContext, textElement)
                        GlobalScope.launch(Dispatchers.Main) {
                            if (result) {
                                invokeSuccess(textElement)
                            } else {
                                invokeFail(500, "ImageElement install fail")
                            }
                        }
                    }
                }
            }
        }

        /**
         * Success is delivered on the IO thread through invokeSuccessThisThread, while failure
         * goes through invokeFailOnUiThread. Listeners must therefore cope with success arriving
         * off the main thread.
         */
        private fun createImageElementByUri(uri: String): StatefulCallBack<ImageElement> {
            return object : BaseStatefulCallBack<ImageElement>() {
                override fun execute() {
                    GlobalScope.launch(Dispatchers.IO) {
                        // 创建图片元素
                        val element = StageElementBuildHelper.createNetImageElement(uri)
                        CommonElementInstaller.install(element)
                        val result = StageElementBuildHelper.installImageElementSync(ContextHolder.appContext, element)
                        if (result) {
                            invokeSuccessThisThread(element)
                        } else {
                            invokeFailOnUiThread(500, "ImageElement install fail")
                        }
                    }
                }
            }
        }

        /**
         * Works like createImageElementByUri, but the element is built from both the uri and a
         * local path.
         */
        private fun createImageElementByUriAndPath(imageUri: String, imagePath: String): StatefulCallBack<ImageElement> {
            return object : BaseStatefulCallBack<ImageElement>() {
                override fun execute() {
                    GlobalScope.launch(Dispatchers.IO) {
                        // 创建图片元素
                        val element = StageElementBuildHelper.createLocalImageElement(imageUri, imagePath)
                        CommonElementInstaller.install(element)
                        val result = StageElementBuildHelper.installImageElementSync(ContextHolder.appContext, element)
                        if (result) {
                            invokeSuccessThisThread(element)
                        } else {
                            invokeFailOnUiThread(500, "ImageElement install fail")
                        }
                    }
                }
            }
        }

        /**
         * Unlike the image builders, the GIF builders skip CommonElementInstaller and rely only on
         * installGifElementSync. The thread split is the same: success on IO, failure on the UI
         * thread.
         */
        private fun createGifElementByUri(uri: String): StatefulCallBack<GifElement> {
            return object : BaseStatefulCallBack<GifElement>() {
                override fun execute() {
                    GlobalScope.launch(Dispatchers.IO) {
                        // 创建图片元素
                        val element = StageElementBuildHelper.createNetGifImageElement(uri)
                        val result = StageElementBuildHelper.installGifElementSync(ContextHolder.appContext, element)
                        if (result) {
                            invokeSuccessThisThread(element)
                        } else {
                            invokeFailOnUiThread(500, "Gif load fail")
                        }
                    }
                }
            }
        }

        private fun createGifElementByUriAndPath(imageUri: String, imagePath: String): StatefulCallBack<GifElement> {
            return object : BaseStatefulCallBack<GifElement>() {
                override fun execute() {
                    GlobalScope.launch(Dispatchers.IO) {
                        // 创建图片元素
                        val element = StageElementBuildHelper.createLocalGifImageElement(imagePath, imageUri)
                        val result = StageElementBuildHelper.installGifElementSync(ContextHolder.appContext, element)
                        if (result) {
                            invokeSuccessThisThread(element)
                        } else {
                            invokeFailOnUiThread(500, "Gif load fail")
                        }
                    }
                }
            }
        }

        /**
         * Centers the element on the board. For example, a 1080 by 1920 board gives the center
         * (540, 960).
         */
        fun createHuoChaiRenElement(boardWidth: Float, boardHeight: Float, boneDesc: BoneDesc, skinContentDesc: SkinContentDesc, modelSkinContentDesc: SkinContentDesc? = null): StatefulCallBack<HuoChaiRenElement> {
            return createHuoChaiRenElementWithSize(boardWidth / 2f, boardHeight / 2f, boneDesc, skinContentDesc, modelSkinContentDesc)
        }

        /**
         * Source and display size start as SIZE_UNSET and are derived from the installed content
         * by fixSourceAndDisplayAfterInstall. installTimeCenterPosition gives the target center
         * during install, and moveCenterToPositionAfterInstall re-centers on (centerX, centerY)
         * once the real size is known.
         */
        fun createHuoChaiRenElementWithSize(centerX: Float, centerY: Float, boneDesc: BoneDesc, skinContentDesc: SkinContentDesc, modelSkinContentDesc: SkinContentDesc? = null): StatefulCallBack<HuoChaiRenElement> {
            return object : BaseStatefulCallBack<HuoChaiRenElement>() {
                override fun execute() {
                    GlobalScope.launch(Dispatchers.IO) {
                        val huoChaiRenElement = HuoChaiRenElement()
                        huoChaiRenElement.boneDesc = boneDesc
                        huoChaiRenElement.skinContentDesc = skinContentDesc
                        huoChaiRenElement.modelSkinContentDesc = modelSkinContentDesc
                        StageElementUtil.setSourceSize(huoChaiRenElement, SizeValues.SIZE_UNSET, SizeValues.SIZE_UNSET)
                        StageElementUtil.setDisplaySize(huoChaiRenElement, SizeValues.SIZE_UNSET, SizeValues.SIZE_UNSET)

                        huoChaiRenElement.installTimeCenterPosition = PointF(centerX, centerY)

                        // 复用缓存的画笔属性，没有则缓存默认画笔
                        synchronized(elementCachePaint) {
                        // The first HuoChaiRen element stores its default paint in the cache;
                        // every later one copies the cached paint, including any edits made by
                        // updatePaintCache. Holding the lock stops two concurrent builders from
                        // both missing the entry and overwriting each other.
                        val preBone = elementCachePaint["huo_chai_ren"]
                        if (preBone != null) {
                            huoChaiRenElement.paintAttribute = preBone.copy()
                        } else {
                            huoChaiRenElement.paintAttribute.color = "#ff000000"
                            elementCachePaint["huo_chai_ren"] = huoChaiRenElement.paintAttribute.copy()
                        }
                        }
                        // installAsync returns before the install ends. The loop below polls every
                        // 100 ms, holding the IO thread and logging each round, and exits only
                        // once doesFinished() returns true.
                        huoChaiRenElement.installAsync()
                        // 等待异步安装完成
                        while (!huoChaiRenElement.doesFinished()) {
                            Thread.sleep(100)
                            logger.info("wait for create huochairen")
                        }
                        // Sizes are fixed and the element is moved only after a successful
                        // install. On failure the element is dropped and a 500 is reported on the
                        // UI thread.
                        if (!huoChaiRenElement.doesFailInstall()) {
                            huoChaiRenElement.fixSourceAndDisplayAfterInstall()
                            huoChaiRenElement.moveCenterToPositionAfterInstall(centerX, centerY)
                            invokeSuccessThisThread(huoChaiRenElement)
                        } else {
                            invokeFailOnUiThread(500, "create fail")
                        }
                    }
                }
            }
        }

        /**
         * Everything runs on the thread that calls execute(). The setup applies a default text
         * size, sets the source size to the full board and computes the layout with fixed
         * arguments. StageElementInstallHelper then installs the element and reports through this
         * callback.
         */
        fun createSubtitleElement(boardWidth: Float, boardHeight: Float): StatefulCallBack<SubtitleElement> {
            return object : BaseStatefulCallBack<SubtitleElement>() {
                override fun execute() {
                    val element = SubtitleElement()
                    element.acceptDefaultTextSizeForSize(boardWidth, boardHeight)
                    StageElementUtil.setSourceSize(element, boardWidth, boardHeight)
                    SubtitleElementUtil.computeAndSetElementLayout(element, 60f, 1, 1, 1f, 1f, boardWidth, boardHeight, true)
                    val installHelper = StageElementInstallHelper(element)
                    installHelper.installAndCallBack(this)
                }
            }

        }

        /**
         * Uses the same setup as createSubtitleElement, but success is reported on the calling
         * thread right after installAsync() is started, without polling doesFinished(). The
         * element handed out may therefore still be installing.
         */
        fun createSubtitleElementThisThread(boardWidth: Float, boardHeight: Float): StatefulCallBack<SubtitleElement> {
            return object : BaseStatefulCallBack<SubtitleElement>() {
                override fun execute() {
                    val element = SubtitleElement()
                    element.acceptDefaultTextSizeForSize(boardWidth, boardHeight)
                    StageElementUtil.setSourceSize(element, boardWidth, boardHeight)
                    SubtitleElementUtil.computeAndSetElementLayout(element, 60f, 1, 1, 1f, 1f, boardWidth, boardHeight, true)
                    element.installAsync()
                    invokeSuccessThisThread(element)
                }
            }
        }

        /**
         * Runs on the caller's thread, and the polling loop below blocks that thread until install
         * finishes. Failure is reported on the same thread when doesFailInstall() is true.
         */
        fun createGroupEffectElement(effect: String, sceneDuration: Float): StatefulCallBack<GroupEffectElement> {
            return object : BaseStatefulCallBack<GroupEffectElement>() {
                override fun execute() {
                    val groupEffectElement = GroupEffectElement()
                    // The common install runs first, then computeParam derives the effect's
                    // parameters from effect and sceneDuration, and only then does installAsync
                    // start. Failure uses invokeFailThisThread, unlike the HuoChaiRen builders.
                    CommonElementInstaller.install(groupEffectElement)
                    GroupEffectElementParamUtil.computeParam(groupEffectElement, effect, sceneDuration)
                    groupEffectElement.installAsync()

                    // 等待异步安装完成
                    while (!groupEffectElement.doesFinished()) {
                        Thread.sleep(100)
                        logger.info("wait for create huochairen")
                    }
                    if (!groupEffectElement.doesFailInstall()) {
                        invokeSuccessThisThread(groupEffectElement)
                    } else {
                        invokeFailThisThread(500, "create fail")
                    }

                }
            }
        }


        /**
         * Works like createHuoChaiRenElementWithSize, but assigns parent before anything else.
         * After install it only fixes the sizes, and the element is not re-centered through
         * moveCenterToPositionAfterInstall.
         */
        fun createHuoChaiRenElementWithParent(centerX: Float, centerY: Float, boneDesc: BoneDesc, skinContentDesc: SkinContentDesc, modelSkinContentDesc: SkinContentDesc?, parent: StageElementGroup): StatefulCallBack<HuoChaiRenElement> {
            return object : BaseStatefulCallBack<HuoChaiRenElement>() {
                override fun execute() {
                    GlobalScope.launch(Dispatchers.IO) {
                        val huoChaiRenElement = HuoChaiRenElement()
                        huoChaiRenElement.parent = parent
                        huoChaiRenElement.boneDesc = boneDesc
                        huoChaiRenElement.skinContentDesc = skinContentDesc
                        huoChaiRenElement.modelSkinContentDesc = modelSkinContentDesc
                        StageElementUtil.setSourceSize(huoChaiRenElement, SizeValues.SIZE_UNSET, SizeValues.SIZE_UNSET)
                        StageElementUtil.setDisplaySize(huoChaiRenElement, SizeValues.SIZE_UNSET, SizeValues.SIZE_UNSET)

                        huoChaiRenElement.installTimeCenterPosition = PointF(centerX, centerY)

                        // 复用缓存的画笔属性，没有则缓存默认画笔
                        synchronized(elementCachePaint) {
                        val preBone = elementCachePaint["huo_chai_ren"]
                        if (preBone != null) {
                            huoChaiRenElement.paintAttribute = preBone.copy()
                        } else {
                            huoChaiRenElement.paintAttribute.color = "#ff000000"
                            elementCachePaint["huo_chai_ren"] = huoChaiRenElement.paintAttribute.copy()
                        }
                        }
                        huoChaiRenElement.installAsync()
                        // 等待异步安装完成
                        while (!huoChaiRenElement.doesFinished()) {
                            Thread.sleep(100)
                            logger.info("wait for create huochairen")
                        }
                        if (!huoChaiRenElement.doesFailInstall()) {
                            huoChaiRenElement.fixSourceAndDisplayAfterInstall()
                            invokeSuccessThisThread(huoChaiRenElement)
                        } else {
                            invokeFailOnUiThread(500, "create fail")
                        }
                    }
                }
            }
        }



        /**
         * Changes the cached paint in place while holding the cache lock. A name with no entry is
         * ignored; for example, "huo_chai_ren" does nothing before any HuoChaiRen element has been
         * built. Elements already built keep their own copies, so only later elements see the
         * change.
         */
        fun updatePaintCache(name: String, action: (paintAttribute: PaintAttribute) -> Unit) {
            synchronized(elementCachePaint) {
            val paintAttribute = elementCachePaint[name]
            if (paintAttribute != null) {
                action.invoke(paintAttribute)
            }
            }
        }


        /**
         * Returns a new callback. Each call to its execute() registers success and fail listeners
         * on the wrapped callback and executes it again. Results are forwarded on whichever thread
         * the inner callback reports them, so the inner callback's thread behavior is kept. The
         * bound FROM : TO lets a TextElement callback pass as a StageElement callback without
         * casts.
         */
        private fun <TO, FROM : TO> StatefulCallBack<FROM>.transCallBack(): StatefulCallBack<TO> {
            return let { stateFulCallback ->
                object : BaseStatefulCallBack<TO>() {
                    override fun execute() {
                        stateFulCallback.onSuccess {
                            invokeSuccessThisThread(it)
                        }.onFail { code, message -> invokeFailThisThread(code,message) }.execute()
                    }
                }
            }
        }

        /**
         * Lets the text builders call the shared sizing rule as a member; the sizing itself is
         * done by StageTextSizeUtil with the board's width and height.
         */
        private fun TextElement.acceptDefaultTextSizeForSize(boardWidth: Float, boardHeight: Float) {
            StageTextSizeUtil.acceptDefaultTextSizeForSize(this, boardWidth, boardHeight)
        }

        /**
         * Gives subtitle elements the same member-style entry to StageTextSizeUtil, with the board
         * size as input.
         */
        private fun SubtitleElement.acceptDefaultTextSizeForSize(boardWidth: Float, boardHeight: Float) {
            StageTextSizeUtil.acceptDefaultTextSizeForSize(this, boardWidth, boardHeight)
        }
    }
}
