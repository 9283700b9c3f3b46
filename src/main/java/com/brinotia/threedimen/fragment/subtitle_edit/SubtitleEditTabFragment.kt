/*
 * Shows a bottom sheet for editing a caption: a text field plus a tab strip whose pages pick color
 * and font, and also animation and bubble when the host is TwoDimenShowActivity. The arguments
 * carry the orientation and the caption as JSON. onCreateView parses them, inflates the layout and
 * runs onViewCreated, which wires the views and then fills the tabs. Tab categories and their page
 * fragments live in elementTabList and in fragmentMap keyed by cateId; both are replaced together
 * on the main thread and read by the pager adapter and the tab listener. When the view is
 * destroyed, the typed text goes to the confirm listener.
 */
package com.brinotia.threedimen.fragment.subtitle_edit

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.brinotia.threedimen.TwoDimenShowActivity
import com.brinotia.threedimen.databinding.FragmentNewRolesBinding
import com.brinotia.threedimen.fragment.caption.CaptionAnimFragment
import com.brinotia.threedimen.fragment.caption.CaptionBubbleFragment
import com.brinotia.threedimen.fragment.caption.CaptionColorFragment
import com.brinotia.threedimen.fragment.caption.CaptionFontFragment
import com.brinotia.threedimen.fragment.caption.model.CaptionInfoElement
import com.brinotia.threedimen.fragment.caption.proxy.OnConfirmCaptionListener
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.BottomSheetFragment
import com.callevex.android.inner.DensityUtils
import com.callevex.android.inner.FragmentPagerBase
import com.callevex.android.inner.LogTextUtils
import com.callevex.android.inner.PropCategory
import com.callevex.android.inner.Router
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayout
import com.callevex.android.inner.ViewExtensions
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

