/*
 * Runs a bottom text-entry bar in an Activity, made of an input field, a confirm icon, their
 * container and an empty zone above them, and ties it to the soft keyboard. Construction sets up
 * the click handlers and registers a global layout listener on the decor view. That listener
 * reports keyboard show and hide transitions back to onSoftKeyBoardState on this same object.
 * Showing the editor opens the keyboard and, once a display height is known, gives the empty zone
 * a fixed height so that tapping it closes the editor. Hiding the editor returns the zone to
 * weight layout. The callbacks share the keyboard flag, the last computed visibility, the stored
 * heights and the parent-bar flag.
 */
package com.alnedex.android.page.stage.ui.create.talk.start.proxy

import android.app.Activity
import android.graphics.Rect
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.basics.ui.util.KeyBoardUtils
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.workbench.menu.IEditConfirmClickListener
import com.alnedex.android.page.stage.ui.main.workbench.menu.OnKeyBoardStateListener
import com.brinotia.android.ui.helper.EditTextHelper
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The init block calls findViewById for these ids at once, so the activity's content must already
 * hold those views when this is constructed.
 */
class EditProxy(val activity: Activity) : OnKeyBoardStateListener {

    companion object {
        val logger: Logger = LoggerFactory.getLogger(EditProxy::class.java)
    }

    /**
     * Receives the input text when confirm is tapped with non-empty input. While it is null,
     * confirm only hides the editor.
     */
    private var editTextInterceptor: IEditConfirmClickListener? = null
    /**
     * Stays zero until the first keyboard-visible report arrives. While it is zero, the empty zone
     * cannot be sized.
     */
    private var mDisplayHeight = 0
    /**
     * The height from the last visible report, which a later hidden report is compared against.
     */
    private var mKeyBoardHeight = 0
    /**
     * Written only by onSoftKeyBoardState, so it follows the layout listener's reports rather than
     * the keyboard itself.
     */
    private var isKeyBoardShow = false

    /**
     * When true, hideEditText hides only the edit layout and leaves the container visible.
     */
    private var parentBarIsShow = false

    /**
     * The visibility computed on the previous layout pass. A notification is sent only when a new
     * pass disagrees with it.
     */
    private var isVisiableForLast = false

    init {
        create()
        // From here on, keyboard changes on this activity's decor view are reported to this
        // object.
        addOnSoftKeyBoardVisibleListener(activity, this)
    }

    /**
     * Only one listener is held, so a new one replaces the previous one.
     */
    fun setEitConfirmClickListener(editConfirmClickListener: IEditConfirmClickListener) {
        editTextInterceptor = editConfirmClickListener
    }

    fun unsetEitConfirmClickListener(editConfirmClickListener: IEditConfirmClickListener) {
        editTextInterceptor = null
    }

    /**
     * Runs on every keyboard-up resize. setOnClickListener replaces the earlier handler, so
     * repeated calls do not stack handlers.
     */
    private fun addEmptyBarClickListener() {

        logger.info("====addEmptyBarClickListener=====")

        activity.findViewById<View>(R.id.empty_flat_bar_zone_view).setOnClickListener {
            hideEditText()
        }
    }

    private fun removeEmptyBarClickListener() {
        logger.info("====removeEmptyBarClickListener=====")
    }

    fun create() {
        activity.findViewById<EditText>(R.id.edit_input_et).setOnClickListener {
            // Taps only open the keyboard when it is not already reported as shown.
            if (!isKeyBoardShow) showKeyBoard() else Unit
        }

        EditTextHelper.newHelper(activity)
            .limitHanziLength(50)
            .bindTo(activity.findViewById(R.id.edit_input_et))

        // Empty text shows a toast and keeps the editor open. Otherwise the text goes to the
        // listener, if one is set, and the editor hides.
        activity.findViewById<ImageView>(R.id.edit_position_iv).setOnClickListener {
            val editText = activity.findViewById<EditText>(R.id.edit_input_et)
            if (editText.text.toString().isEmpty()) {
                ToastActor.tipDefault(
                    ContextHolder.appContext,
                    ResourcesUtil.getString(R.string.input_talk_content)
                )
                return@setOnClickListener
            }
            if (editTextInterceptor != null) {
                editTextInterceptor!!.confirmClick(
                    activity.findViewById<EditText>(R.id.edit_input_et).text.toString()
                )
            }
            hideEditText()
        }
    }


