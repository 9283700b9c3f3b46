/*
 * Drives a caption input bar: tapping the hint opens an edit field and the soft keyboard, and
 * tapping the confirm icon hands non-empty text to the registered ConfirmClickListeners and then
 * closes the field. create() wires the clicks and puts a global layout listener on the window's
 * decor view. That listener compares the visible frame with the window height to detect the
 * keyboard and reports each change to onSoftKeyBoardState. That callback records the keyboard
 * state and height, which changeLayoutNullParams turns into a bottom margin on editLayout so the
 * bar sits above the keyboard. The first positive height is stored in the companion's
 * matchKeyBoardHeight, shared by every instance, and reused on later openings.
 */
package com.brinotia.threedimen.fragment.caption.proxy

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import com.alnedex.android.direct.service.service.user.UserService
import com.brinotia.threedimen.databinding.LayoutCaptionEditBinding
import com.callevex.android.inner.ConfirmClickListener
import com.callevex.android.inner.DensityConverter
import com.callevex.android.inner.KeyboardStatusListener
import com.callevex.android.inner.RouterCompanion
import com.callevex.android.inner.SoftKeyBoardStateListener
import com.callevex.android.inner.hideSoftInput
import com.callevex.android.inner.setOnClick
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class CaptionEditTextProxy(val activity: Activity, val binding: LayoutCaptionEditBinding) :
    SoftKeyBoardStateListener {
    /**
     * Keyboard height from the last "shown" report, reset to 0 on "hidden"; it is read only to
     * seed matchKeyBoardHeight.
     */
    private var mKeyBoardHeight: Int = 0
    private var onKeyBroadListener: KeyboardStatusListener? = null
    private var mDisplayHeight: Int = 0
    /**
     * Mirrors the last visible flag; onBackPress and the retry in changeLayoutNullParams depend on
     * it.
     */
    private var isKeyBoardShow: Boolean = false
    private val listenerList = mutableListOf<ConfirmClickListener>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Visibility seen on the previous layout pass; onSoftKeyBoardState fires only when a new pass
     * differs from it, so repeated passes in the same state notify once.
     */
    private var isVisiableForLast = false
    fun setOnKeyBroadListener(onKeyBroadListener: KeyboardStatusListener) {
        this.onKeyBroadListener = onKeyBroadListener
    }

    /**
     * Each call registers another global layout listener on the decor view, so this is meant to
     * run once per instance.
     */
    fun create() {
        binding.hintTv.setOnClick {
            // Logged-out users are routed to the login screen and the editor stays closed.
            if (!UserService.get().isLogin) {
                RouterCompanion.instance.navigate(activity, "/user/login")
                return@setOnClick
            }
            logger.info("====commentEdit setOnClickListener===== UserService.get().isLogin\uff1a" + UserService.get().isLogin)
            showEditText()
        }
        binding.editPositionIv.setOnClickListener {
            // Empty text is ignored: no listener is called and the field stays open.
            if (binding.editInputEt.text.toString().isEmpty()) {
                return@setOnClickListener
            }
            // Listeners get the same text in the order they were added; duplicates added twice are
            // called twice.
            for (listener in listenerList) {
                listener.confirmClick(binding.editInputEt.text.toString())
            }
            // The field is cleared only after every listener has read the text, then closed; the
            // keyboard hiding that follows leads the layout listener to reset the margin.
            binding.editInputEt.setText("")
            hideEditText()
        }
        addOnSoftKeyBoardVisibleListener(activity, this)
    }

    fun addEitConfirmClickListener(editConfirmClickListener: ConfirmClickListener) {
        listenerList.add(editConfirmClickListener)
    }

    fun removeEitConfirmClickListener(editConfirmClickListener: ConfirmClickListener) {
        listenerList.remove(editConfirmClickListener)
    }

    /**
     * Notifies onKeyBroadListener first, even when editLayout's params are not
     * FrameLayout.LayoutParams; in that case the margin is left untouched.
     */
    private fun changeLayoutNullParams(isShowSoftKeyBoard: Boolean) {
        logger.info(
            "changeLayoutNullParams mDisplayHeight {} mKeyBoardHeight {} isShowSoftKeyBoard{}",
            mDisplayHeight,
            mKeyBoardHeight,
            isShowSoftKeyBoard
        )
        onKeyBroadListener?.keyBroadStatus(isShowSoftKeyBoard)
        val lp = binding.editLayout.layoutParams
        if (lp is FrameLayout.LayoutParams) {
            if (isShowSoftKeyBoard) {
                // the first positive keyboard height is kept for later openings
                if (matchKeyBoardHeight <= 0) {
                    matchKeyBoardHeight = mKeyBoardHeight
                }
                // If the keyboard was already reported but the height is still 0, nothing happens;
                // the retry loop below ends once the keyboard is reported, the editor is hidden or
                // the field is detached.
                if (matchKeyBoardHeight > 0) {
                    lp.bottomMargin = matchKeyBoardHeight
                    binding.editLayout.layoutParams = lp
                    // The relayout triggers the global layout listener again, but the visibility
                    // is unchanged, so no new state callback follows.
                    activity.window.decorView.requestLayout()
                } else if (!isKeyBoardShow && binding.editInputEt.visibility == View.VISIBLE && binding.editInputEt.isAttachedToWindow) {
                    // keyboard not reported yet while the editor is open, try again shortly
                    handler.postDelayed({ changeLayoutNullParams(true) }, 50)
                }
            } else {
                // Hiding always drops the margin to 0, whatever height is stored.
                lp.bottomMargin = 0
                binding.editLayout.layoutParams = lp
                activity.window.decorView.requestLayout()
            }
        }
    }

    /**
     * Always returns true, so back is treated as consumed even when no keyboard was open and
     * nothing closed.
     */
    fun onBackPress(): Boolean {
        if (isKeyBoardShow) {
            hideKeyboard()
            hideEditText()
        }
        return true
    }

    private fun hideKeyboard() {
        logger.info("hideKeyboard")
        binding.editInputEt.isFocusable = false
        binding.editInputEt.hideSoftInput(activity)
        // The margin is reset 100 ms later, after the keyboard has had time to go away.
        handler.postDelayed({ changeLayoutNullParams(false) }, 100)
    }

    private fun addOnSoftKeyBoardVisibleListener(
        activity: Activity,
        listener: SoftKeyBoardStateListener
    ) {
        val decorView = activity.window.decorView
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            decorView.getWindowVisibleDisplayFrame(rect)
            val displayHeight = rect.bottom - rect.top
            val height = decorView.height
            val statusBarHeight = getSystemBarHeight(activity)
            // Example: a window 2400 high, a visible frame 1400 high and a status bar of 80 give
            // 2400 - 1400 - 80 = 920, and 1400/2400 ≈ 0.58 < 0.8, so the keyboard counts as
            // visible.
            val keyboardHeight = height - displayHeight - statusBarHeight
            // the keyboard counts as shown when the visible frame is under 80% of the window
            val visible = displayHeight.toDouble() / height < 0.8
            val navigationBarHeight = getNavigationBarHeight(activity)
            logger.info(
                "addOnSoftKeyBoardVisibleListener displayHeight:$displayHeight hight:$height" +
                        " keyboardHeight:$keyboardHeight statbarH:$statusBarHeight navBarH:$navigationBarHeight" +
                        " visible:$visible isVisiableForLast:$isVisiableForLast listener:$listener"
            )
            // Only transitions are reported; isVisiableForLast is updated on every pass
            // afterwards.
            if (visible != isVisiableForLast) {
                listener.onSoftKeyBoardState(
                    visible,
                    keyboardHeight - navigationBarHeight,
                    displayHeight - DensityConverter.dp2px(activity, 66f) + statusBarHeight
                )
            }
            isVisiableForLast = visible
        }
        // The listener stays on the decor view until binding.root is detached.
        decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // The bar is done once it is taken off its container; its layout listener goes with it.
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        })
    }

    override fun onSoftKeyBoardState(
        visible: Boolean,
        keyboardHeight: Int,
        displayHeight: Int
    ) {
        isKeyBoardShow = visible
        if (visible) {
            mKeyBoardHeight = keyboardHeight
            mDisplayHeight = displayHeight
        } else {
            mKeyBoardHeight = 0
            // A zero height means the visible frame fills the window apart from the status bar
            // (e.g. 2400 - 2320 - 80 = 0), so the editor is closed too; a hide report with any
            // other height leaves the editor open.
            if (keyboardHeight == 0) {
                hideKeyboard()
                hideEditText()
            }
        }
    }


    private fun getSystemBarHeight(activity: Activity): Int {
        val resources: Resources = activity.resources
        return resources.getDimensionPixelSize(
            resources.getIdentifier(
                "status_bar_height",
                "dimen", "android"
            )
        )
    }

    /**
     * isNavigationBarShow is only logged; the method returns 0, so the height passed on equals
     * keyboardHeight.
     */
    private fun getNavigationBarHeight(context: Context): Int {
        val navigationBarShow = isNavigationBarShow()
        logger.info("navigationBarShow $navigationBarShow")
        return 0
    }

    /**
     * Scans the decor view's direct children, skipping those without an id, for one whose resource
     * entry name matches.
     */
    private fun isNavigationBarShow(): Boolean {
        val decorView = activity.window.decorView
        val group = decorView as ViewGroup
        val childCount = group.childCount
        for (i in 0 until childCount) {
            val packageName = group.getChildAt(i).context.packageName
            if (group.getChildAt(i).id != -1) {
                val resourceName =
                    activity.resources.getResourceEntryName(group.getChildAt(i).id)
                if ("navigationBarBackground" == resourceName) { //是否有导航栏
                    return true
                }
            }
        }
        return false
    }

    private fun showKeyBoard() {
        logger.info("showKeyBoard matchKeyBoardHeight:$matchKeyBoardHeight")
        binding.editInputEt.visibility = View.VISIBLE
        binding.editInputEt.requestFocus()
        val editInputEt = binding.editInputEt
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(editInputEt, 0)
        // With a stored height the margin is applied at once; otherwise it waits 150 ms for the
        // keyboard to be reported first.
        handler.postDelayed({ changeLayoutNullParams(true) }, if (matchKeyBoardHeight != 0) 0L else 150L)
    }

    fun showEditText() {
        logger.info("====showEditText=====")
        binding.hintTv.visibility = View.GONE
        showKeyBoard()
    }

    /**
     * Always returns true; it does not reset the margin itself, since that follows from the
     * keyboard hiding.
     */
    fun hideEditText(): Boolean {
        logger.info("hideEditText")
        binding.hintTv.visibility = View.VISIBLE
        binding.editInputEt.visibility = View.GONE
        binding.editInputEt.hideSoftInput(activity)
        return true
    }

    companion object {
        val logger: Logger = LoggerFactory.getLogger(CaptionEditTextProxy::class.java)
        /**
         * Lives for the whole process and is never reset here, so one measured height serves every
         * later bar.
         */
        var matchKeyBoardHeight = 0
    }

    /**
     * Lets a caller reset the remembered state so the next layout pass reports again.
     */
    fun setVisiableForLast(visiableForLast: Boolean) {
        isVisiableForLast = visiableForLast
    }

    fun isVisiableForLast(): Boolean {
        return isVisiableForLast
    }
}
