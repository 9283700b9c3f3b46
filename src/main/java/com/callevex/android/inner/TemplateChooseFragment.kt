/*
 * Shows a grid of AI templates of one orientation, filled from queryAiTemplateTagList.
 * onViewCreated reads the tag, type, preselected id and direction from the arguments. The
 * direction picks the adapter and column count, and later it also filters the response and picks
 * which adapter to refresh. Loading runs from onViewCreated, and again whenever the fragment
 * becomes visible while its view exists, but only while templates is still empty.
 */
package com.callevex.android.inner

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.direct.service.api.ai.StageTemplateCreateAPI
import com.brinotia.pieces.R
import java.util.ArrayList
import org.slf4j.LoggerFactory

class TemplateChooseFragment : BaseFragment(), ActivityProvider {
    companion object {
        private val logger = LoggerFactory.getLogger(TemplateChooseFragment::class.java)

        @JvmStatic
        fun TemplateChooseFragment.reportTemplateChoice(selectTemplate: TemplateItem) {
            SessionLogRegistry.post(
                "tem_choose", JsonMapUtil.jsonMapOf(
                    "tem_id" to selectTemplate.template.id,
                    "tem_url" to selectTemplate.template.url,
                    "tem_name" to selectTemplate.template.title,
                    "default_voice" to selectTemplate.template.defaultVoice
                )
            )
        }

        /** A template the user picked in the grid: the chooser (FragmentAiTagTab) hears of it. */
        @JvmStatic
        fun onTemplateChosen(fragment: TemplateChooseFragment, item: TemplateItem) = fragment.reportTemplateChoice(item)
    }



    override var mLayoutId: Int = R.layout.fragment_ai_tag_template_choose
    private lateinit var mAdapter: TypeAdapter
    private lateinit var mVAdapter: TypeAdapter
    private var templateId: Long = -1
    private var type: Int = 1
    private var dir: Int = 1
    private var templateTag: String = ""
    val templates = ArrayList<Any>()
    var selectedIndex = -1
    /**
     * Returns the host activity; requireActivity throws if the fragment is not attached.
     */
    override fun get(): Any {
        return requireActivity()
    }


    override fun afterViewCreate() {
        super.afterViewCreate()
        // Handles a fragment that is already visible when its view is created, so the visibility
        // path still runs.
        if (isFragmentVisible()) {
            onVisibilityChanged(View.VISIBLE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView id:$id")
    }

    override fun onViewCreated() {
        arguments?.run {
            type = getInt("type")
            templateTag = getString("tag") ?: ""
            templateId = getLong("tem_id", -1)
            dir = getInt("dir", 1)
        }
        // dir 2 gets TypeAdapter kind 0 in 4 columns, and any other dir gets kind 1 in 3 columns.
        // Only that one lateinit adapter is set, so code must choose between them by dir, as
        // loadTemplateTags does.
        val columns = if (dir == 2) {
            mVAdapter = TypeAdapter(this, 0)
            mRootView.findViewById<RecyclerView>(R.id.element_recycler_view).adapter =
                mVAdapter
            4
        } else {
            mAdapter = TypeAdapter(this, 1)
            mRootView.findViewById<RecyclerView>(R.id.element_recycler_view).adapter =
                mAdapter
            3
        }

        val layoutManager = object : GridLayoutManager(requireContext(), columns) {}
        mRootView.findViewById<RecyclerView>(R.id.element_recycler_view).run {
            this.layoutManager = layoutManager
            addItemDecoration(GridSpacingDecoration(10, 10, 10))
        }
        loadTemplateTags()
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        // Loading also waits until the view exists.
        if (isViewCreated() && visibility == View.VISIBLE) {
            loadTemplateTags()
        }
    }

    fun loadTemplateTags() {
        // Queries only while templates is empty. After one non-empty result, later calls do
        // nothing; an empty filtered result lets the next call query again.
        if (templates.isEmpty()) {
            StageTemplateCreateAPI.get().queryAiTemplateTagList(templateTag, type, dir)
                .onSuccess { list ->
                    // A template starts selected when its id is templateId; dir 1 keeps the 16:9
                    // templates and dir 2 the 9:16 ones.
                    val items = list.map { TemplateItem(it.id == templateId, it) }
                    templates.clear()
                    templates.addAll(items.filter {
                        if (dir == 2) it.template.width == 9 && it.template.height == 16
                        else dir == 1 && it.template.width == 16 && it.template.height == 9
                    })
                    // Stays -1 when no kept template has templateId, for example when templateId
                    // is left at its default of -1.
                    selectedIndex = templates.indexOfFirst { (it as TemplateItem).selected }
                    // The refresh is handed to ThreadUtil.runOnUi, and the adapter notified is
                    // chosen by dir to match the one set up in onViewCreated.
                    ThreadUtil.runOnUi { (if (dir == 2) mVAdapter else mAdapter).notifyDataSetChanged() }
                }
                .onFail { code, message -> logger.info("queryAiTemplateTagList fail $code $message") }.execute()
        }
    }
}
