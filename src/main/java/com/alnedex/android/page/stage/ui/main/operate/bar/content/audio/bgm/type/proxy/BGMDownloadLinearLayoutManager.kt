/*
 * Horizontal, non-reversed linear layout manager whose canScrollVertically always answers false,
 * so the list never scrolls vertically.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.bgm.type.proxy

import androidx.recyclerview.widget.LinearLayoutManager

class BGMDownloadLinearLayoutManager(context: android.content.Context) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
