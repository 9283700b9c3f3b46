package com.callevex.android.inner

import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BoutiqueDataResp
import com.alnedex.android.page.ijkplayer.weight.SimplePlayerView
import com.alnedex.android.page.videodetail.boutique.BoutiqueLayoutManager
import com.brinotia.pieces.R
import com.callevex.android.library.enums.EventType
import com.callevex.android.library.enums.Scenario
import java.net.URLEncoder
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * desc : 精选视频播放
 *
 */
class BoutiquePlayerFragment : BaseLayoutFragment() {

    /**
     * Mutable through setMLayoutId, so the inflated layout can be swapped.
     */
    override var mLayoutId = R.layout.fragment_boutique_player

    companion object {
        private val log: Logger = LoggerFactory.getLogger(BoutiquePlayerFragment::class.java)

        @Suppress("SpellCheckingInspection")
        fun reportPlayClick(reportLink: String?) {
            // Null or empty links are dropped and nothing is reported.
            if (TextUtils.isEmpty(reportLink)) {
                return
            }
            ReportLogHolder.logger.info("reportPlayClick {}", reportLink)
            val jo = JSONObject()
            jo["event_type"] = EventType.CLICK.value
            jo["scenario"] = "0x0101"
            val str = jo.toString()
            // NO_WRAP keeps the Base64 text on one line so it fits in a URL.
            val base64 = Base64.encode(str.toByteArray(Charsets.UTF_8),Base64.NO_WRAP)
            // Base64 output may contain '+', '/' and '=', so it is URL-encoded before being sent.
            val convertUrl = URLEncoder.encode(String(base64, Charsets.UTF_8))
            APIContext.reportApi().invokeReportLink(reportLink, convertUrl)
        }
    }

    private val recyclerView: RecyclerView by lazy { mRootView.findViewById<RecyclerView>(R.id.recycler_view) }
    private val headerView: View by lazy { mRootView.findViewById<View>(R.id.sv_boutique_header) }
    private val footerView: View by lazy { mRootView.findViewById<View>(R.id.sv_boutique_footer) }
    private val emptyView: View by lazy { mRootView.findViewById<View>(R.id.tv_empty) }
    val subtitleView: TextView by lazy { mRootView.findViewById<TextView>(R.id.tv_subtitle) }
    private val loadingView: View by lazy { mRootView.findViewById<View>(R.id.v_loading) }
    val titleView: TextView by lazy { mRootView.findViewById<TextView>(R.id.tv_title) }
    val playerView: SimplePlayerView by lazy { mRootView.findViewById<SimplePlayerView>(R.id.player_view) }
    private val retryView: View by lazy { mRootView.findViewById<View>(R.id.btn_retry) }

    private var boutiqueData: BoutiqueDataResp? = null
    private val pendingCallbacks = ArrayList<SimpleTimerCallback>()
    private var controller: PayDialogState? = null

    override fun onDestroy() {
        super.onDestroy()
        // The views are lazy lookups on mRootView, so they are touched only after the view exists.
        if (isViewCreated) {
            // A null token removes every pending callback and message on the player's handler.
            playerView.playerHandler.removeCallbacksAndMessages(null)
            pendingCallbacks.forEach {
                it.release()
            }
            // Cleared so the callbacks are not released twice.
            pendingCallbacks.clear()
        }
    }

    override fun onPause() {
        super.onPause()
        if (isViewCreated) {
            log.info(" Video-onPause:$this")
            // The pause is reported only when data has loaded, because the report needs its id and
            // link.
            boutiqueData?.let {
                playerView.pauseVideo(it.id, it.reportLink, Scenario.HOME_BOUTIQUE.value)
            }
            activity?.let {
                // Paired with onResume, which turns keep-screen-on back on.
                ScreenWakeLock.setKeepScreenOn(it, false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isViewCreated) {
            boutiqueData?.let {
                // Playback restarts only when data is already loaded.
                playerView.startPlay()
            }
            log.info(" Video-onResume:$this")
            activity?.let {
                ScreenWakeLock.setKeepScreenOn(it, true)
            }
        }
    }

    @Suppress("SpellCheckingInspection")
    override fun onViewCreated() {
        val boutiqueList: RecyclerView = recyclerView

        val itemAction = BoutiqueItemAction(this, 0)
        val boutiqueAdapter = BoutiqueAdapter(CodeCountdownHelper(this))
        val boutiqueController = PayDialogState(boutiqueList, itemAction, boutiqueAdapter)
        // Kept in a field so the controller outlives this method.
        controller = boutiqueController

        boutiqueList.context.let {
            val layoutManager = BoutiqueLayoutManager(RecyclerView.VERTICAL)

            boutiqueList.apply {
                addOnScrollListener(RelatedScrollListener(boutiqueController, 0))
                this.layoutManager = layoutManager
                adapter = boutiqueAdapter
            }
        }

        // Posted to the root view so it runs on a later main-thread pass, not inside
        // onViewCreated.
        mRootView.post(TaskRunnable3(this, 11))
    }
}
