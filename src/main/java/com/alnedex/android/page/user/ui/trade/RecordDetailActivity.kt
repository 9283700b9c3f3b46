/*
 * Shows one trade record as a column of text rows. onCreate rebuilds the record from the route
 * parameter, then adds a title row and one row per field. Nothing is fetched from the server.
 */
package com.alnedex.android.page.user.ui.trade

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.api.trade.TradeRecordResp
import com.alnedex.android.page.user.R

/**
 * 交易记录详情（/user/trade/record）。路由参数是列表页传来的那条记录的 JSON。
 */
class RecordDetailActivity : AppCommonActivity() {

    var record: TradeRecordResp? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val param = intent.getStringExtra("ROUTE_PARAM")
        // A missing or empty parameter falls back to a freshly constructed TradeRecordResp instead
        // of being parsed.
        val record = if (param.isNullOrEmpty()) TradeRecordResp() else JSON.parseObject(param, TradeRecordResp::class.java)
        this.record = record
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(32, 32, 32, 32)
        // Each row is one padded TextView that reads the label, two spaces, then the value. An
        // empty label leaves just the leading spaces.
        fun row(label: String, value: String) {
            root.addView(TextView(this).apply { text = "$label  $value"; setPadding(0, 12, 0, 12) })
        }
        root.addView(TextView(this).apply { text = ResourcesUtil.getString(R.string.record_detail_title) })
        row("", record.title)
        // price is divided by 100.0 and shown as a Double, so 1999 reads 19.99 and 1000 reads
        // 10.0.
        row("¥", (record.price / 100.0).toString())
        row(ResourcesUtil.getString(R.string.trade_time), UserTradeRecordActivity.formatTime(record.tm))
        // The status row shows the success text for every record; no record field is read for it.
        row(ResourcesUtil.getString(R.string.trade_status), ResourcesUtil.getString(R.string.trade_success))
        row(ResourcesUtil.getString(R.string.order_id), record.id)
        if (record.desc.isNotEmpty()) row("", record.desc)
        setContentView(root)
    }
}
