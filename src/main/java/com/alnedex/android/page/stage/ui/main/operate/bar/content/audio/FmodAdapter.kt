/*
 * Lists the fmod voice styles by reading proxy.fmodePersionList directly on every count and bind,
 * with no copy of its own. Selection state lives in the proxy, and each tap writes to it there.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.direct.service.bean.FmodPerson

/**
 * The voice styles of the fmod bar. A tap selects the style and, when a recording is set, plays
 * it with that style.
 */
internal class FmodAdapter(private val proxy: FmodSoundProxy) :
    RecyclerView.Adapter<BasicsTypedViewHolder<FmodPerson>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicsTypedViewHolder<FmodPerson> {
        return FmodSoundProxy.FmodPersonViewHolder.create(parent.context, proxy)
    }

    override fun getItemCount(): Int = proxy.fmodePersionList.size

    override fun onBindViewHolder(holder: BasicsTypedViewHolder<FmodPerson>, position: Int) {
        val person = proxy.fmodePersionList[position]
        holder.drawData(person)
        // The style type and name are stored before changeFmodDataSelect, so any later playback
        // uses the tapped style.
        holder.itemView.setOnClickListener {
            proxy.currnetStyleType = person.type
            proxy.currentStyleName = person.name
            proxy.changeFmodDataSelect(person)
            // An empty path means there is no recording yet, so the tap only selects the style.
            if (proxy.path.isNotEmpty()) {
                proxy.playSound(proxy.path, person.type)
            }
        }
    }
}
