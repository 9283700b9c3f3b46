package com.callevex.android.inner

import androidx.compose.ui.platform.ViewCompositionStrategy

/**
 * The composition strategies the 3D editor's ComposeViews use, under the names its files use.
 * List items keep their composition while pooled and drop it once released from the pool.
 */
object CompositionStrategy {
    @JvmField
    val Default: ViewCompositionStrategy = ViewCompositionStrategy.Default

    @JvmField
    val DEFAULT: ViewCompositionStrategy = ViewCompositionStrategy.Default

    @JvmField
    val DisposeOnDetachedFromWindow: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnDetachedFromWindow

    @JvmField
    val DisposeOnDetachedFromWindowOrReleasedFromPool: ViewCompositionStrategy =
        ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool

    @JvmField
    val DisposeOnViewTreeLifecycleDestroyed: ViewCompositionStrategy =
        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed

    @JvmField
    val listItem: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool

    @JvmField
    val itemViewStrategy: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool

    @JvmField
    val disposeStrategy: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool

    @JvmField
    val exportStrategy: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
}
