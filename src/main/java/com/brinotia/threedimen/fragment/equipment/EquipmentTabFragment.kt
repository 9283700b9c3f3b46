/*
 * A bottom sheet that shows equipment categories as tabs over a ViewPager2, with one
 * EquipmentTypeFragment per category built from the equipped-id map in the arguments. onCreateView
 * inflates the binding and then calls the no-arg onViewCreated. That method reads orientation,
 * clears the shared lists, wires listeners, the adapter and the tab mediator, and then loads a
 * fixed category list. installTabAndFragmentList builds the page fragments and then swaps
 * elementTabList and fragmentMap together before notifying the adapter. The adapter, mediator and
 * tab listener all index into those two collections. Orientation decides the sheet height and is
 * updated on configuration changes.
 */
package com.brinotia.threedimen.fragment.equipment

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brinotia.threedimen.databinding.FragmentNewRolesBinding
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.BottomSheetFragment
import com.callevex.android.inner.FragmentPagerBase
import com.callevex.android.inner.FragmentPagerBase as FragmentTabPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.callevex.android.inner.PropCategory
import com.callevex.android.inner.RouterCompanion
import com.google.android.material.tabs.TabLayoutMediator
import com.callevex.android.inner.clickWithTrigger
import com.callevex.android.inner.dpToPx
import com.callevex.android.inner.itemAtOrNull
import com.callevex.android.inner.logValue
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

class EquipmentTabFragment : BottomSheetFragment(), ActivityProvider {
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(EquipmentTabFragment::class.java)

        /**
         * Orientation and the equipped ids go into the arguments, so a sheet the system re-creates
         * still has them. Orientation is read back in onViewCreated.
         */
        fun newInstance(orientation: Int, weapon3dMap:Map<String,Long?>): EquipmentTabFragment {
            val args = Bundle()
            args.putInt("orientation", orientation)
            // The map is wrapped in a HashMap because putSerializable needs a Serializable, and
            // the Map interface does not promise one.
            args.putSerializable("weapon3dMap", HashMap(weapon3dMap))
            val fragment = EquipmentTabFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The map is read from the arguments on every access, so each page built gets the same map.
     * requireArguments throws if the sheet was created without newInstance.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val weapon3dMap: Map<String, Long?>
        get() = requireArguments().getSerializable("weapon3dMap") as Map<String, Long?>

    // View Binding
    private lateinit var viewBinding: FragmentNewRolesBinding

    // data
    private var orientation = Configuration.ORIENTATION_PORTRAIT

    private lateinit var mViewPagerAdapter: FragmentPagerBase

    /**
     * Its order defines tab positions: position 0 is the first category. The adapter, the mediator
     * and the tab listener all read from it.
     */
    val elementTabList = mutableListOf<PropCategory>()

    /**
     * Keyed by cateId as a String. createFragment looks pages up here with !!, so every category
     * in elementTabList needs an entry.
     */
    private val fragmentMap = mutableMapOf<String, Fragment>()

    /**
     * In landscape the height is a fixed 200dp. In portrait it is 40% of screen height, for
     * example 2000 px gives 800 px. It falls back to 320dp if resources throws, as it does when
     * the fragment is not attached.
     */
    override fun getHeight(): Int {
        return if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dpToPx(context, 200F)
        } else {
            try {
                (resources.displayMetrics.heightPixels * 0.4).toInt()
            } catch (e: Exception) {
                dpToPx(context, 320F)
            }
        }
    }

