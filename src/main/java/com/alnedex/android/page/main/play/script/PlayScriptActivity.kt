/*
 * Shows one play script taken from the route map under play_script, fetches its detail, and lets
 * either bottom bar open the stage board for it. Both bar listeners build a DramaInfo from the
 * parsed script and call loadScript, which routes at once when dramaInfo is set or first looks the
 * drama up by script id. Without the route value the page toasts and closes.
 */
package com.alnedex.android.page.main.play.script

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.direct.service.bean.PlayScript
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.page.stage.util.StageBoardRouteUtil
import com.brinotia.pieces.R
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.inner.ToastHelper
import com.callevex.android.library.router.RouteHelpUtil
import org.slf4j.LoggerFactory

class PlayScriptActivity : AppCommonActivity() {

    companion object {
        val logger = LoggerFactory.getLogger(PlayScriptActivity::class.java)
    }

    /**
     * Assigned only when the route value parses, and the listeners that read it are attached only
     * in that branch, so they never see it unset.
     */
    lateinit var mPlayScript: PlayScript

    var playScriptDetail: PlayScriptDetail? = null

    override fun getStatusBarPlaceHolderView(): View? {
        return findViewById<View>(R.id.status_bar_place_holder)
    }

    var dramaInfo: DramaInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_script)
        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            finish()
        }
        val extra = RouteHelpUtil.getRouteMapParam(intent).get("play_script")
        // The route value is turned into text before parsing, whatever type the map holds.
        val script = extra?.let { JsonUtil.parseObject(it.toString(), PlayScript::class.java) }
        if (script != null) {

            this.mPlayScript = script

            findViewById<TextView>(R.id.title_tv).text = script.title
            findViewById<View>(R.id.bottom_choose_bar).setOnClickListener {
                dramaInfo =
                    DramaInfo().apply {
                        image_url = mPlayScript.host_img
                        work_id = mPlayScript.id
                        // Strips italic tags from the title, e.g. "<i>Night</i> Train" becomes
                        // "Night Train".
                        title = mPlayScript.title.replace("<i>", "").replace("</i>", "")
                    }
                loadScript()
            }
            (findViewById<View>(R.id.bottom_check_bar)).setOnClickListener {

                dramaInfo =
                    DramaInfo().apply {
                        image_url = mPlayScript.host_img
                        work_id = mPlayScript.id
                        title = mPlayScript.title.replace("<i>", "").replace("</i>", "")
                    }
                loadScript()
            }
            // The status bar holder turns white only once the detail arrives; a failure toasts the
            // server message and leaves the holder as the layout set it.
            APIContext.playScript()
                .requestPlayScriptDetail(script.id)
                .onSuccess {
                    findViewById<View>(R.id.status_bar_place_holder).background = ColorDrawable(Color.WHITE)
                    playScriptDetail = it

                }
                .onFail { _, message ->
                    ToastHelper.show(this, message)
                }.execute()

        } else if (extra == null) {
            ToastHelper.show(this, ResourceHelper.string(R.string.script_is_invalid))
            finish()
        }

    }

    /**
     * With dramaInfo set, the host is launched right away. Otherwise dramaInfo is looked up by the
     * script id, and the original found is stored before retrying.
     */
    private fun loadScript() {
        // Both listeners set dramaInfo just before calling, so from them this branch always runs
        // and the lookup below is not reached.
        dramaInfo?.let {
            StageBoardRouteUtil.routeToStageBoardFromWork(this, it.work_id, mPlayScript)
        } ?: APIContext.drama()
            .queryOriginalByDramaId(mPlayScript.id)
            .onSuccess {
                // A result of any other type ends the chain with nothing shown; a DramaInfo makes
                // the recursive call take the routing branch, so it recurses at most once.
                if (it is DramaInfo) {
                    dramaInfo = it

                    loadScript()
                }
            }.onFail { _, message ->
                ToastHelper.show(this, message.toString())
            }.execute()
    }
}
