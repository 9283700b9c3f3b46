/*
 * Fixed part-name strings for the bone root and body.
 */
package com.alnedex.android.play.stage.core.common.element.huochairen

object BoneNecessaryPartNames {
    const val ROOT: String = "root"
    const val BODY: String = "body"
}
