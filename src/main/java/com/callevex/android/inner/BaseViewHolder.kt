package com.callevex.android.inner

/**
 * The list holders' base under the name the 3D editor's adapters use.
 */
typealias BaseViewHolder<T> = ActivityBoundViewHolder<T>
