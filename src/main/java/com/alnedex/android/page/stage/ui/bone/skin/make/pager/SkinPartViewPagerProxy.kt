/*
 * Shows one tab and one ViewPager page for each skin part type, with the tabs titled by each
 * type's display name. onCreate finds the tab strip and pager in the activity's layout and
 * attaches the adapter. loadSkinTypeList then fills the shared type list and refreshes the pager.
 * Each page inflates a list layout and binds a new SkinListProxy to its part type. It then
 * connects that proxy to the page's colour picker and picks a palette by skinType. The same list
 * also answers slot-name lookups for other code through SkinPartTypeProvider.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make.pager

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.alnedex.android.basics.ui.widget.HorizontalColorPickView
import com.alnedex.android.basics.ui.widget.TextColorClickListener
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.service.bone.skin.part.BoneSkinPartType
import com.alnedex.android.page.stage.ui.bone.skin.make.SkinEventHandler
import com.alnedex.android.page.stage.ui.bone.skin.make.SkinIntentData
import com.alnedex.android.page.stage.ui.bone.skin.make.pager.data.SkinPartTypeData
import com.alnedex.android.page.stage.ui.bone.skin.make.pager.part.list.SkinListProxy
import com.alnedex.android.page.stage.ui.bone.skin.make.pager.part.list.SkinPartTypeProvider

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SkinPartViewPagerProxy(
    private val activity: FragmentActivity,
    private val skinEventHandler: SkinEventHandler,
    private val intentData: SkinIntentData
) :
    SkinPartTypeProvider {
    private lateinit var mTabLayout: TabLayout
    private lateinit var mViewPager: ViewPager

    /**
     * Holds the pages in order: the built-in custom types come first, then the types from the
     * intent. Both the adapter and queryBySlotName read this list.
     */
    private val mSkinTypeList: MutableList<BoneSkinPartType> = mutableListOf()

    private val mViewAdapter = object : PagerAdapter() {
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the root view as the page key, so a page matches only its
            // own view.
            return view == obj
        }

        override fun getCount(): Int {
            return mSkinTypeList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The view is inflated without a parent and then added by hand, because
            // instantiateItem must put the page into the container itself.
            val rootView = View.inflate(container.context, R.layout.layout_skin_part_list, null)
            container.addView(rootView)
            val recyclerView = rootView.findViewById<RecyclerView>(
                R.id.choose_skin_element_recycler_view
            )
            // Each time a page is created, a new SkinListProxy is built for it. This class keeps
            // no reference to it.
            val skinDataList = SkinListProxy(recyclerView, skinEventHandler)
            val skinType = mSkinTypeList[position]
            // 根据显示类型加载素材
            skinDataList.bindType(skinType, intentData.boneDesc.id.toString())

            rootView.findViewById<HorizontalColorPickView>(R.id.color_pick_view)
                .setTextColorClickListenerOnly(skinDataList as TextColorClickListener)
            // 按部件类型选择调色板：2 为皮肤，3 为头发，其余用默认颜色
            if (skinType.skinType == 2) {
                rootView.findViewById<HorizontalColorPickView>(R.id.color_pick_view)
                    .colors = SKIN_COLOR_ARRAY
            } else if (skinType.skinType == 3) {
                rootView.findViewById<HorizontalColorPickView>(R.id.color_pick_view)
                    .colors = HAIR_COLOR_ARRAY
            } else {
                rootView.findViewById<HorizontalColorPickView>(R.id.color_pick_view)
                    .colors = DEFAULT_COLOR_ARRAY
            }

            // This runs on every page instantiation, after the binding and palette setup, not once
            // per activity.
            skinDataList.onActivityCreate()
            return rootView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            (obj as? View)?.also {
                container.removeView(it)
            }
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mSkinTypeList[position].displayName
        }

        override fun getItemPosition(any: Any): Int {
            // The base implementation reports POSITION_UNCHANGED, so notifyDataSetChanged changes
            // the page count but does not rebuild pages that already exist.
            return super.getItemPosition(any)
        }
    }

    fun onCreate() {
        // These views are looked up in the activity, so call this after its content view is set.
        mTabLayout = activity.findViewById(R.id.skin_type_tab_layout)
        mViewPager = activity.findViewById(R.id.skin_list_view_pager)
        mTabLayout.setupWithViewPager(mViewPager)
        mViewPager.adapter = mViewAdapter
        // The pager keeps up to 100 pages alive on each side, so pages are rarely destroyed and
        // their list state survives swiping.
        mViewPager.offscreenPageLimit = 100
    }

    fun loadSkinTypeList(intentData: SkinIntentData) {
        // The list is cleared first so that repeated calls do not duplicate tabs. For example, one
        // custom type plus four intent types gives five tabs, with ALL_SKIN at position 0.
        mSkinTypeList.clear()
        mSkinTypeList.addAll(SkinPartTypeData.CUSTOM_SKIN_TYPE)
        mSkinTypeList.addAll(intentData.boneSkinPartTypeList)
        mViewAdapter.notifyDataSetChanged()
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(SkinPartViewPagerProxy::class.java)


        /**
         * Each palette holds 16 hex RGB strings without a leading '#'. They are assigned to
         * HorizontalColorPickView.colors.
         */
        private val SKIN_COLOR_ARRAY = arrayOf(
            "FFD3BF", "DEA297", "F2DFCD", "F5D6C2", "F1E5CF", "F2B395",
            "E4A880", "FEFEF2", "FADFCF", "F9EFED", "F5F6E8", "FDDBC7", "8D6051", "B9907F", "B76145", "000000"
        )

        private val HAIR_COLOR_ARRAY =
            arrayOf(
                "282828",
                "330202",
                "010101",
                "3F3333",
                "BB7015",
                "A13632",
                "8D500C",
                "415402",
                "34846B",
                "5CBFE5",
                "EC7319",
                "F79597",
                "EB5F47",
                "FEFFFF",
                "92549E",
                "000000",
            )

        private val DEFAULT_COLOR_ARRAY = arrayOf(
            "028B8F", "009F59", "67AC2D", "FFB900", "EC7819", "D43026",
            "C71C3C", "DD0A89", "AE2278", "802D80", "3E30AC", "2D47B9", "1375CB", "19ACD9", "989898", "000000"
        )
    }

    override fun queryBySlotName(slotName: String): BoneSkinPartType? {
        // Returns the first type whose partId matches, or null if none does. If ids are
        // duplicated, custom types win over intent types; for example, "pieces_skin_all" yields
        // ALL_SKIN.
        return mSkinTypeList.firstOrNull { it.partId == slotName }
    }
}