class SubtitleEditTabFragment(private val onConfirmCaptionListener: OnConfirmCaptionListener? = null) :
    BottomSheetFragment(), ActivityProvider {

    /**
     * Supplies the host activity to the child pages, which receive this sheet through a
     * WeakReference; requireActivity throws when the sheet is not attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    /**
     * Bound in onCreateView; every method that touches views must run after that.
     */
    private lateinit var viewBinding: FragmentNewRolesBinding

    /**
     * 用来缓存所有tab中所有的子View
     */
    private val fragmentMap = mutableMapOf<String, Fragment>()

    /**
     * tab列表
     */
    val elementTabList: MutableList<PropCategory> = mutableListOf()

    /**
     * Created in initViews, and installTabAndFragmentList calls notifyDataSetChanged on it, so
     * initViews must run before the tabs are installed, as onViewCreated does.
     */
    private lateinit var mViewPagerAdapter: FragmentPagerBase
    /**
     * It is overwritten from the arguments or from a configuration change.
     */
    var orientation: Int = Configuration.ORIENTATION_PORTRAIT

    /**
     * Starts as an empty CaptionInfoElement in onCreateView and is replaced by the parsed
     * argument; its color, fontId, animationId and bubbleId seed the matching pages.
     */
    private lateinit var captionInfoElement: CaptionInfoElement

    override fun getHeight(): Int {
        // Landscape gets a fixed 200dp sheet. Otherwise the sheet is 40% of the screen height,
        // e.g. 2000px gives 800px.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return DensityUtils.dp2px(context, 200f)  //适应横屏
        }
        val height: Int
        // Reading resources throws when the fragment is not attached, in which case a fixed 320dp
        // is used instead.
        try {
            height = (resources.displayMetrics.heightPixels * 0.4).toInt()
        } catch (e: Exception) {
            return DensityUtils.dp2px(context, 320f)
        }
        return height
    }

    override fun getPadding(): Rect {
        return Rect(0, 0, 0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogTextUtils.logWithInt("onCreate orientation:", orientation, logger)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned before parsing, so a parse that throws leaves an empty element rather than an
        // uninitialized property.
        this.captionInfoElement = CaptionInfoElement()
        arguments?.let { bundle ->
            orientation = bundle.getInt("orientation")
            try {
                this.captionInfoElement = JSON.parseObject(
                    bundle.getString("caption"),
                    CaptionInfoElement::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        viewBinding = FragmentNewRolesBinding.inflate(layoutInflater)
        // Runs after inflation because initViews sets listeners and the adapter on the binding.
        onViewCreated()
        viewBinding.subtitleEditMcv.visibility = View.VISIBLE
        viewBinding.subtitleEditEt.setText(captionInfoElement.subTitle)
        // The search shortcut is hidden here, after initViews has already attached its click
        // handler.
        viewBinding.roleCateStatusTv.visibility = View.GONE
        viewBinding.dialogSubmitIv.visibility = View.VISIBLE
        return viewBinding.root
    }

    /**
     * Unlike the framework hook of the same name, this takes no arguments and is called directly
     * from onCreateView. Both collections are cleared before installing, so a re-created view does
     * not keep pages from the previous one.
     */
    fun onViewCreated() {
        arguments?.let {
            orientation = it.getInt("orientation")
        }
        LogTextUtils.logWithInt("onViewCreated orientation:", orientation, logger)
        elementTabList.clear()
        fragmentMap.clear()
        initViews()
        loadServerData()
    }


    private fun initViews() {
        //关闭
        viewBinding.closeIv.setOnClickListener {
            dismiss()
        }
        // Close, check and submit all simply dismiss; the text is delivered in onDestroyView, so
        // each of them confirms a non-empty caption.
        viewBinding.checkIv.setOnClickListener {
            dismiss()
        }
        ViewExtensions.setOnClick(viewBinding.dialogSubmitIv) {
            dismiss()
        }
        // Navigates to the search route with the argument "4" and closes, but onCreateView keeps
        // this view gone.
        viewBinding.roleCateStatusTv.setOnClickListener {
            LogTextUtils.logWithInt(" current index:", viewBinding.viewPager2.currentItem, logger)
            //跳转到搜索界面
            Router.instance.navigate(
                requireActivity(), "/square/search", "4"
            )
            dismiss()
        }

        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            // Starts at -1, so on the first selection getOrNull finds no previous tab and only the
            // new page is told it is visible.
            private var lastIndex = -1
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val text = LogTextUtils.asString(it.text)
                    val styledText = SpannableString(text)
                    // The bold span covers the whole label; onTabUnselected replaces it with a
                    // normal-weight span.
                    styledText.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    it.setText(styledText)
                    val currentIndex = it.position
                    // Pages that are BaseLayoutFragment get onVisibilityChanged: INVISIBLE for the
                    // page left and VISIBLE for the page shown, each looked up by the cateId of
                    // the tab at that index.
                    if (lastIndex != currentIndex) {
                        elementTabList.getOrNull(lastIndex)?.let { lastTab ->
                            (fragmentMap[lastTab.cateId.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(
                                View.INVISIBLE
                            )
                        }
                        elementTabList.getOrNull(currentIndex)?.let { currentTab ->
                            (fragmentMap[currentTab.cateId.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(
                                View.VISIBLE
                            )
                        }
                    }
                    lastIndex = currentIndex
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    val text = LogTextUtils.asString(it.text)
                    val styledText = SpannableString(text)
                    styledText.setSpan(StyleSpan(Typeface.NORMAL), 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    it.setText(styledText)
                }//取消加粗效果
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // Swiping is turned off, so pages change only through the tab strip.
        viewBinding.viewPager2.isUserInputEnabled = false
        mViewPagerAdapter = object : FragmentPagerBase(this) {
            override fun getItemCount(): Int {
                return elementTabList.size
            }

            override fun createFragment(position: Int): Fragment {
                // The non-null assertion relies on fragmentMap holding an entry for every cateId
                // in elementTabList; installTabAndFragmentList fills both in the same main-thread
                // block.
                return fragmentMap[elementTabList[position].cateId.toString()]!!
            }

            // The ids are the cateIds, so after notifyDataSetChanged a page whose cateId is still
            // listed keeps its fragment, and containsItem lets the others be dropped.
            override fun getItemId(position: Int): Long {
                return elementTabList[position].cateId.toLong()
            }

            override fun containsItem(itemId: Long): Boolean {
                return elementTabList.firstOrNull { it.cateId.toLong() == itemId } != null
            }

        }

        viewBinding.viewPager2.adapter = mViewPagerAdapter

        // The mediator builds one tab per adapter item and names it through configureTab.
        TabLayoutMediator(
            viewBinding.tabLayout, viewBinding.viewPager2, ::configureTab
        ).attach()
    }

    /**
     * TabLayout 配置文字之类
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val categories = elementTabList[position]
        tab.setText(categories.name)
    }

    private fun installTabAndFragmentList(typeList: List<PropCategory>) {
        // These local copies shadow the fields, so pages are built without touching the live
        // collections the adapter reads.
        val fragmentMap = mutableMapOf<String, Fragment>()
        val elementTabList = mutableListOf<PropCategory>()
        typeList.forEach {
            // cateId 0 gives the color page, 1 the font page, 2 the animation page, and any other
            // id the bubble page; each page gets this sheet as its ActivityProvider through a
            // WeakReference.
            val fragment: Fragment = when (it.cateId) {
                0 -> {
                    val colorFragment = CaptionColorFragment.newInstance(captionInfoElement.color)
                    colorFragment.addContext(WeakReference(this))
                    colorFragment
                }

                1 -> {
                    val fontFragment = CaptionFontFragment.newInstance(captionInfoElement.fontId)
                    fontFragment.addContext(WeakReference(this))
                    fontFragment
                }

                2 -> {
                    val animFragment = CaptionAnimFragment.newInstance(captionInfoElement.animationId)
                    animFragment.addContext(WeakReference(this))
                    animFragment
                }

                else -> {
                    val bubbleFragment = CaptionBubbleFragment.newInstance(captionInfoElement.bubbleId)
                    bubbleFragment.addContext(WeakReference(this))
                    bubbleFragment
                }
            }
            // A duplicate cateId overwrites the earlier fragment but still adds a second tab, so
            // both tabs map to the later page.
            fragmentMap[it.cateId.toString()] = fragment
            elementTabList.add(it)
        }
        // The swap and the notify happen in one main-thread block, so the adapter is not notified
        // while the list and the map disagree.
        AppScheduling.runOnMainThread {
            this.fragmentMap.clear()
            this.fragmentMap.putAll(fragmentMap)
            this.elementTabList.clear()
            this.elementTabList.addAll(elementTabList)
            mViewPagerAdapter.notifyDataSetChanged()
        }
    }

    private fun loadServerData() {
        // The categories are built in place with no request: two tabs by default, four when the
        // host is TwoDimenShowActivity.
        val data = mutableListOf<PropCategory>()
        data.add(PropCategory(0, "颜色"))
        data.add(PropCategory(1, "字体"))
        if (get() is TwoDimenShowActivity) {
            data.add(PropCategory(2, "动效"))
            data.add(PropCategory(3, "气泡"))
        }
        loadSuccess(data)
    }

    /**
     * 加载成功 给UI添加数据
     */
    private fun loadSuccess(cateList: List<PropCategory>) {
        installTabAndFragmentList(cateList)
        try {
            installTabAndFragmentList(cateList)
        } catch (e: Exception) {
            logger.error("loadSuccess {}", e)
        }
    }

    /**
     * 隐藏所有View
     */
    fun hideView() {
        // Hides the tab strip and the edit card together; showView reverses this.
        viewBinding.tabLl.visibility = View.GONE
        viewBinding.subtitleEditMcv.visibility = View.GONE
    }

    /**
     * 显示所有View
     */
    fun showView() {
        viewBinding.tabLl.visibility = View.VISIBLE
        viewBinding.subtitleEditMcv.visibility = View.VISIBLE
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogTextUtils.logWithInt("onConfigurationChanged orientation:", newConfig.orientation, logger)
        // Stored before updateHeight because getHeight reads this field to choose between the
        // 200dp rule and the 40% rule.
        orientation = newConfig.orientation
        updateHeight()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView")
        // The typed caption is delivered when the view is torn down. An empty field is not
        // reported, so the listener only ever receives non-empty text. A sheet the system
        // re-creates has no listener and reports nothing.
        val text = this.viewBinding.subtitleEditEt.text.toString()
        if (text != "") {
            this.onConfirmCaptionListener?.confirm(text)
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(SubtitleEditTabFragment::class.java)

        /**
         * 创建fragment
         */
        fun newInstance(orientation: Int, caption: String, onConfirmCaptionListener: OnConfirmCaptionListener): SubtitleEditTabFragment {
            // The orientation goes into the Bundle and the listener into the constructor. The
            // caption string, parsed in onCreateView as CaptionInfoElement JSON, is put into the
            // same Bundle instance after it has been set as the arguments.
            val args = Bundle()
            args.putInt("orientation", orientation)
            val fragment = SubtitleEditTabFragment(onConfirmCaptionListener)
            fragment.arguments = args
            args.putString("caption", caption)
            return fragment
        }
    }
}
