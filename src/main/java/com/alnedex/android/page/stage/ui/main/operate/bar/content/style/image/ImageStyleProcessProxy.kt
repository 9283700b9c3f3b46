/*
 * Applies image style processing to the element shown on a stage board, or to the board's
 * background image when nothing is selected. The board's selection callbacks run through
 * handleElementStyle, which records the target element and highlights the style it already
 * carries. A style click reaches execute, which either restores the original image or starts an
 * external filter run with a callback through EventService. onEvent picks that result up and
 * onImageProcessDone puts the processed file on the board. onCreate must run before onShow, and
 * onShow and onHide bracket the period in which selection changes and processing results are
 * received.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.style.image

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.event.EventCanceler
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemNoTopNoRightDecoration
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.main.handler.element.bg.BackgroundSource
import com.alnedex.android.page.stage.ui.main.helper.StageElementCreateHelper
import com.alnedex.android.page.stage.ui.main.operate.bar.content.style.image.util.ImageStyleProcessUtil
import com.alnedex.android.play.stage.board.widget.controller.listener.ElementOperateListener
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.common.element.StageElementLayerLevelUtil
import com.alnedex.android.play.stage.core.element.image.ImageElement
import com.syneren.android.util.FileDescUtil
import com.syneren.media.process.image.ImageFilterRouter
import com.syneren.media.process.image.ImageProcessExecutor
import com.syneren.media.process.image.ProcessActionList
import com.syneren.media.process.image.bean.ImageProcessServiceParam
import com.syneren.media.process.image.ui.view.ImageProcessItem
import com.syneren.media.process.image.ui.view.ImageStyleAdapter
import com.syneren.media.process.image.ui.view.NONE_PROCESS
import com.syneren.media.process.image.ui.view.PROCESS_LIST
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * Acts as the style adapter's executor, the board's element listener and an EventService listener,
 * so selection, style clicks and filter results all meet here and share mProcessElement and
 * mFilterElement.
 */
