/*
 * Shows the paragraphs of a StageParagraphManager in a RecyclerView that a toolbar button opens
 * and closes. attach stores the manager and runs init, which builds the adapter and layout,
 * registers this object as a watcher and wires the toggle button. When the manager reports a list
 * change, onParagraphListChanged copies the manager's show list into a local list, redraws the
 * rows and updates the toggle container. Row clicks send selections back to the manager, so data
 * flows from the manager into the list and choices flow back out.
 */
package com.alnedex.android.page.stage.ui.main.zone.paragraph.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.IStageParagraphWatcher
import com.alnedex.android.page.stage.paragraph.StageParagraph
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.paragraph.StageParagraphType
import com.alnedex.android.page.stage.ui.main.StageActivity
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ParagraphListZoneProxy(private val stageActivity: StageActivity) : IStageParagraphWatcher {


    companion object {
        val logger: Logger = LoggerFactory.getLogger(ParagraphListZoneProxy::class.java)
    }

    /**
     * Set only by attach; any use before attach throws.
     */
    private lateinit var paragraphManager: StageParagraphManager
    /**
     * Looked up once when the proxy is constructed, so the activity's layout must already be
     * inflated by then.
     */
    private val paragraphRecyclerView = stageActivity.findViewById<RecyclerView>(R.id.paragraph_recycler_view)
    private val toggleParagraphImageView = stageActivity.findViewById<AppCompatImageView>(R.id.show_paragraph_list_btn)
    private lateinit var mParagraphAdapter: RecyclerView.Adapter<ParagraphViewHolder>
    /**
     * The adapter reads rows only from this copy, which changes only in onParagraphListChanged.
     */
    private val mParagraphShowList = mutableListOf<StageParagraph>()


    /**
     * The manager must be stored before init, because init registers with it and wires callbacks
     * that use it.
     */
    fun attach(paragraphManager: StageParagraphManager) {
        this.paragraphManager = paragraphManager
        init()
    }

    /**
     * Uses the local copy, so before the first list-change callback the list is empty and the
     * container stays GONE whatever value is passed.
     */
    fun setVisibility(visibility: Int) {
        logger.info("setVisibility visibility:$visibility")

        // The list toggle is only shown when there is more than one paragraph
        if (mParagraphShowList.size <= 1) {
            stageActivity.findViewById<View>(R.id.show_paragraph_list_container).visibility = View.GONE
        } else {
            stageActivity.findViewById<View>(R.id.show_paragraph_list_container).visibility = visibility
        }
    }

    fun init() {
        // Item count and each row come from mParagraphShowList by position.
        mParagraphAdapter = object : RecyclerView.Adapter<ParagraphViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParagraphViewHolder {
                return ParagraphViewHolder(LayoutInflater.from(parent.context))
            }

            override fun getItemCount(): Int {
                return mParagraphShowList.count()
            }

            override fun onBindViewHolder(holder: ParagraphViewHolder, position: Int) {
                val paragraph = mParagraphShowList[position]
                holder.drawDataWithIndex(paragraph, position)

                // Only PARAGRAPH rows pass their bind-time position to select; ADD rows ignore
                // clicks here.
                holder.itemView.setOnClickListener {
                    if (paragraph.type == StageParagraphType.PARAGRAPH) {
                        paragraphManager.select(position)
                    }
                }

                // Logs the row's root element as JSON when it has one. Returning true consumes the
                // long press, so no click fires after it.
                holder.itemView.setOnLongClickListener {

                    mParagraphShowList[position].let {
                        if (it.rootElement != null) {
                            logger.info("ViewElement position:$position")
                            logger.info("ViewElement info:${JSON.toJSONString(it.rootElement)}", true)
                        }
                    }

                    true
                }
            }

        }
        paragraphRecyclerView.run {
            val context = this.context
            adapter = mParagraphAdapter
            // The reverse-layout flag is true, so index 0 sits at the bottom and later entries
            // stack upward.
            layoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, true) {
                override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                    return RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                }
            }
        }

        // The adapter is assigned above, so a list-change callback can safely call
        // notifyDataSetChanged on it.
        paragraphManager.addWatcher(this)

        // Opening the list calls saveIfNeed on the manager before redrawing every row; closing it
        // only hides the view.
        toggleParagraphImageView.setOnClickListener {
            if (paragraphRecyclerView.visibility == View.GONE) {
                paragraphManager.saveIfNeed()

                mParagraphAdapter.notifyDataSetChanged()
                paragraphRecyclerView.visibility = View.VISIBLE
            } else {
                paragraphRecyclerView.visibility = View.GONE
            }
        }
    }

    /**
     * Replaces the local copy wholesale, then shows the container only for two or more entries.
     * For example, a size of 1 gives GONE and a size of 3 gives VISIBLE, overriding any value set
     * earlier by setVisibility.
     */
    override fun onParagraphListChanged() {
        val showParagraphList = paragraphManager.getShowParagraphList()

        mParagraphShowList.clear()
        mParagraphShowList.addAll(showParagraphList)
        mParagraphAdapter.notifyDataSetChanged()

        if (showParagraphList.size <= 1) {
            stageActivity.findViewById<View>(R.id.show_paragraph_list_container).visibility = View.GONE
        } else {
            stageActivity.findViewById<View>(R.id.show_paragraph_list_container).visibility = View.VISIBLE
        }
    }

    /**
     * Ignored; rows are not redrawn when the current paragraph changes.
     */
    override fun onCurrentParagraphChanged(para: StageParagraph?, index: Int) {

    }

}
