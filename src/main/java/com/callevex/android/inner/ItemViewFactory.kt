package com.callevex.android.inner

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Makes and fills the rows of one view type of a RecyclerListBinder.
 */
interface ItemViewFactory {
    fun create(parent: ViewGroup): RecyclerView.ViewHolder

    fun bind(holder: RecyclerView.ViewHolder, item: Any?)
}
