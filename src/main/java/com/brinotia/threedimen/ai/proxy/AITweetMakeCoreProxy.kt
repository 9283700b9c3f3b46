/*
 * Holds a playback scene, an assembly-result listener and a context, and keeps two private helpers
 * that tune playback objects in place. One sets subtitle position, scale, character capacity and
 * box size from the output aspect ratio. The other gives a transition a random numeric type and a
 * shader kind that matches it.
 */
package com.brinotia.threedimen.ai.proxy

import android.content.Context
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.jme3.math.Vector3f
import com.selvinor.three.worker.OnWorkEditAssembleResultListener
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Transition
import org.slf4j.LoggerFactory
import kotlin.random.Random

class AITweetMakeCoreProxy(
    val scene: PlayScriptScene,
    private val assembleListener: OnWorkEditAssembleResultListener,
    val context: Context
) {

    companion object {
        var logger = LoggerFactory.getLogger(AITweetMakeCoreProxy::class.java)
    }


    /**
     * Writes straight into subTitles. The bounds are checked in ascending order, so the first
     * bound the ratio does not exceed decides all five fields.
     */
    private fun confirmSubtitleTemperature(subTitles: SubTitles, width: Int, height: Int) {
        // The division is done in float, and each bound is inclusive. For example, 720x1280 gives
        // exactly 0.5625 and takes the first branch. A height of 0 gives Infinity or NaN, and both
        // of these fail every comparison and reach the final else.
        val wRadio = width.toFloat() / height
        if (wRadio <= 0.5625f) {

            subTitles.location = Vector3f(-3.3515625f, -5.6875f, 0f)
            subTitles.scale = Vector3f(0.0106937075f, 0.0106937075f, 0.0106937075f)
            subTitles.maxCapacity = 14
            subTitles.width = 632f
            subTitles.height = 56f
        } else if (wRadio <= 0.75f) {
            subTitles.location = Vector3f(-4.640625f, -5.6015625f, 0f)
            subTitles.scale = Vector3f(0.012f, 0.012f, 0.012f)
            subTitles.maxCapacity = 18
            subTitles.width = 779f
            subTitles.height = 56f
        } else if (wRadio <= 1.0f) {
            subTitles.location = Vector3f(-6.0703125f, -5.7421875f, 0f)
            subTitles.scale = Vector3f(0.015998404f, 0.015998404f, 0.015998404f)
            subTitles.maxCapacity = 17
            subTitles.width = 767f
            subTitles.height = 56f

        } else if (wRadio <= 1.3333334f) {
            subTitles.location = Vector3f(-6.265625f, -5.1875f, 0f)
            subTitles.scale = Vector3f(0.02121898f, 0.02121898f, 0.02121898f)
            subTitles.maxCapacity = 14
            subTitles.width = 632f
            subTitles.height = 56f

        } else if (wRadio <= 1.7777778f) {

            subTitles.location = Vector3f(-9.171875f, -4.5234375f, 0f)
            subTitles.scale = Vector3f(0.024f, 0.024f, 0.024f)
            subTitles.maxCapacity = 17
            subTitles.width = 767f
            subTitles.height = 56f
        } else {

            subTitles.location = Vector3f(-9.171875f, -4.5234375f, 0f)
            subTitles.scale = Vector3f(0.024f, 0.024f, 0.024f)
            subTitles.maxCapacity = 17
            subTitles.width = 767f
            subTitles.height = 56f
        }
    }

    /**
     * Stores the raw draw in type and sets glslType from it. Draws 1 to 6 all map to Displacement,
     * so that kind comes up about half the time.
     */
    private fun randomTransition(transition: Transition) {
        // The upper bound is exclusive, so draw is 1..12 and one branch below always sets glslType.
        val draw = Random.nextInt(1, 13)
        transition.type = draw
        if (draw in 1..6) {
            transition.glslType = Transition.GLSL_TYPE.Displacement
        } else if (draw == 7) {
            transition.glslType = Transition.GLSL_TYPE.BowTieHorizontal
        } else if (draw == 8) {
            transition.glslType = Transition.GLSL_TYPE.perlin
        } else if (draw == 9) {
            transition.glslType = Transition.GLSL_TYPE.morph
        } else if (draw == 10) {
            transition.glslType = Transition.GLSL_TYPE.CircleCrop
        } else if (draw == 11) {
            // Draws 11 and 12 both give GridFlip.
            transition.glslType = Transition.GLSL_TYPE.GridFlip
        } else if (draw == 12) {
            transition.glslType = Transition.GLSL_TYPE.GridFlip
        }


    }
}
