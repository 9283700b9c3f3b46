/*
 * Milliseconds per frame, 1000 times den over num, truncated; 25/1 gives 40.
 */
@file:JvmName("PlayStageConfigurationKt")

package com.alnedex.android.play.stage.core.common.conf

fun getFrameTime(rational: Rational):Int = (1000f * rational.den / rational.num).toInt()
