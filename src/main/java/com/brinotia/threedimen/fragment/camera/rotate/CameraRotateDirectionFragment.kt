/*
 * Lets the user choose clockwise or counter-clockwise rotation by toggling the selected state of
 * two icons. onViewCreated looks up both rows and their icons and attaches click listeners. Each
 * listener selects one icon and deselects the other, so once a row is tapped exactly one direction
 * is marked. isDestroy is reset there and set again in onDestroyView.
 */
package com.brinotia.threedimen.fragment.camera.rotate

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.brinotia.threedimen.R
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.logWithId
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

class CameraRotateDirectionFragment : BaseLayoutFragment(), ActivityProvider {

    companion object {
        /**
         * Creates the fragment with an empty argument Bundle, so nothing is passed in.
         */
        fun newInstance(): CameraRotateDirectionFragment {
            val fragment = CameraRotateDirectionFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

        private val logger = LoggerFactory.getLogger(CameraRotateDirectionFragment::class.java)
    }

    /**
     * Uses requireActivity, which throws IllegalStateException when the fragment is not attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    var isDestroy = false
    private var weak: WeakReference<Fragment>? = null

    override var mLayoutId: Int = R.layout.fragment_camera_rotate_direction

    private fun checkAlive(): Boolean {
        return !isDestroy
    }

    private fun initView() {
        logger.info("initView")
    }

    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }

    override fun afterViewCreate() {
        super.afterViewCreate()
        if (isFragmentVisible()) onVisibilityChanged(View.VISIBLE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logWithId("onDestroyView id:", id, logger)
        isDestroy = true
    }

    override fun onViewCreated() {
        isDestroy = false
        // The views are looked up again on every view creation and captured by the listeners, so a
        // recreated view gets listeners bound to its own icons.
        val ccwLl = mRootView.findViewById<LinearLayout>(R.id.ccw_ll)
        val cwLl = mRootView.findViewById<LinearLayout>(R.id.cw_ll)
        val cwIv = mRootView.findViewById<ImageView>(R.id.cw_iv)
        val ccwIv = mRootView.findViewById<ImageView>(R.id.ccw_iv)

        ccwLl.setOnClickListener {
            cwIv.isSelected = false
            ccwIv.isSelected = true
        }
        cwLl.setOnClickListener {
            cwIv.isSelected = true
            ccwIv.isSelected = false
        }

        initView()
    }


    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (isViewCreated()) {

        }
    }

}
