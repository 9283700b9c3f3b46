/*
 * Defines three fixed BGM category tabs, each pairing a BGMTypes key with a second string and a
 * number. It also groups them in one list.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.audio

import com.alnedex.android.page.stage.model.TabItem

class BGMListDatabase {
    companion object{
        val TAB_LIFE =     TabItem(BGMTypes.LIFE, "life", 20)
        val TAB_ACTION =   TabItem(BGMTypes.ACTION, "action", 21)
        val TAB_NATURE =   TabItem(BGMTypes.NATURE, "nature", 22)
        /**
         * The list order is life, action, nature.
         */
        val elementAllTabList = listOf(TAB_LIFE, TAB_ACTION, TAB_NATURE)
    }
}
