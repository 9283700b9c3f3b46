/*
 * Lists the actions of a PropActionSelector, with each row drawn by Compose from a state object in
 * its holder. A tap sets the selection in the selector and in the shared selectFlag, redraws all
 * rows, reports the item through CallBack and smooth-scrolls the list to that row. setData must
 * run before the RecyclerView first asks for the item count.
 */
package com.brinotia.threedimen.adapter

import android.view.ViewGroup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brinotia.threedimen.fragment.prop.action.PropActionTypeData
import com.brinotia.threedimen.fragment.prop.action.PropActionTypeFragment
import com.callevex.android.inner.AppTheme

/**
 * 动画列表
 */
internal class PropActionChooseAdapter(
    private val callBack: CallBack, private val layoutManager: LinearLayoutManager,
    private val recyclerView: RecyclerView
) :
    RecyclerView.Adapter<PropActionChooseAdapter.UserWorkViewHolder>() {
    /**
     * Left unset until setData runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var propAnimSelector: PropActionTypeFragment.PropActionSelector


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserWorkViewHolder =
        UserWorkViewHolder(parent)

    override fun onBindViewHolder(holder: UserWorkViewHolder, position: Int) {
        val item = propAnimSelector.actionList[position].run { this as PropActionTypeData }
        holder.bind(item, propAnimSelector.select == position) {
            propAnimSelector.select = position
            selectFlag = position
            notifyDataSetChanged()
            callBack.onClick(item)
            // A fresh RecyclerView.State is built for each scroll request rather than taken from
            // the RecyclerView.
            layoutManager.smoothScrollToPosition(
                recyclerView, RecyclerView.State(),
                position
            )
        }
    }

    override fun getItemCount(): Int = propAnimSelector.actionList.size

    fun setData(list: PropActionTypeFragment.PropActionSelector) {
        propAnimSelector = list
        notifyDataSetChanged()
    }

    inner class UserWorkViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(propActionComposeView(parent)) {

        /**
         * Held as Compose state, so assigning a new value in bind recomposes the content that init
         * sets only once.
         */
        private var itemState by mutableStateOf(PropActionItemState())

        init {
            (itemView as ComposeView).setContent {
                AppTheme {
                    PropActionChooseItem(itemState)
                }
            }
        }

        fun bind(data: PropActionTypeData, isSelected: Boolean, onClick: () -> Unit) {
            itemState = PropActionItemState(
                title = data.anim?.animName ?: "",
                isSelected = isSelected,
                onClick = onClick
            )
        }

    }

    interface CallBack {
        fun onClick(data: PropActionTypeData)
    }

    companion object {
        /**
         * Shared by all adapter instances; it stays -1 until a row is tapped.
         */
        var selectFlag = -1
    }

}
