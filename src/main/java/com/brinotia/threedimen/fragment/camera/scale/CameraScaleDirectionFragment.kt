/*
 * Shows a two-choice scale direction picker, pull or push, in a layout-based fragment. When the
 * view is created, onViewCreated finds the two rows and their icons and binds click handlers that
 * call the companion helpers, which select the tapped icon and clear the other. isDestroy is reset
 * on each view creation and set again in onDestroyView. The fragment also acts as an
 * ActivityProvider by returning its host activity.
 */
package com.brinotia.threedimen.fragment.camera.scale

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment


import com.brinotia.threedimen.R
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.logWithValue

import java.lang.ref.WeakReference

import org.slf4j.LoggerFactory

class CameraScaleDirectionFragment : BaseLayoutFragment(), ActivityProvider {

    companion object {
        fun newInstance(): CameraScaleDirectionFragment {
            return CameraScaleDirectionFragment().apply {
                arguments = Bundle().apply {

                }
            }
        }

        /**
         * Selects selectIv and clears unSelectIv; the pull row's handler passes the pull icon
         * first, so a tap there leaves pull selected and push cleared.
         */
        @JvmStatic
        fun selectPullDirection(selectIv: ImageView, unSelectIv: ImageView, moduleMap: View?) {
            selectIv.isSelected = true
            unSelectIv.isSelected = false
        }

        /**
         * Same toggle as selectPullDirection, with the caller swapping the order so the push icon
         * comes first.
         */
        @JvmStatic
        fun selectPushDirection(selectIv: ImageView, unSelectIv: ImageView, moduleMap: View?) {
            selectIv.isSelected = true
            unSelectIv.isSelected = false
        }

        private val logger = LoggerFactory.getLogger(CameraScaleDirectionFragment::class.java)
    }

    override var mLayoutId: Int = R.layout.fragment_camera_scale_direction

    var isDestroy = false

    private var weak: WeakReference<Fragment>? = null


    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so this is
     * only usable while attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    private fun checkAlive(): Boolean {
        return !isDestroy
    }

    private fun initView() {

    }

    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }

    override fun afterViewCreate() {
        super.afterViewCreate()

        // If the fragment is already visible once its view is ready, the visibility hook is
        // invoked directly with VISIBLE.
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

        // Reset here because the same instance can get a new view after onDestroyView has set the
        // flag.
        isDestroy = false

        val pullLl = mRootView.findViewById<LinearLayout>(R.id.scale_pull_ll)
        val pushLl = mRootView.findViewById<LinearLayout>(R.id.scale_push_ll)
        val pullIv = mRootView.findViewById<ImageView>(R.id.scale_pull_iv)
        val pushIv = mRootView.findViewById<ImageView>(R.id.scale_push_iv)

        val pullListener = View.OnClickListener { selectPullDirection(pullIv, pushIv, it) }
        pullLl.setOnClickListener(pullListener)
        val pushListener = View.OnClickListener { selectPushDirection(pushIv, pullIv, it) }
        pushLl.setOnClickListener(pushListener)

        initView()
    }

}
