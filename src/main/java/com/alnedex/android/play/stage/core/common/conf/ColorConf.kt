/*
 * Holds background color strings, with private setters, so outside code can only read them.
 */
package com.alnedex.android.play.stage.core.common.conf

object ColorConf {
    var BLACK_BG_COLOR = "#ff000000"
        private set
    var DEFAULT_BG_COLOR = "#ffeeeeee"
        private set
}
