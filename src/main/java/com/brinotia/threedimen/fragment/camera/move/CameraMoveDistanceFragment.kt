/*
 * Shows a camera move distance picker with four choices held in RelativeLayout containers.
 * onViewCreated collects the 25, 50, 75 and 100 containers into selectorIdList in that order. It
 * then gives each container a click that selects its own index through shiftMoveDistanceSelector.
 * At most one container is selected at a time, and that choice is stored only in the views'
 * selected state. Nothing is preselected, so all four start unselected until the first click.
 */
package com.brinotia.threedimen.fragment.camera.move

import android.app.Activity
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.brinotia.threedimen.R
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.LogUtils
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

class CameraMoveDistanceFragment : BaseLayoutFragment(), ActivityProvider {

    private var weak: WeakReference<Fragment>? = null
    /**
     * Index 0 to 3 maps to distance_25, distance_50, distance_75, distance_100; click handlers
     * rely on this order.
     */
    private val selectorIdList: MutableList<RelativeLayout> = ArrayList()
    override var mLayoutId: Int = R.layout.fragment_camera_move_distance
    var isDestroy = false

    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }

    override fun get(): Activity {
        return requireActivity()
    }

    companion object {
        private val logger = LoggerFactory.getLogger(CameraMoveDistanceFragment::class.java)

        fun newInstance(): CameraMoveDistanceFragment {
            val args = Bundle()
            val fragment = CameraMoveDistanceFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Replays a visibility change with 0, the value of View.VISIBLE, when the fragment is visible
     * as soon as its view exists.
     */
    override fun afterViewCreate() {
        super.afterViewCreate()
        if (isFragmentVisible()) {
            onVisibilityChanged(0)
        }
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (!isViewCreated()) {
            return
        }
    }

    override fun onViewCreated() {
        isDestroy = false

        // Cleared first so a recreated view does not append a second set of containers behind the
        // old ones.
        selectorIdList.clear()
        val distance25Container = mRootView.findViewById<RelativeLayout>(R.id.distance_25)
        val distance50Container = mRootView.findViewById<RelativeLayout>(R.id.distance_50)
        val distance75Container = mRootView.findViewById<RelativeLayout>(R.id.distance_75)
        val distance100Container = mRootView.findViewById<RelativeLayout>(R.id.distance_100)
        selectorIdList.add(distance25Container)
        selectorIdList.add(distance50Container)
        selectorIdList.add(distance75Container)
        selectorIdList.add(distance100Container)
        distance25Container.setOnClickListener { shiftMoveDistanceSelector(0) }
        distance50Container.setOnClickListener { shiftMoveDistanceSelector(1) }
        distance75Container.setOnClickListener { shiftMoveDistanceSelector(2) }
        distance100Container.setOnClickListener { shiftMoveDistanceSelector(3) }

        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.v("onDestroyView id:", getId(), logger)
        isDestroy = true
    }

    private fun checkAlive(): Boolean {
        // Reports false from onDestroyView until the next onViewCreated clears isDestroy.
        return if (isDestroy) {
            return false
        } else {
            return true
        }
    }

    private fun initView() {
    }

    /**
     * Marks only the container at index as selected. For example, index 3 selects distance_100 and
     * deselects the other three; an out-of-range index deselects all.
     */
    private fun shiftMoveDistanceSelector(index: Int) {
        selectorIdList.forEachIndexed { tempIndex, relativeLayout ->
            relativeLayout.isSelected = tempIndex == index
        }
    }
}
