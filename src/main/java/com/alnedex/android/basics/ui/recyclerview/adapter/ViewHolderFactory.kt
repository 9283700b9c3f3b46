/*
 * Builds a typed view holder under the given parent; the adapters call it for every new holder.
 */
package com.alnedex.android.basics.ui.recyclerview.adapter

import android.view.ViewGroup
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder

abstract class ViewHolderFactory<B, VH : BasicsTypedViewHolder<B>> {

    abstract fun create(parent: ViewGroup):VH

}
