/*
 * Frame rate as a Rational, plus a mutable viewStage flag.
 */
package com.alnedex.android.play.stage.core.common.conf

data class PlayStageConfiguration(val rational: Rational, var viewStage: Boolean)
