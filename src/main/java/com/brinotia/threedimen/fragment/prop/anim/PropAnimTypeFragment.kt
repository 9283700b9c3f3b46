/*
 * Lets the user pick an entrance and an exit animation for a 3D prop, and hands those picks to the
 * hosting activity when the view is torn down. A horizontal tab strip (albumAdapter over
 * mSecondCateList) sets tabPosition. loadContentData then gives the matching PropAnimSelector to
 * PropAnimChooseAdapter, whose onClick callback stores the pick in dataIn or dataOut. loadData
 * builds the selector lists once the view exists and the fragment is visible, and preselects the
 * prop's existing animations. onViewCreated must run before loadData, because refreshUi and
 * loadContentData use the adapters it creates.
 */
package com.brinotia.threedimen.fragment.prop.anim

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Prop3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.AnimBase
import com.brinotia.threedimen.R
import com.brinotia.threedimen.adapter.PropAnimChooseAdapter
import com.brinotia.threedimen.element.SecondCatElementWrapper
import com.brinotia.threedimen.holder.RoleSecondCateHolder
import com.brinotia.threedimen.interface_.IMaterialChange
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.CarouselScroller
import com.callevex.android.inner.SpacingItemDecoration3
import com.callevex.android.inner.logWithValue
import com.callevex.android.inner.setOnClick
import java.lang.ref.WeakReference
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The prop comes in through the constructor; only cat_id travels in the arguments Bundle.
 */
