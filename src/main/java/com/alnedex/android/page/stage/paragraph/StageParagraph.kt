/*
 * Holds the state of one storyboard paragraph: its type code, a root element tree, a preview
 * bitmap, optional audio, its duration and its index. Call setThePlayParagraph before
 * installRootElement, because the frame length is computed from duration at that moment. Either
 * installRootElement or installWithRootElement must then set rootElement before attachToBoard,
 * installPreviewBitmap or getStageElementByRoleId; reading the lateinit field earlier throws
 * UninitializedPropertyAccessException. As a data class, equals and hashCode compare only type.
 */
package com.alnedex.android.page.stage.paragraph

import android.graphics.Bitmap

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.direct.service.bean.PlayParagraph
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.board.widget.play.ISurfacePlayer
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.common.util.StageElementUtil
import com.alnedex.android.play.stage.core.draft.audio.AudioElementGroup
import com.alnedex.android.play.stage.core.draft.scene.SceneContentInfo
import com.alnedex.android.play.stage.core.element.util.FrameElementCreateUtil
import com.callevex.android.stage.common.size.BoardSize

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 舞台描述了一个动画片段
 */
data class StageParagraph(

    /**
     * 有多种类型，参考 [StageParagraphType]
     */
    var type: Int

) {

    /**
     * 管理了 StageElement
     */
    lateinit var rootElement: StageElementGroup

    /**
     * 舞台截图
     */
    var stagePreviewBitmap: Bitmap? = null

    /**
     * 录音
     */
    var audioElementGroup: AudioElementGroup? = null

    /**
     * 分镜相关的信息
     */
    var sceneContentInfo = SceneContentInfo()

    /**
     * 分镜播放的时长
     */
    var duration: Int = 0
    var paragraph: PlayParagraph? = null

    /**
     * Copies the paragraph's duration as well, so later frame creation uses it.
     */
    fun setThePlayParagraph(paragraph: PlayParagraph){
        this.paragraph = paragraph
        this.duration = paragraph.duration
    }

    /**
     * 索引
     */
    var index: Int = 0

    fun installRootElement(bgElement: StageElement, boardSize: BoardSize, boardSurfaceView: BoardSurfaceView) {
        // Duration is scaled by 1000, so a duration of 5 gives 5000; if duration is still 0, the
        // frame length is 0.
        var frameElement = FrameElementCreateUtil.createDefaultFrameElement(boardSize.width.toFloat(), boardSize.height.toFloat(), 1000 * duration)
        // The background replaces whatever child already sits at its layer level.
        frameElement.replaceLayerChild(bgElement.layerLevel, bgElement)
        // Throws ClassCastException if the created frame is not a StageElementGroup.
        rootElement = frameElement as StageElementGroup
        this.installPreviewBitmap(boardSurfaceView)
    }

    fun installWithRootElement(theRootElement: StageElementGroup, boardSurfaceView: BoardSurfaceView) {
        rootElement = theRootElement
        // The size of the supplied tree is checked and corrected before the snapshot is taken.
        StageElementUtil.checkAndFixSize(rootElement)
        this.installPreviewBitmap(boardSurfaceView)
    }

    fun installAudioElementGroup(){
        audioElementGroup = AudioElementGroup()
    }

    /**
     * 把当前分镜绑定到surfaceView上
     */
    fun attachToBoard(boardSurfaceView: BoardSurfaceView){
        boardSurfaceView.controller().setRootElement(rootElement)
    }

    /**
     * 清空当前画板
     */
    fun clearBoard(boardSurfaceView: BoardSurfaceView){
        boardSurfaceView.controller().clear()
    }

    /**
     * 保存分镜信息
     */
    fun save(boardSurfaceView: BoardSurfaceView): StatefulCallBack<String> {
        // No work runs until execute is called; "OK" is reported only after saveSync returns
        // without throwing.
        return object: BaseStatefulCallBack<String>(){
            override fun execute() {
                saveSync(boardSurfaceView)
                invokeSuccess("OK")
            }
        }
    }

    fun saveSync(boardSurfaceView: BoardSurfaceView) {
        this.installPreviewBitmap(boardSurfaceView)
    }

    /**
     * 截图保持不变，除非画板有可用的播放器
     */
    fun installPreviewBitmap(boardSurfaceView: BoardSurfaceView) {
        val element = rootElement
        val player: ISurfacePlayer? = boardSurfaceView.mSurfaceViewPlayer
        // Without a player, the previous bitmap is kept, which may still be null.
        if (player != null) {
            this.stagePreviewBitmap = player.createElementBitmapRealtime(element)
        }
    }

    /**
     * The value is fixed per instance, so two paragraphs that are equal by type still print
     * different strings.
     */
    private val randomId: String = (Math.random() * Long.MAX_VALUE).toString()
    override fun toString(): String {
        return randomId
    }

    /**
     * Returns null when no child has this role id.
     */
    fun getStageElementByRoleId(roleId: Int): StageElement? {
        return rootElement.queryChildByRoleId(roleId)
    }

    companion object {
        val logger: Logger = LoggerFactory.getLogger(StageParagraph::class.java)
    }
}
