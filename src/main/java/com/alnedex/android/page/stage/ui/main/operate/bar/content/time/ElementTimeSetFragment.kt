/*
 * Shows a board element list with the current paragraph's duration, and keeps both in step with
 * board edits. onViewCreated wraps the list view in a RecyclerViewProxy, attaches it to the
 * paragraph manager, the stage event handler and the board surface view, and registers this
 * fragment as an element operate listener on the board controller. onDestroyView removes that
 * listener. Board selections and deletions go to the proxy, and a deletion also resyncs and
 * redisplays the paragraph time. Hiding the fragment syncs paragraph time and switches the UI to
 * "normal"; showing it displays the current play paragraph's duration.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.time

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.main.operate.bar.content.time.paragraph.ParagraphTimeSetter
import com.alnedex.android.page.stage.ui.main.operate.bar.content.time.proxy.RecyclerViewProxy
import com.alnedex.android.play.stage.board.widget.board.BoardElementManager
import com.alnedex.android.play.stage.board.widget.controller.listener.ElementOperateListener
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ElementTimeSetFragment : BasicsFragment(), ComponentProvider<Activity>,
        ElementOperateListener, ParagraphTimeSetter {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(ElementTimeSetFragment::class.java)
    }

    /**
     * Stays null until onViewCreated finds a component provider, so every later call goes through
     * ?. and does nothing without one.
     */
    private var mRecyclerViewProxy: RecyclerViewProxy? = null

    override var mLayoutId: Int = R.layout.fragment_element_time_set

    /**
     * If the host activity is not an IStageComponentOwner, neither the proxy nor the listener is
     * set up.
     */
    override fun onViewCreated() {
        requireStageComponentProviderOrNull()?.let { stageComponentProvider ->
            mRecyclerViewProxy = RecyclerViewProxy(
                mRootView.findViewById(R.id.element_list_recycler_view),
                this
            ).also {
                it.attach(
                    stageComponentProvider.provideParagraphManager(),
                    stageComponentProvider.provideStageEventHandler(),
                    stageComponentProvider.provideBoardSurfaceView()
                )
            }

            mRecyclerViewProxy?.onVisibilityChanged(View.VISIBLE)
            // Paired with the removal in onDestroyView so the board controller does not keep
            // calling a destroyed view.
            stageComponentProvider.provideBoardSurfaceView().controller().addElementOperateListener(this)
        }
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)

        mRecyclerViewProxy?.onVisibilityChanged(visibility)

        // Hiding commits the edits through saveChange; showing refreshes the duration label
        // instead.
        if (!isFragmentVisible(visibility)) {
            requireStageComponentOwnerOrNull()?.componentProvider?.provideStageOperateBar()
                ?.boardTransparentBar

            saveChange()
        } else {
            requireStageComponentOwnerOrNull()?.componentProvider?.provideStageOperateBar()
                ?.boardTransparentBar

            // The play paragraph's duration is shown as-is, without the millisecond-to-second
            // rounding used by setCurrentParagraphTime.
            requireStageComponentOwnerOrNull()?.componentProvider?.provideParagraphManager()?.getCurrentPlayParagraph()
                ?.run { showParagraphTime(duration = this.duration) }
        }
    }

    private fun saveChange() {
        // Time is synced before the UI switches back to "normal".
        requireStageComponentProviderOrNull()?.let {
            it.provideStageEventHandler().syncParagraphTime()
            it.provideStageEventHandler().changeUiTo("normal")
        }
    }

    private fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        // The safe cast gives null when the fragment is detached or the host does not implement
        // the owner interface.
        return (activity as? IStageComponentOwner)
    }

    private fun requireStageComponentProviderOrNull(): IStageComponentProvider? {
        return requireStageComponentOwnerOrNull()?.componentProvider
    }

    override fun onSelectElement(stageElement: StageElement) {
        // .. 选中元素 !
        requireStageComponentProviderOrNull()?.let {
            // Hard cast: throws ClassCastException if the controller is not a BoardElementManager.
            val boardElementManager = it.provideBoardSurfaceView().controller()
                    as BoardElementManager
            // The selection is read from the board's action delegate, not from the callback
            // argument.
            val selectElement = boardElementManager.getActionDelegate().getSelectElement()
            mRecyclerViewProxy?.selectElementFromBoard(selectElement)
        }
    }

    override fun onReSelectElement(stageElement: StageElement) = Unit

    override fun onUnSelectElement(stageElement: StageElement?) = Unit

    override fun onAudioElementRemoveByStageElement(stageElement: StageElement, stageElementGroup: StageElementGroup) = Unit

    override fun onElementMove(element: StageElement, eventPoint: MotionEvent) = Unit

    override fun onDeleteElement(stageElement: StageElement) {
        // .. 有一个元素被删除!
        mRecyclerViewProxy?.deleteElementFromBoard(stageElement)
        requireStageComponentOwnerOrNull()?.componentProvider?.apply {
            // The proxy drops the element first, then time is resynced and the current paragraph's
            // root element duration is shown.
            provideStageEventHandler().syncParagraphTime()
            provideParagraphManager().getCurrentParagraph()?.run {
                setCurrentParagraphTime(rootElement.duration().toLong())
            }
        }
    }

    /**
     * Skipped until the view exists, since the label lives in mRootView.
     */
    private fun showParagraphTime(duration: Int) {
        if (isViewCreated()) {
            mRootView.findViewById<TextView>(R.id.paragraph_duration_tv)?.apply {
                this.text = ContextHolder.appContext.getString(R.string.paragraph_duration_display, duration)
            }
        }
    }

    override fun setCurrentParagraphTime(duration: Long) {
        // Milliseconds are rounded to the nearest second, ties to even: 1499 gives 1, 2500 gives
        // 2, 3500 gives 4.
        val durationSecond = Math.rint(duration / 1000.toDouble()).toInt()
        showParagraphTime(durationSecond)
    }

    override fun get(): Activity {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        return requireActivity()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireStageComponentProviderOrNull()?.let {
            it.provideBoardSurfaceView().controller()
                    .removeElementOperateListener(this)
        }
    }
}