    fun getParentBarIsShow(): Boolean {
        return parentBarIsShow
    }

    fun setParentBarIsShow(parentBarIsShow: Boolean) {
        this.parentBarIsShow = parentBarIsShow
    }

    /**
     * If text equals the input_text string, it becomes the hint on an empty field. Any other text
     * is put in the field with the cursor at its end, so "abc" gives selection 3.
     */
    fun showEditText(text: String) {

        if (!activity.findViewById<View>(R.id.edit_layout).isShown) {
            activity.findViewById<LinearLayout>(R.id.flat_bar_parent_container).visibility =
                View.VISIBLE
            activity.findViewById<View>(R.id.edit_layout).visibility = View.VISIBLE
        }
        // Clearing first guarantees that the placeholder case leaves the field empty, so the hint
        // shows.
        activity.findViewById<EditText>(R.id.edit_input_et).setText("")
        if (text == activity.resources.getString(R.string.input_text)) {
            activity.findViewById<EditText>(R.id.edit_input_et).hint = text
        } else {
            activity.findViewById<EditText>(R.id.edit_input_et).setText(text)
            activity.findViewById<EditText>(R.id.edit_input_et).setSelection(text.length)
        }
        if (!isKeyBoardShow) {
            showKeyBoard()
        }


    }

    /**
     * 返回 true 处理事件
     */
    fun hideEditText(): Boolean {
        logger.info("hideEditText parentBarIsShow:${parentBarIsShow}")
        if (!parentBarIsShow)//父级是否显示 显示的话 这时候子级是收起来 不做退出
        {
            // The container slides down and is then set GONE.
            showOrHideAnimation(false)
            activity.findViewById<LinearLayout>(R.id.flat_bar_parent_container).visibility =
                View.GONE
        }

        activity.findViewById<View>(R.id.edit_layout).visibility = View.GONE

        KeyBoardUtils.closeKeybord(
            activity.findViewById<EditText>(R.id.edit_input_et),
            activity
        )
        // Returns true on every path, so callers always treat the event as handled.
        return true
    }

    private fun showKeyBoard() {
        logger.info("showKeyBoard")
        activity.findViewById<EditText>(R.id.edit_input_et).requestFocus()
        KeyBoardUtils.openKeybord(
            activity.findViewById<EditText>(R.id.edit_input_et),
            activity
        )
        runTochangeLayoutWithDisplayHeight()
    }

