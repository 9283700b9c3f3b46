/*
 * Reads the route parameter once in onCreate into title and watermarkEnabled, then draws a Compose
 * column with the current user's avatar and name, a headline, three fixed benefit lines and a buy
 * button. The headline falls back to a string resource when the JSON has no title. The buy button
 * routes to the VIP detail page with a source tag chosen by watermarkEnabled, then closes this
 * page.
 */
package com.alnedex.android.page.user.ui.vip.content

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.user.R
import com.callevex.android.library.router.RouterHolder

/**
 * 会员权益介绍（/user/vip/content）。参数 JSON 可带 title 和 watermark（从去水印入口进入时为 true）。
 */
class VipContentActivity : AppCommonActivity() {

    var title: String? = null
    var watermarkEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val param = intent.getStringExtra("ROUTE_PARAM")
        // Only a non-empty parameter whose trimmed text opens with a brace is parsed. Any other
        // text leaves title null and watermarkEnabled false, so a plain string parameter never
        // reaches the JSON parser.
        if (!param.isNullOrEmpty() && param.trim().startsWith("{")) {
            val json = JSON.parseObject(param)
            title = json.getString("title")
            // getBooleanValue gives false when the key is absent, so only an explicit watermark
            // true changes the tag that routeToVipDetail sends.
            watermarkEnabled = json.getBooleanValue("watermark")
        }
        setContent { VipContent() }
    }

    @Composable
    private fun VipContent() {
        val user = UserService.instance().currentUser
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            TextButton(onClick = { finish() }) { Text("<") }
            // A null avatar or name becomes an empty string, so the image and text still lay out.
            AsyncImage(model = user.head_icon ?: "", contentDescription = null, modifier = Modifier.size(48.dp))
            Text(user.name ?: "")
            Text(title ?: ResourcesUtil.getString(R.string.buy_vip_enjoy_more_right), Modifier.padding(vertical = 12.dp))
            for (right in listOf(R.string.remove_watermark_from_works, R.string.high_definition_export_of_works, R.string.vip_pegg_discount)) {
                Text("· " + ResourcesUtil.getString(right), Modifier.padding(vertical = 4.dp))
            }
            Button(onClick = { routeToVipDetail() }, modifier = Modifier.padding(top = 16.dp)) {
                Text(ResourcesUtil.getString(R.string.open_buy_vip))
            }
        }
    }

    /** 去会员详情购买，本页随即关闭。 */
    fun routeToVipDetail() {
        // The tag is "vip_content_watermark" when the parameter carried watermark true, otherwise
        // "vip_content". For example, {"watermark":true} sends the first and no parameter at all
        // sends the second.
        RouterHolder.ROUTER.goWithParams(this, "/user/vip/detail", if (watermarkEnabled) "vip_content_watermark" else "vip_content")
        finish()
    }
}
