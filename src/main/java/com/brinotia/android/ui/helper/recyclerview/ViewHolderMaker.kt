/*
 * Makes a new typed view holder under the given parent.
 */
package com.brinotia.android.ui.helper.recyclerview

import android.view.ViewGroup

import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder

interface ViewHolderMaker<B, VH : BasicsTypedViewHolder<B>> {

    fun create(parent: ViewGroup): VH

}
