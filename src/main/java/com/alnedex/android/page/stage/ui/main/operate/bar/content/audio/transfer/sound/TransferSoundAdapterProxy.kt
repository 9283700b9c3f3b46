/*
 * Backs a RecyclerView of audio text types and keeps one item selected. onCreate must run first,
 * because it builds the lateinit adapter that changeSelect and changeSoundTypeList call. Each view
 * holder receives this proxy as its SelectTesterForVH. isSelect compares an item's id string with
 * selectSignal. changeSoundTypeList replaces the data and selects the first item. A tap calls
 * changeSelect and then forwards the item to audioTextTypeClickListener. Both paths end with
 * notifyDataSetChanged, so every row rebinds and redraws its selected state.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.transfer.sound

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.adapter.SelectTesterForVH
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.bean.AudioTextType
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.TransferSoundProxy
import android.view.ViewGroup

/**
 * 提供声音类型适配器的代理类
 */
class TransferSoundAdapterProxy(
    internal val activityProvider: ComponentProvider<Activity>,
    internal val audioTextTypeClickListener: AudioTextTypeClickListener,
) : SelectTesterForVH<AudioTextType> {

    private var currnetStyleType: String = ""
    private var currentStyleName: String = ResourcesUtil.getString(R.string.the_original)
    /**
     * Backing list the adapter reads directly; it is replaced only through changeSoundTypeList so
     * that the selection is reset with it.
     */
    internal val soundTypeList: MutableList<AudioTextType> = mutableListOf()

    /**
     * 选中的位置
     */
    var selectPosition: Int = -1

    /**
     * 选中信号
     */
    var selectSignal: String = ""

    /**
     * 声音类型适配器
     */
    lateinit var adapter: RecyclerView.Adapter<BasicsTypedViewHolder<AudioTextType>>

    /**
     * Must be called before any other member touches adapter, or the lateinit access throws.
     */
    fun onCreate() {
        adapter = object : RecyclerView.Adapter<BasicsTypedViewHolder<AudioTextType>>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int,
            ): BasicsTypedViewHolder<AudioTextType> {
                return TransferSoundProxy.AudioTpyeViewHolder.create(
                    parent.context,
                    activityProvider,
                    this@TransferSoundAdapterProxy,
                )
            }

            override fun getItemCount(): Int {
                return soundTypeList.size
            }

            override fun onBindViewHolder(
                holder: BasicsTypedViewHolder<AudioTextType>,
                position: Int,
            ) {
                val audioTextType: AudioTextType = soundTypeList[position]
                holder.drawData(audioTextType)
                // The listener captures this bind's position. That stays valid because every
                // change calls notifyDataSetChanged, which rebinds all rows.
                holder.itemView.setHumanClickListener {
                    changeSelect(position, audioTextType)
                    // changeSelect has already run even when the view is null; only the outer
                    // listener call is skipped.
                    it?.let {
                        audioTextTypeClickListener.onClickAudioTextType(audioTextType, it)
                    }
                }
            }
        }
    }

    internal fun changeSelect(position: Int, audioTextType: AudioTextType) {
        selectPosition = position
        selectSignal = computeSignal(audioTextType)
        currnetStyleType = audioTextType.type
        currentStyleName = audioTextType.name
        // A full refresh is needed because both the previously selected row and the newly selected
        // row must redraw.
        adapter.notifyDataSetChanged()
    }

    /**
     * The lists are copied into the backing list, not aliased. Example: ids 7 and 9 give
     * selectPosition 0 and selectSignal "7"; an empty list gives -1 and "".
     */
    fun changeSoundTypeList(soundTypeList: List<AudioTextType>) {
        this.soundTypeList.clear()
        this.soundTypeList.addAll(soundTypeList)
        if (this.soundTypeList.isEmpty()) {
            this.selectPosition = -1
            this.selectSignal = ""
        } else {
            this.selectPosition = 0
            this.selectSignal = computeSignal(this.soundTypeList[0])
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Matches by id only, so any items that share an id all show as selected.
     */
    override fun isSelect(bean: AudioTextType): Boolean {
        return selectSignal == computeSignal(bean)
    }

    private fun computeSignal(bean: AudioTextType): String {
        return "${bean.id}"
    }
}
