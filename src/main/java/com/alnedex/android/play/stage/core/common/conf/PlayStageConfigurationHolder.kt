/*
 * Holds a process-wide current configuration and one saved default, both starting at a 25/1 frame
 * rate with viewStage false. store saves the current object and restore brings it back. Both keep
 * the same reference, so a later viewStage change on that object reaches both.
 */
package com.alnedex.android.play.stage.core.common.conf

class PlayStageConfigurationHolder {

    companion object {

        private var sPlayStageConfiguration = PlayStageConfiguration(Rational(25, 1), false)
        private var sPlayStageDefaultConfiguration = PlayStageConfiguration(Rational(25, 1), false)

        fun getConfiguration() = sPlayStageConfiguration

        fun getFrameStayTime() = getFrameTime(sPlayStageConfiguration.rational)

        fun setConfiguration(playStageConfiguration: PlayStageConfiguration) {
            sPlayStageConfiguration = playStageConfiguration
        }

        fun store() {
            sPlayStageDefaultConfiguration = sPlayStageConfiguration
        }

        fun restore() {
            sPlayStageConfiguration = sPlayStageDefaultConfiguration
        }

    }

}
