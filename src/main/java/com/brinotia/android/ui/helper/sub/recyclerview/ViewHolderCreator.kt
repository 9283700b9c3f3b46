/*
 * Builds the typed view holder for one registered view type from a layout inflater.
 */
package com.brinotia.android.ui.helper.sub.recyclerview

import android.view.LayoutInflater

import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder

interface ViewHolderCreator<B> {
    fun createViewHolder(layoutInflater: LayoutInflater) : BasicsTypedViewHolder<B>
}
