/*
 * Binds mMaterialList rows for BGMLocalProxy. Each row shows its 1-based number, a tap toggles
 * playback, and its button copies the file and hands it to the stage as background music. Creating
 * holders needs the activity provider still reachable through its weak reference, or the !!
 * throws. Listeners capture material and position at bind time. They stay correct only while every
 * list change is followed by a rebind, as the scan's notifyDataSetChanged does.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.audio

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.bean.AudioMaterial
import com.alnedex.android.direct.service.bean.AudioMaterialStatus
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.common.viewholder.AudioMaterialViewHolder
import java.lang.ref.WeakReference

open class MaterialAdapter(val proxy: BGMLocalProxy, val activityProvider : WeakReference<ComponentProvider<Activity>>) : RecyclerView.Adapter<BasicsTypedViewHolder<AudioMaterial>>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): BasicsTypedViewHolder<AudioMaterial> {
        return AudioMaterialViewHolder.create(
            viewGroup.context,
            activityProvider.get()!!
        ) as BasicsTypedViewHolder<AudioMaterial>
    }

    override fun getItemCount(): Int {
        return proxy.mMaterialList.size
    }

    override fun onBindViewHolder(holder: BasicsTypedViewHolder<AudioMaterial>, position: Int) {
        val materials = proxy.mMaterialList
        val material: AudioMaterial = materials[position]
        BGMLocalProxy.logger.info("onBindViewHolder material:" + material + " position:" + position)
        holder.itemView.findViewById<TextView>(R.id.item_audio_index_tv).text = "" + (position + 1)
        holder.drawData(material)

        //// 点击后播放
        holder.itemView.setHumanClickListener {
            BGMLocalProxy.logger.info("onBindViewHolder setHumanClickListener:" + material + " position:" + position + " material satus:" + material.status)

            // PLAYING pauses. DEFAULT, PAUSE and DOWNLOADED all go to toPlay, which resumes only
            // PAUSE rows and reloads the rest.
            when (material.status) {
                AudioMaterialStatus.DEFAULT -> {
                    proxy.toPlay(position,material,holder)
                }
                AudioMaterialStatus.PLAYING -> {
                    proxy.toPause(material,holder.itemView, position)
                }
                AudioMaterialStatus.PAUSE,AudioMaterialStatus.DOWNLOADED -> {
                    proxy.toPlay(position,material,holder)
                }
            }

        }


        // Only rows with a local file can be used; an empty localPath shows a not-found tip and
        // copies nothing.
        holder.itemView.findViewById<TextView>(R.id.item_audio_btn_tv).setHumanClickListener {
            if(TextUtils.isEmpty(material.localPath)) {
                ToastActor.tipDefault(
                    proxy.context,
                    ResourcesUtil.getString(R.string.resouces_no_found)
                )
                return@setHumanClickListener
            }


            // Called on the main thread with the copy's path. It repoints the shared material at
            // the copy and clears url, so later plays of this row load the copy. Then it posts
            // USE_BGM with the material as JSON. When the clicked view's context is an
            // IStageComponentOwner, playback stops through onVisibilityChanged and the stage
            // switches to sound_tab_element.
            class CopyResultHandler(val view: View?) : (String) -> Unit{
                override fun invoke(it: String) {
                    // bgm 文件已拷贝
                    material.localPath = it
                    material.url = ""
                    EventService.postWith(EventContract.USE_BGM, JsonUtil.toJson(mapOf("audio" to JSON.toJSON(material),"type" to 1)))

                    val componentProvider = (view?.context as? IStageComponentOwner)?.componentProvider
                    if(componentProvider != null) {
                        proxy.onVisibilityChanged(View.INVISIBLE)
                        componentProvider.provideStageEventHandler().changeUiTo("sound_tab_element")
                    }
                }
            }


            // 先拷贝文件，拷贝完成后使用新路径
            proxy.onBgmCopyOk(material.localPath, CopyResultHandler(it))
        }

    }
}
