/*
 * Shows one volume page with a seekbar; VolumeTabFragment creates one for each category. Its
 * no-argument onViewCreated reads the arguments, finds its views, sets up the seekbar when the
 * category id is 0 and wires the submit icon to close the owning sheet. The latest seekbar value
 * is kept in recordData. When the view is destroyed, that value goes to the activity if it
 * implements IMaterialChange.
 */
package com.brinotia.threedimen.fragment.volume

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.brinotia.threedimen.R
import com.brinotia.threedimen.interface_.IMaterialChange
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.LogUtils
import com.callevex.android.inner.ViewExtensions
import java.lang.ref.WeakReference
import org.slf4j.LoggerFactory

/** @noinspection ALL*/
class VolumeTypeFragment : BaseLayoutFragment(), ActivityProvider {
    companion object {
        private val logger = LoggerFactory.getLogger(VolumeTypeFragment::class.java)

        /**
         * Arguments use the keys cat_id, volume_type and init_volume, which onViewCreated reads
         * back.
         */
        fun newInstance(catId: Int, volumeType: Int, initVolume: Float): VolumeTypeFragment {
            val args = Bundle()
            args.putInt("cat_id", catId)
            args.putInt("volume_type", volumeType)
            args.putFloat("init_volume", initVolume)
            val fragment = VolumeTypeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var catId = 0
    /**
     * Set by addContext to the owning sheet, and held weakly so this page does not keep the sheet
     * alive.
     */
    private var weak: WeakReference<Fragment>? = null
    private var volumeType = 0
    private var initVolume = 0F

    private lateinit var submitRv: View
    private lateinit var propAnimSubmitIv: View
    private lateinit var volumeSb: SeekBar

    /**
     * Set when onDestroyView runs; nothing in this class resets it.
     */
    var isDestroy = false

    /**
     * Last known seekbar progress; it starts from initVolume and is what onDestroyView reports.
     */
    private var recordData = 0
    override var mLayoutId = R.layout.fragment_seekbar_adjustment

    override fun get(): Activity {
        return this.requireActivity()
    }

    private fun checkAlive(): Boolean {
        return !isDestroy
    }

    /**
     * The value is reported on view teardown, so it reaches the activity even if the seekbar was
     * never moved.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.logValue("onDestroyView id:", catId, logger)
        isDestroy = true
        (get() as? IMaterialChange)?.setVolume(recordData, volumeType)
    }

    override fun onViewCreated() {
        logger.info("=====onViewCreated ===")
        arguments?.also {
            catId = it.getInt("cat_id", 0)
            volumeType = it.getInt("volume_type", 0)
            // A missing init_volume reads as 0f.
            initVolume = it.getFloat("init_volume")
        }
        submitRv = mRootView.findViewById(R.id.submit_rv)
        propAnimSubmitIv = mRootView.findViewById(R.id.prop_anim_submit_iv)
        volumeSb = mRootView.findViewById(R.id.volume_sb)
        loadData()
        submitRv.setVisibility(View.GONE)
        // Dismisses the sheet held by the weak reference, or the parent fragment if that reference
        // is gone or not a VolumeTabFragment. If neither applies, the tap does nothing.
        ViewExtensions.setOnClick(propAnimSubmitIv) {
            (weak?.get() as? VolumeTabFragment ?: parentFragment as? VolumeTabFragment)?.dismiss()
        }
    }

    private fun loadData() {
        // Only category 0 gets an initial value and a listener; initVolume is truncated, so 37.8
        // gives progress 37 and recordData 37.
        if (catId == 0) {
            volumeSb.setProgress(initVolume.toInt())
            recordData = initVolume.toInt()
            volumeSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Records every change, whether it comes from the user or from code.
                    recordData = progress
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                }

            })
        }
    }

    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }

}
