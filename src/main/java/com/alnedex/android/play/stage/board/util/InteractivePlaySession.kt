/*
 * Bundles what one interactive puppet session needs: the stage group and board it sits on, the
 * puppet element, the animation config text, the voice audio path and the callback that drives
 * video and audio outside the player. The player and stay time start as null and zero and are left
 * for other code to set. Every field is a mutable var.
 */
package com.alnedex.android.play.stage.board.util

import com.alnedex.android.play.stage.board.player.MixStatePlayer
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement

//互动过程的环境
class InteractivePlaySession(
    group: StageElementGroup,
    boardSurfaceView: BoardSurfaceView,
    boneElement: HuoChaiRenElement,
    animationFileContent: String,
    audioFilePath: String,
    playerCallInterface: InteractivePlayerCallInterface,
) {

    // 互动人偶所在的舞台组元素
    var group: StageElementGroup

    //互动人偶所在的表演板
    var boardSurfaceView: BoardSurfaceView

    //互动人偶元素
    var boneElement: HuoChaiRenElement

    //动画配置文件内容
    var animationFileContent: String

    //互动人偶说的语音
    var audioFilePath: String

    //互动人偶的播放器
    var mixStatePlayer: MixStatePlayer? = null

    //同组中停留时间
    var stayTime: Float = 0f

    //播放器接口回调，操作视频组件以及播放语音
    var playerCallInterface:InteractivePlayerCallInterface

    /**
     * The constructor parameters are not properties, so each one is copied here. The non-null vars
     * would fail to compile without this assignment.
     */
    init {
        this.group = group
        this.boardSurfaceView = boardSurfaceView
        this.boneElement = boneElement
        this.animationFileContent = animationFileContent
        this.audioFilePath = audioFilePath
        this.playerCallInterface = playerCallInterface
    }
}
