/*
 * Drives a two-sided chat list in a RecyclerView. onCreate builds an adapter over a shared list of
 * RoleTextBean and attaches it to the talk_recycle view inside the held root view. addData and
 * changeData edit that list and then ask the adapter to redraw every row. Odd positions render as
 * right bubbles and even ones as left, so the sides alternate no matter what roleIndex a bean
 * carries. The activity provider and the root view are both held weakly, and destroy drops the
 * adapter, after which edits still change the list but cause no redraw.
 */
package com.alnedex.android.page.stage.ui.create.talk.start.proxy

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.ui.enums.StatefulData
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.page.stage.R

import java.lang.ref.WeakReference

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class TalkRecycleViewProxy(val provider: WeakReference<ComponentProvider<Activity>>, val mRootView: WeakReference<View>) {

    private val mTalkDataList = StatefulData<MutableList<RoleTextBean>>(mutableListOf())
    private var mAdapter: RecyclerView.Adapter<BasicsTypedViewHolder<RoleTextBean>>? = null


    fun onCreate() {
        // If the provider is already gone, no adapter is created, and later notify calls are
        // skipped.
        provider.get()?.let { providerNotNull ->
            mAdapter = object : RecyclerView.Adapter<BasicsTypedViewHolder<RoleTextBean>>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicsTypedViewHolder<RoleTextBean> {
                    val viewHolder: BasicsTypedViewHolder<RoleTextBean>
                    when (viewType) {
                        VIEW_TYPE_LEFT -> {
                            viewHolder = TalkLeftItemHoler(LayoutInflater.from(parent.context))
                        }
                        VIEW_TYPE_RIGHT -> {
                            viewHolder = TalkRightItemHoler(LayoutInflater.from(parent.context))
                        }
                        else -> {
                            viewHolder = TalkLeftItemHoler(LayoutInflater.from(parent.context))
                        }
                    }
                    (provider.get() ?: throw NullPointerException()).let { providerNotNull ->
                        viewHolder.mActivityProvider = providerNotNull
                    }
                    return viewHolder
                }

                override fun getItemCount(): Int {
                    return mTalkDataList.data.size
                }

                override fun getItemViewType(position: Int): Int {
                    // Parity decides the side: position 0 is left, 1 is right, 2 is left again.
                    return when {
                        ((position % 2) == 1) -> VIEW_TYPE_RIGHT
                        else -> VIEW_TYPE_LEFT
                    }
                }

                override fun onBindViewHolder(holder: BasicsTypedViewHolder<RoleTextBean>, position: Int) {
                    holder.drawData(mTalkDataList.data[position])
                }

            }

            // Without a live root view the adapter exists but is never attached to any list.
            mRootView.get()?.let { rootView ->
                val mTalkRecycle = rootView.findViewById<RecyclerView>(R.id.talk_recycle)
                mTalkRecycle.adapter = mAdapter
            }
        }
    }


    fun addData(text: String, roleIndex: Int, icon: String) {
        val bean = RoleTextBean()
        bean.text = text
        bean.roleIndex = roleIndex
        bean.icon = icon
        mTalkDataList.data.add(bean)
        mAdapter?.notifyDataSetChanged()
    }

    fun changeData(roleIndex: Int, icon: String) {
        val size = mTalkDataList.data.size
        for (index in 0 until size) {
            // roleIndex 0 updates even positions (left side) and 1 updates odd ones (right side);
            // any other value matches nothing. For example, with 5 items and roleIndex 1, only
            // indexes 1 and 3 get the new icon.
            if ((index % 2) == roleIndex) {
                mTalkDataList.data[index].icon = icon
            }
        }
        mAdapter?.notifyDataSetChanged()
    }

    fun getTalkDataList(): List<RoleTextBean> {
        return mTalkDataList.data
    }

    fun destroy() {
        mAdapter = null
    }

    companion object {
        private var VIEW_TYPE_LEFT = 1
        private var VIEW_TYPE_RIGHT = 2
        private val logger: Logger = LoggerFactory.getLogger(TalkRecycleViewProxy::class.java)
    }
}
