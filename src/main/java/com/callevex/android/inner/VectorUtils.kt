package com.callevex.android.inner

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

/**
 * Builds views that host Compose content inside the View-based screens.
 */
object VectorUtils {

    @JvmStatic
    fun createComposeView(context: Context, content: @Composable () -> Unit): ComposeView {
        val view = ComposeView(context)
        view.setContent(content)
        return view
    }
}
