/*
 * Connects the direction list to the element selected on the stage board. attachTo stores the
 * provider, reads the current selection and registers this object as an element listener, so later
 * selections reach the same handleBoneElementChange path through onSelectElement; detach undoes
 * all of this. When the held element is a HuoChaiRenElement, the list is filled and the element's
 * default direction is marked. Clicks come back through onClickBean, which writes the new
 * direction to the element and redraws the board.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.direct

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.direct.bean.BoneDirectItem
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.direct.bean.boneDirectItemList
import com.alnedex.android.play.stage.board.widget.controller.listener.ElementOperateListener
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.BoneDirect
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import org.slf4j.LoggerFactory

class BoneDirectProxy(private val hostActivity: FragmentActivity) :
    BeanClickListener<BoneDirectItem>, ElementOperateListener {

    companion object {
        private val logger = LoggerFactory.getLogger(BoneDirectProxy::class.java)
    }

    /**
     * The view proxy takes this object as its click listener, so item clicks come back to
     * onClickBean.
     */
    private val viewProxy: BoneDirectViewProxy = BoneDirectViewProxy(this)

    private var stageComponentProvider: IStageComponentProvider? = null

    /**
     * Element whose direction the list edits. It is null when nothing suitable is selected or
     * after detach, and then onClickBean refuses clicks.
     */
    private var boneElement: HuoChaiRenElement? = null

    fun onViewCreate(mRootView: View) {
        viewProxy.onViewCreate(mRootView)
    }

    fun attachTo(provider: IStageComponentProvider) {
        this.stageComponentProvider = provider

        val selectElement =
            provider.provideBoardSurfaceView().actionController().getSelectElement()
        // A selection that is not a HuoChaiRenElement, or no selection at all, becomes null and
        // shows the tip instead of the list.
        handleBoneElementChange(selectElement as? HuoChaiRenElement)

        provider.provideBoardSurfaceView().controller()
            .addElementOperateListener(this)

    }

    private fun handleBoneElementChange(boneElement: HuoChaiRenElement?) {
        // Returns early only when this same element is already held; a null arriving after a null
        // runs again and shows the tip again.
        if (this.boneElement != null) {
            if (this.boneElement == boneElement) {
                return
            }
        }

        this.boneElement = boneElement

        if (boneElement != null) {
            val queryDefaultDirect = boneElement.queryDefaultDirect()
            val dataList = ArrayList<BoneDirectItem>(boneDirectItemList)
            // LEFT marks the "left" item and every other direction marks "right"; if no item has
            // that id, find gives null and nothing is marked.
            val selectItem = when (queryDefaultDirect) {
                BoneDirect.LEFT -> {
                    dataList.find {
                        it.id == "left"
                    }
                }

                else -> {
                    dataList.find {
                        it.id == "right"
                    }
                }
            }
            viewProxy.showDataList(dataList, selectItem)
        } else {

            // The element is cleared but the list is not touched here; only the tip is shown.
            ToastActor.tipDefault(
                hostActivity,
                ResourcesUtil.getString(R.string.set_direct_just_on_bone)
            )
        }
    }


    fun detach() {
        this.stageComponentProvider?.apply {
            // Uses the provider before it is cleared below; removing the listener keeps later
            // selections from reaching this detached proxy.
            provideBoardSurfaceView().controller().stop()
            provideBoardSurfaceView().controller().removeElementOperateListener(this@BoneDirectProxy)
        }
        this.boneElement = null
        this.stageComponentProvider = null
        // Empties the list and clears its mark, so nothing from the last element stays shown.
        viewProxy.showDataList(emptyList(), null)
    }

    override fun onClickBean(b: BoneDirectItem): Boolean {
        val boneElement = boneElement
        if (boneElement != null) {

            // Ids other than "left" and "right" change nothing, yet the method still returns true
            // below, so the view marks them as selected.
            when (b.id) {
                "left" -> {
                    boneElement.updateDefaultDirect(BoneDirect.LEFT)
                }
                "right" -> {
                    boneElement.updateDefaultDirect(BoneDirect.RIGHT)
                }
            }
            val stageComponentProvider = this.stageComponentProvider
            // Without a provider the direction is stored on the element, but the board is not
            // redrawn.
            if (stageComponentProvider != null) {
                //触发骨骼节点角度计算
                stageComponentProvider.provideBoardSurfaceView().controller().prepareDrawRealTime()
                //刷新画面
                stageComponentProvider.provideBoardSurfaceView().controller().refreshDraw()
            }

            // True tells BoneDirectViewProxy.onBeanClick to move the mark to the clicked item;
            // false, when no element is held, leaves the mark where it was.
            return true
        } else {
            return false
        }

    }

    /**
     * Each new selection on the board runs the element check again, so picking an element that is
     * not a HuoChaiRenElement shows the tip.
     */
    override fun onSelectElement(stageElement: StageElement) {
        handleBoneElementChange(stageElement as? HuoChaiRenElement)
    }

    /**
     * The remaining callbacks are required by ElementOperateListener but do nothing here.
     */
    override fun onReSelectElement(stageElement: StageElement) {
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
