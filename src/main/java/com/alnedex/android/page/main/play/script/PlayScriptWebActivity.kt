/*
 * Shows one PlayScript that arrives as JSON in the route parameters: its title goes in a TextView
 * and its link_url loads in a WebView. onCreate parses the parameter and stores it in mPlayScript,
 * and only after that draws the page and wires the bottom bar, because both helpers read that
 * field. The bar looks up a saved draft by the script's id and mode, then opens /stage with
 * has_history, use_history and the script re-serialized as JSON. onDestroy shuts down the WebView.
 */
package com.alnedex.android.page.main.play.script

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.webview.WebViewUtil
import com.alnedex.android.direct.service.bean.PlayScript
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.page.main.R
import com.callevex.android.library.router.RouteHelpUtil
import com.callevex.android.library.router.RouterHolder

class PlayScriptWebActivity : AppCommonActivity() {
    /**
     * Set only by a successful parse in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPlayScript: PlayScript
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_script_web)
        val detailWebView: WebView = findViewById(R.id.play_script_detail_web_view)
        WebViewUtil.defaultMobileWebViewSetting(detailWebView)

        findViewById<ImageView>(R.id.back_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })

        val routerMapParams =
            RouteHelpUtil.getRouteMapParam(this.intent)
        // The route value may be of any type; its toString text is what gets parsed as JSON.
        val playScriptString: Any? = routerMapParams["play_script"]
        if (playScriptString != null) {
            val playScript = JsonUtil.parseObject(
                playScriptString.toString(),
                PlayScript::class.java
            )
            // If the text parses to null, no toast is shown and the activity stays open with no
            // title, a blank page and an unwired bar; only a missing parameter leads to the toast
            // and finish.
            if (playScript != null) {
                this.mPlayScript = playScript
                drawPlayScriptInfo()
                initButtonAction()
            }
        } else {
            ToastActor.tipDefault(this, "剧本未找到")
            finish()
        }
    }

    override fun getStatusBarPlaceHolderView(): View? {
        return findViewById(R.id.status_bar_place_holder)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Looks up the WebView again, then stops loading, turns off JavaScript, clears history and
        // child views, and destroys it, so it keeps no page once the activity is gone.
        val detailWebView: WebView = findViewById(R.id.play_script_detail_web_view)
        detailWebView?.apply {
            stopLoading()
            settings.javaScriptEnabled = false
            clearHistory()
            removeAllViews()
            destroy()
        }
    }

    private fun drawPlayScriptInfo() {
        val titleTv: TextView = findViewById(R.id.title_tv)
        titleTv.text = this.mPlayScript.title

        val detailWebView: WebView = findViewById(R.id.play_script_detail_web_view)
        // Loads whatever link_url the parsed script holds, with the settings applied in onCreate.
        detailWebView.loadUrl(this.mPlayScript.link_url)
    }


    private fun initButtonAction() {
        val chooseButton:View = findViewById(R.id.bottom_choose_bar)
        chooseButton.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                // A draft is found by the script's id and mode together, so the same id in another
                // mode counts as having no draft.
                val history = ServiceContext.stageDraft().getHistory(this@PlayScriptWebActivity.mPlayScript.id,this@PlayScriptWebActivity.mPlayScript.mode)
                if(history==null){
                    // No draft exists, so both flags are false and the stage starts fresh.
                    RouterHolder.ROUTER.goWithMapParams(this@PlayScriptWebActivity,
                        "/stage",
                        mapOf(
                            "has_history" to false,
                            "use_history" to false,
                            "play_script" to JsonUtil.toJson(this@PlayScriptWebActivity.mPlayScript)
                        )
                    )
                }else{
                    // a saved draft exists: let the user resume it or discard it
                    val dialog = MaterialAlertDialogBuilder(this@PlayScriptWebActivity)
                        .setTitle("发现草稿")
                        .setMessage("您有可恢复的草稿，是否继续编辑?")
                        .setPositiveButton("继续编辑"){
                                d,i->
                            RouterHolder.ROUTER.goWithMapParams(this@PlayScriptWebActivity,
                                "/stage",
                                mapOf(
                                    "has_history" to true,
                                    "use_history" to true,
                                    "play_script" to JsonUtil.toJson(this@PlayScriptWebActivity.mPlayScript)
                                )
                            )
                        }
                        .setNegativeButton("放弃草稿"){
                                d,i->
                            RouterHolder.ROUTER.goWithMapParams(this@PlayScriptWebActivity,
                                "/stage",
                                mapOf(
                                    "has_history" to true,
                                    "use_history" to false,
                                    "play_script" to JsonUtil.toJson(this@PlayScriptWebActivity.mPlayScript)
                                )
                            )
                        }.create()
                    // Both buttons send has_history true and differ only in use_history, which is
                    // true to resume and false to discard; closing the dialog without pressing a
                    // button opens nothing.
                    dialog.show()
                }
            }
        })
    }
}
