/*
 * Drives a bottom input bar for typing danmaku. Tapping the trigger view opens the bar and
 * keyboard, or routes to login when no user is logged in. The confirm icon hands non-empty text to
 * every registered listener, then clears the field and closes the bar. A global layout listener on
 * the decor view measures the keyboard and reports only visibility changes to onSoftKeyBoardState.
 * The bar's bottom margin is set to the keyboard height so it sits above the keyboard, and that
 * height is cached in a companion field shared by all instances.
 */
package com.alnedex.android.page.ijkplayer.proxy

import android.app.Activity
import android.graphics.Rect
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.basics.ui.util.KeyBoardUtils
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.stage.ui.main.workbench.menu.IEditConfirmClickListener
import com.alnedex.android.page.stage.ui.main.workbench.menu.OnKeyBoardStateListener
import com.alnedex.android.page.videodetail.R
import com.callevex.android.library.router.RouterHolder

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DanmakuEditTextProxy(val activity: Activity, val danmakuEdit: View) :
    OnKeyBoardStateListener {
    private val listenerList = mutableListOf<IEditConfirmClickListener>()
    /**
     * Keyboard height from the last visible report; reset to 0 when the keyboard hides.
     */
    private var mKeyBoardHeight = 0
    private var mDisplayHeight = 0
    /**
     * Last reported visibility; onBackPress uses it to decide whether to consume the back press.
     */
    private var isKeyBoardShow = false
    /**
     * Visibility from the previous layout pass, so the layout listener reports only transitions
     * and not every layout.
     */
    var isVisiableForLast = false

    fun addEitConfirmClickListener(editConfirmClickListener: IEditConfirmClickListener) {
        listenerList.add(editConfirmClickListener)
    }

    fun removeEitConfirmClickListener(editConfirmClickListener: IEditConfirmClickListener) {
        listenerList.remove(editConfirmClickListener)
    }

    private fun addEmptyBarClickListener() {
        logger.info("====addEmptyBarClickListener=====")
    }

    private fun removeEmptyBarClickListener() {
        logger.info("====removeEmptyBarClickListener=====")
    }

    /**
     * Wires both click handlers and the keyboard listener; each call adds another layout listener
     * to the decor view.
     */
    fun create() {
        danmakuEdit.setOnClickListener {
            if (!UserService.get().isLogin()) {
                RouterHolder.ROUTER.go(activity, "/user/login")
                return@setOnClickListener
            }
            logger.info("====danmakuEdit setOnClickListener===== UserService.get().isLogin\uff1a${UserService.get().isLogin()}")
            showEditText()
        }

        // Empty text is ignored; otherwise every listener receives the same string before the
        // field is cleared and the bar hidden.
        activity.findViewById<ImageView>(R.id.edit_position_iv).setOnClickListener {
            if (activity.findViewById<EditText>(R.id.edit_input_et).text.toString().isEmpty()) {
                return@setOnClickListener
            }
            listenerList.forEach {
                it.confirmClick(
                    activity.findViewById<EditText>(R.id.edit_input_et).text.toString()
                )
            }
            activity.findViewById<EditText>(R.id.edit_input_et).setText("")
            hideEditText()
        }

        addOnSoftKeyBoardVisibleListener(activity, this)
    }

    fun showEditText() {
        logger.info("====showEditText=====")
        // Makes the bar visible only if it is not already shown, then opens the keyboard and
        // positions the bar.
        if (!activity.findViewById<View>(R.id.edit_layout).isShown) {
            activity.findViewById<View>(R.id.edit_layout).visibility = View.VISIBLE
        }
        showKeyBoard()

    }

    private fun showOrHideAnimation(isShow: Boolean) {
        val animation: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, if (isShow) 1f else 0f, Animation.RELATIVE_TO_PARENT,
            if (isShow) 0f else 1f
        )
        animation.duration = 200
        activity.findViewById<View>(R.id.edit_layout).startAnimation(animation)
    }


    fun hideEditText(): Boolean {
        logger.info("hideEditText")
        // Hides the bar and closes the keyboard; the result is always true.
        activity.findViewById<View>(R.id.edit_layout).visibility = View.GONE
        KeyBoardUtils.closeKeybord(activity.findViewById<EditText>(R.id.edit_input_et), activity)
        return true
    }


    private fun showKeyBoard() {
        logger.info("showKeyBoard matchKeyBoardHeight:$matchKeyBoardHeight")
        activity.findViewById<EditText>(R.id.edit_input_et).requestFocus()
        KeyBoardUtils.openKeybord(activity.findViewById<EditText>(R.id.edit_input_et), activity)
        var delayMillis: Long = 0L
        // With no cached height yet, waits 150 ms so the layout listener can measure the keyboard
        // first; once cached, the bar moves immediately.
        if (matchKeyBoardHeight == 0) {
            delayMillis = 150L
        }

        Handler().postDelayed({
            changeLayoutNullParams( true)
        }, delayMillis)

    }

    private fun hideKeyboard() {
        logger.info("hideKeyboard")
        KeyBoardUtils.closeKeybord(activity.findViewById<EditText>(R.id.edit_input_et), activity)
        // Drops the bar back to the bottom 100 ms after the keyboard is asked to close.
        Handler().postDelayed({
            changeLayoutNullParams(false)
        }, 100L)
    }

    companion object {
        /**
         * Shared by every instance, so the first height measured is reused by later editors; 0
         * means not measured yet.
         */
        var matchKeyBoardHeight = 0
        val logger: Logger = LoggerFactory.getLogger(DanmakuEditTextProxy::class.java)
    }

    /**
     * When showing, adopts the latest measured height if none is cached and lifts the bar by it,
     * retrying every 50 ms while no positive height is known; when hiding, sets the margin back to
     * 0.
     */
    private fun changeLayoutNullParams(isShowSoftKeyBoard: Boolean) {
        logger.info("changeLayoutNullParams mDisplayHeight {} mKeyBoardHeight {}", mDisplayHeight, mKeyBoardHeight)
        val findViewById: View = activity.findViewById(R.id.edit_layout)
        // Requires edit_layout to sit inside a RelativeLayout; any other parent makes this cast
        // throw ClassCastException.
        val layoutParams: RelativeLayout.LayoutParams =
            findViewById.layoutParams as RelativeLayout.LayoutParams
        if (isShowSoftKeyBoard) {
            if (matchKeyBoardHeight == 0) {
                matchKeyBoardHeight = mKeyBoardHeight
            }
            if (matchKeyBoardHeight > 0) {
                layoutParams.bottomMargin = matchKeyBoardHeight
            } else {
                // keyboard height not measured yet, retry shortly
                Handler().postDelayed({
                    changeLayoutNullParams(true)
                }, 50L)
            }
        } else {
            layoutParams.bottomMargin = 0
        }
        findViewById.layoutParams = layoutParams
    }

    override fun onSoftKeyBoardState(visible: Boolean, keyboardHeight: Int, displayHeight: Int) {
        isKeyBoardShow = visible

        if (visible) {
            mKeyBoardHeight = keyboardHeight
            mDisplayHeight = displayHeight
        }else{
            // The editor closes when the reported height drops below the shown keyboard's, so a
            // navigation bar left over below the window still counts as closed.
            if (keyboardHeight < mKeyBoardHeight){
                hideKeyboard()
                hideEditText()
            }
            // Zeroed so the next hide compares against the height from the next time the keyboard
            // is shown.
            mKeyBoardHeight = 0
        }

    }

    fun addOnSoftKeyBoardVisibleListener(
        activity: Activity, listener: OnKeyBoardStateListener
    ) {
        val decorView = activity.window.decorView
        decorView.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            decorView.getWindowVisibleDisplayFrame(rect)
            // Height of the window area left uncovered by system bars and the keyboard.
            val displayHeight = rect.bottom - rect.top
            val hight = decorView.height
            val statbarH = getSystemBarHeight(activity)
            // Example: decor height 2340, visible frame 1400 and status bar 80 give a keyboard
            // height of 2340 - 1400 - 80 = 860.
            var keyboardHeight = hight - displayHeight - statbarH
            // keyboard counts as visible when it covers more than 20% of the window
            val visible = displayHeight.toDouble() / hight < 0.8
            logger.info(
                "addOnSoftKeyBoardVisibleListener displayHeight:$displayHeight hight:$hight keyboardHeight:$keyboardHeight statbarH:$statbarH visible:$visible isVisiableForLast:$isVisiableForLast"
            )

            // Because isVisiableForLast starts false, the first layout pass reports only if the
            // keyboard is already visible.
            if (visible != isVisiableForLast) {
                listener.onSoftKeyBoardState(
                    visible, keyboardHeight, displayHeight - DisplaySizeUtil.dp2px(activity, 66F)
                        .toInt() + statbarH
                )
            }
            isVisiableForLast = visible
        }
    }

    /**
     * Reads the platform status_bar_height dimension in pixels; if the platform lacks it, the id
     * is 0 and the lookup throws Resources.NotFoundException.
     */
    private fun getSystemBarHeight(activity: Activity): Int {
        val resources = activity.resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    /**
     * Consumes back only while the keyboard is reported visible, closing keyboard and bar;
     * otherwise it returns false so the caller handles back.
     */
    fun onBackPress(): Boolean {
        if (isKeyBoardShow) {
            hideKeyboard()
            hideEditText()
            return true
        }
        return false
    }

}
