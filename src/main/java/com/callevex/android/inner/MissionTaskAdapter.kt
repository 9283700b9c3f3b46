/*
 * Shows a list of mission beans in a RecyclerView using three layouts: a head row for the first
 * item, a bottom row for the last and plain rows in between. getItemViewType picks the kind from
 * the position and list size, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder works out the kind again, casts the row to its view class and hands the bean to
 * the row's base item view. The head row also shows the three counters kept in fields, so they and
 * items must be set before the list is bound.
 */
package com.callevex.android.inner

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.direct.service.bean.user.mission.NewMissionInfoBean
import com.alnedex.android.page.user.ui.task.PiDanTaskRvBaseItem
import com.alnedex.android.page.user.ui.task.PiDanTaskRvItem
import com.alnedex.android.page.user.ui.task.PiDanTaskRvItemBottom
import com.alnedex.android.page.user.ui.task.PiDanTaskRvItemHead
import com.brinotia.pieces.R

@SuppressLint("NotifyDataSetChanged")
class MissionTaskAdapter : RecyclerView.Adapter<MissionTaskViewHolder>() {
    /**
     * Must be assigned before the RecyclerView first asks for the count; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: MutableList<NewMissionInfoBean>
    /**
     * Read only when the head row binds, so a new value shows only after that row is bound again.
     */
    var doneCount=0
    var totalCount=0
    var currentNum =0
    // 0: head item, 1: middle item, 2: bottom item; with fewer than two items only the head is used
    override fun getItemViewType(position: Int): Int {
        // For three items the positions give 0, 1, 2; for two they give 0 and 2, so there is no
        // middle row.
        if(items.size>=2){
            return when(position){
                0->0
                items.size-1->2
                else->1
            }
        }else{
            return 0
        }
    }
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MissionTaskViewHolder {
        val view = when(viewType){
            0->{
                LayoutInflater.from(parent.context).inflate(R.layout.pidan_task_rv_item_head, parent, false)
            }
            2->{
                LayoutInflater.from(parent.context).inflate(R.layout.pidan_task_rv_item_bottom, parent, false)
            }
            else->{
                LayoutInflater.from(parent.context).inflate(R.layout.pidan_task_rv_item, parent, false)
            }
        }
        return MissionTaskViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MissionTaskViewHolder, position: Int) {
        val item = items[position]
        when(getItemViewType(position)){
            0->{
                // The cast needs the head layout's root to be this view class; otherwise it throws
                // ClassCastException.
                val headItem = holder.itemView as PiDanTaskRvItemHead
                val itemBg = headItem.findViewById<View>(R.id.item_bg)
                // A single item is both first and last, so it gets the one-item background instead
                // of the top one.
                if(items.size==1){
                    itemBg.setBackgroundResource(R.drawable.task_rv_item_only_one_bg)
                }else{
                    itemBg.setBackgroundResource(R.drawable.task_rv_item_top_bg)
                }
                val missionBase = headItem.findViewById<PiDanTaskRvBaseItem>(R.id.pidan_task_rv_base_item)
                missionBase.setData(item)
                val currentNumView = headItem.findViewById<TextView>(R.id.pidan_num)
                currentNumView.text =currentNum.toString()
                val taskNumInfoView =  headItem.findViewById<TextView>(R.id.task_num_info)
                taskNumInfoView.text = "$doneCount/${totalCount}"
            }
            2->{
              val bottomItem = holder.itemView as PiDanTaskRvItemBottom
              val descView = bottomItem.findViewById<View>(R.id.pidan_task_desc)
                // The description shows only for more than three items: four items show it, three
                // hide it.
                descView.visibility = if(items.size<=3) View.GONE else View.VISIBLE

              val bottomBase =  bottomItem.findViewById<PiDanTaskRvBaseItem>(R.id.pidan_task_rv_base_item)
                bottomBase.setData(item)
            }
            else->{
                val normalItem = holder.itemView as PiDanTaskRvItem
                val normalBase = normalItem.findViewById<PiDanTaskRvBaseItem>(R.id.pidan_task_rv_base_item)
                val ic_flitres = items.size
                normalBase.setData(item)
            }
        }
    }

    companion object

}
