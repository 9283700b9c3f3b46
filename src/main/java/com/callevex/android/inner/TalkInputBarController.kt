/*
 * Controls the text input bar of a conversation screen: showing it with text or a hint, hiding it
 * with a slide-down animation, and sizing a spacer view from keyboard measurements. A global
 * layout listener on the decor view reports keyboard state to onSoftKeyBoardState, which caches
 * the keyboard and display heights. showEditText uses the cached heights at once when both are
 * positive. Otherwise it sets a pending flag and also posts a 50 ms retry, so the spacer may be
 * resized by the callback, the retry, or both. hideEditText clears the heights, the index and the
 * pending flag.
 */
package com.callevex.android.inner

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import com.alnedex.android.page.stage.ui.create.talk.start.TalkConversationActivity
import com.brinotia.pieces.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class TalkInputBarController(private val activity: TalkConversationActivity): SoftKeyBoardStateListener{
    private val inputEditText by lazy { activity.findViewById<EditText>(R.id.input) }//输入框
    private val confirmButton by lazy { activity.findViewById<View>(R.id.zz_submit) }//确定发送TextView
    private val parentBar by lazy { activity.findViewById<View>(R.id.inputLl) }//输入框的父控件，显示和隐藏这个view
    private val flatBarView by lazy { activity.findViewById<View>(R.id.flatbar_container) }//输入框的父控件
    private val emptyBarView by lazy { activity.findViewById<View>(R.id.emptyBar_frameLayout1) }//空view,用来占位
    private val bottomBar by lazy { activity.findViewById<View>(R.id.flatbar_bottombar_container) }
    /**
     * Built with no explicit Looper, so posted retries run on the thread that constructs this
     * controller, which must have a Looper.
     */
    private val handler = Handler()

    private var inputBarState: MultiRoleBridge? = null
    /**
     * True from a show that found no cached heights until the next visible-keyboard callback or
     * hide.
     */
    private var hasPendingLayout: Boolean = false
    /**
     * Zero means not yet measured; only onSoftKeyBoardState sets it, and hideEditText clears it.
     */
    private var displayHeight = 0
    private var keyboardHeight = 0
    var mIsKeyBoardShown: Boolean = false//键盘是否显示
    /**
     * 当前输入框所在的index
     */
    private var index: Int = 0

    init {
        setupListeners()
        //获取键盘的高度
        val decorView = activity.window.decorView
        decorView.viewTreeObserver.addOnGlobalLayoutListener( KeyboardLayoutListener(decorView, this, activity, this, 2))
        // -1 means no position is being edited; showEditText stores the caller's index and
        // hideEditText puts -1 back.
        index = -1
    }

    companion object {
        val LOG: Logger = LoggerFactory.getLogger(TalkInputBarController::class.java)
    }

    /**
     * view布局高度发生改变，修改空view的布局参数
     */
    fun changeLayoutNullParams() {
        // The cast requires the spacer's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        val params = emptyBarView.getLayoutParams() as LinearLayout.LayoutParams
        LOG.info("changeLayoutNullParams isShowSoftKeyBoard:true mDisplayHeight:"+displayHeight)
        LOG.info("====addEmptyBarClickListener=====")
        // Replaced on every call with a listener in mode 0, so repeated layouts do not stack
        // listeners.
        getEmptyBar().setOnClickListener(InputBoxClickListener(this, 0))
        // A fixed height with weight 0 stops the spacer sharing leftover space, e.g. displayHeight
        // 1200 gives a 1200 px spacer. A delayed retry that runs after a hide finds 0 and
        // collapses it.
        params.height = displayHeight
        params.weight = 0f
        getEmptyBar().setLayoutParams(params)
    }

    fun setupListeners() {
        // setup bar listener
        getEditText().setOnClickListener(InputBoxClickListener(this, 1))
        // setup text listener
        getEditText().addTextChangedListener(TextLengthLimiter(activity).apply {
            editText = this@TalkInputBarController.getEditText()
            // Text input is limited to 200 characters.
            maxLength = 200
        })
        // setup done listener
        confirmButton.setOnClickListener(InputBoxClickListener(this, 2))

    }

    fun getEditText(): EditText {
        return inputEditText
    }

    fun getFlatBarContainer(): View {
        return flatBarView
    }

    fun getEmptyBar(): View {
        return emptyBarView
    }

    fun hideEditText(): Boolean {
        LOG.info("hideEditText parentBarIsShow:false activity:"+activity)
        // The y delta runs from 0 to 1.0 of the parent's height, sliding the container down by one
        // full parent height over 200 ms.
        val translate = TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                0f, Animation.RELATIVE_TO_PARENT, 1.0f)
        translate.duration = 200
        getFlatBarContainer().startAnimation(translate)
        getFlatBarContainer().visibility = View.GONE
        bottomBar.visibility = View.GONE
        parentBar.visibility = View.GONE
        activity.switchToTextInput()
        // Clearing the cache makes the next show wait for fresh measurements instead of reusing
        // stale ones.
        keyboardHeight = 0
        displayHeight = 0
        index = -1
        hasPendingLayout = false
        KeyboardUtils.hideSoftInput(getEditText(), activity)
        return true
    }

    fun showEditText(text: String, index: Int) {
        LOG.info("showEditText text:"+text+" parentBarIsShow:false"+
                " isKeyBoardShow:"+mIsKeyBoardShown+" index:"+index)

        // isShown is also false when an ancestor is hidden, so this checks on-screen visibility,
        // not just the view's own flag.
        if (!parentBar.isShown) {
            getFlatBarContainer().visibility = View.VISIBLE
            parentBar.visibility = View.VISIBLE
        }
        this.index = index

        // Cleared first so a hint-only call leaves an empty field showing the hint, not the
        // previous text.
        getEditText().setText("")
        // Text equal to the placeholder string becomes the hint rather than editable content.
        if (activity.resources.getString(R.string.input_text)==text) {
            getEditText().hint = text
        } else {
            getEditText().setText(text)
            // Puts the cursor at the end; setSelection throws when the position exceeds the
            // field's length, and the catch only logs it.
            try {
                getEditText().setSelection(text.length)
            } catch (th: Throwable) {
                LOG.error("updateEditText", th)
            }
        }

        LOG.info("showKeyBoard")
        getEditText().requestFocus()
        val mImm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mImm.showSoftInput(getEditText(), 0)

        // Both are positive only after a visible-keyboard callback since the last hide.
        if(displayHeight>0&&keyboardHeight>0){
            changeLayoutNullParams()
        }else{
            hasPendingLayout = true
            handler.postDelayed({ changeLayoutNullParams() }, 50)
        }
    }

    override fun onSoftKeyBoardState(visible: Boolean, keyboardHeight: Int, displayHeight: Int) {
        // Updated on every callback, whether or not the bar is shown.
        mIsKeyBoardShown = visible

        val str = "onSoftKeyBoardState visible:"+visible+
                " keyboardHeight:"+keyboardHeight+" displayHeight:"+displayHeight+" flatBarParentContainer.isShown:"+getFlatBarContainer().isShown
        LOG.info(str)
        // A visible keyboard caches heights and resizes the spacer if a show is still waiting for
        // them. A hidden keyboard while the bar is shown resizes the spacer at once.
        if (visible) {
            this.keyboardHeight = keyboardHeight
            this.displayHeight = displayHeight
            if (hasPendingLayout) {
                hasPendingLayout = false
                changeLayoutNullParams()
            }
        } else if (keyboardHeight == 0 && getFlatBarContainer().isShown){
            this.keyboardHeight = keyboardHeight
            this.displayHeight = displayHeight
            changeLayoutNullParams()
        }
    }


}
