/*
 * onCreate must run before onEditInputStatus or removeEditInput, because it sets the lateinit
 * editLayout and captionEditTextProxy. Calling those methods earlier throws
 * UninitializedPropertyAccessException. onCreate inflates the bar and wraps it in a
 * CaptionEditTextProxy. It then wires the confirm and keyboard callbacks, prefills the text and
 * attaches the bar. captionEditTextProxy.create() is delayed until the window's next global layout
 * pass.
 */
package com.brinotia.threedimen.fragment.caption.proxy

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.alnedex.android.direct.service.service.user.UserService
import com.brinotia.threedimen.R
import com.brinotia.threedimen.ThreeDimenShowActivity
import com.brinotia.threedimen.TwoDimenShowActivity
import com.brinotia.threedimen.databinding.LayoutCaptionEditBinding
import com.callevex.android.inner.ConfirmClickListener
import com.callevex.android.inner.KeyboardStatusListener
import com.callevex.android.inner.RouterCompanion
import org.slf4j.LoggerFactory

/**
 * 字幕输入栏：挂载到字幕容器底部，确认后回调输入的文字；
 * 未登录时跳转登录页，键盘收起时移除输入栏
 */
class CaptionEditInputBarProxy constructor(
    private val hostActivity : Activity,
    private val onConfirmCaptionListener: OnConfirmCaptionListener
) :  OnCaptionInputVisibleListener{
    private lateinit var editLayout: LayoutCaptionEditBinding
    private lateinit var captionEditTextProxy: CaptionEditTextProxy

    companion object{
        var logger = LoggerFactory.getLogger(CaptionEditInputBarProxy::class.java)
    }

    /**
     * subTitle becomes the field's initial text, and the empty default leaves the field blank.
     */
    fun onCreate(subTitle: String = "") {

        editLayout = LayoutCaptionEditBinding.inflate(hostActivity.layoutInflater)
        captionEditTextProxy = CaptionEditTextProxy(hostActivity, editLayout)
        captionEditTextProxy.addEitConfirmClickListener (object : ConfirmClickListener {
            override fun confirmClick(text: String) {

                // The login check runs before confirm, so text entered by a logged-out user is
                // never passed to onConfirmCaptionListener.
                if (!UserService.getInstance3().isLoggedIn()) {
                    RouterCompanion.instance.startPath(hostActivity, "/user/login")
                    return
                }

                onConfirmCaptionListener.confirm(text)
                if (hostActivity is TwoDimenShowActivity) {
                } else if (hostActivity is ThreeDimenShowActivity) {
                }
            }

        })

        val fragmentContainer =
            hostActivity.findViewById<FrameLayout>(R.id.caption_fragment_container)
        // The bar is full width and only as tall as its content, and Gravity.BOTTOM pins it to the
        // bottom of the container.
        fragmentContainer.addView(editLayout.root, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))

        editLayout.editInputEt.setText(subTitle)

        captionEditTextProxy.setOnKeyBroadListener(object : KeyboardStatusListener {
            override fun keyBroadStatus(isOpen: Boolean) {
                // Passing false skips hideEditText because the keyboard is already closed. The bar
                // is only detached from the container.
                if (!isOpen) {
                    removeEditInput(false)
                }
            }
        })

        // The listener removes itself on its first callback, so create() runs once, after the bar
        // has been laid out.
        hostActivity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                captionEditTextProxy.create()
                hostActivity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                logger.info("onGlobalLayout")
            }
        })
    }

    /**
     * visible takes a View visibility constant. Only View.VISIBLE also calls showEditText, while
     * GONE or INVISIBLE just hides the root.
     */
    override fun onEditInputStatus(visible: Int) {
        editLayout.root.visibility = visible

        if (visible == View.VISIBLE) {
            captionEditTextProxy.showEditText()
        }
    }

    /**
     * With the default hide = true, the edit text is hidden first and then the bar is detached
     * from the container.
     */
    fun removeEditInput(hide : Boolean = true) {
        if (hide) {
            captionEditTextProxy.hideEditText()
        }
        val fragmentContainer = hostActivity.findViewById<FrameLayout>(R.id.caption_fragment_container)
        fragmentContainer.removeView(editLayout.root)

    }


}
