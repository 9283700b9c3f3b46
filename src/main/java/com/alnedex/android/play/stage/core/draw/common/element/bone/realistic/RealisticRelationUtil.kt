/*
 * Derives a skin's draw angle from its bone's angle: negate the angle, subtract the relation's
 * offset, then reduce modulo 360.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.realistic

class RealisticRelationUtil {
    companion object {
        public fun calculateAngle(sourceAngle: Float, relation: RealisticRelation): Float {
            return normalizeAngle(-sourceAngle - relation.offsetAngle)
        }

        private fun normalizeAngle(angle: Float): Float {
            var resultAngle = angle
            // Kotlin's % keeps the sign of the dividend, so -380 gives -20, not 340, and results
            // lie strictly between -360 and 360.
            resultAngle %= 360f
            return resultAngle
        }

    }
}
