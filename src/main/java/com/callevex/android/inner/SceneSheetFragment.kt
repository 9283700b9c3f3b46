/*
 * Shows a bottom sheet whose pages are AI scene-library pickers, sized from the current
 * orientation. onCreateView rebuilds the title list and the title-to-fragment map, then hands the
 * pairs to AiMaterialSheetLayout. The dismiss handler registered under DISMISS_EVENT_KEY in
 * onCreateView is released in onDestroyView, so the two stay paired.
 */
package com.callevex.android.inner

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.brinotia.pieces.R
import com.brinotia.threedimen.fragment.sheet.AiMaterialPageFragment
import com.brinotia.threedimen.fragment.sheet.AiMaterialSheetLayout
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SceneSheetFragment : BottomSheetFragment(), ActivityProvider {
    private var orientation: Int = Configuration.ORIENTATION_PORTRAIT

    private val items = mutableListOf<String>()

    private val fragments = mutableMapOf<String, Fragment>()

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(SceneSheetFragment::class.java)

        const val CHOOSE_SCENE_KEY = "choose_scene"
        const val DISMISS_EVENT_KEY = "scene_fragment_dismiss"
    }

    /**
     * requireActivity throws when the fragment is not attached.
     */
    override fun get(): FragmentActivity {
        return requireActivity()
    }

    /**
     * Landscape gets a fixed 200dp; otherwise the sheet takes 40% of the screen height, so 2000px
     * gives 800px, with 320dp used if reading resources throws.
     */
    override fun getHeight(): Int {
        return if (this.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DisplayUtils.dpToPx(context, 200.0f)
        } else {
            try {
                (resources.displayMetrics.heightPixels * 0.4).toInt()
            } catch (e: Exception) {
                DisplayUtils.dpToPx(context, 320.0f)
            }
        }
    }

    override fun getPadding(): Rect {
        return Rect()
    }

    /**
     * The new orientation is stored before updateHeight so that the resize uses it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogHelper.logValue("onConfigurationChanged orientation:", newConfig.orientation, LOG)
        this.orientation = newConfig.orientation
        updateHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogHelper.logValue("onCreate orientation:", orientation, LOG)
        removeGrayMask = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val arguments = arguments
        if (arguments != null) {
            // When arguments exist without the key, orientation becomes 0, which is not the
            // landscape value, so getHeight takes the portrait branch.
            orientation = arguments.getInt("orientation", 0)
        }
        LogHelper.logValue("onViewCreated orientation:", orientation, LOG)

        // Clearing first keeps a recreated view from duplicating pages.
        this.items.clear()
        this.fragments.clear()

        val scenes = mutableListOf<String>()
        scenes.add(getString(R.string.d3_canvas_scene_lib))
        loadScenes(scenes)

        SessionLogRegistry.register(DISMISS_EVENT_KEY) { dismissAllowingStateLoss() }
        // The !! relies on loadScenes having stored a fragment for every title in items; the
        // header's action posts SEARCH_SCENE.
        return AiMaterialSheetLayout.build(this, items.map { it to fragments[it]!! }, listOf(
            AiMaterialSheetLayout.Header("搜索") { SessionLogRegistry.post("SEARCH_SCENE") }
        )) { dismissAllowingStateLoss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LOG.info("onDestroyView")
        SessionLogRegistry.release(DISMISS_EVENT_KEY)
    }

    /**
     * Builds one page of the AI scene library per title; the pick comes back as CHOOSE_SCENE_KEY.
     */
    private fun loadScenes(
        nodes: MutableList<String>,
    ) {
        for (node in nodes) {
            // Every page uses the same source and result key, so all report a pick through
            // CHOOSE_SCENE_KEY; a repeated title adds another item but replaces the map entry, so
            // both items get the later fragment.
            fragments[node] = AiMaterialPageFragment.newInstance(AiMaterialPageFragment.SOURCE_AI_SCENES, CHOOSE_SCENE_KEY)
            items.add(node)
        }
    }
}
