/*
 * Keeps a GoodActionListProxy in step with the board's selected element while this fragment is
 * visible. When shown, it passes the currently selected element to the proxy and registers itself
 * as an ElementOperateListener, so later selections of an IAnimationElement reach the proxy. When
 * hidden, it unregisters and calls onLeave. The other board callbacks do nothing.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.anim

import android.view.MotionEvent
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.anim.list.GoodActionListProxy
import com.alnedex.android.page.stage.ui.main.operate.bar.content.base.BaseStageFragment
import com.alnedex.android.play.stage.board.widget.controller.listener.ElementOperateListener
import com.alnedex.android.play.stage.core.common.anim.IAnimationElement
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup

class GoodActionFragment : BaseStageFragment(), ElementOperateListener {
    override var mLayoutId: Int = R.layout.fragment_good_action

    private val goodActionListProxy = GoodActionListProxy()

    override fun onViewCreated() {
        goodActionListProxy.onViewCreate(mRootView)
        // The proxy gets the stage environment only when a provider is available at view creation.
        requireStageComponentProviderOrNull()?.let {
            goodActionListProxy.onEnvironmentReady(it)
        }
    }

    override fun afterViewCreate() {
        super.afterViewCreate()
        // Visibility changes that arrive before the view exists return early, so the current
        // visibility is replayed once it does.
        if (isFragmentVisible(mVisibility)) {
            onVisibilityChanged(mVisibility)
        }
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (!isViewCreated()) return
        if (isFragmentVisible(visibility)) {

            requireStageComponentProviderOrNull()?.let {
                val board = it.provideBoardSurfaceView()
                // Seeds the list with the element already selected, so a selection made before the
                // listener was attached is shown.
                val element = board.actionController().getSelectElement()
                element?.let {
                    goodActionListProxy.onChangeGoodElement(it)
                }
                board.controller().addElementOperateListener(this)
            }

        } else {

            requireStageComponentProviderOrNull()?.let {
                val board = it.provideBoardSurfaceView()
                val controller = board.controller()
                // Unregistering on hide stops board selections from updating the list while
                // another tab is shown.
                controller.removeElementOperateListener(this)

                goodActionListProxy.onLeave()
            }

        }
    }

    override fun onReSelectElement(stageElement: StageElement) {

    }

    override fun onSelectElement(stageElement: StageElement) {
        // Selections that are not an IAnimationElement leave the list unchanged.
        if (stageElement is IAnimationElement) {
            goodActionListProxy.onChangeGoodElement(stageElement)
        }
    }

    override fun onUnSelectElement(stageElement: StageElement?) {

    }

    override fun onDeleteElement(stageElement: StageElement) {

    }

    override fun onElementMove(element: StageElement, eventPoint: MotionEvent) {
    }

    override fun onAudioElementRemoveByStageElement(
        stageElement: StageElement,
        stageElementGroup: StageElementGroup
    ) {

    }

}
