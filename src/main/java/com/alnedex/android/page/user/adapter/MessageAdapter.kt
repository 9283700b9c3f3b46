/*
 * Shows MsgBean messages in a RecyclerView, binding content, title and a formatted time for each
 * row. A row with a non-empty link shows the tv_right image, and a click on it opens that link
 * through the router path "/inner/web". Rows only accumulate through setData, and the two min-id
 * getters scan them for the smallest msg_id per level.
 */
package com.alnedex.android.page.user.adapter

import android.app.Activity
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.direct.service.bean.MsgBean
import com.alnedex.android.page.user.R
import com.callevex.android.library.router.RouterHolder

class MessageAdapter : RecyclerView.Adapter<MessageAdapter.ViewHodler>() {
    /**
     * Must be set through setActivity before a row with a link is clicked, because the click
     * handler reads it and reading a lateinit before assignment throws.
     */
    private lateinit var activity: Activity
    private val data: MutableList<MsgBean> = ArrayList()
    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        val view = View.inflate(parent.context, R.layout.adapter_message, null)
        return ViewHodler(view)
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        val itemView = holder.itemView
        val textView = itemView.findViewById<TextView>(R.id.tv_content)
        if (textView != null) {
            textView.text = data[position].content
        }
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        if (tvTitle != null) {
            tvTitle.text = data[position].title
        }
        val tv_time = itemView.findViewById<TextView>(R.id.tv_time)
        if (tv_time != null) {
            // Formats the item's time with the pattern yy-MM-dd HH:mm.
            tv_time.text = DateFormat.format("yy-MM-dd HH:mm", data[position].time)
        }
        // The listener is replaced on every bind; rows without a link still get one, but it does
        // nothing.
        holder.itemView.setOnClickListener {
            if (!TextUtils.isEmpty(data[position].link)) {
                RouterHolder.ROUTER.goWithParams(activity, "/inner/web", JsonMapUtil.jsonMapOf("url" to data[position].link))
            }
        }
        if (!TextUtils.isEmpty(data[position].link)) {
            val tv_right = itemView.findViewById<ImageView>(R.id.tv_right)
            tv_right.visibility = View.VISIBLE
        } else {
            val tv_right = itemView.findViewById<ImageView>(R.id.tv_right)
            tv_right.visibility = View.GONE
        }
    }

    /**
     * Appends rather than replaces, so repeated calls grow the list, then redraws every row.
     */
    fun setData(list: List<MsgBean>) {
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns the smallest msg_id among level 2 messages, or -1 when there are none, with -1 also
     * serving as the "not set yet" marker; e.g. level 2 ids 9, 4, 7 give 4.
     */
    val userMinId: Long
        get() {
            var minId: Long = -1
            for (bean in data) {
                if (bean.level == 2) {
                    if (-1L == minId) {
                        minId = bean.msg_id
                    } else if (minId > bean.msg_id) {
                        minId = bean.msg_id
                    }
                }
            }
            return minId
        }

    /**
     * Runs the same scan restricted to level 1 messages.
     */
    val systemMinId: Long
        get() {
            var minId: Long = -1
            for (bean in data) {
                if (bean.level == 1) {
                    if (-1L == minId) {
                        minId = bean.msg_id
                    } else if (minId > bean.msg_id) {
                        minId = bean.msg_id
                    }
                }
            }
            return minId
        }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHodler(item: View) : RecyclerView.ViewHolder(item)
}
