/*
 * Shows one protocol text. The route parameter is parsed into a type number, which picks the title
 * and is added as a type query to a fixed page address. The page is fetched on a network thread
 * and its body is shown as HTML, or a load-failure string is shown if the fetch threw.
 */
package com.alnedex.android.page.user.ui.about

import android.os.Bundle
import android.text.Html
import android.view.View
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.page.user.R
import com.alnedex.android.page.user.databinding.ActivityProtocolBinding
import org.slf4j.LoggerFactory
import java.net.HttpURLConnection
import java.net.URL

/**
 * 协议页（/user/protocol）。路由参数是 [ProtocolType] 的数字：0 隐私协议，1 用户协议，2 VIP 协议。
 */
class ProtoclActivity : AppCommonActivity() {

    companion object {
        private val logger = LoggerFactory.getLogger(ProtoclActivity::class.java)
        /**
         * onCreate appends ?type= and the parsed number to this address, so type 0 asks for the
         * address ending in ?type=0.
         */
        const val PROTOCOL_URL = "https://h5detail.example/protocol.html"

        /** 参数不是数字时按用户协议处理。 */
        fun protocolType(routeParam: String?): Int =
            routeParam?.trim()?.trim('"')?.toIntOrNull() ?: ProtocolType.USER_AGREEMENT
    }

    lateinit var binding: ActivityProtocolBinding
    /**
     * Holds the user agreement until onCreate parses the route parameter, and the title and the
     * query both read it after that.
     */
    var type = ProtocolType.USER_AGREEMENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProtocolBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backBtn.setOnClickListener { finish() }
        // Whitespace and double quotes are stripped before parsing, so a JSON-quoted "1" gives 1,
        // while "abc" or a missing extra gives the user agreement type.
        type = protocolType(intent.getStringExtra("ROUTE_PARAM"))
        // Every type other than the privacy and VIP constants, including unknown numbers such as
        // 7, gets the user agreement title.
        binding.titleTv.text = when (type) {
            ProtocolType.PRIVACY_AGREEMENT -> ResourcesUtil.getString(R.string.privacy_policy)
            ProtocolType.VIP_AGREEMENT -> ResourcesUtil.getString(R.string.vip_agreement)
            else -> ResourcesUtil.getString(R.string.user_aggreement)
        }
        loadContent("$PROTOCOL_URL?type=$type")
    }

    private fun loadContent(url: String) {
        // The blocking connection runs off the UI thread. text is null when opening, connecting or
        // reading throws, and both timeouts are ten seconds.
        ThreadUtil.execOnNetWork {
            val text = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                connection.inputStream.bufferedReader().use { it.readText() }
            } catch (e: Exception) {
                logger.error("load protocol $url", e)
                null
            }
            ThreadUtil.runOnUi {
                // The result is dropped once the activity is finishing, because the fetch can end
                // after the user has left.
                if (!isFinishing) {
                    binding.tvAgreementContent.text =
                        if (text != null) Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT) else ResourcesUtil.getString(R.string.load_fail)
                }
            }
        }
    }

    override fun getStatusBarPlaceHolderView(): View {
        return binding.statusBarPlaceHolder
    }
}
