/*
 * Shows the audio roles of the current stage paragraph as a horizontal list, above a timeline
 * editor that holds frame thumbnails and a record button. attach must run first: it stores the bar
 * controller, board and paragraph manager and builds the capture proxy. onViewCreated then wires
 * the editor, the adapter and a record-data event listener, and replays any visibility change that
 * came in earlier. While the fragment is visible it watches paragraph switches, locks the board to
 * watch-only and captures frames. Capture results go through handle to the editor and are cached
 * in AudioSingletonLogic, keyed by the paragraph's toString. The selected role index is shared
 * through AudioSingletonLogic.currentAudioRoleIndex, which adapterDataSetChange and RoleAdapter
 * write and the event listener reads.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.element

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.service.event.EventCanceler
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.model.AudioGraph
import com.alnedex.android.page.stage.paragraph.IStageParagraphWatcher
import com.alnedex.android.page.stage.paragraph.StageParagraph
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.audio.AudioDisplayUtil
import com.alnedex.android.page.stage.ui.main.audio.AudioSingletonLogic
import com.alnedex.android.page.stage.ui.main.audio.VideoEditView
import com.alnedex.android.page.stage.ui.main.bar.StageBarController
import com.alnedex.android.page.stage.ui.video.save.VideoCaptureProxy
import com.alnedex.android.page.stage.ui.video.save.listener.VideoCaptureListener
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.board.widget.controller.BOARD_ACTION_MODE
import com.alnedex.android.play.stage.core.common.conf.Rational
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import de.hdodenhof.circleimageview.CircleImageView
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Implements ComponentProvider<Activity> so view holders can reach the activity, and
 * IStageParagraphWatcher so it can follow paragraph switches while visible.
 */
class ElementAudioFragment : BasicsFragment(), ComponentProvider<Activity>, IStageParagraphWatcher {

    override var mLayoutId = R.layout.layout_element_audio


    /**
     * Assigned in onViewCreated and cancelled in onDestroyView, so onDestroyView requires
     * onViewCreated to have run.
     */
    private lateinit var mStageRecordDataChangedCanceler: EventCanceler
    private var stageBarController: StageBarController? = null

    private var stageParagraphManager: StageParagraphManager? = null
    /**
     * Assigned only when attach gets a board. loadStageFrameBitmap and onCurrentParagraphChanged
     * both use it, so attach must come before the fragment becomes visible.
     */
    private lateinit var videoCaptureProxy: VideoCaptureProxy
    lateinit var videoEditView: VideoEditView
    private var boardSurfaceView: BoardSurfaceView? = null
    private var mAdapter: RoleAdapter? = null
    /**
     * Called before the view exists, so mAdapter is still null and the list refresh inside
     * onSystemValueAttached only logs. The list is actually filled again in onViewCreated and
     * onVisibilityChanged.
     */
    fun attach(
        stageBarController: StageBarController,
        boardSurfaceView: BoardSurfaceView,
        stageParagraphManager: StageParagraphManager
    ) {
        this.stageBarController = stageBarController
        this.boardSurfaceView = boardSurfaceView
        this.stageParagraphManager = stageParagraphManager

        this.onSystemValueAttached()
    }


    private fun onSystemValueAttached() {

        // Each captured frame is half as wide as it is tall. For example, if dipToPx(120) returns
        // 360, frames are requested at 180 by 360.
        val size = AudioDisplayUtil.dipToPx(120)
        boardSurfaceView?.let {
            videoCaptureProxy = VideoCaptureProxy(
                it,
                Size(size / 2, size),
                Rational(1, 1)
            )
        }

        stageParagraphManager?.getCurrentParagraph()?.audioElementGroup?.audioElementList?.let {
            it.forEach {
                logger.info(" ==============map:" + it.roleName)
            }

        }
        // adapterDataSetChange exits early through mAdapter?.let when this runs from attach,
        // because the adapter is created later in onViewCreated.
        stageParagraphManager?.getCurrentParagraph()?.audioElementGroup?.audioElementList?.let {
            logger.info(" ==============onViewCreated adapterDataSetChange=====")
            adapterDataSetChange(it)
        }

    }


