/*
 * Lists the user's trade records in a RecyclerView and loads them one page at a time. loadMore
 * sends the current upack cursor. showTradeRecords stores the next cursor and appends the page to
 * records, which the adapter reads directly. The first load from onCreate and the scroll listener
 * share the loading and noMore flags, so only one request runs at a time and none is sent after
 * the last page. Tapping a row hands that record, as JSON, to the detail route.
 */
package com.alnedex.android.page.user.ui.trade

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.trade.TradeRecordListResp
import com.alnedex.android.direct.service.api.trade.TradeRecordResp
import com.alnedex.android.page.user.R
import com.callevex.android.library.router.RouterHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 交易记录（/user/trade/list）。服务端按 upack 分页：每页返回下一页的 upack，为空表示没有更多。
 */
class UserTradeRecordActivity : AppCommonActivity() {

    companion object {
        /**
         * Date reads tm as milliseconds since the epoch. A new formatter is made on each call, so
         * no instance is shared between callers. The record detail page uses this same format.
         */
        fun formatTime(tm: Long): String =
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(tm))
    }

    val records = ArrayList<TradeRecordResp>()
    var upack = ""
    var loading = false
    var noMore = false
    lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = RecordAdapter()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                // Fires only once scrolling has stopped and the list cannot move further down,
                // that is, when the last row is on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !rv.canScrollVertically(1)) loadMore()
            }
        })
        setContentView(recyclerView)
        title = ResourcesUtil.getString(R.string.mine_transaction_label)
        loadMore()
    }

    fun loadMore() {
        // Returns while a request is in flight or after the last page, so repeated scroll events
        // send no duplicate requests.
        if (loading || noMore) return
        loading = true
        APIContext.trade().userTradeRecordList(upack)
            .onSuccess { resp ->
                loading = false
                showTradeRecords(resp as TradeRecordListResp)
            }.onFail { _, _ ->
                loading = false
                // loading was cleared above and upack was left unchanged, so the next load retries
                // the same page.
                ToastActor.tip(this, ResourcesUtil.getString(R.string.network_error))
            }.execute()
    }

    fun showTradeRecords(resp: TradeRecordListResp) {
        upack = resp.upack
        // The end is reached when the server returns an empty cursor or an empty page. A page that
        // has rows but no cursor still has its rows appended.
        noMore = resp.upack.isEmpty() || resp.list.isEmpty()
        val start = records.size
        records.addAll(resp.list)
        // Only the new range is announced: with 20 rows already shown and 10 arriving, rows 20 to
        // 29 are inserted.
        recyclerView.adapter?.notifyItemRangeInserted(start, resp.list.size)
    }

    fun routeTradeRecord(record: TradeRecordResp) {
        // The record goes as its JSON text, the form the detail route parses back into a
        // TradeRecordResp.
        RouterHolder.ROUTER.goWithParams(this, "/user/trade/record", JSON.toJSONString(record))
    }

    inner class RecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = TextView(parent.context)
            view.setPadding(32, 24, 32, 24)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Each row shows the title, the price divided by 100.0, and the formatted time on a
            // second line. The click hands over that row's record.
            val record = records[position]
            (holder.itemView as TextView).text = record.title + "   " + record.price / 100.0 + "\n" + formatTime(record.tm)
            holder.itemView.setOnClickListener { routeTradeRecord(record) }
        }

        override fun getItemCount(): Int = records.size
    }
}
