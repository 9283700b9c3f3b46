package com.callevex.android.inner

import androidx.compose.ui.platform.ComposeView

/** View references of fragment_material_search_result: its root is the screen's ComposeView. */
class FragmentMaterialSearchResultBinding(val rootView: ComposeView, val composeView: ComposeView)

/** The works search page inflates the same layout. */
typealias MaterialSearchResultBinding = FragmentMaterialSearchResultBinding
