/*
 * Lists prop animations from a PropAnimSelector and lets the user pick one. setData must run
 * before the RecyclerView asks for the item count or binds a row, because the selector is a
 * lateinit field. Each holder hosts a Compose tile and, on bind, only swaps its PropAnimItemState.
 * A tap writes the position into the selector and into the companion selectFlag, rebinds every row
 * so the highlight moves, reports the data through CallBack and then scrolls the list to the
 * tapped item.
 */
package com.brinotia.threedimen.adapter

import com.callevex.android.inner.AppTheme
import androidx.compose.runtime.neverEqualPolicy
import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brinotia.threedimen.fragment.prop.anim.PropAnimTypeData
import com.brinotia.threedimen.fragment.prop.anim.PropAnimTypeFragment

class PropAnimChooseAdapter(private val callBack: CallBack,private val layoutManager: LinearLayoutManager,private val recyclerView: RecyclerView) :
    RecyclerView.Adapter<PropAnimChooseAdapter.UserWorkViewHolder>() {

    /**
     * This one object supplies both the list shown and the selected index, and taps write select
     * back into it, so any other holder of the same reference sees the new choice.
     */
    private lateinit var propAnimSelector : PropAnimTypeFragment.PropAnimSelector

    /**
     * Because it lives in the companion object, selectFlag is shared by every adapter instance
     * rather than held per list.
     */
    companion object{
        /** Position of the last selected animation, -1 while none has been picked. */
        var selectFlag: Int = -1
    }

    interface CallBack {
        fun onClick(data : PropAnimTypeData)
    }



    inner class UserWorkViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(propChooseComposeView(parent)) {
        /**
         * With neverEqualPolicy, every bind counts as a change and recomposes the tile, even when
         * the new state compares equal to the previous one.
         */
        private var itemState by mutableStateOf(PropAnimItemState(), neverEqualPolicy())

        init {
            (itemView as ComposeView).setContent {
                AppTheme {
                    PropAnimChooseItem(itemState)
                }
            }
        }

        fun bind(data: PropAnimTypeData, isSelected: Boolean, onClick: () -> Unit) {
            itemState = PropAnimItemState(
                title = data.text,
                animationAsset = data.animUrl,
                isSelected = isSelected,
                onClick = onClick
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserWorkViewHolder {
        return UserWorkViewHolder(parent)
    }

    override fun onBindViewHolder(holder: UserWorkViewHolder, position: Int) {
        val anim = propAnimSelector.animList[position]
        // A row is highlighted when the selector's select equals its position; for example, with
        // select at 2, only the row at position 2 is drawn selected.
        holder.bind(anim, propAnimSelector.select == position) {
            propAnimSelector.select = position
            selectFlag = position
            // A full refresh rebinds every visible row, which clears the old highlight and draws
            // the new one.
            notifyDataSetChanged()
            callBack.onClick(anim)
            // The layout manager receives a fresh, empty RecyclerView.State and scrolls the tapped
            // item into view.
            layoutManager.smoothScrollToPosition(recyclerView, RecyclerView.State(), position)
        }
    }

    override fun getItemCount(): Int = propAnimSelector.animList.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: PropAnimTypeFragment.PropAnimSelector){
        propAnimSelector = list
        notifyDataSetChanged()
    }
}
