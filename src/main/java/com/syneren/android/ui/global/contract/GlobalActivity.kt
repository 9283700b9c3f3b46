package com.syneren.android.ui.global.contract

import android.app.Activity
import android.widget.FrameLayout

/**
 * {@link GlobalUiContentItem} 以 {@link GlobalActivity} 用于表示宿主
 */
interface GlobalActivity {

    /**
     * Items get this contract instead of the Activity itself, plus a shared FrameLayout.
     */
    fun queryHost() : Activity

    fun queryGlobalView() : FrameLayout

}
