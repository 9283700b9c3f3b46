/*
 * A single-method factory, usable as a lambda, that builds one view type's holder from the given
 * LayoutInflater.
 */
package com.brinotia.android.ui.helper.multi.recyclerview

import android.view.LayoutInflater

import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder

fun interface ViewHolderCreator {

    fun createViewHolder(layoutInflater: LayoutInflater): BasicsTypedViewHolder<Any>

}