class PropAnimTypeFragment(private var prop3D: Prop3D) : BaseLayoutFragment(),
    ActivityProvider,
    PropAnimChooseAdapter.CallBack {
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(PropAnimTypeFragment::class.java)

        /**
         * Stores catId under cat_id. onViewCreated reads it back, and loadData refreshes the UI
         * only when it is 0.
         */
        fun newInstance(catId: Int, prop3D: Prop3D): PropAnimTypeFragment {
            return PropAnimTypeFragment(prop3D)
                .apply {
                    arguments = Bundle().also {
                        it.putInt("cat_id", catId)
                    }
                }
        }
    }

    private var catId: Int = 0

    /**
     * Set false in onViewCreated and true in onDestroyView; checkAlive returns its inverse.
     */
    var isDestroy = false

    override var mLayoutId: Int = R.layout.fragment_diy_role_own_type

    override fun get(): Activity {
        return requireActivity()
    }

    private fun checkAlive(): Boolean {
        return !isDestroy
    }

    /**
     * Index of the selected tab: 0 shows entrance animations, 1 exit animations and 2 loop
     * animations. refreshUi also uses it to index mSecondCateList.
     */
    var tabPosition: Int = 0

    lateinit var secondCatRv: RecyclerView
    lateinit var albumAdapter: RecyclerView.Adapter<RoleSecondCateHolder>
    /**
     * Two tabs, and the last argument of each equals the tabPosition it selects.
     */
    val mSecondCateList = mutableListOf(
        SecondCatElementWrapper(false, "入场动画", "Entrance animation", 0),
        SecondCatElementWrapper(false, "出场动画", "Departure animation", 1),
    )
    private lateinit var chooseAdapter: PropAnimChooseAdapter

    /**
     * One selector per tab, each with its own list and selected index, so loadContentData can hand
     * the adapter the right pair when the tab changes.
     */
    private var selectorInto = PropAnimSelector()
    private var selectorOut = PropAnimSelector()
    private var selectorLoop = PropAnimSelector()
    /**
     * Shared "none" entry with type NULL and no path. It heads every list and is the starting
     * value of dataIn and dataOut.
     */
    private val propAnimTypeDataNULL = PropAnimTypeData("无", AnimBase.PropAnimType.NULL, null)

    /**
     * The picks passed to the activity in onDestroyView. onClick and the preselection in loadData
     * update them.
     */
    private var dataIn: PropAnimTypeData = propAnimTypeDataNULL
    private var dataOut: PropAnimTypeData = propAnimTypeDataNULL

    /**
     * A tabPosition outside 0 to 2 leaves the adapter's data unchanged.
     */
    fun loadContentData() {
        when (tabPosition) {
            0 -> {
                chooseAdapter.setData(selectorInto)
            }
            1 -> {
                chooseAdapter.setData(selectorOut)
            }
            2 -> {
                chooseAdapter.setData(selectorLoop)
            }
        }
    }

    /**
     * Rebuilds all three lists on every call, so index 0 of each is always the none entry.
     */
    private fun loadData() {
        selectorInto.animList = mutableListOf(
            propAnimTypeDataNULL,
            PropAnimTypeData(
                "左移入",
                AnimBase.PropAnimType.IN_LEFT, "prop-anim/in/left.json"
            ),
            PropAnimTypeData(
                "右移入",
                AnimBase.PropAnimType.IN_RIGHT, "prop-anim/in/right.json"
            ),
            PropAnimTypeData(
                "下移入",
                AnimBase.PropAnimType.IN_DOWN, "prop-anim/in/down.json"
            ),
            PropAnimTypeData(
                "上移入",
                AnimBase.PropAnimType.IN_UP, "prop-anim/in/up.json"
            ),
        )

        selectorOut.animList = mutableListOf(
            propAnimTypeDataNULL,
            PropAnimTypeData(
                "左移出",
                AnimBase.PropAnimType.OUT_LEFT, "prop-anim/out/left.json"
            ),
            PropAnimTypeData(
                "右移出",
                AnimBase.PropAnimType.OUT_RIGHT, "prop-anim/out/right.json"
            ),
            PropAnimTypeData(
                "下移出",
                AnimBase.PropAnimType.OUT_DOWN, "prop-anim/out/down.json"
            ),
            PropAnimTypeData(
                "上移出",
                AnimBase.PropAnimType.OUT_UP, "prop-anim/out/up.json"
            ),
        )

        selectorLoop.animList = mutableListOf(
            propAnimTypeDataNULL,
            PropAnimTypeData(
                "钟摆",
                AnimBase.PropAnimType.LOOP_PENDULUM, null
            ),
            PropAnimTypeData(
                "雨刷",
                AnimBase.PropAnimType.LOOP_WIPER, null
            ),
            PropAnimTypeData(
                "旋转",
                AnimBase.PropAnimType.LOOP_ROTATE, null
            ),
            PropAnimTypeData(
                "闪烁",
                AnimBase.PropAnimType.LOOP_TWINKLE, null
            ),
        )

        // Preselect the animations the prop already has
        prop3D.addedAnimPropList?.let { baseAnims ->
            baseAnims.forEach { baseAnim ->
                selectorInto.animList.forEachIndexed { index, data ->
                    if (baseAnim?.animType == data.propAnimType) {
                        // Every existing animation is checked against every entry, so a later
                        // match overrides an earlier one. Example: if the prop has IN_RIGHT, index
                        // 2 matches, select becomes 2 and dataIn becomes that entry. A null
                        // element yields a null animType, which matches nothing, not even the NULL
                        // entry. The selectors and picks are not cleared first, so without a match
                        // they keep their earlier values.
                        selectorInto.select = index
                        dataIn = data
                    }
                }
                selectorOut.animList.forEachIndexed { index, data ->
                    if (baseAnim?.animType == data.propAnimType) {
                        selectorOut.select = index
                        dataOut = data
                    }
                }
                // A loop match only moves the highlight; no field keeps the loop pick.
                selectorLoop.animList.forEachIndexed { index, data ->
                    if (baseAnim?.animType == data.propAnimType) {
                        selectorLoop.select = index
                    }
                }
            }
        }


        // Only a fragment created with cat_id 0 refreshes its views here.
        if (catId == 0) {
            loadDataSuccessRefreshUi()
        }
    }

    private fun loadDataSuccessRefreshUi() {
        // Posted to the UI thread because refreshUi touches views and adapters.
        AppScheduling.runOnUiThread {
            refreshUi()
        }
    }

    /**
     * Runs on the UI thread because it touches views. It marks the current tab selected and shows
     * that tab's list.
     */
    private fun refreshUi() {
        mRootView.findViewById<View>(R.id.second_cat_cv).visibility = View.VISIBLE
        // Marking the tab before notifyDataSetChanged lets onBindViewHolder record it in the strip
        // adapter's select field, which handleItemClick later clears.
        mSecondCateList[tabPosition].isSelect = true
        albumAdapter.notifyDataSetChanged()
        loadContentData()
    }

    /**
     * The weak target must be a PropAnimTabFragment that is still reachable; a null reference or a
     * cleared target makes the cast throw.
     */
    private fun dismissTabFragment(animView: View) {
        (weak?.get() as PropAnimTabFragment).dismiss()
    }

    private var weak: WeakReference<Fragment>? = null

    /**
     * Holds only a weak reference to the owning tab fragment, which dismissTabFragment reads.
     */
    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }

    /**
     * Covers a fragment that is already visible when its view is built, so loadData runs without
     * waiting for a visibility change.
     */
    override fun afterViewCreate() {
        super.afterViewCreate()
        if (isFragmentVisible()) {
            onVisibilityChanged(0)
        }
    }

    /**
     * PropAnimChooseAdapter calls this with the tapped entry. On tab 2 nothing is stored, so only
     * entrance and exit picks reach the activity.
     */
    override fun onClick(data: PropAnimTypeData) {
        logger.info("onClick data：$data")
        when (tabPosition) {
            0->{
                this.dataIn = data
            }
            1->{
                this.dataOut = data
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logWithValue("onDestroyView id:", catId, logger)
        // The flag is set before the activity is called. requireActivity throws if the fragment is
        // no longer attached, and the cast fails unless the activity implements IMaterialChange.
        isDestroy = true
        // Apply the chosen entrance and exit animations to the prop
        (requireActivity() as IMaterialChange).addBaseAnimToProp(prop3D, dataIn, dataOut)
    }

    override fun onViewCreated() {
        logger.info("=====onViewCreated ===")
        isDestroy = false
        arguments?.let {
            catId = it.getInt("cat_id", 0)
        }

        // Smooth scrolling goes through a CarouselScroller aimed at the target position instead of
        // the default scroller.
        val role3DLayoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView?,
                state: RecyclerView.State?,
                position: Int
            ) {
                val linearSmoothScroller = CarouselScroller(context, 1)
                linearSmoothScroller.targetPosition = position
                startSmoothScroll(linearSmoothScroller)
            }
        }


        val recyclerView = mRootView.findViewById<RecyclerView>(R.id.recycler_view)
        // This fragment is the adapter's CallBack, so taps on animation entries reach onClick.
        chooseAdapter = PropAnimChooseAdapter(this, role3DLayoutManager, recyclerView)
        recyclerView.adapter = chooseAdapter
        recyclerView.layoutManager = role3DLayoutManager

        // Gives the tab strip the same scroller; handleItemClick uses it to bring the tapped tab
        // into view.
        val secondCatLayoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView?,
                state: RecyclerView.State?,
                position: Int
            ) {
                val linearSmoothScroller = CarouselScroller(context, 1)
                linearSmoothScroller.targetPosition = position
                startSmoothScroll(linearSmoothScroller)
            }
        }
        albumAdapter = object : RecyclerView.Adapter<RoleSecondCateHolder>() {
            // Position of the tab last known to be selected; it is -1 until a selected tab is
            // bound or a tab is clicked.
            var select = -1
            override fun onBindViewHolder(holder: RoleSecondCateHolder, position: Int) {
                val elementInfo = mSecondCateList[position]
                if (elementInfo.isSelect) {
                    select = position
                }
                holder.drawData(elementInfo)
                // The bound position is captured here and passed as the new selection.
                holder.itemView.setOnClick {
                    handleItemClick(this@PropAnimTypeFragment, position, elementInfo, secondCatLayoutManager, it)
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoleSecondCateHolder {
                // This fragment's context must implement ActivityProvider, or the cast throws.
                return RoleSecondCateHolder.create(parent.context, this@PropAnimTypeFragment.context as ActivityProvider)
            }

            override fun getItemCount(): Int {
                return mSecondCateList.size
            }

            fun handleItemClick(
                fragment: PropAnimTypeFragment,
                select: Int,
                wrapper: SecondCatElementWrapper,
                catLayoutManager: LinearLayoutManager,
                view: View
            ) {
                // The select parameter shadows the field, which this.select reads. Example: with
                // tab 0 selected and tab 1 tapped, entry 0 is cleared and redrawn, select and
                // tabPosition become 1, and loadContentData shows the exit list.
                if (this.select > -1) {
                    fragment.mSecondCateList[this.select].isSelect = false
                    notifyItemChanged(this.select)
                }
                this.select = select
                wrapper.isSelect = true
                tabPosition = this.select
                albumAdapter.notifyDataSetChanged()
                loadContentData()
                // A fresh RecyclerView.State is passed, and the overridden smoothScrollToPosition
                // does not read it.
                catLayoutManager.smoothScrollToPosition(secondCatRv, RecyclerView.State(), select)
            }
        }

        secondCatRv = mRootView.findViewById(R.id.second_cat_rv)
        secondCatRv.adapter = albumAdapter
        secondCatRv.layoutManager = secondCatLayoutManager
        secondCatRv.addItemDecoration(SpacingItemDecoration3(16, 0))

        val submit = mRootView.findViewById<View>(R.id.submit_rv)
        val animationView = mRootView.findViewById<View>(R.id.prop_anim_submit_iv)
        // The submit row stays hidden; the submit icon instead dismisses the parent tab fragment.
        submit.visibility = View.GONE
        animationView.setOnClick {
            dismissTabFragment(it)
        }
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        // Data loads only when the view exists and the value is 0, which is what afterViewCreate
        // passes.
        if (isViewCreated() && visibility == 0) {
            loadData()
        }
    }

    /**
     * select indexes animList. Its default of 0 is the none entry in every list loadData builds.
     */
    class PropAnimSelector {
        var select: Int = 0
        var animList: MutableList<PropAnimTypeData> = mutableListOf()
    }
}
