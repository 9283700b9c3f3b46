package com.alnedex.android.page.stage.ui.script.light.video.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.direct.service.api.APIContext
import com.brinotia.pieces.R
import com.callevex.android.inner.AppScheduling
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The recommended work tags of the share page: loaded from the server, shown as chips, any number
 * of them selected by tapping.
 */
class ShareTagPresenter {

    class TagItem(val name: String, var selected: Boolean = false)

    val tags = ArrayList<TagItem>()

    val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_label, parent, false)
            view.findViewById<View>(R.id.add_tag_tv).visibility = View.GONE
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun getItemCount(): Int = tags.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = tags[position]
            val tagTv = holder.itemView.findViewById<TextView>(R.id.tag_tv)
            tagTv.text = item.name
            tagTv.isSelected = item.selected
            // A tap flips the tag in or out of the selection.
            holder.itemView.setOnClickListener {
                item.selected = !item.selected
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }

    /** Loads the tag list again; the selection starts empty. */
    fun refresh() {
        APIContext.work().workTags().onSuccess { list ->
            AppScheduling.post {
                tags.clear()
                list.forEach { tags.add(TagItem(it)) }
                adapter.notifyDataSetChanged()
            }
        }.onFail { code, message -> logger.warn("workTags fail code:{} message:{}", code, message) }.execute()
    }

    /** The names of the selected tags, in list order. */
    fun getSelectedTags(): ArrayList<String> = ArrayList(tags.filter { it.selected }.map { it.name })

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(ShareTagPresenter::class.java)
    }
}
