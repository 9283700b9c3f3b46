/*
 * Shows a list of featured videos with a player on top: once the view exists it requests the list,
 * plays the first entry and hands the whole list to the adapter, and tapping a row plays that
 * entry instead. showBoutique is the single path that fills the header views, starts playback and
 * reports the play. It records the entry in boutiqueData, which onPause and onResume read to pause
 * or restart the player. The views are resolved lazily from mRootView, so every lifecycle callback
 * that touches them first checks isViewCreated. A failed request or an empty list ends the host
 * activity.
 */
package com.callevex.android.inner

import android.text.TextUtils
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import java.text.SimpleDateFormat
import java.util.Date
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BoutiqueDataResp
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.page.ijkplayer.weight.SimplePlayerView
import com.alnedex.android.page.videodetail.boutique.BoutiqueAdapter
import com.alnedex.android.page.videodetail.boutique.BoutiqueLayoutManager
import com.brinotia.pieces.R
import com.callevex.android.library.enums.EventType
import java.net.URLEncoder
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * desc : 精选视频播放
 *
 */
class BoutiquePlayerFragment : BaseLayoutFragment() {

    override var mLayoutId = R.layout.fragment_boutique_player

    companion object {
        private val log: Logger = LoggerFactory.getLogger(BoutiquePlayerFragment::class.java)

        @Suppress("SpellCheckingInspection")
        fun reportPlayClick(reportLink: String?) {
            // Null or empty links return here before anything is built or logged. Otherwise the
            // JSON payload is UTF-8 encoded, then Base64 encoded with NO_WRAP so no line breaks
            // appear. It is then URL-encoded, because Base64 output can contain '+', '/' and '=',
            // and sent along with the link.
            if (TextUtils.isEmpty(reportLink)) {
                return
            }
            log.info("reportPlayClick {}", reportLink)
            val jo = JSONObject()
            jo["event_type"] = EventType.CLICK.value
            jo["scenario"] = "0x0101"
            val json = jo.toString()
            val base64 = Base64.encode(json.toByteArray(Charsets.UTF_8),Base64.NO_WRAP)
            val convertUrl = URLEncoder.encode(String(base64, Charsets.UTF_8))
            // isEmpty returned false above, so reportLink is non-null here.
            APIContext.reportApi().invokeReportLink(reportLink!!, convertUrl)
        }
    }

    /**
     * Each view is looked up once, on first access, and then reused for as long as this fragment
     * instance lives.
     */
    private val recyclerView: RecyclerView by lazy { mRootView.findViewById<RecyclerView>(R.id.recycler_view) }
    private val headerView: View by lazy { mRootView.findViewById<View>(R.id.sv_boutique_header) }
    private val footerView: View by lazy { mRootView.findViewById<View>(R.id.sv_boutique_footer) }
    private val emptyView: View by lazy { mRootView.findViewById<View>(R.id.tv_empty) }
    val subtitleView: TextView by lazy { mRootView.findViewById<TextView>(R.id.tv_subtitle) }
    private val loadingView: View by lazy { mRootView.findViewById<View>(R.id.v_loading) }
    val titleView: TextView by lazy { mRootView.findViewById<TextView>(R.id.tv_title) }
    val playerView: SimplePlayerView by lazy { mRootView.findViewById<SimplePlayerView>(R.id.player_view) }
    private val retryView: View by lazy { mRootView.findViewById<View>(R.id.btn_retry) }

    /**
     * Entry currently playing; null until the first showBoutique, so the pause and resume
     * callbacks leave the player alone before data arrives.
     */
    private var boutiqueData: BoutiqueDataResp? = null
    private val pendingCallbacks = ArrayList<Runnable>()
    private var boutiqueAdapter: BoutiqueAdapter? = null

    override fun onDestroy() {
        super.onDestroy()
        if (isViewCreated()) {
            // A null token removes every pending callback and message on this handler; the loop
            // below then empties pendingCallbacks.
            playerView.playHandler.removeCallbacksAndMessages(null)
            pendingCallbacks.forEach {
                playerView.playHandler.removeCallbacks(it)
            }
            pendingCallbacks.clear()
        }
    }

