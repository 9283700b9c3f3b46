/*
 * Shows four distance options, 1X to 4X, as a single-choice selector in a layout-based fragment.
 * onViewCreated puts the four option views into selectorIdList in 1X to 4X order and gives each
 * one a CameraScaleClickListener with its list index 0 to 3. The companion selectDistanceNX
 * helpers map option N to index N-1 and call shiftMoveDistanceSelector, which selects only that
 * entry. Before onViewCreated runs, the list is empty and selection calls change nothing.
 */
package com.brinotia.threedimen.fragment.camera.scale

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment


import com.brinotia.threedimen.R
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.CameraScaleClickListener
import com.callevex.android.inner.logWithValue

import java.lang.ref.WeakReference

import org.slf4j.LoggerFactory

class CameraScaleDistanceFragment : BaseLayoutFragment(), ActivityProvider {

    companion object {
        fun newInstance(): CameraScaleDistanceFragment {
            return CameraScaleDistanceFragment().apply {
                arguments = Bundle().apply {

                }
            }
        }

        /**
         * Index 1 is the second entry, distance_2X, so only the 2X option ends up selected.
         */
        @JvmStatic
        fun selectDistance2X(distanceFragment: CameraScaleDistanceFragment, moduleMap: View?) {

            distanceFragment.shiftMoveDistanceSelector(1)

        }

        @JvmStatic
        fun selectDistance1X(distanceFragment: CameraScaleDistanceFragment, moduleMap: View?) {

            distanceFragment.shiftMoveDistanceSelector(0)

        }

        /**
         * Index 2 maps to distance_3X, so the states of the 1X to 4X views become false, false,
         * true, false.
         */
        @JvmStatic
        fun selectDistance3X(distanceFragment: CameraScaleDistanceFragment, moduleMap: View?) {

            distanceFragment.shiftMoveDistanceSelector(2)

        }

        @JvmStatic
        fun selectDistance4X(distanceFragment: CameraScaleDistanceFragment, moduleMap: View?) {

            distanceFragment.shiftMoveDistanceSelector(3)

        }

        private val logger = LoggerFactory.getLogger(CameraScaleDistanceFragment::class.java)
    }

    var isDestroy = false

    private var weak: WeakReference<Fragment>? = null


    override fun get(): Activity {
        return requireActivity()
    }

    private fun checkAlive(): Boolean {
        return !isDestroy
    }

    private fun initView() {

    }

    override var mLayoutId: Int = R.layout.fragment_camera_scale_distance


    /**
     * Option views in index order. Their positions must match the indices passed to
     * shiftMoveDistanceSelector and to the click listeners.
     */
    private val selectorIdList = mutableListOf<RelativeLayout>()


    /**
     * 只选中指定下标的距离选项，其余取消选中
     */
    private fun shiftMoveDistanceSelector(selectedIndex: Int) {

        // Every entry is written, so the previous selection is cleared in the same pass. An index
        // outside 0..3 leaves all four options unselected.
        selectorIdList.forEachIndexed { index, relativeLayout ->

            relativeLayout.isSelected = index == selectedIndex
        }
    }

    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }

    override fun afterViewCreate() {
        super.afterViewCreate()

        if (isFragmentVisible()) {
            onVisibilityChanged(View.VISIBLE)
        }
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)

        isViewCreated()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        logWithValue("onDestroyView id:", id, logger)
        isDestroy = true
    }

    override fun onViewCreated() {

        isDestroy = false

        // Cleared first because the same instance can get a new view. Without this, the list would
        // grow to eight entries, and indices 0 to 3 would still point at the old, detached views.
        selectorIdList.clear()

        val distanceView1 = mRootView.findViewById<RelativeLayout>(R.id.distance_1X)
        val distanceView2 = mRootView.findViewById<RelativeLayout>(R.id.distance_2X)
        val distanceView3 = mRootView.findViewById<RelativeLayout>(R.id.distance_3X)
        val distanceView4 = mRootView.findViewById<RelativeLayout>(R.id.distance_4X)
        selectorIdList.add(distanceView1)
        selectorIdList.add(distanceView2)
        selectorIdList.add(distanceView3)
        selectorIdList.add(distanceView4)


        // The number given to each listener is the position that view was just given in
        // selectorIdList.
        distanceView1.setOnClickListener(CameraScaleClickListener(this, 0))
        distanceView2.setOnClickListener(CameraScaleClickListener(this, 1))
        distanceView3.setOnClickListener(CameraScaleClickListener(this,2))
        distanceView4.setOnClickListener(CameraScaleClickListener(this,3))


        initView()
    }

}
