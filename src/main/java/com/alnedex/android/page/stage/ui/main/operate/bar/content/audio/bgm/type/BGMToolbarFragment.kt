/*
 * Shows background-music categories as tabs over a ViewPager2 and swaps in the category list
 * fetched from the material API. onViewCreated wires the tabs and pager first, then requests the
 * types; the response becomes a tab list headed by the custom-music entry, and the list is
 * installed on the UI thread. elementTabList and fragmentMap are shared by the tab listener, the
 * adapter, visibility forwarding and back handling, and both use cate_id as the key. Visibility
 * changes reach only the child fragment on the current page, and back presses are always consumed
 * here.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.bgm.type

import android.app.Activity
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.alnedex.android.basics.appcompat.widget.BackPressListener
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.app.view.ViewValues
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.MaterialElementTypeOnApi
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.bar.toolbar.audio.CustomMusicFragment
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.bgm.list.BGMTypeFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.bgm.type.data.SpecialBgmTypeData

import org.slf4j.LoggerFactory

class BGMToolbarFragment : BasicsFragment(),
    ComponentProvider<Activity>, BackPressListener{
    companion object {
        private val logger = LoggerFactory.getLogger(BGMToolbarFragment::class.java)
    }

    /**
     * Layout id
     */
    override var mLayoutId = R.layout.fragment_audio_effect

    /**
     * Assigned in initViews, so initViews must run before installTabAndFragmentList calls
     * notifyDataSetChanged; onViewCreated keeps that order.
     */
    private lateinit var mViewPagerAdapter: FragmentStateAdapter

    /**
     * Position i of the pager and the tabs is elementTabList[i]; its cate_id is both the adapter
     * item id and the fragmentMap key.
     */
    val elementTabList = mutableListOf<MaterialElementTypeOnApi>()

    /**
     * Keyed by cate_id.toString(); every cate_id in elementTabList needs an entry here or
     * createFragment throws.
     */
    private val fragmentMap = mutableMapOf<String, Fragment>()

    override fun get(): Activity {
        return requireActivity()
    }

    override fun onViewCreated() {
        // Both collections are emptied before the tabs and pager are rebuilt, so a recreated view
        // never shows tabs from an earlier view.
        elementTabList.clear()
        fragmentMap.clear()
        initViews()
        getBGMTypeFromService()
    }

    override fun afterViewCreate() {
        super.afterViewCreate()
        // If the parent is already visible when the view is created, no visibility event may
        // follow, so one is sent here to reach the current child.
        if (isFragmentVisible()) {
            // 父fragment已经显示了，
            // 这里强制通知自己显示，可能导致某些已经显示的子fragment再显示一次
            onVisibilityChanged(ViewValues.VISIBLE)
        }
    }

    private fun initViews() {
        // Tabs
        val tabs = mRootView!!.findViewById<TabLayout>(R.id.audio_effect_tab_layout)
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Starts at -1 so that on the first selection getOrNull finds nothing to hide and only
            // the new tab's fragment is shown.
            private var lastIndex: Int = -1
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val index = it.position
                    if (lastIndex != index) {
                        // 不相等，说明有位置发生变化
                        elementTabList.getOrNull(lastIndex)?.let {model ->
                            // lastIndex 可能已经显示，需要隐藏
                            (fragmentMap[model.cate_id.toString()] as? BasicsFragment)?.onVisibilityChanged(View.INVISIBLE)
                        }
                        
                        elementTabList.getOrNull(index)?.let {model ->
                            // index 位置的fragment需要显示
                            (fragmentMap[model.cate_id.toString()] as? BasicsFragment)?.onVisibilityChanged(View.VISIBLE)
                        }
                    }
                    lastIndex = index
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
        val viewPager = mRootView!!.findViewById<ViewPager2>(R.id.audio_effect_view_pager2)
        //反应用户滑动， false禁止滑动， true允许滑动
        viewPager.isUserInputEnabled = false
        mViewPagerAdapter =
            object : FragmentStateAdapter(this@BGMToolbarFragment) {
                // Stable ids from cate_id let notifyDataSetChanged keep the pages of categories
                // that are still listed, while containsItem lets the adapter drop pages whose id
                // has left the list.
                override fun getItemId(position: Int): Long {
                    return (elementTabList[position].cate_id).toLong()
                }

                override fun getItemCount(): Int {
                    return elementTabList.size
                }

                override fun containsItem(itemId: Long): Boolean {
                    return elementTabList.any { it.cate_id.toLong() == itemId }
                }

                override fun createFragment(position: Int): Fragment {
                    // fragmentMap and elementTabList are replaced together in one UI-thread block,
                    // so this lookup finds an entry for any listed position.
                    return fragmentMap[elementTabList[position].cate_id.toString()]!!
                }



            }
        mRootView!!.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).adapter =
            mViewPagerAdapter
        TabLayoutMediator(tabs, mRootView!!.findViewById(R.id.audio_effect_view_pager2)) { tab, position ->
            tab.text = elementTabList[position].name
        }.attach()
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (isViewCreated()) {
            val fragmentVisible = isFragmentVisible(visibility)
            // When shown, a missing category list is requested again; in both branches the event
            // is passed only to the fragment on the current pager item.
            if (fragmentVisible) {
                //可见
                // 如果数据为空，则尝试加载
                loadDataIfNeed()

                // 发事件数据出去
                elementTabList.getOrNull(mRootView!!.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).currentItem)?.let {model ->
                    // 当前位置的fragment需要显示
                    (fragmentMap[model.cate_id.toString()] as? BasicsFragment)?.onVisibilityChanged(visibility)
                }
            } else {
                //不可见
                // 发事件数据出去
                elementTabList.getOrNull(mRootView!!.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).currentItem)?.let {model ->
                    // 当前位置的fragment需要隐藏
                    (fragmentMap[model.cate_id.toString()] as? BasicsFragment)?.onVisibilityChanged(visibility)
                }
            }
        }
    }

    private fun loadDataIfNeed() {
        // A successful load always adds the custom entry, so a size below 2 means no server
        // categories are shown yet. For example, a response with zero types leaves size 1, so the
        // next time the view is shown the types are fetched again.
        if (elementTabList.size < 2) {
            getBGMTypeFromService()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun dataLoad() {
        super.dataLoad()

    }

    /**
     * The call is asynchronous; on success installTabAndFragmentList replaces the tabs, and on
     * failure the error is only logged and the current tabs stay as they are.
     */
    private fun getBGMTypeFromService() {
        APIContext.material().getAudioMaterialType(
            1,
            PlayScriptScene.COMMON
        ).onSuccess {response ->
            installTabAndFragmentList(response)

        }.onFail { errorCode, errorMsg ->
            logger.warn("getAudioMaterialType failed: {} {}", errorCode, errorMsg)
        }.execute()
    }

    /**
     * Builds the new list and fragments off the final state, then commits them on the UI thread,
     * because the adapter and tabs read these collections.
     */
    private fun installTabAndFragmentList(typeList : List<MaterialElementTypeOnApi>) {
        val tempMap = mutableMapOf<String, Fragment>()
        val list = mutableListOf<MaterialElementTypeOnApi>()

        // 加入自定义的tab
        list.add(SpecialBgmTypeData.THE_CUSTOM_TYPE_ELEMENT)
        tempMap[SpecialBgmTypeData.THE_CUSTOM_ID.toString()] = CustomMusicFragment()

        typeList.forEach {
            val fragment = BGMTypeFragment.newInstance(
                it.cate_id.toString()
            )
            tempMap[it.cate_id.toString()] = fragment
            list.add(it)
        }
        // Fragments that already exist are reused so a reload does not recreate them. For example,
        // with fragmentMap holding the custom entry and "5", and a response of 5 and 7, tempMap
        // keeps the old custom and "5" instances and adds a new "7"; any other key is dropped.
        ThreadUtil.runOnUi {
            for (key in tempMap.keys.toList()) {
                fragmentMap[key]?.let { tempMap[key] = it }
            }
            fragmentMap.clear()
            fragmentMap.putAll(tempMap)
            elementTabList.clear()
            elementTabList.addAll(list)
            mViewPagerAdapter.notifyDataSetChanged()
        }
    }

    private fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        return activity as? IStageComponentOwner
    }

    /**
     * Always returns true. While the custom-music tab is loading, back is swallowed without
     * action; otherwise the UI switches to "sound_tab_element" through the activity, and if the
     * activity is not an IStageComponentOwner nothing happens.
     */
    override fun onBackPress(): Boolean {
        // 判断当前的tab
        // 判断是否是CustomMusicFragment
        elementTabList.getOrNull(mRootView!!.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).currentItem)?.let {model ->
            (fragmentMap[model.cate_id.toString()] as? CustomMusicFragment)?.let { fragment ->
                // 如果是CustomMusicFragment且处于加载中，则拦截返回事件
                logger.info("onBackPress current item is CustomMusicFragment")
                if (fragment.isDialogLoading()) {
                    // 处于加载中，不回退
                    return true
                }
            }
        }
        // 我们将返回事件拦截，并由我们自己处理整个返回逻辑
        // 返回上一个bottom页面
        requireStageComponentOwnerOrNull()?.componentProvider?.provideStageEventHandler()
            ?.changeUiTo(
                "sound_tab_element"
            )
        return true
    }

}
