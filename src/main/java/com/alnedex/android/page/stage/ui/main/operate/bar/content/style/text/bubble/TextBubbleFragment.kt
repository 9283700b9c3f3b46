/*
 * Lists text bubble background styles for the stage editor and applies the tapped style to the
 * selected text or subtitle element. In onViewCreated it takes the board surface from the hosting
 * activity's component provider and registers itself as an element operate listener. It then
 * builds the adapter, whose click handler changes the element's background on an IO thread and
 * then redraws or shows a toast on the UI thread. Next it queries the bubble list and fills the
 * adapter with a leading "None" entry. When an element is selected while the fragment is visible,
 * the element's background source URL is passed to the adapter's findBubblePosition.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.style.text.bubble

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.text.bubble.TextBubbleStyle
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.main.operate.bar.content.style.text.BaseRecyclerAdapter
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.board.widget.board.BoardElementManager
import com.alnedex.android.play.stage.board.widget.controller.listener.ElementOperateListener
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draw.common.element.text.TextBackgroundCreator
import com.alnedex.android.play.stage.core.element.subtitle.SubtitleElement
import com.alnedex.android.play.stage.core.element.text.TextElement

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 文本气泡框样式 Fragment
 */
class TextBubbleFragment : BasicsFragment(), ElementOperateListener {

    companion object {

        private val logger: Logger = LoggerFactory.getLogger(TextBubbleFragment::class.java)

        /**
         * Id given to the synthetic "None" entry that is always added first to the list built from
         * the query result.
         */
        val NO_STYLE_ID = -101
    }

    override var mLayoutId: Int = R.layout.fragment_text_style

    /**
     * Set only through attach in onViewCreated. It stays null when the activity is not an
     * IStageComponentOwner, so item clicks then find no selected element and show the retry toast.
     */
    private var boardSurfaceView: BoardSurfaceView? = null

    /**
     * Assigned in onViewCreated; onSelectElement reads it, so reading it before that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: TextBubbleAdapter

    /**
     * Set to true once onDestroyView has run.
     */
    var destory: Boolean = false

    private fun attach(boardSurfaceView: BoardSurfaceView?) {
        this.boardSurfaceView = boardSurfaceView
    }

