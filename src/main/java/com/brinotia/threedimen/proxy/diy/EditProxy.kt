/*
 * Runs an inline edit row inside the activity's bar: it shows the row with text and an item index,
 * raises the soft keyboard, resizes an empty zone to fill the visible area, and on confirm or an
 * outside tap hands the text and index to a listener and hides everything. Keyboard state comes
 * from a global layout listener on the decor view, which reports visibility changes to
 * onSoftKeyBoardState; that method stores the keyboard and display heights. After showKeyBoard,
 * the code polls every 50 ms until both heights are positive before it resizes the empty zone. The
 * object must be built after the activity's content holds the referenced view ids, because init
 * touches the lazy views at once.
 */
package com.brinotia.threedimen.proxy.diy

import android.app.Activity
import android.graphics.Rect
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import com.alnedex.android.page.stage.ui.create.talk.start.TalkConversationActivity
import com.brinotia.threedimen.R
import com.callevex.android.inner.AlertToast
import com.callevex.android.inner.AppContext
import com.callevex.android.inner.ConfirmClickListener
import com.callevex.android.inner.DensityConverter
import com.callevex.android.inner.EditConfirmClickListener as EditBarOperationListener
import com.alnedex.android.basics.ui.util.KeyBoardUtils
import com.alnedex.android.basics.appcompat.util.ResourcesUtil as Resources2
import com.callevex.android.inner.SoftKeyBoardStateListener
import com.callevex.android.inner.TextLengthLimiter
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class EditProxy(val activity: Activity) : SoftKeyBoardStateListener {
    /**
     * The no-argument Handler binds to the looper of the constructing thread and only carries the
     * 50 ms resize retries.
     */
    var handler = Handler()
    private var isKeyBoardShow: Boolean = false
    private var mKeyBoardHeight: Int = 0
    private var mDisplayHeight: Int = 0
    /**
     * Last visibility computed by onGlobalLayoutChanged; a state callback fires only when a new
     * layout pass yields a different value.
     */
    var isVisiableForLast = false
    private var editBarOpeationListener: EditBarOperationListener? = null
    /**
     * When true, hideEditText keeps the bar container visible and only hides the edit row.
     */
    var parentBarIsShow = false
    /**
     * Index of the item being edited, or -1 for none; it is sent with the confirmed text and reset
     * on hide.
     */
    var currentIndex = -1

    /**
     * Each view is resolved on first access; create() in init reads editInputEt and
     * editPositionIv, so those two resolve during construction.
     */
    private val editInputEt: EditText by lazy { findEditInputEt(this) }
    private val editPositionIv: View by lazy { findEditPositionView(this) }
    private val editLayout: View by lazy { findEditLayoutView(this) }
    private val flatBarParentContainer: View by lazy { findFlatBarParentContainer(this) }
    private val emptyFlatBarZoneView: View by lazy { findEmptyFlatBarZoneView(this) }

    init {
        create()
        addOnSoftKeyBoardVisibleListener(activity, this)
    }

    private fun addEmptyBarClickListener() {
        logger.info("====addEmptyBarClickListener=====")
        emptyFlatBarZoneView.setOnClickListener { v -> onEmptyBarClick(this, v) }
    }

    /**
     * While the keyboard is up, the empty zone drops its weight, takes the fixed height
     * mDisplayHeight and closes the edit on tap. Otherwise it goes back to weight 1 with height 0,
     * filling the leftover space with no click handler. The cast requires a LinearLayout parent.
     */
    private fun changeLayoutNullParams(isShowSoftKeyBoard: Boolean) {
        val emptyFlatBarZoneView = this.emptyFlatBarZoneView
        val params = emptyFlatBarZoneView.layoutParams as LinearLayout.LayoutParams
        logger.info("changeLayoutNullParams isShowSoftKeyBoard:$isShowSoftKeyBoard mDisplayHeight:$mDisplayHeight")
        if (isShowSoftKeyBoard) {
            addEmptyBarClickListener()
            params.weight = 0.0f
            params.height = this.mDisplayHeight
            emptyFlatBarZoneView.layoutParams = params
            return
        }
        params.weight = 1.0f
        params.height = 0
        emptyFlatBarZoneView.layoutParams = params
        removeEmptyBarClickListener()
    }

    /**
     * Status bar height in pixels, read from the platform dimen resource; the keyboard height
     * calculation subtracts it.
     */
    private fun getSystemBarHeight(activity: Activity): Int {
        val resources = activity.resources
        //获取status_bar_height资源的ID
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        //根据资源ID获取响应的尺寸值
        return resources.getDimensionPixelSize(resourceId)
    }

    private fun removeEmptyBarClickListener() {
        logger.info("====removeEmptyBarClickListener=====")
        emptyFlatBarZoneView.setOnClickListener(null)
    }

    /**
     * Resizing waits for both heights; hideEditText zeroes them, so every new show waits for a
     * fresh keyboard report.
     */
    private fun runTochangeLayoutWithDisplayHeight() {
        if (this.mDisplayHeight > 0 && this.mKeyBoardHeight > 0) {
            changeLayoutNullParams(true)
        } else if (!activity.isDestroyed && editLayout.visibility == View.VISIBLE) {
            // Retry until the keyboard and display heights have been measured, while the edit row
            // is open and its screen is alive
            this.handler.postDelayed({ runChangeLayoutWithDisplayHeight(this) }, 50L)
        }
    }

    /**
     * Makes the bar and row visible only when the row is not already shown, then stores the index
     * and clears the field.
     */
    fun showEditText(text: String, index: Int = -1) {
        logger.info("showEditText text:" + text + " parentBarIsShow:" + this.parentBarIsShow + " isKeyBoardShow:" + this.isKeyBoardShow + " index:" + index)
        val edit_layout = activity.findViewById<View>(R.id.edit_layout)
        val flat_bar_parent_container = activity.findViewById<View>(R.id.flat_bar_parent_container)
        val edit_input_et = activity.findViewById<EditText>(R.id.edit_input_et)
        if (!edit_layout.isShown) {
            flat_bar_parent_container.setVisibility(View.VISIBLE)
            edit_layout.setVisibility(View.VISIBLE)
        }
        currentIndex = index
        edit_input_et.setText("")
        // The placeholder string goes in only as a hint, so the field stays empty and confirming
        // it raises the empty-content toast.
        if (activity.getResources().getString(R.string.please_input_content) == text) {
            edit_input_et.hint = text
        } else {
            edit_input_et.setText(text)
            // Errors from placing the cursor at the end are logged and do not stop the keyboard
            // from opening.
            try {
                edit_input_et.setSelection(text.length)
            } catch (th: Throwable) {
                logger.error("updateEditText", th)
            }
        }
        showKeyBoard()
    }

    private fun showKeyBoard() {
        logger.info("showKeyBoard")
        // Focus comes first because showSoftInput targets the focused view; the resize polling
        // starts afterwards.
        editInputEt.requestFocus()
        (activity.getSystemService("input_method") as InputMethodManager).showSoftInput(editInputEt, 0)
        runTochangeLayoutWithDisplayHeight()
    }

    private fun showOrHideAnimation(isShow: Boolean) {
        // Showing slides in from one parent height below to 0, and hiding reverses that, over
        // 200 ms.
        val animation: Animation = TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, if (isShow) 1.0f else 0.0f, Animation.RELATIVE_TO_PARENT, if (isShow) 0.0f else 1.0f)
        animation.setDuration(200)
        val flat_bar_parent_container = activity.findViewById<View>(R.id.flat_bar_parent_container)
        // Without the container in the layout, the animation is skipped.
        if (flat_bar_parent_container != null) {
            flat_bar_parent_container.startAnimation(animation)
        }
    }

    fun addOnSoftKeyBoardVisibleListener(
        activity: Activity,
        listener: SoftKeyBoardStateListener
    ) {
        // The listener runs on every global layout pass of the whole window, not only on keyboard
        // changes.
        val decorView = activity.window.decorView
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            onGlobalLayoutChanged(decorView, this, activity, listener)
        }
        decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun create() {
        // Tapping the field reopens the keyboard only when it is hidden; input is capped at 20
        // characters.
        editInputEt.setOnClickListener { v -> onEditInputClick(this, v) }
        val textLengthLimiter = TextLengthLimiter(activity)
        textLengthLimiter.maxLength = 20
        textLengthLimiter.editText = editInputEt
        editInputEt.addTextChangedListener(textLengthLimiter)
        editPositionIv.setOnClickListener { v -> onEditConfirmClick(this, v) }
    }

    fun hideEditText(): Boolean {
        logger.info("hideEditText parentBarIsShow:" + this.parentBarIsShow + " activity:" + activity)
        // A bar opened on its own stays up; only a bar opened for editing slides out and is
        // removed.
        if (!parentBarIsShow) {
            showOrHideAnimation(false)
            flatBarParentContainer.setVisibility(View.GONE)
        }
        editLayout.setVisibility(View.GONE)
        (activity as? TalkConversationActivity)?.switchToTextInput()
        this.mKeyBoardHeight = 0
        this.mDisplayHeight = 0
        currentIndex = -1

        if (editInputEt != null) {
            KeyBoardUtils.closeKeybord(editInputEt, this.activity)
        }
        // Always reports the event as handled.
        return true
    }

    fun hideKeyboard() {
        logger.info("hideKeyboard")
        val edit_input_et = activity.findViewById<android.widget.EditText>(R.id.edit_input_et)
        if (edit_input_et != null) {
            KeyBoardUtils.closeKeybord(edit_input_et, activity)
        }
    }

    fun onBackPress(): Boolean {
        val flat_bar_parent_container = activity.findViewById<View>(R.id.flat_bar_parent_container)
        logger.info("onBackPress isKeyBoardShow:" + this.isKeyBoardShow + " activity.flat_bar_parent_container.isShown:" + flat_bar_parent_container.isShown)
        // Returns false only when neither the keyboard nor the bar is showing, so the host can
        // handle back itself.
        if (!this.isKeyBoardShow && !flat_bar_parent_container.isShown) {
            return false
        }
        // With the keyboard up, the first press only closes it; a later press with the bar shown
        // hides the edit row.
        if (this.isKeyBoardShow) {
            hideKeyboard()
        } else if (flat_bar_parent_container.isShown) {
            hideEditText()
        }
        return true
    }

    override fun onSoftKeyBoardState(visible: Boolean, keyboardHeight: Int, displayHeight: Int) {
        this.isKeyBoardShow = visible
        val flat_bar_parent_container = activity.findViewById<View>(R.id.flat_bar_parent_container)
        logger.info("onSoftKeyBoardState visible:$visible keyboardHeight:$keyboardHeight displayHeight:$displayHeight activity.flat_bar_parent_container.isShown:${flat_bar_parent_container.isShown}")
        // A keyboard that has just appeared only records the heights; the empty zone is resized by
        // the polling in showKeyBoard.
        if (visible) {
            this.mKeyBoardHeight = keyboardHeight
            this.mDisplayHeight = displayHeight
            return
        }
        // If the keyboard closes while the bar stays open, the empty zone is still sized to the
        // new display height while the edit row is open, and otherwise takes the remaining space.
        if (keyboardHeight == 0 && flat_bar_parent_container.isShown) {
            this.mKeyBoardHeight = keyboardHeight
            this.mDisplayHeight = displayHeight
            changeLayoutNullParams(editLayout.isShown)
        }
    }

    fun setEitConfirmClickListener(editConfirmClickListener: EditBarOperationListener) {
        this.editBarOpeationListener = editConfirmClickListener
    }

    /**
     * The argument is ignored; any call clears the listener.
     */
    fun unsetEitConfirmClickListener(editConfirmClickListener: ConfirmClickListener) {
        this.editBarOpeationListener = null
    }

    fun updateEditText(text: String) {
        // An empty string leaves the current field content unchanged.
        if (text.length == 0) {
            return
        }
        val edittext = activity.findViewById<EditText>(R.id.edit_input_et)
        if (edittext != null) {
            edittext.setText(text)
        }
        if (edittext != null) {
            try {
                // Moves the cursor to the end of the text the field actually holds, and logs any
                // failure.
                edittext.setSelection(edittext.text.toString().length)
            } catch (th: Throwable) {
                logger.error("updateEditText", th)
            }
        }
    }

    companion object {
        val logger: Logger = LoggerFactory.getLogger(EditProxy::class.java)

        private fun onEditInputClick(proxy: com.brinotia.threedimen.proxy.diy.EditProxy, v: View?) {
            if (!proxy.isKeyBoardShow) {
                proxy.showKeyBoard()
            }
        }

        private fun onEditConfirmClick(proxy: com.brinotia.threedimen.proxy.diy.EditProxy, v: View?) {
            // Empty input shows the placeholder string as a toast and leaves the row and keyboard
            // open.
            if (proxy.editInputEt.getText().toString().length == 0) {
                AlertToast.showToast(AppContext.getContext(),
                    Resources2.getString(R.string.please_input_content)
                )
                return
            }
            val editBarOpeationListener = proxy.editBarOpeationListener
            // With no listener set, the text is dropped but the row is still hidden.
            editBarOpeationListener?.confirmClick(
                proxy.editInputEt.getText().toString(),
                proxy.currentIndex
            )
            proxy.hideEditText()
        }

        // The keyboard counts as visible when the visible frame is below 80% of the root view height
        private fun onGlobalLayoutChanged(
            rootView: View,
            proxy: com.brinotia.threedimen.proxy.diy.EditProxy,
            context: Activity,
            listener: SoftKeyBoardStateListener
        ) {
            // Example: root height 2000, visible frame 1100, status bar 80, 50 dp equal to 150 px.
            // The ratio is 0.55, so visible is true, keyboardHeight is 2000 - 1100 - 80 = 820, and
            // the reported display height is 1100 - 150 + 80 = 1030.
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val displayHeight = r.bottom - r.top
            val hight = rootView.height
            val statbarH = proxy.getSystemBarHeight(context)
            val keyboardHeight = hight - displayHeight - statbarH
            var visible = displayHeight.toDouble() / hight.toDouble() < 0.8
            val showPreH =
                (displayHeight - DensityConverter.dp2px(
                    context,
                    50.0f
                )) + statbarH
            val isVisiableForLast: Boolean = proxy.isVisiableForLast
            val mDisplayHeight: Int = proxy.mDisplayHeight
            logger.info("addOnSoftKeyBoardVisibleListener displayHeight:$displayHeight hight:$hight keyboardHeight:$keyboardHeight statbarH:$statbarH visible:$visible isVisiableForLast:$isVisiableForLast showPreH:$showPreH mDisplayHeight:$mDisplayHeight")
            // A change in visibility is reported through the listener, which records the heights;
            // no resize happens in this branch.
            if (visible != proxy.isVisiableForLast) {
                listener.onSoftKeyBoardState(
                    visible,
                    keyboardHeight,
                    displayHeight - DensityConverter.dp2px(
                        context,
                        50.0f
                    ) + statbarH
                )
            } else if (visible && proxy.isVisiableForLast && proxy.mDisplayHeight > 0 && proxy.mDisplayHeight != showPreH) {
                proxy.mDisplayHeight = showPreH
                proxy.changeLayoutNullParams(true)
            }
            // Stored after both branches so the next pass compares against this pass.
            proxy.isVisiableForLast = visible
        }

        private fun onEmptyBarClick(proxy: com.brinotia.threedimen.proxy.diy.EditProxy, v: View?) {
            // A tap outside the row saves non-empty text like a confirm; empty text is discarded
            // without a toast.
            if (proxy.editInputEt.text.toString().length != 0) {
                val editBarOpeationListener = proxy.editBarOpeationListener
                editBarOpeationListener?.confirmClick(
                    proxy.editInputEt.text
                        .toString(), proxy.currentIndex
                )
            }
            proxy.hideEditText()
            // Repeats the listener removal also done by changeLayoutNullParams when the keyboard
            // closes.
            proxy.emptyFlatBarZoneView.setOnClickListener(null)
        }

        /**
         * The retry posted by runTochangeLayoutWithDisplayHeight re-enters through here.
         */
        private fun runChangeLayoutWithDisplayHeight(proxy: com.brinotia.threedimen.proxy.diy.EditProxy) {
            proxy.runTochangeLayoutWithDisplayHeight()
        }

        /**
         * These lookups back the lazy view properties, each reading the activity's content by id.
         */
        private fun findEditLayoutView(proxy: com.brinotia.threedimen.proxy.diy.EditProxy): View {
            return proxy.activity.findViewById(R.id.edit_layout)
        }

        private fun findEditPositionView(proxy: com.brinotia.threedimen.proxy.diy.EditProxy): View {
            return proxy.activity.findViewById(R.id.edit_position_iv)
        }

        private fun findEditInputEt(proxy: com.brinotia.threedimen.proxy.diy.EditProxy): EditText {
            return proxy.activity.findViewById(R.id.edit_input_et)
        }

        private fun findFlatBarParentContainer(proxy: com.brinotia.threedimen.proxy.diy.EditProxy): View {
            return proxy.activity.findViewById(R.id.flat_bar_parent_container)
        }

        private fun findEmptyFlatBarZoneView(proxy: com.brinotia.threedimen.proxy.diy.EditProxy): View {
            return proxy.activity.findViewById(R.id.empty_flat_bar_zone_view)
        }
    }
}