    /**
     * Captures thumbnails of the current paragraph's root element. The result goes to the editor
     * through handle and into the AudioGraph cache. It runs on every show, even when a cached
     * graph exists.
     */
    private fun loadStageFrameBitmap() {
        stageParagraphManager?.let { paragraphManager ->
            videoCaptureProxy.captureFrameBitmap(
                listOf(paragraphManager.getCurrentParagraph()?.rootElement) as List<StageElementGroup>,
                object : VideoCaptureListener {

                    override fun onCaptureStart() {

                    }

                    // The bitmaps and duration are handed to handle instead of touching views
                    // here. handleMessage then replaces the thumbnails and sets the editor's total
                    // time to the raw duration.
                    override fun onCaptureDown(bitmaps: List<Bitmap>, duration: Int) {
                        val message = handle.obtainMessage()
                        message.what = CAPTURE_OVER
                        message.obj = bitmaps
                        message.arg1 = duration
                        handle.sendMessage(message)

                        // The cache key is the paragraph's toString, the same key
                        // onCurrentParagraphChanged looks up, so switching back to this paragraph
                        // reuses the bitmaps. The stored time is duration + 50, so a 3000 capture
                        // is cached as 3050.
                        AudioSingletonLogic.get().addAudioGraph(
                            paragraphManager.getCurrentParagraph().toString(),
                            AudioGraph(duration + 50, bitmaps)
                        )
                    }
                }
            )
        }

    }


