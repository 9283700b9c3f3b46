/*
 * Lets the user pick one prop animation from a horizontal list and reports the choice to the
 * hosting activity through IMaterialChange. Each time the view is created and visible, loadData
 * rebuilds the shared PropActionSelector from selfAnimList and preselects an entry matching the
 * first added anim. loadData then hands the selector to PropActionChooseAdapter on the UI thread.
 * Clicks in the adapter call back into onClick, which stores actionData and asks for a preview.
 * When the view is destroyed, the last stored actionData is added for real, using the autoAdd
 * flag.
 */
package com.brinotia.threedimen.fragment.prop.action

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim
import com.brinotia.threedimen.R
import com.brinotia.threedimen.adapter.PropActionChooseAdapter
import com.brinotia.threedimen.interface_.IMaterialChange
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.EnumNames as Bundler
import com.callevex.android.inner.CarouselScroller
import com.callevex.android.inner.LogHelper
import com.callevex.android.inner.setOnClickAction
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

/**
 * The anim lists and autoAdd travel through the constructor, while only the category id goes into
 * the arguments bundle.
 */
class PropActionTypeFragment(
    private var selfAnimList: List<Anim>?,
    private var addedAnimList: List<Anim>?,
    private var autoAdd: Boolean,
) : BaseLayoutFragment(), ActivityProvider,
    PropActionChooseAdapter.CallBack {

    var isDestroy = false
    private var catId = 0
    /**
     * One selector instance is reused for every load, so the adapter always gets the same object
     * with refreshed contents.
     */
    private var selectorData = PropActionSelector()
    private lateinit var chooseAdapter: PropActionChooseAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var submitRv: View
    private lateinit var propAnimSubmitIv: View
    /**
     * Holds the current choice, which onDestroyView commits. It is set by preselection in loadData
     * and later by onClick.
     */
    private var actionData: PropActionTypeData? = null
    /**
     * Set through addContext. The submit click reads it, so addContext has to be called before the
     * user can press submit.
     */
    private var weak: WeakReference<Fragment>? = null

    override var mLayoutId: Int = R.layout.fragment_diy_role_own_type

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(PropActionTypeFragment::class.java)

        fun newInstance(
            catId: Int,
            selfAnimList: List<Anim>?,
            addedAnimList: List<Anim>?,
            autoAdd: Boolean
        ): PropActionTypeFragment {
            return PropActionTypeFragment(
                selfAnimList = selfAnimList,
                addedAnimList = addedAnimList,
                autoAdd = autoAdd
            ).apply {
                // The id is read back in onViewCreated under the same "cat_id" key.
                arguments = Bundler.bundleOfInt(catId, "cat_id")
            }
        }
    }

    override fun get(): Activity {
        return requireActivity()
    }

    private fun checkAlive(): Boolean = isDestroy.not()

    private fun loadContentData() {
        chooseAdapter.setData(selectorData)

    }

    private fun loadData() {

        // loadData runs on every visible transition, and clearing first keeps repeated loads from
        // duplicating entries.
        selectorData.actionList.clear()
        selfAnimList?.forEach {
            selectorData.actionList.add(
                PropActionTypeData(
                    anim = it,
                    actionUrl = null
                )
            )
        }
        // The loop does not stop at the first hit, so the last matching name wins. For example,
        // with entries named a, b, c and a first added anim named b, select becomes 1 and
        // actionData becomes entry b.
        if (addedAnimList != null) {
            // Preselect the entry whose anim matches the first already added anim
            selectorData.actionList.forEachIndexed { index, propActionTypeData ->
                val find = propActionTypeData.anim?.animName == addedAnimList!![0].animName
                if (find) {
                    selectorData.select = index
                    actionData = selectorData.actionList[index]
                }
            }
        }else{
            actionData = selectorData.actionList[0]
        }

        // Only category 0 pushes the rebuilt selector to the adapter. Other ids rebuild the data
        // without refreshing the list.
        if (catId == 0) {
            loadDataSuccessRefreshUi()
        }
    }

    private fun loadDataSuccessRefreshUi() {
        AppScheduling.runOnUiThread {
            loadContentData()
        }
    }

    fun addContext(weak: WeakReference<Fragment>) {
        this@PropActionTypeFragment.weak = weak;
    }

    override fun afterViewCreate() {
        super.afterViewCreate()

        // Covers the case where the fragment is already visible when the view appears, which would
        // otherwise never trigger a load.
        if (isFragmentVisible()) {
            onVisibilityChanged(View.VISIBLE)
        }

    }

    override fun onClick(data: PropActionTypeData) {
        logger.info("onClick data：$data")
        // A click replaces any preselected entry, so the clicked anim is the one committed when
        // the view is destroyed.
        actionData = data
        (activity as? IMaterialChange)?.previewPropAction(anim = actionData!!.anim!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogHelper.logValue("onDestroyView id:", catId, logger)
        isDestroy = true
        // Committing here means leaving the screen applies the choice. isDestroy is set first, so
        // the fragment already counts as not alive during this call.
        if (actionData != null) {
            (activity as? IMaterialChange)?.addPropAction(actionData!!.anim!!,autoAdd)
        }
    }


    override fun onViewCreated() {
        logger.info("=====onViewCreated ===")
        isDestroy = false
        arguments?.let {
            // Without arguments, catId stays 0, which takes the UI-refresh path in loadData.
            catId = it.getInt("cat_id", 0)
        }
        // Programmatic smooth scrolls on this list go through CarouselScroller instead of the
        // default scroller.
        val layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView?,
                state: RecyclerView.State?,
                position: Int
            ) {
                val smoothScroller = CarouselScroller(context, 1)
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }
        recyclerView = mRootView.findViewById(R.id.recycler_view)
        submitRv = mRootView.findViewById(R.id.submit_rv)
        propAnimSubmitIv = mRootView.findViewById(R.id.prop_anim_submit_iv)

        chooseAdapter = PropActionChooseAdapter(this, layoutManager, recyclerView)
        recyclerView.adapter = chooseAdapter
        recyclerView.layoutManager = layoutManager
        submitRv.setVisibility(View.GONE)
        // Submitting only dismisses the tab fragment. The choice itself is applied by
        // onDestroyView.
        propAnimSubmitIv.setOnClickAction {
            (weak?.get() as PropActionTabFragment).dismiss()
        }

    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)

        // Guards against running loadData before the adapter and views are initialised in
        // onViewCreated.
        if (isViewCreated()){
            if (visibility==View.VISIBLE){
                loadData()
            }
        }

    }


    /**
     * select is the index of the preselected entry in actionList and is passed to the adapter
     * together with the list.
     */
    class PropActionSelector {
        var actionList: MutableList<PropActionTypeData> = mutableListOf()
        var select = 0
    }


}