    override fun onViewCreated() {

        requireStageComponentProviderOrNull()?.let {
            attach(it.provideBoardSurfaceView())
            it.provideBoardSurfaceView().controller().addElementOperateListener(this)
        }

        adapter = TextBubbleAdapter(requireContext(), object : BaseRecyclerAdapter.OnItemClickListener<TextBubbleStyle?> {
            override fun onItemClick(index: Int, data: TextBubbleStyle?) {
                // Taps on a null item are ignored and nothing is shown.
                data ?: return
                // Selection lookup and background creation run on an IO thread; only the success
                // flag is handed over to the UI thread.
                ThreadUtil.execOnIo {
                    var changeSuccess = false
                    // If the controller is not a BoardElementManager, or nothing is selected, this
                    // is null and changeSuccess stays false.
                    val selectedElement =
                        (boardSurfaceView?.controller() as? BoardElementManager)?.getActionDelegate()?.getSelectElement()
                    // An element that is neither a TextElement nor a SubtitleElement also leaves
                    // changeSuccess false, which leads to the toast.
                    if (selectedElement != null) {
                        if (selectedElement is TextElement) {
                            // A successful update sets the flag that leads to the redraw below.
                            changeSuccess = (selectedElement as TextElement).updateTextBackground(
                                TextBackgroundCreator.createNinePatch(
                                    data.url,
                                    data.params
                                )
                            )
                        } else if (selectedElement is SubtitleElement) {
                            // A subtitle takes the background without a result, so the update
                            // counts as done and the redraw below runs.
                            selectedElement.updateTextBackground(
                                TextBackgroundCreator.createNinePatch(
                                    data.url,
                                    data.params
                                )
                            )
                            changeSuccess = true
                        }
                    }
                    // The redraw and the toast both touch views, so they are posted back to the UI
                    // thread.
                    ThreadUtil.runOnUi {
                        if (changeSuccess) {
                            boardSurfaceView?.controller()?.refreshDraw()
                        } else {
                            ToastActor.tip(
                                ContextHolder.appContext,
                                ResourcesUtil.getString(R.string.please_try_later)
                            )
                        }
                    }

                }
            }
        })
        mRootView.findViewById<RecyclerView>(R.id.text_style_rv).adapter = adapter
        mRootView.findViewById<RecyclerView>(R.id.text_style_rv).addItemDecoration(
            SimpleItemDecoration(20, 20, 20)
        )

        // The success and failure callbacks are attached first, and execute sends the request.
        APIContext.material().queryFontBubbleList("")
            .onSuccess {

                // Conversion runs on IO and the adapter is filled on Main. For example, two
                // returned items give three entries: "None" followed by the two bubbles in their
                // returned order.
                GlobalScope.launch(Dispatchers.IO) {

                    val typeDatas = arrayListOf<TextBubbleStyle>()
                    val noStyleBean = TextBubbleStyle()
                    noStyleBean.id = NO_STYLE_ID
                    noStyleBean.name = "None"
                    typeDatas.add(noStyleBean)
                    // Maps the response fields font_id, name, font_url, icon_url and params onto a
                    // TextBubbleStyle.
                    for (i in it.indices) {
                        val data = it[i]
                        val textBubble = TextBubbleStyle()
                        textBubble.id = data.font_id
                        textBubble.name = data.name
                        textBubble.url = data.font_url
                        textBubble.icon = data.icon_url
                        textBubble.params = data.params
                        typeDatas.add(textBubble)
                    }
                    // The adapter data is changed on the main thread because it drives the
                    // RecyclerView.
                    GlobalScope.launch(Dispatchers.Main) {
                        adapter.addDatas(typeDatas)
                    }
                }


            }
            .onFail { code, message ->
                logger.warn("queryFontBubbleList failed, code:$code message:$message")
            }
            .execute()
    }

    /**
     * Removes the listener registered in onViewCreated, so selection callbacks stop reaching this
     * fragment after its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireStageComponentProviderOrNull()?.let {
            it.provideBoardSurfaceView().controller().removeElementOperateListener(this)
        }
        logger.info("==========onDestroyView============")
        destory = true
    }

    private fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        return activity as? IStageComponentOwner
    }

    private fun requireStageComponentProviderOrNull(): IStageComponentProvider? {
        return requireStageComponentOwnerOrNull()?.componentProvider
    }

    override fun onSelectElement(stageElement: StageElement) {

        logger.info("onSelectElement stageElement:$stageElement")

        // Selections made while the fragment is hidden do not update the list.
        if (!isFragmentVisible()) {
            return
        }
        if (stageElement is TextElement) {
            // An element without a background is reported to the adapter as an empty URL.
            var styleUrl = ""
            val textBackground = stageElement.text_background
            if (textBackground != null) {
                styleUrl = textBackground.source_url
            }
            adapter.findBubblePosition(styleUrl)

        } else if (stageElement is SubtitleElement) {
            var styleUrl = ""
            val textBackground = stageElement.textBackground
            if (textBackground != null) {
                styleUrl = textBackground.source_url
            }
            adapter.findBubblePosition(styleUrl)
        }


    }

    /**
     * Audio removal does not affect the bubble list, so nothing happens here.
     */
    override fun onAudioElementRemoveByStageElement(
        stageElement: StageElement,
        stageElementGroup: StageElementGroup,
    ) {

    }

    /**
     * Unselecting leaves the current list highlight as it is.
     */
    override fun onUnSelectElement(stageElement: StageElement?) {

    }

    /**
     * Reselecting does not refresh the list position.
     */
    override fun onReSelectElement(stageElement: StageElement) {


    }

    /**
     * Moving an element does not change its background, so there is nothing to update.
     */
    override fun onElementMove(element: StageElement, eventPoint: MotionEvent) {


    }

    /**
     * Deletion is not handled here, so the list keeps its last position.
     */
    override fun onDeleteElement(stageElement: StageElement) {

    }
}
