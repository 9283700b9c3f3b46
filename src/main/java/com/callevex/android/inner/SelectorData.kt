package com.callevex.android.inner

import com.alnedex.android.direct.service.bean.AudioTextType

/**
 * The voices a voice list shows and the row chosen among them (-1 for none).
 */
class SelectorData {
    val items: MutableList<AudioTextType> = mutableListOf()
    var selected: Int = -1
}
