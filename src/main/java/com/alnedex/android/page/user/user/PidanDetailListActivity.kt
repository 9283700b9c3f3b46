/*
 * Shows the egg record list in pages. loadMore requests the page after the cursor held in pack,
 * and showRecords appends the rows, stores the returned cursor and decides whether more exist. The
 * first request goes out with an empty pack at the end of onCreate. The button repeats the request
 * until noMore is set, after which loadMore returns without sending anything.
 */
package com.alnedex.android.page.user.user

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.user.mission.PeggRecordInfoResp
import com.alnedex.android.page.user.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * P 蛋领取记录（/user/pidandetaillist）。服务端按 pack 分页，返回空 pack 表示没有更多。
 */
class PidanDetailListActivity : AppCommonActivity() {

    /**
     * Record type sent with every request; nothing on this page changes it.
     */
    var type = 1
    var pack = ""
    /**
     * Set once a response comes back with an empty cursor or no rows. After that the button is
     * disabled and loadMore does nothing for the rest of the page's life.
     */
    var noMore = false
    lateinit var listLayout: LinearLayout
    lateinit var moreButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = pidanPageRoot()
        listLayout = LinearLayout(this)
        listLayout.orientation = LinearLayout.VERTICAL
        root.addView(listLayout)
        moreButton = Button(this).apply {
            text = ResourcesUtil.getString(R.string.pidan_task_refresh)
            setOnClickListener { loadMore() }
        }
        root.addView(moreButton)
        setContentView(ScrollView(this).apply { addView(root) })
        loadMore()
    }

    fun loadMore() {
        if (noMore) return
        APIContext.missionCenter().peggRecordList(type, pack)
            .onSuccess { resp -> showRecords(resp as PeggRecordInfoResp) }
            .onFail { _, _ -> ToastActor.tip(this, ResourcesUtil.getString(R.string.network_error)) }
            .execute()
    }

    fun showRecords(resp: PeggRecordInfoResp) {
        pack = resp.pack
        // Either condition ends paging. For example, a page of 5 rows with an empty pack still
        // shows those 5 rows but stops further requests.
        noMore = resp.pack.isEmpty() || resp.pList.isEmpty()
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        for (record in resp.pList) {
            listLayout.addView(TextView(this).apply {
                // A non-negative amount gets a plus sign, and a negative one already prints its
                // minus: 3 shows "+3", -2 shows "-2" and 0 shows "+0". The time is passed to Date
                // unchanged, so it is read as epoch milliseconds.
                text = record.name + "  " + (if (record.pegg >= 0) "+" else "") + record.pegg + "\n" + format.format(Date(record.time))
                setPadding(0, 16, 0, 16)
            })
        }
        // Rows are never removed, so this hint appears only when no page has ever added a row.
        if (listLayout.childCount == 0) {
            listLayout.addView(TextView(this).apply { text = ResourcesUtil.getString(R.string.pidan_record_empty) })
        }
        moreButton.isEnabled = !noMore
    }
}
