/*
 * Offers four speed buttons, 0.3x, 0.7x, 1x and 1.5x, for the camera effect that is selected in
 * the host activity. onViewCreated collects the four layouts into speedSelectorViewGroup in index
 * order and wires each one to shiftSelector with its index. shiftSelector highlights only the
 * tapped layout, maps the index to a speed factor and calls handleSpeed. handleSpeed looks up the
 * activity's selected camera effect and passes it back through updateSelectedCameraEffect.
 * onDestroyView marks the fragment destroyed, and onViewCreated clears that flag.
 */
package com.brinotia.threedimen.fragment.camera

import android.app.Activity
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.brinotia.threedimen.R
import com.brinotia.threedimen.ThreeDimenShowActivity
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.bundleOfInt
import com.callevex.android.inner.logWithValue
import java.lang.ref.WeakReference
import org.slf4j.LoggerFactory

class CameraSpeedFragment : BaseLayoutFragment(), ActivityProvider {
    override var mLayoutId = R.layout.fragment_camera_rotate_speed
    override fun get(): Activity = this.requireActivity()

    companion object {
        private val logger = LoggerFactory.getLogger(CameraSpeedFragment::class.java)

        // Packs the type into the arguments that onViewCreated reads back under the key "type".
        fun newInstance(type: Int): CameraSpeedFragment {
            val bundle = bundleOfInt(type, "type")
            val fragment = CameraSpeedFragment()
            fragment.arguments = bundle
            return fragment
        }

        const val ROTATE_TYPE = 1
        const val MOVE_TYPE = 2
        const val SCALE_TYPE = 3
    }

    /**
     * The list position of each layout is the selector index used by shiftSelector, from 0 for
     * 0.3x to 3 for 1.5x.
     */
    private val speedSelectorViewGroup: MutableList<RelativeLayout> = mutableListOf()

    var type = 0
    var isDestroy: Boolean = false
    private val checkAlive: Boolean
        get() = !this.isDestroy

    override fun onDestroyView() {
        super.onDestroyView()
        logWithValue("onDestroyView id:", id, logger)
        isDestroy = true
    }


    /**
     * Returns silently when the host is not a ThreeDimenShowActivity or when no camera effect is
     * selected.
     */
    private fun handleSpeed(speed: Float) {
        if (requireActivity() !is ThreeDimenShowActivity) {
            return
        }
        val cameraEffect =
            (requireActivity() as ThreeDimenShowActivity).selectedCameraEffect ?: return
        (requireActivity() as ThreeDimenShowActivity).updateSelectedCameraEffect(cameraEffect)

    }


    private fun initView() {
        logger.info("initView")
        if (this.requireActivity() !is ThreeDimenShowActivity) {
            return
        }
        (requireActivity() as ThreeDimenShowActivity).selectedCameraEffect
    }

    /**
     * Exactly one layout ends up selected when the index is 0 to 3. For index 3 the 1.5x layout is
     * highlighted and 1.5f is passed on. For an out-of-range index such as 7, no layout is
     * highlighted and 1f is used.
     */
    private fun shiftSelector(selectIndex: Int) {
        speedSelectorViewGroup.forEachIndexed { index: Int, relativeLayout: RelativeLayout ->
            relativeLayout.isSelected = (index == selectIndex)
        }
        // selector index to speed factor, 1x for anything unknown
        var targetSpeed = 1f
        when (selectIndex) {
            0 -> {
                targetSpeed = 0.3f
            }
            1 -> {
                targetSpeed = 0.7f
            }
            2 -> {
                targetSpeed = 1f
            }
            3 -> {
                targetSpeed = 1.5f
            }
        }
        handleSpeed(targetSpeed)
    }

    private lateinit var weak: WeakReference<Fragment>

    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }


    /**
     * When the fragment is already visible after view creation, this runs the visibility handling
     * for that initial state.
     */
    override fun afterViewCreate() {
        super.afterViewCreate()
        if (isFragmentVisible()) {
            onVisibilityChanged(0)
        }
    }


    override fun onViewCreated() {
        arguments?.apply {
            this@CameraSpeedFragment.type = this.getInt("type", 0)
        }
        this.isDestroy = false
        // Emptied first so that a recreated view does not keep the old view's layouts, which would
        // shift every index after the first four.
        speedSelectorViewGroup.clear()
        val speed03x: RelativeLayout = this.mRootView.findViewById(R.id.speed_03x)
        val speed07x: RelativeLayout = this.mRootView.findViewById(R.id.speed_07x)
        val speed10x: RelativeLayout = this.mRootView.findViewById(R.id.speed_10x)
        val speed15x: RelativeLayout = this.mRootView.findViewById(R.id.speed_15x)
        speedSelectorViewGroup.add(speed03x)
        speedSelectorViewGroup.add(speed07x)
        speedSelectorViewGroup.add(speed10x)
        speedSelectorViewGroup.add(speed15x)

        // Each listener's index matches the order in which its layout was added above.
        speed03x.setOnClickListener {
            shiftSelector(0)
        }

        speed07x.setOnClickListener {
            shiftSelector(1)
        }

        speed10x.setOnClickListener {
            shiftSelector(2)
        }

        speed15x.setOnClickListener {
            shiftSelector(3)
        }

        // Runs last, after the selectors are wired.
        initView()
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        isViewCreated()
    }


}
