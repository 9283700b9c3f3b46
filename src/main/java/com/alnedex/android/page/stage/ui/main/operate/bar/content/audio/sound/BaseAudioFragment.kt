/*
 * Shared base for audio fragments. It exposes the hosting Activity through ComponentProvider and
 * reaches stage components and permission interception by casting that activity. It also holds a
 * recording-state string and an event-canceler list for subclasses, and fades in the record-start
 * button.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.sound

import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.alnedex.android.basics.appcompat.permission.IActivityPermissionResultIntercept
import com.alnedex.android.basics.service.event.EventCanceler
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider

abstract class BaseAudioFragment : BasicsFragment(), ComponentProvider<Activity> {
    companion object {
        val STATE_START = "start"
        val STATE_PLAYING = "playing"
        val STATE_RECORDING = "recording"
        val STATE_STOP = "stop"
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so call get
     * only while attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }
    protected var RECORD_STATE = STATE_STOP
    /**
     * The safe cast yields null both when the fragment is detached and when the activity lacks the
     * interface.
     */
    protected fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        return activity as? IStageComponentOwner
    }

    protected fun requireStageComponentProviderOrNull(): IStageComponentProvider? {
        return requireStageComponentOwnerOrNull()?.componentProvider
    }

    protected fun requirePermissionInterceptOrNull(): IActivityPermissionResultIntercept? {
        return activity as? IActivityPermissionResultIntercept
    }

    protected val mEventCancelerList = mutableListOf<EventCanceler>()

    protected fun showRecordButton() {
        mRootView!!.findViewById<ImageView>(R.id.audio_record_start_btn).visibility = View.VISIBLE
        // Alpha is zeroed before the animator starts so the button stays invisible through the 200
        // ms start delay instead of showing at full opacity.
        mRootView!!.findViewById<ImageView>(R.id.audio_record_start_btn).alpha = 0f
        // Fades from 0 to 1 over 800 ms, beginning 200 ms after start is called.
        val anim = ValueAnimator.ofFloat(0f, 1f)
        anim.duration = 800
        anim.startDelay = 200
        anim.addUpdateListener {
            val value = anim.animatedValue as Float
            mRootView!!.findViewById<ImageView>(R.id.audio_record_start_btn).alpha = value

        }
        anim.start()
    }
}
