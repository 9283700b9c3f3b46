/*
 * Binds a bottom text-editing panel to the stage board. While a TextElement is selected, each
 * change in the EditText is written into that element and the board is redrawn. A global layout
 * listener on the decor view infers soft keyboard visibility from the visible display frame and
 * reports only transitions to onSoftKeyBoardState, which stores the heights used to size spacer
 * views and closes the editor when the keyboard goes away. The selection callbacks set the shared
 * stageElement reference that both the text watcher and the confirm button act on. A preset
 * greeting list is fetched on demand and shown in a RecyclerView whose item clicks fill the input,
 * and an optional IEditConfirmClickListener can take over the confirm button.
 */
package com.alnedex.android.page.stage.ui.main.workbench.menu

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.graphics.Rect
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.callback.SimpleCallBack
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolderParent
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.basics.ui.util.KeyBoardUtils
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BlessWordBeanOnApi
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.handler.StageEventHandler
import com.alnedex.android.page.stage.ui.main.operate.bar.OperateBarInnerEventHandler
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.element.text.TextElement
import com.youth.banner.util.BannerUtils

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The layout behind activity must already contain every view id used here, because the init block
 * looks them up and attaches listeners during construction.
 */
class EditTextProxy(
    val activity: Activity,
    val stageBoardSurfaceView: BoardSurfaceView
) : OnKeyBoardStateListener {
    companion object {
        val logger: Logger = LoggerFactory.getLogger(EditTextProxy::class.java)
    }

    /**
     * When null, the built-in update paths still change user-added text but never touch
     * audio-transcribed timed text.
     */
    private var stageEventHandler: StageEventHandler? = null

    /**
     * Properties declared below this block (editTextInterceptor, blessTextList, the flags and
     * heights) are initialized only after create() returns, so create() may reference them only
     * inside lambdas that run later; a direct assignment from create() would be overwritten by
     * their initializers.
     */
    init {
        create()
        addOnSoftKeyBoardVisibleListener(activity, this)

    }

    fun addStageEventHandler(stageEventHandler: StageEventHandler?) {
        this.stageEventHandler = stageEventHandler
    }

    /**
     * Holds only TextElement instances, set by the selection callbacks; while null, typing and
     * confirming leave the board untouched.
     */
    private var stageElement: StageElement? = null

    @SuppressLint("ClickableViewAccessibility")
    fun create() {
        // Tapping the field opens the keyboard only when the tracked state says it is hidden,
        // which avoids a second focus request and a second delayed spacer resize.
        activity.findViewById<EditText>(R.id.edit_input_et).setOnClickListener {
            if (!isKeyBoardShow) {
                showKeyBoard()
            }
        }

        BannerUtils.setBannerRound(activity.findViewById<RelativeLayout>(R.id.bless_word_layout), 5f)
        val view = activity.findViewById<ImageView>(R.id.preinstall_iv)
        view.setHumanClickListener {
            // The button toggles the greeting panel: a visible panel is hidden; otherwise a cached
            // list is shown at once, and only an empty cache triggers a request.
            if (activity.findViewById<RelativeLayout>(R.id.bless_word_layout).getVisibility() == View.VISIBLE) {
                activity.findViewById<RelativeLayout>(R.id.bless_word_layout).setVisibility(View.GONE)
            } else {
                // The list acts as a cache, because this class fills it only from a non-empty
                // response, so after one successful fetch no further request is made.
                if (blessTextList.isNotEmpty()) {
                    activity.findViewById<RelativeLayout>(R.id.bless_word_layout)
                        .setVisibility(View.VISIBLE)
                    return@setHumanClickListener
                }
                APIContext.material().queryPreinstallBlessWordList()
                    .onSuccess {

                        // An empty response is handled like a failure: a toast is shown, the panel
                        // stays hidden and the cache stays empty, so the next click asks again.
                        if (it.blessing.isEmpty()) {
                            ToastActor.tipCenter(
                                activity,
                                ResourcesUtil.getString(R.string.text_bless_preinstall_fail)
                            )
                            return@onSuccess
                        }
                        activity.findViewById<RelativeLayout>(R.id.bless_word_layout)
                            .setVisibility(View.VISIBLE)
                        blessTextList.clear()
                        blessTextList.addAll(it.blessing)
                        // Called after the contents are replaced, so the RecyclerView rebinds from
                        // the new list, which getItemCount and onBindViewHolder read directly.
                        mAdapter.notifyDataSetChanged()
                    }.onFail { code, msg ->
                        ToastActor.tipCenter(
                            activity,
                            ResourcesUtil.getString(R.string.text_bless_preinstall_fail)
                        )
                    }.execute()
            }

        }
        activity.findViewById<EditText>(R.id.edit_input_et).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Runs on every change, including programmatic ones: showEditText's setText(""), its
            // later setText(text) and a greeting item click all pass through here and update the
            // selected element.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                logger.info("onTextChanged s:" + s + " start:" + start + " before:" + before + " count:" + count)
                var newText: String
                // Empty input is mapped to the placeholder string input_text, so the element never
                // holds an empty string; hideEditText later compares against that same placeholder
                // to delete an untouched element.
                if (s.isNullOrEmpty()) {
                    newText = activity.resources.getString(R.string.input_text)
                } else {
                    newText = s.toString()
                }
                if (stageElement != null) {
                    logger.info(" activity.edit_input_et.text:" + activity.findViewById<EditText>(R.id.edit_input_et).text)
                    val it = stageElement
                    if (it is TextElement) {

                        // User-added text is replaced directly; otherwise the text comes from
                        // audio transcription, and the entry at queryRealtimeTextIndex inside
                        // timed_text_content is changed and reported to the handler.
                        if (it.doesUserAddText()) {
                            //用户新加的text 实时更新text
                            it.updateUserAddText(newText)
                        } else {
                            stageEventHandler?.let { handler ->
                                val textContent = it.timed_text_content
                                // getOrNull leaves the list unchanged when the index is out of
                                // range, but the content is still written back and the handler is
                                // still notified with that index.
                                val timedText = textContent.timed_text_list.getOrNull(
                                    it.queryRealtimeTextIndex()
                                )
                                timedText?.text = newText
                                it.updateTimedTextContent(textContent)
                                handler.onAudioTransTextElementTextChange(
                                    it,
                                    it.queryRealtimeTextIndex(),
                                    newText,
                                    object : SimpleCallBack<String> {
                                        override fun onFail(code: Int, msg: String) {

                                        }

                                        override fun onSuccess(data: String) {

                                        }
                                    })
                            }
                        }
                    }
                    //刷新画面
                    stageBoardSurfaceView.controller().prepareDrawRealTime()
                    // The board is redrawn after every change, so the element shows the typed text
                    // as it is entered.
                    stageBoardSurfaceView.controller().refreshDraw()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Confirm with an empty field only shows a tip and keeps the editor open; any other text
        // goes to the interceptor or to the built-in update, and then the editor is closed either
        // way.
        activity.findViewById<ImageView>(R.id.edit_position_iv).setOnClickListener {
            if (activity.findViewById<EditText>(R.id.edit_input_et).text.toString().length == 0) {
                ToastActor.tipDefault(
                    activity,
                    activity.resources.getString(com.alnedex.android.basics.ui.R.string.input_subtitle_tip)
                )
            } else {
                // With an interceptor set, it gets the text and the built-in element update,
                // redraw and switch to the style UI are all skipped.
                editTextInterceptor?.let {
                    it.confirmClick(activity.findViewById<EditText>(R.id.edit_input_et).text.toString())
                } ?: kotlin.run {
                    // Without a selected element nothing is updated, but hideEditText below still
                    // closes the editor.
                    stageElement?.let {
                        logger.info("edit text:" + activity.findViewById<EditText>(R.id.edit_input_et).text.toString())
                        var newText =
                            activity.findViewById<EditText>(R.id.edit_input_et).text.toString()
                        if (it is TextElement) {
                            if (it.doesUserAddText()) {
                                //用户新加的text 实时更新text
                                it.updateUserAddText(newText)
                            } else {
                                // Unlike the text watcher, this path does not write into
                                // timed_text_content itself; it only notifies the handler with the
                                // realtime index and the confirmed text.
                                stageEventHandler?.onAudioTransTextElementTextChange(
                                    it,
                                    it.queryRealtimeTextIndex(),
                                    newText,
                                    object : SimpleCallBack<String> {
                                        override fun onFail(code: Int, msg: String) {
                                        }

                                        override fun onSuccess(data: String) {
                                        }
                                    })
                            }
                        }
                        //刷新画面
                        stageBoardSurfaceView.controller().prepareDrawRealTime()
                        stageBoardSurfaceView.controller().refreshDraw()
                        // After confirming, the UI moves to text style selection and the bottom
                        // bar to the style_process state.
                        stageEventHandler?.changeUiTo("choose_text_style")
                        OperateBarInnerEventHandler.changeBottomBar("style_process")
                    }
                }
                // Runs after the update, so hideEditText compares the element's new text with the
                // placeholder; typing exactly the placeholder string and confirming therefore
                // removes a user-added or transcribed element.
                hideEditText()
            }

        }

        // 创建layoutManager，RecyclerView.LayoutManager的子类，线性布局
        val layoutManager = LinearLayoutManager(activity)
        //设置为竖直方向滚动LinearLayoutManager.VERTICAL
        layoutManager.orientation = LinearLayoutManager.VERTICAL//纵向
        activity.findViewById<RecyclerView>(R.id.preinstall_rv).layoutManager =
            layoutManager//layoutManager添加到RecyclerView
        // 创建Adapter
        mAdapter =
            object : RecyclerView.Adapter<BasicsTypedViewHolderParent<BlessWordBeanOnApi>>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): BlessTextMaterialViewHolder {
                    // The override narrows the return type to BlessTextMaterialViewHolder, which
                    // must be a BasicsTypedViewHolderParent<BlessWordBeanOnApi> for this adapter.
                    val holder = BlessTextMaterialViewHolder.create(parent.context, parent)
                    logger.info("onCreateViewHolder: paramHeigt: ${parent.height}")
                    return holder
                }

                override fun getItemCount(): Int {
                    return blessTextList.size
                }

                override fun onBindViewHolder(
                    holder: BasicsTypedViewHolderParent<BlessWordBeanOnApi>,
                    position: Int
                ) {
                    val material = blessTextList.get(position)
                    logger.info("onBindViewHolder material:" + material.text + " position:" + position)
                    holder.drawData(material)
                    // The listener is set on every bind so it captures the material at this
                    // position. Clicking fills the field, which fires the text watcher and updates
                    // the selected element, then hides the greeting panel.
                    holder.itemView.setHumanClickListener {
                        activity.findViewById<EditText>(R.id.edit_input_et)
                            .setText(material.text)
                        activity.findViewById<RelativeLayout>(R.id.bless_word_layout)
                            .visibility = View.GONE
                    }
                }
            }
        activity.findViewById<RecyclerView>(R.id.preinstall_rv).adapter = mAdapter

    }

    /**
     * While non-null, confirm clicks are routed only to this listener.
     */
    private var editTextInterceptor: IEditConfirmClickListener? = null
    private lateinit var mAdapter: RecyclerView.Adapter<BasicsTypedViewHolderParent<BlessWordBeanOnApi>>
    /**
     * Shared by reference with the adapter, which reads its size and items on each call.
     */
    var blessTextList = mutableListOf<BlessWordBeanOnApi>()

    fun setEitConfirmClickListener(editConfirmClickListener: IEditConfirmClickListener) {
        editTextInterceptor = editConfirmClickListener
    }

    fun unsetEitConfirmClickListener(editConfirmClickListener: IEditConfirmClickListener) {
        editTextInterceptor = null
    }

    private fun addEmptyBarClickListener() {
        logger.info("====addEmptyBarClickListener=====")
    }

    private fun removeEmptyBarClickListener() {
        logger.info("====removeEmptyBarClickListener=====")
    }

    /**
     * The keyboard visibility computed on the previous layout pass; only a change from this value
     * is reported to the listener.
     */
    var isVisiableForLast = false
    /**
     * Updated only in onSoftKeyBoardState, so it reflects the last reported transition, not a live
     * query.
     */
    private var isKeyBoardShow = false
    /**
     * Recorded every time the editor opens; hideEditText collapses flat_bar_parent_container only
     * when this was false, so a bar that was already shown stays visible.
     */
    var parentBarIsShow = false
    fun showEditText(text: String) {
        parentBarIsShow = activity.findViewById<View>(R.id.audio_fmod_container).isShown
        logger.info("showEditText text:" + text + " parentBarIsShow:" + parentBarIsShow)
        if (!activity.findViewById<View>(R.id.edit_layout).isShown) {
            activity.findViewById<LinearLayout>(R.id.flat_bar_parent_container).visibility =
                View.VISIBLE
            activity.findViewById<View>(R.id.edit_layout).visibility = View.VISIBLE
        }
        // Clearing first fires the text watcher with empty input, which briefly sets the
        // placeholder on the element. A text equal to the placeholder is then shown only as a
        // hint, leaving the field empty; any other text is filled in with the caret at its end.
        activity.findViewById<EditText>(R.id.edit_input_et).setText("")
        if (activity.resources.getString(R.string.input_text) == text) {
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
     * Always returns true. Steps: hide the greeting panel, collapse the container unless
     * parentBarIsShow, hide the edit layout, close the keyboard, then delete the selected element
     * if it is user-added or transcribed and its realtime text still equals the placeholder.
     */
    fun hideEditText(): Boolean {
        logger.info("hideEditText parentBarIsShow:" + parentBarIsShow)
        activity.findViewById<RelativeLayout>(R.id.bless_word_layout).visibility = View.GONE
        if (!parentBarIsShow) {
            // The slide-down animation is started and visibility is set to GONE right after it.
            showOrHideAnimation(false)
            activity.findViewById<LinearLayout>(R.id.flat_bar_parent_container).visibility =
                View.GONE
        }
        activity.findViewById<View>(R.id.edit_layout).visibility = View.GONE
        KeyBoardUtils.closeKeybord(activity.findViewById<EditText>(R.id.edit_input_et), activity);
        stageElement?.let { stage_element ->
            if (stage_element is TextElement && (stage_element.doesUserAddText() || stage_element.isAudioTrnasText())) {
                logger.info("hideEditText   element:" + stage_element.queryRealtimeText() + " it text type:" + stage_element.timed_text_content.text_from_type)
                if (activity.resources.getString(R.string.input_text) == stage_element.queryRealtimeText()) {
                    stageBoardSurfaceView.controller().removeElement(stage_element)
                }
            }
        }
        return true
    }

    /**
     * The spacer resize uses mDisplayHeight and mKeyBoardHeight, which are set only when the
     * keyboard is reported open; if no report has arrived within 200 ms, the values from the
     * previous opening are used, or 0 before any opening.
     */
    private fun showKeyBoard() {
        logger.info("showKeyBoard")
        activity.findViewById<EditText>(R.id.edit_input_et).requestFocus()
        KeyBoardUtils.openKeybord(activity.findViewById<EditText>(R.id.edit_input_et), activity);
        Handler().postDelayed({
            changeLayoutNullParams(true)
        }, 200)
    }

    /**
     * Restores the spacer to its flexible layout 100 ms after closing the keyboard; hideEditText
     * alone does not do this.
     */
    private fun hideKeyboard() {
        logger.info("hideKeyboard")
        KeyBoardUtils.closeKeybord(activity.findViewById<EditText>(R.id.edit_input_et), activity);
        Handler().postDelayed({
            changeLayoutNullParams(false)
        }, 100)


    }

    /**
     * For a text element the reference is stored, but the editor opens only if the keyboard is
     * already up, for example when switching between text elements while editing.
     */
    fun onSelectElement(stageElement: StageElement) {
        logger.info(
            "onSelectElement stageElement:" + stageElement +
                    " isKeyBoardShow:" + isKeyBoardShow
        )
        if (stageElement is TextElement) {
            this.stageElement = stageElement
            if (isKeyBoardShow) {
                showEditText(stageElement.queryRealtimeText())
            }
        } else {
            // Hiding comes before the reference is dropped, so a text left empty is removed.
            hideEditText()
            this.stageElement = null
        }
    }

    /**
     * Unlike onSelectElement, a reselected text element always opens the editor; a non-text
     * element is ignored and the current reference is kept.
     */
    fun onReSelectElement(stageElement: StageElement) {
        if (stageElement is TextElement) {
            this.stageElement = stageElement
            showEditText(stageElement.queryRealtimeText())
        }
    }

    fun onUnSelectElement(stageElement: StageElement?) {
        logger.info("onUnSelectElement stageElement：" + stageElement)
        hideEditText()
        this.stageElement = null
    }

    /**
     * The offsets are fractions of the parent's height: with isShow the view slides up from one
     * parent height below into place, and otherwise it slides from place down by one parent
     * height, both over 200 ms.
     */
    private fun showOrHideAnimation(isShow: Boolean) {
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, if (isShow) 1f else 0.0f,
            Animation.RELATIVE_TO_PARENT, if (isShow) 0f else 1.0f
        )
        animation.duration = 200
        activity.findViewById<LinearLayout>(R.id.flat_bar_parent_container)
            .startAnimation(animation)
    }

    /**
     * Visible height from the last open report, already reduced by 66 dp and increased by the
     * status bar height.
     */
    private var mDisplayHeight = 0

    /**
     * Keyboard height from the last open report, kept after closing so onSoftKeyBoardState can
     * compare the next close report with it.
     */
    private var mKeyBoardHeight = 0

    /**
     * The cast assumes empty_flat_bar_zone_view sits in a LinearLayout. Closed: weight 1 and
     * height 0, so it fills the leftover space. Open: weight 0 and a fixed height of
     * mDisplayHeight.
     */
    private fun changeLayoutNullParams(isShowSoftKeyBoard: Boolean) {

        val lp = activity.findViewById<View>(R.id.empty_flat_bar_zone_view)
            .layoutParams as LinearLayout.LayoutParams
        logger.info("changeLayoutNullParams isShowSoftKeyBoard:" + isShowSoftKeyBoard + " mDisplayHeight:" + mDisplayHeight)
        if (!isShowSoftKeyBoard) {
            lp.weight = 1.0F
            lp.height = 0
            activity.findViewById<View>(R.id.empty_flat_bar_zone_view).layoutParams     = lp
            addEmptyBarClickListener()
        } else {
            removeEmptyBarClickListener()
            lp.weight = 0F
            lp.height = mDisplayHeight
            activity.findViewById<View>(R.id.empty_flat_bar_zone_view).layoutParams = lp
        }
        if (isShowSoftKeyBoard) {
            logger.info("changeLayoutNullParams isShowSoftKeyBoard:" + activity.findViewById<View>(
                R.id.bless_fill_layout
            ).layoutParams.javaClass.name + "activity.edit_layout.height: " + activity.findViewById<View>(
                R.id.edit_layout
            ).height)
            // The cast assumes bless_fill_layout sits in a RelativeLayout. Its height becomes
            // keyboard plus edit layout height, for example 820 + 150 = 970 px.
            var p: RelativeLayout.LayoutParams =
                activity.findViewById<View>(R.id.bless_fill_layout).layoutParams as RelativeLayout.LayoutParams
            p.height = mKeyBoardHeight + activity.findViewById<View>(R.id.edit_layout).height
            activity.findViewById<View>(R.id.bless_fill_layout).layoutParams = p

        }

    }

    /**
     * isKeyBoardShow is updated before anything else. For example, with 820 stored from the last
     * open and a close report of -80, the keyboard and editor are both closed.
     */
    override fun onSoftKeyBoardState(visible: Boolean, keyboardHeight: Int, displayHeight: Int) {
        isKeyBoardShow = visible
        logger.info(
            "onSoftKeyBoardState visible:" + visible + " keyboardHeight:" + keyboardHeight + " displayHeight:" + displayHeight
        )
        if (visible) {
            mKeyBoardHeight = keyboardHeight
            mDisplayHeight = displayHeight
        } else {
            // The editor closes when the reported height drops below the last shown keyboard
            // height, so a navigation bar left over below the window still counts as closed.
            if (keyboardHeight < mKeyBoardHeight) {
                // hideKeyboard is called before hideEditText so the delayed spacer reset is
                // scheduled; hideEditText closes the keyboard too but leaves the spacer as it was.
                hideKeyboard()
                hideEditText()
            }
        }
    }

    fun addOnSoftKeyBoardVisibleListener(
        activity: Activity,
        listener: OnKeyBoardStateListener
    ) {
        // The decor view spans the whole window, so its height is the reference for the ratio
        // below.
        val activityRoot: View = activity.window.getDecorView()
        activityRoot.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val rect = Rect()
                activityRoot.getWindowVisibleDisplayFrame(rect)
                // Example: window 2400 px, visible frame 1500 px, status bar 80 px gives a ratio
                // of 0.625 (visible) and keyboardHeight 2400 - 1500 - 80 = 820; at density 3, 66
                // dp is 198 px, so the reported display height is 1500 - 198 + 80 = 1382.
                val displayHeight = rect.bottom - rect.top
                val hight = activityRoot.height
                val statbarH = getSystemBarHeight(activity)
                val keyboardHeight = hight - displayHeight - statbarH
                val ratio = displayHeight / hight.toDouble()
                // the keyboard is considered open when the visible frame is below 80% of the window
                val visible = ratio < 0.8
                logger.info(
                    "addOnSoftKeyBoardVisibleListener displayHeight:" + displayHeight
                            + " hight:" + hight + " keyboardHeight:" + keyboardHeight + " statbarH:" + statbarH
                            + " visible:" + visible + " isVisiableForLast:" + isVisiableForLast
                )
                // Reported only on a transition, while the last value is stored on every pass; it
                // starts false, so passes with the keyboard closed report nothing.
                if (visible != isVisiableForLast) {
                    listener.onSoftKeyBoardState(
                        visible,
                        keyboardHeight,
                        displayHeight - DisplaySizeUtil.dp2px(activity, 66f).toInt() + statbarH
                    )
                }
                isVisiableForLast = visible
            }
        })
    }

    /**
     * 获取系统状态栏的高度
     */
    private fun getSystemBarHeight(activity: Activity): Int {
        // Reads the framework dimension status_bar_height from the android package and returns it
        // in pixels.
        val resources: Resources = activity.getResources()
        val resourceId: Int =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(
            resourceId
        )
    }


    /**
     * True means the press was consumed here; false leaves it to the caller.
     */
    fun onBackPress(): Boolean {
        logger.info(
            "onBackPress isKeyBoardShow:" + isKeyBoardShow + " activity.flat_bar_parent_container.isShown:" + activity.findViewById<LinearLayout>(
                R.id.flat_bar_parent_container
            ).isShown
        )
        // Back is consumed while the keyboard or edit layout is showing, and closes the editor.
        if (isKeyBoardShow || activity.findViewById<View>(R.id.edit_layout).isShown) {
            // hideKeyboard schedules the spacer reset, and hideEditText then closes the panel and
            // may delete an untouched element.
            hideKeyboard();
            hideEditText()
            return true
        } else {
            return false
        }
    }

}
