/*
 * Creates the holder for ordinary list rows inside the given parent.
 */
package com.alnedex.android.basics.ui.recyclerview.loadmore

import android.view.ViewGroup
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder

interface ViewHolderProvider {

    fun provide(parent: ViewGroup) : BasicsTypedViewHolder<Any>

}
