/*
 * Holds one string constant used as a common element name.
 */
package com.alnedex.android.play.stage.core.draw.common.element

object CommonElementNamesManifest {
    const val HUO_CHAI_REN = "huo_chai_ren"
}
