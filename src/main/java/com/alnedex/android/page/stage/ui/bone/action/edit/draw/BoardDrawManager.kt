/*
 * Builds the board's element tree and puts the bone element on it. init installs a frame as the
 * surface's root, with a background colour element followed by the coordinate cross.
 * onBoneElementReady then moves the cross origin to the bone element's root position, adds the
 * bone element through the surface controller and makes it the selected element.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit.draw

import com.alnedex.android.page.stage.ui.bone.action.edit.data.BoneDrawData
import com.alnedex.android.page.stage.ui.bone.action.edit.element.CoordinateLineElement
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.common.util.StageElementUtil
import com.alnedex.android.play.stage.core.element.color.ColorElement
import com.alnedex.android.play.stage.core.element.frame.FrameElement

class BoardDrawManager(
        val boardSurfaceView: BoardSurfaceView,
        val boneDrawData: BoneDrawData
) {

    private val rootElement = FrameElement()
    private val bgElement = ColorElement()
    val coordinateLineElement = CoordinateLineElement()

    fun init() {
        boardSurfaceView.controller().setRootElement(rootElement)

        bgElement.changeColor("#eeeeee")
        StageElementUtil.toBackground(bgElement)
        rootElement.addChild(bgElement)
        rootElement.addChild(coordinateLineElement)
    }

    fun onBoneElementReady() {
        //添加骨骼动画元素
        val rootPosition = boneDrawData.boneElement.rootPosition
        val targetPosX = rootPosition.x
        val targetPosY = rootPosition.y

        // Setting a non-negative origin here makes the cross visible, since it draws nothing while
        // origin_x is below zero.
        coordinateLineElement.origin_x = targetPosX
        coordinateLineElement.origin_y = targetPosY

        boardSurfaceView.controller().addElement(boneDrawData.boneElement)
        boardSurfaceView.actionController().changeSelectElement(boneDrawData.boneElement)
    }
}
