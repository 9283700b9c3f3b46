/*
 * Base adapter holding one selected index, where -1 means none.
 */
package com.syneren.media.process.image.ui.view

import androidx.recyclerview.widget.RecyclerView

abstract class SelectAdapter<T>() : RecyclerView.Adapter<SelectViewHolder<T>>() {

    protected var mSelectIndex = -1

}
