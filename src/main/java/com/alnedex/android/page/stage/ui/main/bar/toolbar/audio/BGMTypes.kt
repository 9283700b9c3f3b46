/*
 * String keys for the three BGM categories, used by the BGMListDatabase tabs.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.audio

object BGMTypes {
    //生活
    val LIFE = "life"
    //动作
    val ACTION = "action"
    //自然
    val NATURE = "nature"
}
