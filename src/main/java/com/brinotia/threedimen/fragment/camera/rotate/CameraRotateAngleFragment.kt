/*
 * Shows four rotation-angle options and keeps the tapped one's icon selected. onViewCreated puts
 * the four icons into selectorIdList in 90, 180, 270, 360 order. It then wires each row's click to
 * shiftAngelSelector with the same index, so list order and click indices must match. isDestroy is
 * cleared there and set again in onDestroyView.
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

class CameraRotateAngleFragment : BaseLayoutFragment(), ActivityProvider {

    companion object {
        /**
         * Builds the fragment with an empty argument Bundle, so no settings are passed in.
         */
        fun newInstance(): CameraRotateAngleFragment {
            val fragment = CameraRotateAngleFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

        private val logger = LoggerFactory.getLogger(CameraRotateAngleFragment::class.java)
    }

    /**
     * Satisfies ActivityProvider through requireActivity, which throws IllegalStateException while
     * the fragment is not attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    var isDestroy = false
    private var weak: WeakReference<Fragment>? = null

    override var mLayoutId: Int = R.layout.fragment_camera_rotate_angel

    /**
     * Position i holds the icon whose row click passes i, and the list is rebuilt each time the
     * view is created.
     */
    private var selectorIdList = mutableListOf<ImageView>()

    private fun checkAlive(): Boolean {
        return !isDestroy
    }

    private fun initView() {
        logger.info("initView")
    }

    /**
     * @param selectedIndex 被选中的索引
     */
    private fun shiftAngelSelector(selectedIndex: Int) {
        // Selects only the icon at selectedIndex and clears the rest. For example, 2 selects the
        // 270 icon and deselects 90, 180 and 360, while an index outside 0..3 clears all four.
        selectorIdList.forEachIndexed { index, imageView ->
            imageView.isSelected = index == selectedIndex
        }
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
        // Cleared first so that a recreated view replaces the previous view's icons instead of
        // being appended after them. Otherwise indices 0..3 would still point at the old view's
        // ImageViews.
        selectorIdList.clear()
        selectorIdList.add(mRootView.findViewById(R.id.rotate_90_iv))
        selectorIdList.add(mRootView.findViewById(R.id.rotate_180_iv))
        selectorIdList.add(mRootView.findViewById(R.id.rotate_270_iv))
        selectorIdList.add(mRootView.findViewById(R.id.rotate_360_iv))
        mRootView.findViewById<LinearLayout>(R.id.rotate_90).setOnClickListener {
            shiftAngelSelector(0)
        }
        mRootView.findViewById<LinearLayout>(R.id.rotate_180).setOnClickListener {
            shiftAngelSelector(1)
        }
        mRootView.findViewById<LinearLayout>(R.id.rotate_270).setOnClickListener {
            shiftAngelSelector(2)
        }
        mRootView.findViewById<LinearLayout>(R.id.rotate_360).setOnClickListener {
            shiftAngelSelector(3)
        }
        initView()
    }


    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (isViewCreated()) {

        }
    }

}
