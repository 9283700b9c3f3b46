/*
 * Carries out element toolbar item actions on the board. onOperateItemClick routes a typed item by
 * its type to a per-category handler, which then switches on the item's id, and types or ids
 * without a branch are ignored. Handlers act on the board's current selection through the surface
 * view's action controller and request redraws through its controller. Path recording is passed to
 * the operate bar controller by switching it to its "record_path" screen.
 */
package com.alnedex.android.page.stage.ui.main.handler

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.util.ColorPickUtil
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.toolbar.operate.ElementOperateIds
import com.alnedex.android.page.stage.ui.main.bar.toolbar.operate.ElementOperateItem
import com.alnedex.android.page.stage.ui.main.bar.toolbar.operate.ElementOperateTypes
import com.alnedex.android.page.stage.ui.main.bar.toolbar.operate.TypedElementOperateItem
import com.alnedex.android.page.stage.ui.main.helper.StageElementCreateHelper
import com.alnedex.android.page.stage.ui.main.operate.bar.StageOperateBarController
import com.alnedex.android.page.stage.ui.main.zone.BoardZoneProxy
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.draw.common.util.ColorUtil
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement

class StageElementOperateHandler(
    private val stageActivity: StageActivity,
    private val boardSurfaceView: BoardSurfaceView,
    private val stageOperateBarController: StageOperateBarController,
    private val boardZoneProxy: BoardZoneProxy
) {

    /**
     * Dispatches on the item's type, and each branch passes only the inner operateItem on.
     */
    fun onOperateItemClick(typedElementOperateItem: TypedElementOperateItem) {
        val type = typedElementOperateItem.type
        when(type){
            ElementOperateTypes.MOVE_ACTION->{
                onOperateItemMove(typedElementOperateItem.operateItem)
            }
            ElementOperateTypes.STAY_TIME->{
                onOperateItemTime(typedElementOperateItem.operateItem)
            }
            ElementOperateTypes.BONE_ANIMATION->{
                onOperateItemBoneAnimation(typedElementOperateItem.operateItem)
            }
            else->{

            }
        }
    }

    private fun onOperateItemBoneAnimation(elementOperateItem: ElementOperateItem) {
        when(elementOperateItem.id){
            // Opens a colour picker set to the selected HuoChaiRenElement's current colour;
            // nothing happens when there is no selection or the selection is another element type.
            ElementOperateIds.EDIT_BONE_ANIMATION_COLOR->{
                val element = boardSurfaceView.actionController().getSelectElement()?:return
                val boneAnimationElement = element as? HuoChaiRenElement
                if (boneAnimationElement!=null) {
                    ColorPickUtil.showPickColorDialog(
                        stageActivity,
                        ResourcesUtil.getString(R.string.choose_a_match_colors),
                        ColorUtil.parseColor(boneAnimationElement.paintAttribute.color)
                    ) {
                        // The picked colour is written to the element and also to the shared paint
                        // cache entry "huo_chai_ren" before the board is redrawn.
                        boneAnimationElement.paintAttribute.color = ColorUtil.toColorString(it)
                        StageElementCreateHelper.updatePaintCache("huo_chai_ren"){ paintAttr ->
                            paintAttr.color = ColorUtil.toColorString(it)
                        }
                        boardSurfaceView.controller().refreshDraw()
                    }
                }
            }
            // Choosing this item throws an Error instead of performing an action.
            ElementOperateIds.EDIT_BONE_ANIMATION->{
                throw Error("EDIT_BONE_ANIMATION is not support")
            }
            else->{

            }
        }
    }

    private fun onOperateItemMove(elementOperateItem: ElementOperateItem) {
        if(elementOperateItem.id== ElementOperateIds.RAW_MOVE_PATH){
            boardSurfaceView.actionController().getSelectElement()
            stageOperateBarController.changeTo("record_path")
        }else if(elementOperateItem.id== ElementOperateIds.CLEAR_MOVE_PATH){
            boardSurfaceView.controller().refreshDraw()
        }
    }

    private fun onOperateItemTime(elementOperateItem: ElementOperateItem) {
    }
}
