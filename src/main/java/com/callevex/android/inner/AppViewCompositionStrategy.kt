package com.callevex.android.inner

import androidx.compose.ui.platform.ViewCompositionStrategy

/**
 * The composition strategies list-item ComposeViews use.
 */
object AppViewCompositionStrategy {
    @JvmField
    val DEFAULT: ViewCompositionStrategy = ViewCompositionStrategy.Default
}
