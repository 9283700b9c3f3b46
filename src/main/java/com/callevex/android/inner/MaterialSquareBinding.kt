package com.callevex.android.inner

import android.view.View

/**
 * Views of fragment_material_square: the root and the view the square's content is set on (the
 * same ComposeView).
 */
class MaterialSquareBinding(val root: View, val contentView: View)
