package com.callevex.android.inner

import android.widget.RelativeLayout

/** Binding of layout_comment_edit: its root. */
class ViewBindingHolder(val root: RelativeLayout)
