/*
 * Keeps the animation step time matched to the play stage frame stay time. Init, restore and
 * change each update or read the configuration holder, then copy its frame time into the animation
 * config.
 */
package com.alnedex.android.play.stage.board

import android.content.Context
import com.alnedex.android.play.stage.core.common.conf.PlayStageConfiguration
import com.alnedex.android.play.stage.core.common.conf.PlayStageConfigurationHolder
import com.alnedex.android.play.stage.core.draw.StageDrawFacadeManifest
import com.alnovik.piecesbone.config.AnimationConfigHolder

/**
 * 入口类
 * */
class BoardFacadeManifest {
    companion object {
        fun init(context: Context) {
            StageDrawFacadeManifest.init(context)
            AnimationConfigHolder.getConfig()
                .setStepTime(PlayStageConfigurationHolder.getFrameStayTime())
        }

        /**
         * Only saves the current configuration; the step time stays as it is until a later
         * restore.
         */
        fun storeStageBoardConfig() {
            PlayStageConfigurationHolder.store()
        }

        fun restoreStageBoardConfig() {
            PlayStageConfigurationHolder.restore()
            AnimationConfigHolder.getConfig()
                .setStepTime(PlayStageConfigurationHolder.getFrameStayTime())
        }

        /**
         * The new configuration must be set before the frame time is read, or the animation keeps
         * the old step time.
         */
        fun changeStageBoardConfig(playStageConfiguration: PlayStageConfiguration) {
            PlayStageConfigurationHolder.setConfiguration(playStageConfiguration)
            AnimationConfigHolder.getConfig()
                .setStepTime(PlayStageConfigurationHolder.getFrameStayTime())
        }
    }


}
