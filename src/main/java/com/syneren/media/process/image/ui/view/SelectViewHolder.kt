/*
 * Base row holder that adds selection drawing and a click hook for ImageProcessItem rows.
 */
package com.syneren.media.process.image.ui.view

import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder

abstract class SelectViewHolder<T>(layoutInflater: LayoutInflater, @LayoutRes layoutId: Int) :
    BasicsTypedViewHolder<T>(layoutInflater, layoutId) {

    /**
     * index is this row's position; selectIndex is the adapter's current selection.
     */
    abstract fun drawSelectState(index: Int, selectIndex: Int)

    abstract fun onItemClick(t: ImageProcessItem): Boolean

}