    /**
     * Order matters: editor setup, then the adapter, which must exist before adapterDataSetChange
     * can fill it, then event registration. mViewCreated is set last so earlier
     * onVisibilityChanged calls return early and are replayed here.
     */
    override fun onViewCreated() {

        logger.info("============onViewCreated mViewCreated111:" + mViewCreated)

        mRootView.findViewById<VideoEditView>(R.id.element_audio_editview)
            .setMicIcon(R.drawable.icon_mic_enable)


        // Starting total time from the root element's duration. It is skipped when there is no
        // paragraph or root, and later overwritten by CAPTURE_OVER.
        stageParagraphManager?.getCurrentParagraph()?.rootElement?.duration()?.let {
            mRootView.findViewById<VideoEditView>(R.id.element_audio_editview)
                .setTotalTime(it)
        }


        mRootView.findViewById<VideoEditView>(R.id.element_audio_editview)
            .setOnSelectTimeChangeListener(object : VideoEditView.OnSelectTimeChangeListener {
                override fun recordStartTime(startTime: Long) {

                }


                override fun startPlayRecord() {


                }

                override fun timeEndStopRecord() {


                }


                // Scrubbing or playback redraws the board at currentTime, using the root element
                // held by the board's controller rather than the paragraph's.
                override fun videoProgressUpdate(currentTime: Long, isVideoPlaying: Boolean) {
                    boardSurfaceView?.let {
                        it.drawElementAtTime(it.controller().getRootElement(), currentTime)
                    }
                }

                override fun videoPlayDown() {


                }


                override fun playChange(isPlayVideo: Boolean) {

                }

                override fun selectTimeChange(startTime: Long, endTime: Long) {

                }

            })

        mRootView.findViewById<VideoEditView>(R.id.element_audio_editview).llPlayVideoView
                .setHumanClickListener {

                    // Recording only starts when the current paragraph has at least one role.
                    // Otherwise a toast asks the user to add a role first. A missing paragraph
                    // or audio group counts as no roles.
                    if ((stageParagraphManager?.getCurrentParagraph()?.audioElementGroup?.audioElementList?.size ?: 0) > 0) {
                        stageBarController?.changeToNewRecord()
                    } else {
                        ToastActor.tipDefault(
                                requireActivity(),
                                "请添加角色后再配音。"
                        )
                    }
                }


        logger.info(
            " ==============onViewCreated " +
                    "stageParagraphManager:" + this.stageParagraphManager +
                    " getCurrentParagraph():" + (stageParagraphManager?.getCurrentParagraph())
        )
        logger.info(
            " ==============onViewCreated " +
                    "audioElementGroup:" + (stageParagraphManager?.getCurrentParagraph()?.audioElementGroup)
        )

        logger.info(
            " ==============onViewCreated " +
                    "audioElementGroup:" + (stageParagraphManager?.getCurrentParagraph()?.audioElementGroup?.audioElementList?.size)
        )

        stageParagraphManager?.getCurrentParagraph()?.audioElementGroup?.audioElementList?.let {
            it.forEach {
                logger.info(" ==============map:" + it.roleName)
            }

        }

        // The adapter gets a reference to the fragment's own audioElements list, which
        // adapterDataSetChange clears and refills in place, so a notifyDataSetChanged is enough to
        // show new roles.
        mAdapter = RoleAdapter(audioElements,this)


        stageParagraphManager?.getCurrentParagraph()?.audioElementGroup?.audioElementList?.let {
            logger.info(" ==============onViewCreated adapterDataSetChange=====")
            adapterDataSetChange(it)
        }
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.HORIZONTAL

        mRootView.findViewById<RecyclerView>(R.id.element_recycler_view).apply {
            setLayoutManager(layoutManager)
            adapter = mAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                private val width = AudioDisplayUtil.dipToPx(10)
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Adds a 10dp gap to the left of every role item except the first, giving 10dp
                    // between neighbours and no leading space.
                    if (parent.getChildAdapterPosition(view) != 0) outRect.left = width
                }
            })
        }

        // 更新录音块位置
        mStageRecordDataChangedCanceler = EventService.register(
            "Stage_Record_Data_Changed",
            object : EventListener {
                // Shows the recording window of the role at the shared index. The size check skips
                // the update when the index is beyond the list, e.g. index 2 with only 2 roles.
                override fun onEvent(name: String, arg: String) {
                    logger.info("onEvent $name")
                    stageParagraphManager?.getCurrentParagraph()?.apply {
                        audioElementGroup?.audioElementList?.let {
                            logger.info("onEvent AudioSingletonLogic.get().currentAudioRoleIndex：" + AudioSingletonLogic.get().currentAudioRoleIndex + " audios.size:" + it.size)
                            if (AudioSingletonLogic.get().currentAudioRoleIndex < it.size) {
                                val element = it[AudioSingletonLogic.get().currentAudioRoleIndex]
                                logger.info(
                                    "onEvent 更新录音块：" + element.toString()
                                        + " livetime:" + element.startTime.toLong()
                                        + " disppearTime:" + element.endTime.toLong()
                                        + " recordStartTime:" + element.recordStartTime.toLong()
                                        + " recordEndTime:" + element.recordEndTime.toLong()
                                )
                                mRootView.findViewById<VideoEditView>(R.id.element_audio_editview)
                                    .updateRecordArea(
                                        element.startTime.toLong(),
                                        element.endTime.toLong(),
                                        element.recordStartTime.toLong(),
                                        element.recordEndTime.toLong()
                                    )
                            }
                        }
                    }
                }
            }
        )
        // Any visibility change before this point returned early, so a panel that is already
        // visible is loaded now.
        mViewCreated = true
        if (mVisibility == View.VISIBLE) {
            onVisibilityChanged(mVisibility)
        }
    }

    /**
     * Backing list shared by reference with RoleAdapter. It is never reassigned, only cleared and
     * refilled.
     */
    private var audioElements: MutableList<AudioElement> = ArrayList()

    /**
     * Rebuilds the role list and picks the selection. clickPosition starts at 0 and ends on the
     * last element flagged isSelect. Flags [false, true, true] give 2; if none is flagged, element
     * 0 is marked selected. An empty list resets the record area to the whole paragraph duration
     * with no recording, which needs a current paragraph.
     */
    private fun adapterDataSetChange(audios: List<AudioElement>?) {
        if (audios == null) {
            return
        }
        logger.info("adapterDataSetChangesize:" + audios.size + " list.isEmpty()：" + audios.isEmpty())
        // Does nothing until onViewCreated has created the adapter.
        mAdapter?.let {
            it.clickPosition = 0
            audioElements.clear()

            for (i in 0 until audios.size) {
                if (audios.get(i).isSelect) {
                    it.clickPosition = i
                }
            }
            if (audios.isEmpty()) {
                mRootView.findViewById<VideoEditView>(R.id.element_audio_editview)
                    .updateRecordArea(
                        0, stageParagraphManager?.getCurrentParagraph()?.duration!!.toLong(), 0, 0
                    )
            } else {
                if (mAdapter!!.clickPosition == 0) {
                    audios.get(0).isSelect = true
                }
            }

            // Publishes the selection for the record-data event listener and anything else that
            // reads the shared index.
            AudioSingletonLogic.get().currentAudioRoleIndex = it.clickPosition
            audioElements.addAll(audios)
            it.notifyDataSetChanged()
        }
    }

    /**
     * Does nothing until the view is created. onViewCreated calls it again once it is ready.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        logger.info("============onVisibilityChanged visibility:" + visibility + " mViewCreated:" + mViewCreated)

        if (!this.mViewCreated) {
            return
        }

        // 当前对用户可见，进行逻辑加载
        if (visibility == View.VISIBLE) {
            // Paragraph switches are watched only while visible. Re-reading the role list below
            // covers switches that happened while hidden.
            stageParagraphManager?.addWatcher(this)
            boardSurfaceView?.let {
                // The board is read-only while this panel is shown and goes back to FREE_CHOOSE
                // when it hides.
                it.actionController().changeMode(BOARD_ACTION_MODE.WATCH_ONLY)
            }

            logger.info("============onVisibilityChanged mAdapter:" + mAdapter)
            loadStageFrameBitmap()
            stageParagraphManager?.getCurrentParagraph()?.audioElementGroup?.audioElementList?.let {
                adapterDataSetChange(
                    it
                )
            }

        } else {
            stageParagraphManager?.removeWatcher(this)
            boardSurfaceView?.let {
                it.actionController().changeMode(BOARD_ACTION_MODE.FREE_CHOOSE)
            }

        }

    }

    /**
     * requireActivity throws if the fragment is not attached to an activity.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    /**
     * Holds a reference to the fragment's list, not a copy, and tracks which position is selected.
     */
    class RoleAdapter(
        private val audioElements: List<AudioElement> = ArrayList(),
        val activityProvider:ComponentProvider<Activity>
    ) : RecyclerView.Adapter<BasicsTypedViewHolder<AudioElement>>() {

        /**
         * Index of the selected role, kept equal to the index of the element whose isSelect is
         * true.
         */
        var clickPosition = 0 // 当前选中位置

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicsTypedViewHolder<AudioElement> {
            return AudioElementViewHolder.create(parent.context,activityProvider)
        }

        override fun getItemCount(): Int {
            return audioElements.size
        }

        /**
         * Binding the selected element also pushes its recording window to the editor. This needs
         * activityProvider to be an ElementAudioFragment with a created view.
         */
        override fun onBindViewHolder(holder: BasicsTypedViewHolder<AudioElement>, position: Int) {
            logger.info(" ==============onBindViewHolder :" + position)
            val element = audioElements[position]
            if (element.isSelect){
                (activityProvider as ElementAudioFragment).mRootView.findViewById<VideoEditView>(R.id.element_audio_editview)
                    .updateRecordArea(
                        element.startTime.toLong(),
                        element.endTime.toLong(),
                        element.recordStartTime.toLong(),
                        element.recordEndTime.toLong()
                    )

            }
            holder.drawData(element)
            // The click swaps the selection using the position captured at bind time. Both rows
            // are refreshed so drawData recolours them. For example, clicking 3 while 1 is
            // selected clears 1, refreshes 1, marks 3 and refreshes 3, whose rebind updates the
            // record area.
            holder.itemView.setHumanClickListener {
                // 修改值，然后刷新
                audioElements[clickPosition].isSelect = false
                this.notifyItemChanged(clickPosition)
                clickPosition = position
                element.isSelect = true
                this.notifyItemChanged(clickPosition)
                AudioSingletonLogic.get().currentAudioRoleIndex = clickPosition
            }

        }
    }

    /**
     * Refreshes the role list, then shows thumbnails from the cache or starts a new capture for
     * the new paragraph. arg2 carries the paragraph index, but handleMessage does not read it.
     */
    override fun onCurrentParagraphChanged(para: StageParagraph?, index: Int) {

        logger.info("onCurrentParagraphChanged para:" + para + " index:" + index)
        logger.info("onCurrentParagraphChanged AudioSingletonLogic.get().audioGraphMap size:" + AudioSingletonLogic.get().audioGraphMap.size)
        logger.info("onCurrentParagraphChanged para?.audioElementGroup:" + para?.audioElementGroup)
        logger.info("onCurrentParagraphChanged para?.audioElementGroup audioList:" + para?.audioElementGroup?.audioElementList)
        logger.info("onCurrentParagraphChanged para?.audioElementGroup audioList size:" + para?.audioElementGroup?.audioElementList?.size)
        para?.audioElementGroup?.audioElementList?.let {
            adapterDataSetChange(it)
        }
        // Looked up by para.toString(), matching the key used when graphs are added. A null para
        // is looked up as "null".
        val audioGraph: AudioGraph? = AudioSingletonLogic.get().audioGraphMap.get(para.toString())
        logger.info("onCurrentParagraphChanged audioGraph:" + audioGraph)

        if (audioGraph != null) {
            val message = handle.obtainMessage()
            message.what = CAPTURE_OVER
            message.obj = audioGraph.bitmaps
            // Cached time already includes the +50 added on store, so a cache hit sets a total
            // time 50 higher than a fresh capture of the same paragraph.
            message.arg1 = audioGraph.time
            message.arg2 = index
            handle.sendMessage(message)


        } else {

            videoCaptureProxy.captureFrameBitmap(listOf(para?.rootElement) as List<StageElementGroup>, object : VideoCaptureListener {


                override fun onCaptureStart() {

                }

                override fun onCaptureDown(bitmaps: List<Bitmap>, duration: Int) {
                    val message = handle.obtainMessage()
                    message.what = CAPTURE_OVER
                    message.obj = bitmaps
                    message.arg1 = duration
                    message.arg2 = index
                    handle.sendMessage(message)


                    AudioSingletonLogic.get().addAudioGraph(
                        para.toString(),
                        AudioGraph(duration + 50, bitmaps)
                    )

                }


            })
        }
    }

    override fun onParagraphListChanged() {

    }

    fun updateScenesRoleUi() {

    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. Only
     * CAPTURE_OVER is handled: it replaces the editor's thumbnails and sets its total time from
     * arg1.
     */
    val handle: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                CAPTURE_OVER -> {
                    mRootView.findViewById<VideoEditView>(R.id.element_audio_editview)
                        .addImageView(msg.obj as List<Bitmap>)
                    mRootView.findViewById<VideoEditView>(R.id.element_audio_editview)
                        .setTotalTime(msg.arg1)
                }
                else -> {
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 卸载录音块变化监听
        mStageRecordDataChangedCanceler.cancel()
    }


    companion object {
        val logger: Logger = LoggerFactory.getLogger(ElementAudioFragment::class.java)
        /**
         * The what code shared by every capture-result message sent to handle.
         */
        const val CAPTURE_OVER = 2
    }


    /**
     * Draws one role: a fixed circle image and the role name, coloured by selection.
     */
    class AudioElementViewHolder(context: Context) : BasicsTypedViewHolder<AudioElement>(
        LayoutInflater.from(context),
        R.layout.layout_element_audio_item
    ) {

        companion object {
            /**
             * Binds the activity provider right after inflating, so every holder made by
             * RoleAdapter carries it.
             */
            fun create(context: Context, activityProvider: ComponentProvider<Activity>): AudioElementViewHolder {
                return AudioElementViewHolder(context).apply {
                    bindActivityProvider(activityProvider)
                }
            }

        }

        override fun drawData(t: AudioElement) {

            logger.info("drawData role name:" + t.roleName)
            // A role with an empty or null name shows a fixed fallback label.
            val name = if (!TextUtils.isEmpty(t.roleName)) t.roleName else "无名氏"
            itemView.findViewById<CircleImageView>(R.id.element_audio_item_civ)
                .setImageResource(R.drawable.bg_role_circle)
            itemView.findViewById<TextView>(R.id.element_audio_item_name_tv).text = name
            // The selected role's name uses colorPrimary and all others use line_gray, so a
            // refresh after a selection change is what moves the highlight.
            if (t.isSelect) {
                itemView.findViewById<TextView>(R.id.element_audio_item_name_tv).setTextColor(
                    itemView.resources.getColor(
                        R.color.colorPrimary
                    )
                )
            } else {
                itemView.findViewById<TextView>(R.id.element_audio_item_name_tv).setTextColor(
                    itemView.resources.getColor(
                        R.color.line_gray
                    )
                )
            }
        }
    }
}
