package com.callevex.android.inner

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.brinotia.pieces.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Bottom sheet with three role tabs. Its height follows the orientation read from arguments and
 * updated on configuration changes.
 */
class RoleSelectionFragment : BottomSheetFragment(), ActivityProvider {

    companion object {
        @JvmField
        val logger: Logger = LoggerFactory.getLogger(RoleSelectionFragment::class.java)

        const val roleFragmentDismissKey = "role_fragment_dismiss"
        const val chooseRoleKey = "choose_role"
    }

    var orientation=Configuration.ORIENTATION_PORTRAIT

    lateinit var viewBinding: DialogInfo

    val fragments = ArrayList<Fragment>()
    val fragmentCache = mutableMapOf<String, Fragment>()

    lateinit var pagerAdapter:MultiTypeFragmentAdapter

    override fun getPadding(): Rect {
        return Rect(0,0,0,0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogHelper.v("onConfigurationChanged orientation:", newConfig.orientation, logger)
        orientation = newConfig.orientation
        // Runs after orientation is stored, because getHeight reads it.
        updateHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogHelper.v("onCreate orientation:", orientation, logger)
        removeGrayMask = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        viewBinding = DialogInfo.h(layoutInflater)

        arguments?.let {
            // Bundle.getInt returns 0 when "orientation" is missing. 0 is not
            // ORIENTATION_LANDSCAPE, so getHeight takes the portrait path.
            orientation = it.getInt("orientation")
        }

        LogHelper.v("onViewCreated orientation:", orientation, logger)

        // onCreateView can run again on the same instance when the view is recreated, so leftovers
        // from the previous view are dropped first.
        fragments.clear()
        fragmentCache.clear()

        (viewBinding.f as ComposeView).setViewCompositionStrategy(sf6.k)
        (viewBinding.f as ComposeView).setContent {
            RoleSheetContent(this@RoleSelectionFragment)
        }

        (viewBinding.d as ImageView).setOnClickListener{
            dismiss()
        }
        (viewBinding.c as ImageView).setOnClickListener {
            SessionLogRegistry.post(roleFragmentDismissKey,"jump to article")
            dismiss()
            // Navigation runs 200 ms after dismiss() instead of immediately.
            AppScheduling.postDelayed(200) {
                RouterCompanion.a.go(get(), "/creation/article")
            }
        }
        (viewBinding.e as TextView).setOnClickListener {
            SessionLogRegistry.post(roleFragmentDismissKey,"jump to create role")
            dismiss()
            AppScheduling.postDelayed(200) {
                RouterCompanion.a.go(get(), "/ai3d/view")
            }
        }
        (viewBinding.g as TabLayout).a(TabStyleListener(this, 0))

        (viewBinding.h as ViewPager2).isUserInputEnabled = false

        pagerAdapter = MultiTypeFragmentAdapter(this, 0)
        (viewBinding.h as ViewPager2).adapter = pagerAdapter

        sj0(viewBinding.g as TabLayout, viewBinding.h as ViewPager2, SwitchDelegate(this, 0)).a()

        SessionLogRegistry.register(roleFragmentDismissKey, EventDispatcher2(this, 0))
        val list = arrayListOf<RoleCategory>()
        list.add(RoleCategory(0,this@RoleSelectionFragment.getString(R.string.d3_canvas_roles_lib)))
        list.add(RoleCategory(1,this@RoleSelectionFragment.getString(R.string.d3_canvas_diy_roles_lib)))
        list.add(RoleCategory(2,this@RoleSelectionFragment.getString(R.string.d3_canvas_my_roles_lib)))
        // If setupPages fails, the error is logged and the view is still returned, with no pages
        // set up.
        try{
            setupPages(list)
        }catch (e:Exception){
            logger.error("loadSuccess {}", e)
        }

        return viewBinding.b as FrameLayout
    }

    fun setupPages(categories: ArrayList<RoleCategory>) {

        val fragmentPairs = mutableMapOf<String, Fragment>()
        val tabs = arrayListOf<RoleCategory>()

        // cateId 1 gets an AIDiyRoleListFragment with empty arguments. Every other id gets an
        // AIOwnTypeFragment with "cat_id". Map keys are the id as a string, so a repeated cateId
        // replaces the earlier fragment while tabs still gains a second entry.
        categories.forEach { category->
            val f = when(category.cateId){
                1-> {
                    AIDiyRoleListFragment().apply {
                        arguments = Bundle()
                    }
                }
                else -> {
                    val bundle = Bundle()
                    bundle.putInt("cat_id",category.cateId)
                    AIOwnTypeFragment().apply {
                        arguments = bundle
                    }
                }
            }
            fragmentPairs[category.cateId.toString()] = f
            tabs.add(category)
        }

        AppScheduling.d(DispatchingLambda(this,fragmentPairs,tabs,0))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView")
    }

    override fun get(): FragmentActivity {
        return requireActivity()
    }

    /**
     * Landscape uses a fixed 200dp. Portrait uses 40% of the screen height, e.g. 2400 px gives 960
     * px.
     */
    override fun getHeight(): Int {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return dp2px(context, 200f)
        }else {
            try {
                val metrics = resources.displayMetrics
                // toInt truncates, so 2401 * 0.4 = 960.4 becomes 960.
                return (metrics.heightPixels * 0.4).toInt()
            } catch (e: Exception) {
            }

            // Reached only if reading display metrics threw.
            return dp2px(context,320f)
        }
    }
}
