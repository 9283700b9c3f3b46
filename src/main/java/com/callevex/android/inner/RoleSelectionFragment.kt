/*
 * A bottom sheet that shows three role-library tabs, each an AiMaterialPageFragment that reports
 * choices under chooseRoleKey. onCreateView builds the pages and registers a dismiss hook under
 * roleFragmentDismissKey, and onDestroyView removes that hook. The header actions post that key to
 * close the sheet, then navigate 200 ms later. The sheet's height follows the orientation, which
 * comes from the arguments and from configuration changes.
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

class RoleSelectionFragment : BottomSheetFragment(), ActivityProvider {

    companion object {
        @JvmField
        val logger: Logger = LoggerFactory.getLogger(RoleSelectionFragment::class.java)

        const val roleFragmentDismissKey = "role_fragment_dismiss"
        const val chooseRoleKey = "choose_role"
    }

    /**
     * getHeight reads this value, and it is set again from the arguments and on every
     * configuration change.
     */
    var orientation=Configuration.ORIENTATION_PORTRAIT

    /**
     * Both collections are cleared in onCreateView, so a recreated view does not keep pages from
     * an earlier view.
     */
    val fragments = ArrayList<Fragment>()
    val fragmentCache = mutableMapOf<String, Fragment>()

    override fun getPadding(): Rect {
        return Rect(0,0,0,0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The height is recomputed right after the new orientation is stored, because getHeight
        // depends on it.
        LogHelper.logValue("onConfigurationChanged orientation:", newConfig.orientation, logger)
        orientation = newConfig.orientation
        updateHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogHelper.logValue("onCreate orientation:", orientation, logger)
        removeGrayMask = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            // If the arguments lack "orientation", getInt yields 0, which is not landscape, so
            // getHeight takes the portrait branch.
            orientation = it.getInt("orientation")
        }

        LogHelper.logValue("onViewCreated orientation:", orientation, logger)

        fragments.clear()
        fragmentCache.clear()

        // Ids 0, 1 and 2 select the AI, DIY and my-roles sources in setupPages, in this tab order.
        val list = arrayListOf<RoleCategory>()
        list.add(RoleCategory(0,this@RoleSelectionFragment.getString(R.string.d3_canvas_roles_lib)))
        list.add(RoleCategory(1,this@RoleSelectionFragment.getString(R.string.d3_canvas_diy_roles_lib)))
        list.add(RoleCategory(2,this@RoleSelectionFragment.getString(R.string.d3_canvas_my_roles_lib)))
        val pages = setupPages(list)

        // This registration stays active until onDestroyView removes it, so anything posting the
        // key can close the sheet in the meantime.
        SessionLogRegistry.register(roleFragmentDismissKey) { dismissAllowingStateLoss() }
        return AiMaterialSheetLayout.build(this, pages, listOf(
            AiMaterialSheetLayout.Header("搜索") { SessionLogRegistry.post("SEARCH_ROLE") },
            AiMaterialSheetLayout.Header("教程") {
                SessionLogRegistry.post(roleFragmentDismissKey,"jump to article")
                // The activity is read now, because requireActivity throws once the fragment is
                // detached, and the dismiss posted just above may detach it before the delay ends.
                val activity = get()
                AppScheduling.postDelayed(200) {
                    RouterCompanion.router.go(activity, "/creation/article")
                }
            },
            AiMaterialSheetLayout.Header("创建角色") {
                SessionLogRegistry.post(roleFragmentDismissKey,"jump to create role")
                // Navigation runs 200 ms after the dismiss instead of immediately.
                val activity = get()
                AppScheduling.postDelayed(200) {
                    RouterCompanion.router.go(activity, "/ai3d/view")
                }
            }
        )) { dismiss() }
    }

    /**
     * cateId 1 gets the DIY roles page, 2 the roles of the user's albums and every other id the AI
     * role library. Map keys are the id as a string, so a repeated cateId replaces the earlier page.
     */
    fun setupPages(categories: ArrayList<RoleCategory>): List<Pair<String, Fragment>> {
        categories.forEach { category->
            val source = when(category.cateId){
                1 -> AiMaterialPageFragment.SOURCE_DIY_ROLES
                2 -> AiMaterialPageFragment.SOURCE_MY_ROLES
                else -> AiMaterialPageFragment.SOURCE_AI_ROLES
            }
            fragmentCache[category.cateId.toString()] = AiMaterialPageFragment.newInstance(source, chooseRoleKey)
        }
        fragments.addAll(fragmentCache.values)
        // distinctBy keeps the first name for an id, but the page is the last one stored, so
        // categories (0,"A") and (0,"B") yield one pair, "A" with the page built in the second
        // iteration; the !! cannot fail, because the loop stored every id.
        return categories.distinctBy { it.cateId }.map { it.name to fragmentCache[it.cateId.toString()]!! }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView")
        SessionLogRegistry.unregister(roleFragmentDismissKey)
    }

    /**
     * It throws IllegalStateException when the fragment is not attached to an activity.
     */
    override fun get(): FragmentActivity {
        return requireActivity()
    }

    override fun getHeight(): Int {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the height is fixed at 200 dp.
            return dp2px(context, 200f)
        }else {
            try {
                val metrics = resources.displayMetrics
                // In portrait the height is 40 percent of the screen, so 2000 px gives 800 px; if
                // reading resources throws, the height falls back to 320 dp.
                return (metrics.heightPixels * 0.4).toInt()
            } catch (e: Exception) {
            }

            return dp2px(context,320f)
        }
    }
}
