/*
 * Shows a draft read-only on a board surface and plays it back as a sequence of paragraphs. When
 * the view is created, the draft's render groups and audio groups are turned into paragraphs in a
 * paragraph manager. The player proxy then loads its audio and graph data from that manager.
 * Playback starts through one runnable posted on the root view, and the replay button is hidden
 * while a start is pending. The button comes back when playback stops or a pending start is
 * dropped, and hiding or stopping the fragment cancels the start and stops the player.
 */
package com.alnedex.android.page.stage.ui.create.ai.fragment

import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import android.widget.ImageView

import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.widget.FixedRadioFrameLayout
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.BlessStageParagraphManager
import com.alnedex.android.page.stage.ui.create.ai.player.BlessParagraphPlayerProxy
import com.alnedex.android.page.stage.ui.create.ai.player.BoardViewProxy
import com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.ParagraphPlayWatcher
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.board.widget.controller.BOARD_ACTION_MODE
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.play.stage.core.draft.audio.AudioElementGroup

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The defaults allow construction with no arguments. In this class, position appears only in log
 * lines. The draft lives only in this instance, so the instance is kept when the screen is made
 * again (a rotation); one the system rebuilds after the process died has the empty default draft.
 */
class PlayerFragment(val position: Int = 0, val wholeDraftElementRoot: WholeDraftElementRoot = WholeDraftElementRoot()):
    BasicsFragment(){

    init {
        // Because the instance is kept, onViewCreated runs again on the new view and builds a
        // fresh board proxy, paragraph manager and player proxy around the same draft.
        retainInstance = true
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(PlayerFragment::class.java)
    }
    override var mLayoutId: Int = R.layout.fragment_ai_play_page
    /**
     * Set in onViewCreated; stop(), onStop and getFrameBitmap use it without checking
     * isViewCreated, so onViewCreated must run before any of them is called.
     */
    private lateinit var mBlessParagraphPlayerProxy: BlessParagraphPlayerProxy

    private lateinit var paragraphManager: BlessStageParagraphManager

    private lateinit var boardViewProxy: BoardViewProxy

    /**
     * Kept as one field so that removeCallbacks can match the exact instance that startPlay
     * posted.
     */
    private val mStartPlayRunnable = object : Runnable {
        override fun run() {
            mBlessParagraphPlayerProxy.startPlay()
        }
    }

    /**
     * Drops a start still queued by startPlay; only when the call reports true is the replay
     * button, which startPlay hid, shown again.
     */
    private fun cancelPendingStart() {
        if (mRootView.removeCallbacks(mStartPlayRunnable)) {
            mRootView.findViewById<ImageView>(R.id.bless_page_replay_iv).visibility = View.VISIBLE
        }
    }

    override fun onViewCreated() {
        logger.info("onViewCreated " + this + " position:" + position + " wholeDraftElementRoot:" + wholeDraftElementRoot)
        // The surface is put in watch-only mode before any proxy wraps it, so the draft can be
        // viewed but not edited here.
        mRootView.findViewById<BoardSurfaceView>(R.id.board_surface_view).actionController()
            .changeMode(BOARD_ACTION_MODE.WATCH_ONLY)
        boardViewProxy = BoardViewProxy(
            mRootView.findViewById<FixedRadioFrameLayout>(R.id.board_view_container),
            mRootView.findViewById<BoardSurfaceView>(R.id.board_surface_view)
        )
        boardViewProxy.onCreate()
        paragraphManager = BlessStageParagraphManager(mRootView.findViewById<BoardSurfaceView>(R.id.board_surface_view))
        // The manager, surface and player share one BoardSurfaceView, and the Handler is bound to
        // the looper of the thread running onViewCreated.
        mBlessParagraphPlayerProxy = BlessParagraphPlayerProxy(
            paragraphManager, mRootView.findViewById<BoardSurfaceView>(R.id.board_surface_view),
            Handler(),
            object : ParagraphPlayWatcher {
                private var mStartStageElement: StageElementGroup? = null

                override fun onPlayStart() {
                    logger.info("===onPlayStart====")

                }
                override fun onPlayStop() {
                    val playBtn =  mRootView.findViewById<ImageView>(R.id.bless_page_replay_iv)
                    playBtn.visibility = View.VISIBLE
                    logger.info("===onPlayStop====")
                }

                // Hands caculTime back unchanged and ignores every other argument, so this watcher
                // leaves the player's timing as it is.
                override fun onPlayMove(
                    current: Int,
                    all: Int,
                    currentIdx: Int,
                    currentIndexS: Int,
                    indexDuration: Int,
                    caculTime: Int
                ): Int {
                    return caculTime
                }

                // Always reports index 0 to the player.
                override fun getSelectIndex(): Int {
                    return 0
                }
            })


        val playBtn =  mRootView.findViewById<ImageView>(R.id.bless_page_replay_iv)
        playBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                startPlay()
            }
        })

        // Order matters: the board gets the draft first, then the draft becomes paragraphs, and
        // only then can reloadPlayData read those paragraphs from the manager.
        boardViewProxy.onDataReady(wholeDraftElementRoot)
        convertToParagraph(paragraphManager, wholeDraftElementRoot!!)
        reloadPlayData()

    }

    /**
     * Builds the first paragraph's preview from the surface on first use and reuses it after that;
     * returns null when the draft produced no paragraphs.
     */
    fun getFrameBitmap(): Bitmap? {
        val paragraphs = paragraphManager.getParaList()

        if (paragraphs.size > 0) {
            if (paragraphs[0].stagePreviewBitmap == null) {
                paragraphs.get(0).installPreviewBitmap(
                    mRootView.findViewById<BoardSurfaceView>(R.id.board_surface_view)
                )
            }
            return paragraphs.get(0).stagePreviewBitmap
        }
        return null


    }

    fun startPlay() {
        logger.info("===startPlay isViewCreated():" + isViewCreated())
        // Before the view exists there is no button or runnable target, so the call only logs.
        if (isViewCreated()) {
            val playBtn =  mRootView.findViewById<ImageView>(R.id.bless_page_replay_iv)
            playBtn.visibility = View.GONE
            // Start playback after a short delay
            mRootView.postDelayed(mStartPlayRunnable, 50)
        }
    }

    /**
     * Audio data is loaded before the graph player is set up from the same manager.
     */
    private fun reloadPlayData() {

        mBlessParagraphPlayerProxy.reloadAudioData()

        mBlessParagraphPlayerProxy.initGraphPlayer(paragraphManager)


    }

    /**
     * Produces one paragraph per render group and pairs each with the audio group at the same
     * index. For example, with 3 render groups and 2 audio groups, paragraph 2 gets a new empty
     * AudioElementGroup. A render group that is not a StageElementGroup makes the cast throw.
     */
    private fun convertToParagraph(
        paragraphManager: BlessStageParagraphManager,
        holeDraft: WholeDraftElementRoot
    ) {

        val realSize: Int = holeDraft.renderElementGroupList.size
        // Emptied first so the manager holds only this draft's paragraphs; with zero render groups
        // the range 0..-1 is empty and no paragraph is added.
        paragraphManager.clearAllData()

        paragraphManager.registerRootWindow(holeDraft.width, holeDraft.height)

        for (i in 0..realSize - 1) {
            val group = holeDraft.renderElementGroupList[i] as StageElementGroup
            var audioElementGroup = AudioElementGroup()
            if ((holeDraft.audioElementGroupList != null) && (holeDraft.audioElementGroupList.size > i)) {
                audioElementGroup = holeDraft.audioElementGroupList[i] as AudioElementGroup
            }
            logger.info("bgm paragraph duration:" + group.duration() + " index:" + i)

            val paragraph =
                paragraphManager.createStageParagraphWithRootElement(group.duration(), group,
                    audioElementGroup)

            paragraphManager.addStageParagraph(paragraph)
        }

        // Background and aside voice lists go to the manager as whole lists, separate from the
        // per-paragraph audio groups.
        val bgmElements = holeDraft.bgmVoiceElementList
        paragraphManager.stageBgmAudioList = bgmElements

        val asideElements = holeDraft.asideVoiceElementList
        paragraphManager.stageAsideoAudioList = asideElements

        logger.info(
            "convertToParagraph paragraph realSize:" +
                    (realSize) + " audioElementGroupList.size:" + holeDraft.audioElementGroupList?.size +
                    " paragraphManager.stageBgmAudioList size:" + paragraphManager.stageBgmAudioList.size +
                    " paragraphManager.stageAsideoAudioList size:" + paragraphManager.stageAsideoAudioList.size
        )

    }


    /**
     * Unlike cancelPendingStart, this shows the replay button whether or not a start was pending.
     */
    fun stop() {
        val playBtn =  mRootView.findViewById<ImageView>(R.id.bless_page_replay_iv)
        playBtn.visibility = View.VISIBLE
        mRootView.removeCallbacks(mStartPlayRunnable)
        mBlessParagraphPlayerProxy.stop()

    }


    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        logger.info("onVisibilityChanged this:" + this  + " visibility:" + visibility + " isViewCreated():" + isViewCreated())

        if (isViewCreated()) {
            // Only a change away from VISIBLE acts here; becoming visible again does not restart
            // playback.
            if (visibility != View.VISIBLE) {
                cancelPendingStart()
                mBlessParagraphPlayerProxy.stop()
            }
        }

    }


    /**
     * Cancels a queued start and stops playback so that nothing keeps playing once the fragment is
     * stopped.
     */
    override fun onStop() {
        super.onStop()
        cancelPendingStart()
        mBlessParagraphPlayerProxy.stop()
        logger.info("===onPage onStop this:" + this  + " position:" + position)
    }


    /**
     * Only logs after the base call; the player is not released here.
     */
    override fun onDestroy() {
        super.onDestroy()
        logger.info("===onPage onDestroy this:" + this + " position:" + position)
    }

}
