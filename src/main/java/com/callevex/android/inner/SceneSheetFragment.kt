package com.callevex.android.inner

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.brinotia.pieces.R
import java.lang.ref.WeakReference
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Bottom sheet whose height depends on orientation. It also acts as the ActivityProvider for its
 * pages by handing out the host activity.
 */
class SceneSheetFragment : BottomSheetFragment(), ActivityProvider {
    private lateinit var viewBinding: DialogInfo

    private var pagerAdapter: MultiTypeFragmentAdapter? = null

    private var orientation: Int = Configuration.ORIENTATION_PORTRAIT

    private val items = mutableListOf<SceneItem>()

    private val fragments = mutableMapOf<String, Fragment>()

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(SceneSheetFragment::class.java)

        const val CHOOSE_SCENE_KEY = "choose_scene"
        const val DISMISS_EVENT_KEY = "scene_fragment_dismiss"
    }

    override fun get(): FragmentActivity {
        return requireActivity()
    }

    /**
     * Landscape uses a fixed 200dp. Portrait uses 40% of the screen height, so a 2000px screen
     * gives 800px. If reading resources throws, for example when the fragment is not attached,
     * portrait falls back to 320dp.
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

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogHelper.logValue("onConfigurationChanged orientation:", newConfig.orientation, LOG)
        // The orientation must be stored before updateHeight runs, so that getHeight sees the new
        // value.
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
        viewBinding = DialogInfo.inflate(layoutInflater)
        val arguments = arguments
        if (arguments != null) {
            // A missing key yields 0, which is neither the portrait nor the landscape constant, so
            // getHeight takes the portrait branch.
            orientation = arguments.getInt("orientation", 0)
        }
        LogHelper.logValue("onViewCreated orientation:", orientation, LOG)

        // onCreateView can run again on the same instance after its view is destroyed, so state
        // from the previous view is dropped.
        this.items.clear()
        this.fragments.clear()

        viewBinding.composeView.setViewCompositionStrategy(
            sf6.k
        )
        viewBinding.composeView.setContent {
            SceneContent()
        }
        viewBinding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // With only one item there is nothing to step back to, so back closes the sheet. Otherwise
        // it returns to the compose list and hides the pager and tabs.
        viewBinding.backButton.setOnClickListener {
            if (items.size == 1) {
                dismissAllowingStateLoss()
            } else {
                viewBinding.composeView.isVisible = true
                viewBinding.closeButton.isVisible = false
                viewBinding.backButton.isVisible = false
                viewBinding.titleView.isVisible = true
                viewBinding.viewPager.isVisible = false
                viewBinding.tabLayout.isVisible = false
            }
        }

        viewBinding.titleView.setOnClickListener {

            // With a single item a title tap closes the sheet. Otherwise it shows the pager, tabs
            // and back button.
            if (items.size == 1) {
                dismissAllowingStateLoss()
            } else {
                viewBinding.composeView.isVisible = true
                viewBinding.closeButton.isVisible = false
                viewBinding.backButton.isVisible = true
                viewBinding.titleView.isVisible = false
                viewBinding.viewPager.isVisible = true
                viewBinding.tabLayout.isVisible = true

            }
        }

        // The selected tab is drawn at full alpha and an unselected one at alpha 0x6f, about 44%.
        // Either alpha byte is ORed into primaryColor.
        viewBinding.tabLayout.a(TabListener(
            onTabSelected = { tab: TabLayout.Tab ->
                val colorA = (0xff000000).toInt()
                val tp = colorA or BuiltIns.primaryColor()
                tab.text?.let {
                    val spannableString = SpannableString(it)
                    spannableString.setSpan(
                        ForegroundColorSpan(tp),
                        0,
                        it.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tab.text = spannableString
                }
            },
            onTabUnselected = { tab: TabLayout.Tab ->
                val colorA = (0x6f000000).toInt()
                val tp = colorA or BuiltIns.primaryColor()
                tab.text?.let {
                    val spannableString = SpannableString(it)
                    spannableString.setSpan(
                        ForegroundColorSpan(tp),
                        0,
                        it.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tab.text = spannableString
                }
            }
        ))
        // Swiping is off, so pages change only through the tabs.
        viewBinding.viewPager.setUserInputEnabled(false)
        pagerAdapter = MultiTypeFragmentAdapter(this)
        viewBinding.viewPager.adapter = pagerAdapter
        // Tab titles are read from items by position, so items needs an entry for every page the
        // adapter exposes.
        sj0(viewBinding.tabLayout, viewBinding.viewPager) { tab, position ->
            tab.text = items[position].title
        }.a()

        val scenes = mutableListOf<SceneItem>()

        scenes.add(
            SceneItem(
                getString(R.string.d3_canvas_scene_lib),
            )
        )
        // A failure while loading is only logged, and the sheet still opens.
        try {
            loadScenes(scenes)
        } catch (e: Exception) {
            LOG.error("loadSuccess {}", e)
        }

        // Every registration made here is released in onDestroyView. That keeps the registry from
        // holding this dismiss callback after the view is gone.
        SessionLogRegistry.register(DISMISS_EVENT_KEY, EventDispatcher2() {
            dismissAllowingStateLoss()
        })
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LOG.info("onDestroyView")
        SessionLogRegistry.release(DISMISS_EVENT_KEY)
    }

    /**
     * Builds one OwnTypeFragment per node with a cat_id argument. The map and list are then handed
     * to DispatchingLambda through AppScheduling.post, rather than written to the fields here.
     */
    private fun loadScenes(
        nodes: MutableList<SceneItem>,
    ) {
        val catId = 0
        val fragments = mutableMapOf<String, Fragment>()
        val items = mutableListOf<SceneItem>()
        for (node in nodes) {
            val bundle = Bundle().apply {
                putInt("cat_id", catId)
            }
            val fragment = OwnTypeFragment().apply {
                arguments = bundle
            }
            WeakReference(this)
            fragments[catId.toString()] = fragment
            items.add(node)
        }

        AppScheduling.post(DispatchingLambda(this, fragments, items))
    }


}
