/*
 * Holds the video export settings for a stage session: board size, output size, num/den rate and
 * watermark type. It hands them to a script-creation screen when a video is requested.
 * onIntentLoad must run first: it reads the board size from the intent and picks defaults, giving
 * valid VIP users the high size and rate with no watermark and everyone else the middle size and
 * rate with the normal watermark. The change methods let the UI override those picks afterwards,
 * and readyToCreateVideo sends whatever values are current when it is called.
 */
package com.alnedex.android.page.stage.ui.main.handler.video

import android.app.Activity
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.direct.service.bean.media.video.VideoCreateRational
import com.alnedex.android.direct.service.bean.media.video.VideoCreateSize
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.init.IntentDataParser
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.page.stage.ui.main.workbench.StageWorkBench
import com.alnedex.android.page.stage.ui.script.BlessScriptCreateActivity
import com.alnedex.android.page.stage.ui.script.ScriptCreateActivity
import com.alnedex.android.page.stage.ui.script.vip.setting.VipVideoSettingParam
import com.alnedex.android.play.stage.core.common.conf.PlayStageConfigurationHolder
import com.callevex.android.stage.common.size.BoardSize
import com.callevex.android.stage.common.size.SizeConfUtil

class StageVideoHandler {
    private var stageVideoSizeInfo = StageVideoSizeInfo("", 0, 0)

    private var stageVideoRational = StageVideoRationalInfo("", 1, 1)

    private var boardSize = BoardSize.SIZE_720P_HORIZONTAL

    private var watermark = StageVideoWatermark(StageVideoInfoManifest.WATERMARK_TYPE_NORMAL)

    fun onIntentLoad(intentDataParser: IntentDataParser) {
        //初始化配置
        boardSize = intentDataParser.getBoardSize()
        stageVideoSizeInfo = StageVideoInfoManifest.getDefaultStageVideoSizeInfo(SizeConfUtil.boardSizeToVideoSize(
            boardSize))

        val rational = PlayStageConfigurationHolder.getConfiguration().rational
        stageVideoRational = StageVideoInfoManifest.getDefaultVideoRationalInfo(rational.num, rational.den)

        val userService = UserService.get()
        // isValidVip settles all three values together: the size tier, the rate and the watermark
        // type.
        if (userService.isValidVip()) {
            watermark = StageVideoWatermark(StageVideoInfoManifest.WATERMARK_TYPE_NONE);

            // The board size is first raised to the high tier, then mapped to a VideoSize, then to
            // the manifest's StageVideoSizeInfo with the same orientation.
            stageVideoSizeInfo = StageVideoInfoManifest.getDefaultStageVideoSizeInfo(SizeConfUtil.boardSizeToVideoSize(
                VipVideoSettingParam.createHighBoardSizeForBoardSize(boardSize)))
            // HIGH_RATIONAL and MIDDLE_RATIONAL go through the manifest's exact-match lookup, so a
            // pair not in its list, such as 40/1, comes back as 25/1.
            stageVideoRational = StageVideoInfoManifest.getDefaultVideoRationalInfo(VipVideoSettingParam.HIGH_RATIONAL.num, VipVideoSettingParam.HIGH_RATIONAL.den)
        } else {
            watermark = StageVideoWatermark(StageVideoInfoManifest.WATERMARK_TYPE_NORMAL);

            stageVideoSizeInfo = StageVideoInfoManifest.getDefaultStageVideoSizeInfo(SizeConfUtil.boardSizeToVideoSize(
                VipVideoSettingParam.createMiddleBoardSizeForBoardSize(boardSize)))
            stageVideoRational = StageVideoInfoManifest.getDefaultVideoRationalInfo(VipVideoSettingParam.MIDDLE_RATIONAL.num, VipVideoSettingParam.MIDDLE_RATIONAL.den)
        }
    }

    fun readyToCreateVideo(
        stageActivity: Activity, paragraphManager: StageParagraphManager,
        workBench: StageWorkBench, stageDataInitializer: StageDataInitializer,
    ) {
        // COMMON and MOLD scenes go to ScriptCreateActivity; every other scene goes to
        // BlessScriptCreateActivity with the same arguments.
        if (paragraphManager.playScriptDetail.scene
            == PlayScriptScene.COMMON || paragraphManager.playScriptDetail.scene == PlayScriptScene.MOLD
        ) {
            ScriptCreateActivity.setCreateVideo(
                stageActivity,
                paragraphManager,
                SizeConfUtil.boardSizeToVideoSize(workBench.confProxy.boardSize).toString(),
                VideoCreateSize(stageVideoSizeInfo.width, stageVideoSizeInfo.height),
                VideoCreateRational(stageVideoRational.num, stageVideoRational.den), watermark.type
            )
        } else {
            BlessScriptCreateActivity.setCreateVideo(
                stageActivity,
                paragraphManager,
                SizeConfUtil.boardSizeToVideoSize(workBench.confProxy.boardSize).toString(),
                VideoCreateSize(stageVideoSizeInfo.width, stageVideoSizeInfo.height),
                VideoCreateRational(stageVideoRational.num, stageVideoRational.den),
                watermark.type
            )
        }
        // History recording on the initializer is turned off only after the handoff call has been
        // made.
        stageDataInitializer.historyWorker.setEnable(false)
    }

    fun getBoardSize(): BoardSize {
        return boardSize
    }

    /**
     * Replaces the size picked in onIntentLoad as is; the value is not checked against the
     * manifest's lists.
     */
    fun changeSize(videoSizeInfo: StageVideoSizeInfo) {
        stageVideoSizeInfo = videoSizeInfo
    }

    /**
     * Replaces the rate picked in onIntentLoad; the value is not checked against the manifest's
     * list.
     */
    fun changeRation(stageVideoRationalInfo: StageVideoRationalInfo) {
        this.stageVideoRational = stageVideoRationalInfo
    }

    fun getCurrentSizeInfo(): StageVideoSizeInfo {
        return stageVideoSizeInfo
    }

    fun getCurrentRationalInfo(): StageVideoRationalInfo {
        return stageVideoRational
    }

    /**
     * true stores WATERMARK_TYPE_NONE (0) and false stores WATERMARK_TYPE_NORMAL (1);
     * isRemoveWaterMarkEnable reads this back by comparing with NONE.
     */
    fun changeRemoveWatermarkEnable(enable: Boolean) {
        if (enable) {
            watermark = StageVideoWatermark(StageVideoInfoManifest.WATERMARK_TYPE_NONE)
        } else {
            watermark = StageVideoWatermark(StageVideoInfoManifest.WATERMARK_TYPE_NORMAL)
        }
    }

    fun isRemoveWaterMarkEnable(): Boolean {
        return watermark.type == StageVideoInfoManifest.WATERMARK_TYPE_NONE
    }

}