class ImageStyleProcessProxy(
    private val activity: Activity,
    private val componentProvider: IStageComponentProvider
) : ImageProcessExecutor, ElementOperateListener, EventListener {

    companion object {
        /**
         * Used only for the two info lines in handleElementStyle.
         */
        private val logger = LoggerFactory.getLogger(ImageStyleProcessProxy::class.java)
        /**
         * The same name is used to register in onShow and is sent in callBackParam, so the
         * filter's reply comes back to this proxy's onEvent.
         */
        private var eventName = "ImageProcessService"
    }

    /**
     * The adapter gets this proxy as its executor, which is how a tapped style item reaches
     * execute.
     */
    private val imageAdapter = ImageStyleAdapter(this)
    /**
     * Filled once in onCreate, with NONE_PROCESS at index 0, which is the fallback selection in
     * handleElementStyle.
     */
    private val list = mutableListOf<ImageProcessItem>()

    /**
     * Held so onHide can cancel the registration made in onShow.
     */
    private var imageProcessEventCanceler: EventCanceler? = null
    /**
     * True for a selected image and false for the background, then sent as 1 or 0 in the filter
     * request.
     */
    private var processBitmapKeepAlpha: Boolean = false
    /**
     * The element the panel currently reflects; equality with it makes handleElementStyle return
     * early for a repeated selection.
     */
    internal var mProcessElement: StageElement? = null
    /**
     * The element the latest filter run was started for, so a late result lands on it even if the
     * selection has changed.
     */
    private var mFilterElement: StageElement? = null

    /**
     * Only the keepAlpha flag is stored; the path argument is not kept.
     */
    private fun updateProcessInfo(
        filePath: String,
        keepAlpha: Boolean
    ) {
        this.processBitmapKeepAlpha = keepAlpha
    }

    /**
     * Must run before onShow, since handleElementStyle looks up the highlighted index in list.
     */
    fun onCreate(rootView: View) {
        rootView.findViewById<RecyclerView>(R.id.st_rv)
            .apply {
                adapter = imageAdapter
                // Half of 16dp in pixels; at a density of 2 that is 32px / 2 = 16px, used for both
                // decoration spacings.
                val space = DisplaySizeUtil.dp2px(context, 16f).toInt() / 2
                addItemDecoration(
                    SimpleItemNoTopNoRightDecoration(space, space)
                )
            }

        list.add(NONE_PROCESS)
        list.addAll(PROCESS_LIST)
        // Index 0 starts the panel with the no-style entry highlighted.
        imageAdapter.setDataWithSelectIndex(list, 0)
    }

    /**
     * Syncs the panel to the current selection before listening, so the first state shown is
     * correct without waiting for a callback.
     */
    fun onShow() {
        handleElementStyle(componentProvider.provideBoardSurfaceView().actionController().getSelectElement())
        // After this, processing results named eventName are delivered to onEvent.
        imageProcessEventCanceler = EventService.register(eventName, this)
        componentProvider.provideBoardSurfaceView().controller().addElementOperateListener(this)
    }

    /**
     * Undoes both registrations from onShow; results or selection changes after this are not
     * handled here.
     */
    fun onHide() {
        imageProcessEventCanceler?.cancel()
        componentProvider.provideBoardSurfaceView().controller().removeElementOperateListener(this)
    }

    /**
     * A null argument means the background image is the target, so unselect and delete both fall
     * back to it.
     */
    private fun handleElementStyle(selectElement: StageElement?) {
        // Repeated selection of the same element leaves the highlighted style and the keepAlpha
        // flag untouched.
        if (mProcessElement != null && mProcessElement == selectElement) {
            return
        }

        // 选中新元素
        if (selectElement != null) {
            // A selected element that is not an ImageElement is still recorded, but the adapter
            // keeps its previous highlight.
            mProcessElement = selectElement

            if (selectElement is ImageElement) {
                logger.info("handleElementStyle process normal image")
                // Selected images keep transparency; the background path below passes false.
                updateProcessInfo(selectElement.imageUrl, keepAlpha = true)
                val action =
                    ImageStyleProcessUtil.getEffectActionByImageElement(selectElement)
                // Finds the first list item whose action matches the element's recorded effect;
                // with no match, index stays -1 and is reset to 0, the no-style entry.
                var index = -1
                for ((i, item) in list.withIndex()) {
                    if (item.action == action) {
                        index = i
                        break
                    }
                }
                if (index < 0) {
                    index = 0
                }
                imageAdapter.setDataWithSelectIndex(list, index)
                return
            }
        }

        // 取消选中
        if (selectElement == null) {
            // The background element is looked up each time from the root element, not cached.
            val backgroundElement =
                componentProvider.provideBoardSurfaceView().controller()
                    .getRootElement().queryBackgroundElement()

            // Stops repeated unselect or delete callbacks from resetting the panel while the
            // background is already the target.
            if (mProcessElement == backgroundElement) {
                // 当前背景元素已经处理过
                return
            }
            // Recorded even when the background is not an ImageElement, in which case the panel is
            // left unchanged.
            mProcessElement = backgroundElement

            if (backgroundElement is ImageElement) {
                logger.info("handleElementStyle process background image")
                updateProcessInfo(backgroundElement.imageUrl, keepAlpha = false)
                val action =
                    ImageStyleProcessUtil.getEffectActionByImageElement(backgroundElement)
                var index = -1
                for ((i, item) in list.withIndex()) {
                    if (item.action == action) {
                        index = i
                        break
                    }
                }
                if (index < 0) {
                    index = 0
                }
                imageAdapter.setDataWithSelectIndex(list, index)
                return
            }
        }
    }

    /**
     * The position of the tapped item is sent along as the request index.
     */
    override fun execute(imageProcessItem: ImageProcessItem, position: Int) {
        // Choosing the no-style entry restores the original image locally instead of starting a
        // filter run.
        if (imageProcessItem.action == NONE_PROCESS.action) {
            onNoneProcessClick()
        } else {
            // Styling only starts for an ImageElement; any other target is ignored.
            val itemElement = mProcessElement
            if (itemElement is ImageElement) {
                // Fixed here because onImageProcessDone applies the result to mFilterElement, not
                // to whatever is selected when the reply arrives.
                mFilterElement = itemElement
                val param = ImageProcessServiceParam().apply {
                    // The source is originImageUrl rather than the current imageUrl, so a new
                    // style starts from the unprocessed image.
                    imageFileDesc = itemElement.originImageUrl
                    keepAlpha = if (processBitmapKeepAlpha) 1 else 0
                    action = imageProcessItem.action
                    // Together with event_name, this asks for the result to be returned through
                    // EventService under eventName.
                    callBackType = "event_service"
                    callBackParam = LinkedHashMap()
                    callBackParam["event_name"] = eventName
                    command = "start"
                    index = position
                }
                // The result arrives later and asynchronously, through onEvent.
                ImageFilterRouter.routeToImageFilter(param, activity)
            }
        }
    }

    /**
     * Rebuilds the target from its originImageUrl and tags it with ProcessActionList.NONE so the
     * no-style entry matches it next time.
     */
    private fun onNoneProcessClick() {
        val itemElement = mProcessElement
        if (itemElement is ImageElement) {
            // The background is replaced through the workbench, while other images are swapped on
            // the board.
            if (StageElementLayerLevelUtil.isBackgroundElement(itemElement)) {
                componentProvider.provideWorkBench()
                    .setBackgroundImageElement(
                        itemElement.originImageUrl,
                        BackgroundSource.STYLE_PROCESS,
                        {
                            // The callback receives the new background element and records the
                            // NONE action on it.
                            ImageStyleProcessUtil.onImageEffectProcessDone(
                                itemElement,
                                it,
                                ProcessActionList.NONE
                            )
                        }
                    )
            } else {
                val imageDesc = itemElement.originImageUrl
                // A description starting with "http" is loaded as a network image; anything else
                // is resolved to a local uri and path.
                if (imageDesc.startsWith("http") or imageDesc.startsWith("https")) {
                    StageElementCreateHelper.createNetImageElement(imageDesc)
                        .onSuccess { imageElement ->
                            imageElement.copyFrom(itemElement)
                            // Runs after copyFrom, so the NONE tag is the last thing written to
                            // the new element.
                            ImageStyleProcessUtil.onImageEffectProcessDone(
                                itemElement,
                                imageElement,
                                ProcessActionList.NONE
                            )
                            // The parent is set before the swap so the new element sits in the
                            // same group as the old one.
                            imageElement.parent = itemElement.parent

                            // 替换元素
                            componentProvider.provideBoardSurfaceView().apply {
                                controller().replaceElement(itemElement, imageElement)
                                // Updated before changeSelectElement so that, if the selection
                                // change reaches handleElementStyle, the equality check returns
                                // early.
                                mProcessElement = imageElement
                                actionController().changeSelectElement(imageElement)
                                controller().refreshDraw()
                            }
                        }
                        .onFail { _, _ ->
                            GlobalScope.launch(Dispatchers.Main) {
                                // A failed load leaves the old element in place and only posts a
                                // toast on the main dispatcher.
                                ToastActor.tipDefault(
                                    activity,
                                    ResourcesUtil.getString(R.string.image_loading_failure)
                                )
                            }
                        }
                        .execute()
                } else {
                    // resolve gives the uri and path that the local element builder needs.
                    FileDescUtil.resolve(imageDesc)
                        .run {
                            StageElementCreateHelper.createLocalImageElementByUriAndPath(
                                this.uri,
                                this.path
                            )
                                .onSuccess { imageElement ->
                                    imageElement.copyFrom(itemElement)
                                    ImageStyleProcessUtil.onImageEffectProcessDone(
                                        itemElement,
                                        imageElement,
                                        ProcessActionList.NONE
                                    )
                                    imageElement.parent = itemElement.parent

                                    // 替换元素
                                    componentProvider.provideBoardSurfaceView().apply {
                                        controller().replaceElement(itemElement, imageElement)
                                        mProcessElement = imageElement
                                        actionController().changeSelectElement(imageElement)
                                        controller().refreshDraw()
                                    }
                                }
                                .onFail { _, _ ->
                                    GlobalScope.launch(Dispatchers.Main) {
                                        ToastActor.tipDefault(
                                            activity,
                                            ResourcesUtil.getString(R.string.image_loading_failure)
                                        )
                                    }
                                }
                                .execute()
                        }
                }
            }
        }
    }

    /**
     * Expects JSON such as {"result":{"name":"success","image_file_desc":"...","action":"..."}};
     * any other shape, or a name other than success, is ignored without feedback.
     */
    private fun onImageProcessDone(arg: String) {
        // A null parse result skips all processing.
        JsonUtil.parseObject(arg, Map::class.java)
            ?.let { map ->
                val result = map["result"]
                // Only a nested JSONObject counts as a result; a result given as a plain string is
                // ignored.
                if (result is JSONObject) {
                    if (result["name"] == "success") {
                        val imageFileDesc = result["image_file_desc"]
                        // A missing or non-string action is recorded as NONE.
                        val action = result["action"] as? String ?: ProcessActionList.NONE
                        if (imageFileDesc is String) {
                            // The result goes to the element the run was started for.
                            mFilterElement?.let {
                                // Same split as onNoneProcessClick: the background goes through
                                // the workbench, and other images are replaced on the board.
                                if (StageElementLayerLevelUtil.isBackgroundElement(it)) {
                                    componentProvider.provideWorkBench()
                                        .setBackgroundImageElement(
                                            imageFileDesc,
                                            BackgroundSource.STYLE_PROCESS,
                                            { targetElement ->
                                                ImageStyleProcessUtil.onImageEffectProcessDone(
                                                    it,
                                                    targetElement,
                                                    action
                                                )
                                            }
                                        )
                                } else {
                                    // The processed file description always goes through the
                                    // local-file path, with no network branch.
                                    FileDescUtil.resolve(imageFileDesc)
                                        .run {
                                            StageElementCreateHelper.createLocalImageElementByUriAndPath(
                                                this.uri,
                                                this.path
                                            )
                                                .onSuccess { imageElement ->
                                                    imageElement.copyFrom(it)
                                                    ImageStyleProcessUtil.onImageEffectProcessDone(
                                                        it,
                                                        imageElement,
                                                        action
                                                    )
                                                    imageElement.parent = it.parent
                                                    // 替换元素
                                                    componentProvider.provideBoardSurfaceView()
                                                        .apply {
                                                            controller().replaceElement(
                                                                it,
                                                                imageElement
                                                            )
                                                            // Pointing mProcessElement at the replacement keeps
                                                            // later style clicks aimed at the new element.
                                                            mProcessElement = imageElement
                                                            actionController().changeSelectElement(
                                                                imageElement
                                                            )
                                                            controller().refreshDraw()
                                                        }
                                                }
                                                .onFail { _, _ ->
                                                    GlobalScope.launch(Dispatchers.Main) {
                                                        ToastActor.tipDefault(
                                                            activity,
                                                            ResourcesUtil.getString(R.string.image_loading_failure)
                                                        )
                                                    }
                                                }
                                                .execute()
                                        }
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * Every new selection is routed to handleElementStyle, which skips it if it is already the
     * target.
     */
    override fun onSelectElement(stageElement: StageElement) {
        handleElementStyle(stageElement)
    }

    /**
     * Reselecting the same element needs no panel change.
     */
    override fun onReSelectElement(stageElement: StageElement) {}

    /**
     * The unselected element is ignored; the panel switches to the background.
     */
    override fun onUnSelectElement(stageElement: StageElement?) {
        handleElementStyle(null)
    }

    /**
     * After a deletion the background becomes the target, as on unselect.
     */
    override fun onDeleteElement(stageElement: StageElement) {
        handleElementStyle(null)
    }

    override fun onElementMove(element: StageElement, eventPoint: MotionEvent) {}

    override fun onAudioElementRemoveByStageElement(
        stageElement: StageElement,
        stageElementGroup: StageElementGroup
    ) {
    }

    override fun onEvent(name: String, arg: String) {
        // Events with other names are ignored.
        if (eventName == name) {
            GlobalScope.launch(Dispatchers.Main) {
                // The result is applied 200 ms after the event, on the main thread.
                delay(200L)
                onImageProcessDone(arg)
            }
        }
    }
}
