/*
 * Shows a four-way camera move direction picker. onViewCreated puts the up, down, left and right
 * ImageViews into selectorIdList in that order. It also wires each row's LinearLayout click to
 * shiftMoveDirectionSelector with the matching index, so list position and click index must stay
 * aligned. At most one arrow is selected at a time, and that choice lives only in each ImageView's
 * selected state. When the host is ThreeDimenShowActivity with a selected camera effect, up is
 * preselected as the view is built.
 */
package com.brinotia.threedimen.fragment.camera.move

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.brinotia.threedimen.R
import com.brinotia.threedimen.ThreeDimenShowActivity
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.LogUtils
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

class CameraMoveDirectionFragment : BaseLayoutFragment(), ActivityProvider {

    private var weak: WeakReference<Fragment>? = null
    /**
     * Index 0 to 3 maps to up, down, left, right. The list is cleared on every onViewCreated so a
     * recreated view never keeps ImageViews from the old hierarchy.
     */
    private val selectorIdList: MutableList<ImageView> = ArrayList()
    override var mLayoutId: Int = R.layout.fragment_camera_move_direction
    var isDestroy = false


    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }

    override fun get(): Activity {
        return requireActivity()
    }

    companion object {
        private val logger = LoggerFactory.getLogger(CameraMoveDirectionFragment::class.java)

        fun newInstance(): CameraMoveDirectionFragment {
            val args = Bundle()
            val fragment = CameraMoveDirectionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * If the fragment is already visible once its view exists, replays a visibility change with 0,
     * the value of View.VISIBLE.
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

        selectorIdList.clear()
        val moveUpIv = mRootView.findViewById<ImageView>(R.id.move_up_iv)
        val moveDownIv = mRootView.findViewById<ImageView>(R.id.move_down_iv)
        val moveLeftIv = mRootView.findViewById<ImageView>(R.id.move_left_iv)
        val moveRightIv = mRootView.findViewById<ImageView>(R.id.move_right_iv)
        selectorIdList.add(moveUpIv)
        selectorIdList.add(moveDownIv)
        selectorIdList.add(moveLeftIv)
        selectorIdList.add(moveRightIv)

        mRootView.findViewById<LinearLayout>(R.id.move_up_ll)
            .setOnClickListener { shiftMoveDirectionSelector(0) }
        mRootView.findViewById<LinearLayout>(R.id.move_down_ll)
            .setOnClickListener { shiftMoveDirectionSelector(1) }
        mRootView.findViewById<LinearLayout>(R.id.move_left_ll)
            .setOnClickListener { shiftMoveDirectionSelector(2) }
        mRootView.findViewById<LinearLayout>(R.id.move_right_ll)
            .setOnClickListener { shiftMoveDirectionSelector(3) }

        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.v("onDestroyView id:", getId(), logger)
        // Set after the base teardown and reset to false in onViewCreated, so it reflects whether
        // the current view hierarchy has been destroyed.
        isDestroy = true
    }

    private fun checkAlive(): Boolean {
        return !(isDestroy)
    }

    private fun initView() {
        // Any other host activity leaves all four arrows unselected.
        if (requireActivity() !is ThreeDimenShowActivity) {
            return
        }
        if ((requireActivity() as ThreeDimenShowActivity).selectedCameraEffect != null) {
            shiftMoveDirectionSelector(0)
        }
    }

    /**
     * Selects the ImageView at index and clears the others; an index outside 0 to 3 clears all of
     * them. For example, index 2 leaves only the left arrow selected.
     */
    private fun shiftMoveDirectionSelector(index: Int) {
        selectorIdList.forEachIndexed { tempIndex, imageView ->
            imageView.isSelected = tempIndex == index
        }
    }
}
