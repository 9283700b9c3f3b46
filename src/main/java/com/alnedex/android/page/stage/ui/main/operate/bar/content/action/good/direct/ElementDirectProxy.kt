/*
 * Links the direction list to the element selected on the stage board. attachTo stores the
 * provider, shows the current selection if it is an animation element, and registers for selection
 * events. handleElementChange maps the element's direction to the left or right item, and
 * onClickBean writes a chosen direction back and redraws. detach undoes all of this and empties
 * the list, so attachTo must be called again before clicks take effect.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.direct

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.direct.BoneDirectProxy
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.direct.bean.ElementDirectItem
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.direct.bean.elementDirectItemList
import com.alnedex.android.play.stage.board.widget.controller.listener.ElementOperateListener
import com.alnedex.android.play.stage.core.common.anim.IAnimationElement
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.alnedex.android.play.stage.core.draw.common.direct.ElementDirectUtil
import org.slf4j.LoggerFactory

/**
 * 方向代理类
 */
class ElementDirectProxy(
    private val hostActivity: FragmentActivity,
) :  BeanClickListener<ElementDirectItem>
    , ElementOperateListener
{

    companion object {
        private val logger = LoggerFactory.getLogger(BoneDirectProxy::class.java)
    }

    private val viewProxy = ElementDirectViewProxy( this )
    private var stageComponentProvider: IStageComponentProvider? = null

    // The element whose direction is shown; it is null while detached, and then onClickBean
    // refuses clicks.
    private var stageElement: StageElement? = null


    fun onViewCreate( mRootView: View ) {
        viewProxy.onViewCreate(mRootView)
    }

    // The current selection is read before the listener is registered, so an element selected
    // earlier is shown at once.
    fun attachTo( provider: IStageComponentProvider) {
        this.stageComponentProvider = provider
        val selectElement = provider.provideBoardSurfaceView().actionController().getSelectElement()
        if(selectElement != null) {
            if( selectElement is IAnimationElement ) {
                handleElementChange( selectElement, selectElement )
            }
        }
        provider.provideBoardSurfaceView().controller().addElementOperateListener(
            this
        )
    }

    private fun handleElementChange( stageElement: StageElement, animationElement: IAnimationElement) {
        // Skips the work when the same element is handed in again, for example by a repeated
        // select event, so the list is not rebuilt.
        if(this.stageElement != null && this.stageElement?.equals(stageElement) == true) {
            return
        }
        this.stageElement = stageElement

        if(stageElement != null) {
            // The element must be a DrawableElement for this cast. A direction of 1 selects the
            // left item; any other value, such as 0, selects the right one.
            val direct = ElementDirectUtil.getDirect(stageElement as DrawableElement)
            var targetBean : ElementDirectItem? = null
            // The view gets a copy, not the shared elementDirectItemList itself.
            val list = ArrayList(elementDirectItemList)
            if( direct == 1 ) {//向左
                targetBean = list.firstOrNull { it.id == "left" }
            }
            else {//向右
                targetBean = list.firstOrNull { it.id == "right" }
            }
            viewProxy.showDataList(
                list,
                targetBean,
            )
        }
    }

    fun detach() {
        stageComponentProvider?.let {
            it.provideBoardSurfaceView().controller().stop()
            it.provideBoardSurfaceView().controller().removeElementOperateListener( this )
        }
        // Clearing the element lets the next attachTo show it again even if it is unchanged,
        // because otherwise the equality check in handleElementChange would skip it.
        stageElement = null
        stageComponentProvider = null
        viewProxy.showDataList(listOf(), null)
    }

    override fun onClickBean(b: ElementDirectItem): Boolean {
        // With no element attached, the click is refused with false and the view keeps its old
        // selection. Left writes direction 1 and right writes 0, the same values
        // handleElementChange reads. An unknown id changes nothing but still redraws and returns
        // true.
        stageElement?.let {
            when(b.id) {
                "left" -> {//向左
                    ElementDirectUtil.changeDirect(stageElement as DrawableElement, 1)
                }
                "right" -> {//向右
                    ElementDirectUtil.changeDirect(stageElement as DrawableElement, 0)
                }
            }
            stageComponentProvider?.let {
                // Prepares and refreshes the board drawing so the new direction shows.
                it.provideBoardSurfaceView().controller().prepareDrawRealTime()
                it.provideBoardSurfaceView().controller().refreshDraw()
            }
            return true
        }
        return false
    }



    override fun onReSelectElement(stageElement: StageElement) {
    }

    // Only animation elements update the list; other selections leave the previous element shown.
    override fun onSelectElement(stageElement: StageElement) {
        if(stageElement is IAnimationElement) {
            handleElementChange(stageElement, stageElement)
        }
    }

    override fun onUnSelectElement(stageElement: StageElement?) {
    }

    override fun onDeleteElement(stageElement: StageElement) {
    }

    override fun onAudioElementRemoveByStageElement(
        stageElement: StageElement,
        stageElementGroup: StageElementGroup
    ) {
    }

    override fun onElementMove(element: StageElement, eventPoint: MotionEvent) {
    }

}
