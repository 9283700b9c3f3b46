/*
 * Builds its tabs from the server's tag list for the type and dir arguments, one
 * TemplateChooseFragment page per tag. Picks arrive as events and overwrite the stored template
 * fields; confirm forwards the latest pick to the hosting activity, and the subscription ends with
 * the view.
 */
package com.callevex.android.inner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.direct.service.api.ai.StageTemplateCreateAPI
import com.brinotia.pieces.R
import com.brinotia.threedimen.Ai2dShowActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The AI template chooser sheet (arguments type, dir, tem_id): one tab per template tag, each a
 * TemplateChooseFragment grid. The template picked in a grid (event "tem_choose") is handed to
 * Ai2dShowActivity.onAiTemplateCommit on confirm.
 */
class FragmentAiTagTab : BottomSheetDialogFragment() {

    companion object {
        @JvmField
        val log: Logger = LoggerFactory.getLogger(FragmentAiTagTab::class.java)
    }

    /**
     * Each tag with its index as timestamp; the pager adapter and tab titles read it by position.
     */
    @JvmField val fragmentTags = ArrayList<TimestampedString>()
    /** The picked template: id, url, name and default voice; timestamp -1 = none yet. */
    @JvmField var timestamp = -1L
    @JvmField var selectedTag = ""
    @JvmField var selectedName = ""
    @JvmField var emptyText = ""
    /**
     * Held so onDestroyView can stop pick events once the view is gone.
     */
    private var subscription: EventSubscription? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_ai_template_chooser, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to type 1 and dir 1.
        val args = arguments ?: Bundle()
        val type = args.getInt("type", 1)
        val dir = args.getInt("dir", 1)
        subscription = SessionLogRegistry.subscribe("tem_choose", object : EventListener {
            override fun onEvent(name: String, arg: String) {
                // A null parse result is ignored; missing string keys become empty, and
                // getLongValue gives 0 for a missing tem_id, which then counts as a pick.
                val json = JSON.parseObject(arg) ?: return
                timestamp = json.getLongValue("tem_id")
                selectedTag = json.getString("tem_url") ?: ""
                selectedName = json.getString("tem_name") ?: ""
                emptyText = json.getString("default_voice") ?: ""
            }
        })
        view.findViewById<View>(R.id.ai_tag_close_iv).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.ai_tag_confirm_tv).setOnClickListener {
            // Without a pick, confirm only closes the sheet; a host other than Ai2dShowActivity
            // gets nothing either.
            if (timestamp != -1L) {
                (activity as? Ai2dShowActivity)?.onAiTemplateCommit(timestamp, selectedTag, selectedName, emptyText)
            }
            dismiss()
        }
        // The answer may come after dismissal, so tabs are built on the UI thread only while the
        // fragment is added; a failure is only logged and leaves no tabs.
        StageTemplateCreateAPI.get().queryAiTemplateTagType(type, dir)
            .onSuccess { tags -> ThreadUtil.runOnUi { if (isAdded) installTabAndFragmentList(tags, args) } }
            .onFail { code, message -> log.info("queryAiTemplateTagType fail $code $message") }
            .execute()
    }

    /** One tab and one template grid per tag, in the server's order. */
    fun installTabAndFragmentList(tags: List<String>, args: Bundle) {
        val root = view ?: return
        fragmentTags.clear()
        // Rebuilt from scratch, so a second call replaces the tags rather than appending to them.
        tags.forEachIndexed { index, tag ->
            fragmentTags.add(TimestampedString().apply { text = tag; timestamp = index.toLong() })
        }
        val pager = root.findViewById<ViewPager2>(R.id.ai_tag_view_pager)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragmentTags.size
            override fun createFragment(position: Int): Fragment = TemplateChooseFragment().apply {
                // Each page gets a copy of the sheet's arguments plus its own tag, so pages do not
                // share one Bundle.
                arguments = Bundle(args).apply { putString("tag", fragmentTags[position].text) }
            }
        }
        TabLayoutMediator(root.findViewById<TabLayout>(R.id.ai_tag_tab_layout), pager) { tab, position ->
            tab.text = fragmentTags[position].text
        }.attach()
    }

    override fun onDestroyView() {
        // Stops pick events; the next onViewCreated subscribes again.
        subscription?.cancel()
        subscription = null
        super.onDestroyView()
    }
}