    override fun onPause() {
        super.onPause()
        if (isViewCreated()) {
            log.info(" Video-onPause:$this")
            boutiqueData?.let {
                playerView.onPause(it.id)
            }
            activity?.let {
                // Lets the screen sleep while paused; onResume sets the flag again.
                it.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isViewCreated()) {
            boutiqueData?.let {
                playerView.startPlay()
            }
            log.info(" Video-onResume:$this")
            activity?.let {
                it.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    @Suppress("SpellCheckingInspection")
    override fun onViewCreated() {
        val boutiqueList: RecyclerView = recyclerView

        // A tapped row becomes the playing video.
        val boutiqueAdapter = BoutiqueAdapter { showBoutique(it) }
        // Kept in a field so the adapter outlives this method.
        this.boutiqueAdapter = boutiqueAdapter

        boutiqueList.context.let {
            val layoutManager = BoutiqueLayoutManager(RecyclerView.VERTICAL)

            boutiqueList.apply {
                this.layoutManager = layoutManager
                adapter = boutiqueAdapter
            }
        }

        mRootView.post {
            // Both results are moved to the UI thread through the activity; if the fragment has no
            // activity by then, the result is dropped.
            APIContext.drama().getBoutiqueData().onSuccess { list -> activity?.runOnUiThread { onBoutiqueList(list) } }.onFail { code, message ->
                log.info("onFail code:$code message:$message")
                activity?.runOnUiThread {
                    // On failure the toast appends the error code and the host activity is
                    // finished, unless it is already destroyed.
                    if (activity?.isDestroyed == false) {
                        ToastHelper.show(requireContext(), ResourceHelper.getString(R.string.service_busy_try_later) + " code:" + code)
                        requireActivity().finish()
                    }
                }
            }.execute()
        }
    }

    private fun onBoutiqueList(list: List<BoutiqueDataResp>) {
        // A missing or destroyed host activity makes this do nothing.
        if (!checkActivityAlive()) return
        if (list.isEmpty()) {
            // An empty list shows a toast and finishes the host activity.
            ToastHelper.show(requireContext(), ResourceHelper.getString(R.string.no_data_try_later))
            requireActivity().finish()
            return
        }
        // Hidden once a non-empty list arrives.
        headerView.visibility = View.GONE
        // Only the first element plays, but the whole list still goes to the adapter.
        showBoutique(list[0])
        // 211 dp: the player's height outside full screen.
        val playerAreaHeight = DensityConverter.dpToPx(requireContext(), 211.0f)
        log.info("player_window_setting player_width:${playerView.width} player_height:${playerView.height} playerAreaHeight:$playerAreaHeight")
        playerView.setPlayerItemClickListener(object : SimplePlayerView.OnPlayerItemClickListener {
            override fun onQuilityTextClick() {}
            override fun onFullButtonClick(isFullScreen: Boolean) {
                playerView.layoutParams = playerView.layoutParams.apply {
                    // The height is truncated to whole pixels, so e.g. 633.5 px becomes 633.
                    height = if (isFullScreen) ViewGroup.LayoutParams.MATCH_PARENT else playerAreaHeight.toInt()
                }
            }
        })
        // The adapter gets the list only after the first entry has started playing.
        boutiqueAdapter?.setData(list)
    }

    /** Fills the header with [data] and plays its video. */
    private fun showBoutique(data: BoutiqueDataResp) {
        // Recorded first so onPause and onResume act on this entry.
        boutiqueData = data
        (footerView as TextView).text = data.uname
        (emptyView as TextView).text = data.title
        // The subtitle is shown only when the video has a description.
        if (data.desc.isNotEmpty()) {
            subtitleView.visibility = View.VISIBLE
            subtitleView.text = data.desc
        } else {
            subtitleView.visibility = View.GONE
        }
        ImageLoader.loadImage(loadingView as ImageView, data.headUrl)
        // createTime is epoch milliseconds, shown as e.g. 2020-01-31.
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        // The formatter uses the device's default time zone, so the same timestamp can show a
        // different day on another device.
        titleView.text = SimpleDateFormat("yyyy-MM-dd").format(Date(data.createTime))
        playerView.setVideoUrl(data.videoUrl).setVideoTitle(data.title).startPlay()
        // Every shown entry is reported, including the first one that plays automatically.
        reportPlayClick(data.reportLink)
    }
}