    private fun runTochangeLayoutWithDisplayHeight() {
        // Retries every 50 ms until mDisplayHeight is positive, while the editor is shown. Once it
        // has been set, later shows resize at once.
        if (mDisplayHeight > 0) {
            changeLayoutNullParams(true)
        } else if (!activity.isFinishing &&
            activity.findViewById<View>(R.id.edit_layout).visibility == View.VISIBLE
        ) {
            // Handler() uses the calling thread's looper. Retries also stop once the activity is
            // finishing.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    runTochangeLayoutWithDisplayHeight()
                }

            }, 50)
        }
    }

    private fun hideKeyboard() {
        logger.info("hideKeyboard")
        KeyBoardUtils.closeKeybord(
            activity.findViewById<EditText>(R.id.edit_input_et),
            activity
        )
        // Resets the empty zone 100 ms after asking the keyboard to close.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                changeLayoutNullParams(false)
            }

        }, 100)
    }

    /**
     * Translates on Y relative to the parent over 200 ms. Showing moves from 1.0 (one parent
     * height down) to 0, and hiding moves from 0 to 1.0.
     */
    private fun showOrHideAnimation(isShow: Boolean) {
        val flatBarShowAnim = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,
            0.0f,
            Animation.RELATIVE_TO_PARENT,
            0.0f,
            Animation.RELATIVE_TO_PARENT,
            if (isShow) 1.0f else 0.0f,
            Animation.RELATIVE_TO_PARENT,
            if (isShow) 0.0f else 1.0f
        )
        flatBarShowAnim.duration = 200
        activity.findViewById<LinearLayout>(R.id.flat_bar_parent_container)
            .startAnimation(flatBarShowAnim)

    }

    /**
     * With the keyboard up, the zone gets weight 0, a fixed height of mDisplayHeight and a
     * tap-to-hide handler. With it down, the zone gets weight 1 and height 0 and fills the
     * leftover space.
     */
    private fun changeLayoutNullParams(isShowSoftKeyBoard: Boolean) {
        val emptyFlatBarZoneL =
            activity.findViewById<View>(R.id.empty_flat_bar_zone_view).layoutParams as LinearLayout.LayoutParams

        logger.info("changeLayoutNullParams isShowSoftKeyBoard:${isShowSoftKeyBoard} mDisplayHeight:${mDisplayHeight}")

        if (!isShowSoftKeyBoard) {
            emptyFlatBarZoneL.weight = 1.0f
            emptyFlatBarZoneL.height = 0
            // Assigning the params back makes the view request a new layout.
            activity.findViewById<View>(R.id.empty_flat_bar_zone_view).layoutParams = emptyFlatBarZoneL
            removeEmptyBarClickListener()
        } else {
            addEmptyBarClickListener()
            emptyFlatBarZoneL.weight = 0.0f
            emptyFlatBarZoneL.height = mDisplayHeight
            activity.findViewById<View>(R.id.empty_flat_bar_zone_view).layoutParams = emptyFlatBarZoneL
        }
    }

    override fun onSoftKeyBoardState(visible: Boolean, keyboardHeight: Int, displayHeight: Int) {
        isKeyBoardShow = visible
        logger.info(
            "onSoftKeyBoardState visible:${visible} keyboardHeight:${keyboardHeight} " +
                    "displayHeight:${displayHeight}"
        )
        // A visible report stores the heights used later for resizing and for the hide check.
        if (visible) {

            mKeyBoardHeight = keyboardHeight
            mDisplayHeight = displayHeight
        } else {
            // Only a hide report with keyboardHeight below the last shown height closes the
            // keyboard and the editor.
            if (keyboardHeight < mKeyBoardHeight) {
                hideKeyboard()
                hideEditText()
            }
        }
    }

    fun isVisiableForLast(): Boolean {
        return isVisiableForLast
    }

    fun setVisiableForLast(isVisiableForLast: Boolean) {
        this.isVisiableForLast = isVisiableForLast
    }

    /**
     * The keyboard counts as visible when the visible frame is under 80% of the decor height. For
     * example, decor 2400 with frame 1500 gives 0.625, which is visible, and with a 72 px status
     * bar keyboardHeight = 2400 − 1500 − 72 = 828. The reported display height is the frame minus
     * 66 dp in px, plus the status bar height.
     */
    fun addOnSoftKeyBoardVisibleListener(activity: Activity, listener: OnKeyBoardStateListener) {
        val window = activity.window
        val decorView = window.decorView
        decorView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val rect = Rect()
                decorView.getWindowVisibleDisplayFrame(rect)
                val displayHeight = rect.bottom - rect.top
                val hight = decorView.height
                val statbarH = getSystemBarHeight(activity)
                val keyboardHeight = hight - displayHeight - statbarH
                val visible = displayHeight.toDouble() / hight < 0.8
                logger.info(
                    "addOnSoftKeyBoardVisibleListener displayHeight:${displayHeight}" +
                            " hight:${hight} keyboardHeight:${keyboardHeight} statbarH:${statbarH} " +
                            "visible:${visible} isVisiableForLast:${isVisiableForLast()}"
                )
                // Notifies only on a change; the stored value is updated on every pass.
                if (visible != isVisiableForLast()) {
                    listener.onSoftKeyBoardState(
                        visible, keyboardHeight,
                        displayHeight - (DisplaySizeUtil.dp2px(activity, 66f)
                            .toInt()) + statbarH
                    )
                }
                setVisiableForLast(visible)
            }

        })
    }

    /**
     * Looks up the platform's status_bar_height dimen by name and returns its size in pixels.
     */
    private fun getSystemBarHeight(activity: Activity): Int {
        val resources = activity.resources
        val resourceId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    /*
    *return true 处理事件
    * */
    fun onBackPress(): Boolean {
        logger.info(
            "onBackPress isKeyBoardShow:${isKeyBoardShow} " +
                    "activity.flat_bar_parent_container.isShown:${activity.findViewById<LinearLayout>(R.id.flat_bar_parent_container).isShown}"
        )
        // Returns false, leaving back to the activity, only when the keyboard is not reported
        // shown and the container is not shown. A shown container with a hidden keyboard returns
        // true without changing anything.
        if (!isKeyBoardShow && !activity.findViewById<LinearLayout>(R.id.flat_bar_parent_container).isShown) {
            return false
        }
        if (isKeyBoardShow) {
            hideKeyboard()
            hideEditText()
        }
        return true
    }

}
