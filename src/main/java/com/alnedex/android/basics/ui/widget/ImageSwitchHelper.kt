/*
 * Links a view group's switch image and title. A tap anywhere on the group flips the image's
 * selected state and notifies the listener. The selected state is the only on/off state kept. bind
 * must be called first, because the other methods use lateinit views that are set only there.
 */
package com.alnedex.android.basics.ui.widget

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alnedex.android.basics.ui.R

class ImageSwitchHelper {
    private lateinit var mTitleView: TextView
    private lateinit var mSwitchImageView: ImageView
    /**
     * No-op default, so setSwitch works before any listener is set.
     */
    private var imageSwitchListener: ImageSwitchListener = object :ImageSwitchListener{
        override fun onSwitchChange(enable: Boolean) {
        }
    }

    fun bind(viewGroup: ViewGroup){
        mTitleView = viewGroup.findViewById(R.id.switch_title_text_view)
        mSwitchImageView = viewGroup.findViewById(R.id.switch_image_view)
        viewGroup.setOnClickListener {
            // Toggles from the image's current selected state; for example, selected true becomes
            // false and the listener gets false.
            setSwitch(!mSwitchImageView.isSelected)
        }
    }

    /**
     * Sets the state without notifying the listener, unlike setSwitch.
     */
    fun setInitValues(title: String,enable:Boolean){
        mTitleView.text = title
        mSwitchImageView.isSelected = enable
    }

    fun setSwitchListener(imageSwitchListener: ImageSwitchListener){
        this.imageSwitchListener = imageSwitchListener
    }

    fun setSwitch(enable:Boolean){
        mSwitchImageView.isSelected = enable
        imageSwitchListener.onSwitchChange(enable)
    }
}