    /**
     * The sheet uses no inset on any side.
     */
    override fun getPadding(): Rect {
        return Rect(0, 0, 0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are not read yet, so this logs the default portrait value or whatever
        // setOrientation set.
        logValue("onCreate orientation:", orientation, logger)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        logValue("onConfigurationChanged orientation:", newConfig.orientation, logger)
        // Height is recomputed right after so the sheet follows the new orientation.
        orientation = newConfig.orientation
        updateHeight()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentNewRolesBinding.inflate(layoutInflater)
        // This must run after the binding is assigned, because initViews uses viewBinding. It is
        // the no-arg overload, not the framework's onViewCreated(View, Bundle).
        onViewCreated()
        // The status text and its search click handler stay hidden in this sheet, and the submit
        // icon is shown instead.
        viewBinding.roleCateStatusTv.visibility = View.GONE
        viewBinding.dialogSubmitIv.visibility = View.VISIBLE
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView")
    }

    /**
     * Orientation from the arguments replaces any value set through setOrientation; Bundle.getInt
     * gives 0 if the key is absent. The lists are cleared so a re-created view starts empty before
     * reloading.
     */
    fun onViewCreated() {
        arguments?.let {
            orientation = it.getInt("orientation")
        }
        logValue("onViewCreated orientation:", orientation, logger)
        elementTabList.clear()
        fragmentMap.clear()
        initViews()
        loadServerData()
    }

    private fun initViews() {
        viewBinding.closeIv.setOnClickListener {
            dismiss()
        }
        viewBinding.checkIv.setOnClickListener {
            dismiss()
        }
        viewBinding.dialogSubmitIv.clickWithTrigger {
            dismiss()
        }
        viewBinding.roleCateStatusTv.setOnClickListener {
            logValue(" current index:", viewBinding.viewPager2.currentItem, logger)
            RouterCompanion.instance.goWithParams(requireActivity(), "/square/search", "4")
            dismiss()
        }
        // The listener bolds the selected tab title, resets the unselected one to normal, and
        // reports page visibility to BaseLayoutFragment pages.
        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Starts at -1 so the first selection always counts as a change and notifies the new
            // page.
            private var lastIndex = -1
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { nTab ->
                    nTab.text.toString().apply {
                        // toString drops earlier spans, so each call rebuilds the title from plain
                        // text instead of stacking styles.
                        val ssb = SpannableString(this)
                        ssb.setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            this.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        nTab.setText(ssb)
                    }
                    val newIndex = nTab.position
                    // Re-selecting the same position skips the visibility calls.
                    if (lastIndex != newIndex) {
                        // The previous page gets INVISIBLE and the new one gets VISIBLE. Pages
                        // that are not BaseLayoutFragment are skipped by the safe cast.
                        itemAtOrNull(lastIndex, elementTabList)?.let {
                            (fragmentMap[it.cateId.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(
                                View.INVISIBLE)
                        }
                        itemAtOrNull(newIndex, elementTabList)?.let {
                            (fragmentMap[it.cateId.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(
                                View.VISIBLE)
                        }
                    }
                    lastIndex = newIndex
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    it.text.toString().apply {
                        val ssb = SpannableString(this)
                        ssb.setSpan(
                            StyleSpan(Typeface.NORMAL),
                            0,
                            this.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        it.setText(ssb)
                    }
                }
            }

            // Tapping the current tab again does nothing.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        viewBinding.viewPager2.apply {
            // Swiping is off, so pages change only through tab taps.
            isUserInputEnabled = false
        }
        // Item ids come from cateId, so notifyDataSetChanged can keep the fragments of categories
        // that are still present.
        mViewPagerAdapter = object : FragmentTabPagerAdapter(this) {
            override fun getItemCount(): Int {
                return elementTabList.size
            }

            override fun getItemId(position: Int): Long {
                return elementTabList[position].cateId.toLong()
            }

            // This must agree with getItemId. With a single category of id 0, containsItem(0) is
            // true and containsItem(5) is false.
            override fun containsItem(itemId: Long): Boolean {
                var item : PropCategory? = null
                for(tab in elementTabList){
                    if(tab.cateId.toLong() == itemId){
                        item = tab
                        break
                    }
                }
                return item != null
            }

            override fun createFragment(position: Int): Fragment {
                val role = elementTabList[position]
                // This throws if fragmentMap lacks the category. installTabAndFragmentList fills
                // both collections in the same posted block.
                return fragmentMap[role.cateId.toString()]!!
            }
        }
        viewBinding.viewPager2.adapter = mViewPagerAdapter
        // Tab titles come from elementTabList names. attach runs after the adapter is set.
        TabLayoutMediator(
            viewBinding.tabLayout,
            viewBinding.viewPager2,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.setText(elementTabList[position].name)
            }
        ).attach()
    }

    /**
     * New fragments and categories go into local collections first. The shared ones are replaced
     * only in the posted block, so the adapter never sees one updated without the other.
     */
    private fun installTabAndFragmentList(tempCateList:List<PropCategory>){
        val localFragmentMap = mutableMapOf<String, Fragment>()
        val roleList = mutableListOf<PropCategory>()
        tempCateList.forEach{ item ->
            val newFragment = EquipmentTypeFragment.newInstance(item.cateId,weapon3dMap)
            // Each page receives a WeakReference to this sheet.
            newFragment.addContext(WeakReference<Fragment>(this))
            localFragmentMap[item.cateId.toString()] = newFragment
            roleList.add(item)
        }
        AppScheduling.post {
            fragmentMap.clear()
            fragmentMap.putAll(localFragmentMap)

            elementTabList.clear()
            elementTabList.addAll(roleList)

            // The adapter is notified only after both collections hold the new data.
            mViewPagerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The list is built locally with one category of id 0, and no request is made.
     */
    private fun loadServerData(){
        val list = mutableListOf<PropCategory>()
        list.add(PropCategory(0,"日常"))
        loadSuccess(list)
    }

    private fun loadSuccess(cateList:List<PropCategory>){
        installTabAndFragmentList(cateList)
        try {
            installTabAndFragmentList(cateList)
        }catch(e:Exception){
            logger.error("loadSuccess {}",e)
        }
    }

    /**
     * setOrientation neither recomputes height nor survives the next onViewCreated when arguments
     * exist.
     */
    fun getOrientation():Int{
        return orientation
    }

    fun setOrientation(orientation:Int){
        this.orientation=orientation
    }

    /**
     * This returns the host activity for ActivityProvider, and requireActivity throws if the
     * fragment is not attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }

}
