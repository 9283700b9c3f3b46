/*
 * Shows audio material categories as tabs in a bottom sheet, with one BGMTypeFragment page per
 * category in a ViewPager2 tied to a TabLayout. onCreateView inflates the binding and calls
 * onViewCreated. That loads the persisted downloaded-music string into a companion field, resets
 * both collections, wires the tabs and adapter, and then asks the API for categories. A successful
 * reply builds the pages and swaps them into elementTabList and fragmentMap inside a block posted
 * through AppScheduling. Tab changes tell the old and new pages about visibility, and
 * onDestroyView writes the companion string back.
 */
package com.brinotia.threedimen.fragment.bgm.sheet

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.MaterialElementTypeOnApi
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.brinotia.threedimen.databinding.FragmentBgmToolBinding
import com.brinotia.threedimen.fragment.bgm.list.BGMTypeFragment
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.BottomSheetFragment
import com.callevex.android.inner.FragmentPagerBase
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayout
import com.callevex.android.inner.FragmentPagerBase as ViewPagerAdapter
import com.callevex.android.inner.getOrNullAt
import java.lang.ref.WeakReference
import org.slf4j.LoggerFactory

class BGMToolbarSheetFragment : BottomSheetFragment(), ActivityProvider {
    private lateinit var viewBinding: FragmentBgmToolBinding

    /**
     * Hands the host activity to the pages that hold this sheet; requireActivity throws if the
     * fragment is detached.
     */
    override fun get(): Activity {
        return requireActivity()
    }


    companion object{
        private val logger = LoggerFactory.getLogger(BGMToolbarSheetFragment::class.java)

        private const val PERSIST_KEY_USER_DOWNLOAD_MUSIC = "user_downloaded_music_key"

        /**
         * Lives in the companion, so every instance shares it between the read in onViewCreated
         * and the async write in onDestroyView.
         */
        var DOWNLOADED_STRING_LIST = ""

        fun newInstance(): BGMToolbarSheetFragment {
            val fragment = BGMToolbarSheetFragment()
            return fragment
        }
    }

    /**
     * Index equals tab and pager position, and each entry's cate_id string is the key of its page
     * in fragmentMap, so the two must change together.
     */
    val elementTabList = mutableListOf<MaterialElementTypeOnApi>()
    private val fragmentMap = mutableMapOf<String, Fragment>()

    private fun getBGMTypeFromService(){
        // On success the returned list replaces the tabs; the fail handler does nothing, so the
        // current tabs stay.
        APIContext.material().getAudioMaterialType(1, PlayScriptScene.COMMON)
            .onSuccess {
                installTabAndFragmentList(it)
            }
            .onFail { _, _ ->

            }
            .execute()
    }

    private lateinit var mViewPagerAdapter: ViewPagerAdapter
    private fun initViews() {
        viewBinding.audioEffectTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // -1 means no tab seen yet, so the first selection always counts as a change.
            private var lastIndex = -1
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) {
                    return
                }
                val position = tab.position
                // Re-selecting the same tab does nothing; moving from tab 0 to tab 2 sends
                // INVISIBLE to page 0 and VISIBLE to page 2, and pages that are not
                // BaseLayoutFragment are skipped.
                if (lastIndex != position) {
                    getOrNullAt(lastIndex, elementTabList)?.let {
                        (fragmentMap.get(it.cate_id.toString()) as? BaseLayoutFragment)?.onVisibilityChanged(
                            View.INVISIBLE
                        )
                    }
                    getOrNullAt(position, elementTabList)?.let {
                        (fragmentMap[it.cate_id.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(
                            View.VISIBLE
                        )
                    }
                }
                lastIndex = position
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

        })


        // Swiping is off, so pages change only through the tabs.
        viewBinding.audioEffectViewPager2.isUserInputEnabled = false
        mViewPagerAdapter = object : FragmentPagerBase(this@BGMToolbarSheetFragment) {
            override fun createFragment(position: Int): Fragment {
                // Returns the page built in installTabAndFragmentList rather than a new one, which
                // relies on every listed cate_id having a map entry.
                return fragmentMap[elementTabList[position].cate_id.toString()]!!
            }

            override fun getItemCount(): Int {
                return elementTabList.size
            }

            // cate_id serves as a stable id, so after notifyDataSetChanged pages are matched by
            // category rather than by position.
            override fun getItemId(position: Int): Long {
                return elementTabList[position].cate_id!!.toLong()
            }

            override fun containsItem(itemId: Long): Boolean {
                return elementTabList.any { id -> id.cate_id.toLong() == itemId }
            }
        }

        viewBinding.audioEffectViewPager2.adapter = mViewPagerAdapter
        // Tab labels come from the category names at the same position.
        TabLayoutMediator(
            viewBinding.audioEffectTabLayout,
            viewBinding.audioEffectViewPager2
        ) { tab, position ->
            tab.text = elementTabList[position].name
        }.attach()

    }

    /**
     * Fills local copies first, so the shared map and list change only inside the posted block,
     * and the adapter is notified right after.
     */
    private fun installTabAndFragmentList(typeList: List<MaterialElementTypeOnApi>) {

        val fMap = LinkedHashMap<String, Fragment>()
        val elementList = ArrayList<MaterialElementTypeOnApi>()

        for (type in typeList) {
            val bgmTypeFragment = BGMTypeFragment.newInstance(type.cate_id.toString())
            // Each page gets a weak reference back to this sheet for reaching the activity without
            // holding the sheet strongly.
            bgmTypeFragment.addContext(WeakReference(this))
            fMap[type.cate_id.toString()] = bgmTypeFragment
            elementList.add(type)
        }


        AppScheduling.post {
            fragmentMap.clear()
            fragmentMap.putAll(fMap)

            elementTabList.clear()
            elementTabList.addAll(elementList)

            mViewPagerAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Refetches only when fewer than two categories are loaded, for example with zero or one.
     */
    private fun loadDataIfNeed() {
        if (elementTabList.size < 2) {
            getBGMTypeFromService()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without a parent, then runs setup straight away, before the view is returned.
        viewBinding = FragmentBgmToolBinding.inflate(layoutInflater)
        onViewCreated()
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        AppPersistRepository.getInstance2().putPrefAsync(PERSIST_KEY_USER_DOWNLOAD_MUSIC, DOWNLOADED_STRING_LIST)
    }

    /**
     * Clearing comes before initViews so the adapter starts empty; the fetch comes last because
     * its success path uses the adapter created in initViews.
     */
    fun onViewCreated() {
        DOWNLOADED_STRING_LIST = AppPersistRepository.getInstance2().getPref(PERSIST_KEY_USER_DOWNLOAD_MUSIC)!!
        elementTabList.clear()
        fragmentMap.clear()
        initViews()
        getBGMTypeFromService()
    }
}
