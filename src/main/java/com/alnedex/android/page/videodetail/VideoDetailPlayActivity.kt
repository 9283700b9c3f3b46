/*
 * Turns the route parameter into a list of works with parseDramaList, shows them one per page in a
 * vertical ViewPager2 and jumps to the requested index. An empty list shows a play-failure toast
 * and finishes before any view is set.
 */
package com.alnedex.android.page.videodetail

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.direct.service.data.DramaDataCache
import com.alnedex.android.page.videodetail.adapter.VideoPagerAdapter
import com.brinotia.pieces.R
import com.callevex.android.library.enums.Scenario

/**
 * 作品播放详情（/video/detail）。路由参数 JSON 的 data 是作品（DramaInfo 的 JSON），
 * 或 list 是作品数组、index 是起始位置；二者都没有而 type 为 3 时是刚发布的作品
 * （视频生成页的"查看视频"）。每个作品一页，竖向翻页。
 */
class VideoDetailPlayActivity : AppCommonActivity() {

    companion object {
        /** 解析路由参数；解析不出作品时返回空列表。 */
        fun parseDramaList(param: String?): List<DramaInfo> {
            if (param.isNullOrBlank()) return emptyList()
            // A parameter that parses to nothing gives an empty list.
            val json = JSON.parseObject(param) ?: return emptyList()
            // A list key takes priority over data and type: its JSON array becomes the works, and
            // an array that parses to null gives an empty list.
            json.getString("list")?.let { return JSON.parseArray(it, DramaInfo::class.java) ?: emptyList() }
            // type 3 (as LightPlayActivity reads it): the work CreateVideoActivity cached on publishing it
            val data = json.getString("data")
                ?: return if (json.getIntValue("type") == 3) listOfNotNull(DramaDataCache.getDramaInfo()) else emptyList()
            // data holds exactly one work, such as the JSON that UserWorkActivity.openWork builds.
            return listOf(JSON.parseObject(data, DramaInfo::class.java))
        }
    }

    val dataList = ArrayList<DramaInfo>()
    lateinit var viewPager: ViewPager2
    lateinit var adapter: VideoPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val param = intent.getStringExtra("ROUTE_PARAM")
        dataList.addAll(parseDramaList(param))
        if (dataList.isEmpty()) {
            ToastActor.tip(this, ResourcesUtil.getString(R.string.play_fail))
            finish()
            return
        }
        viewPager = ViewPager2(this)
        viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        // The pager is created in code rather than inflated, so it is given its id here.
        viewPager.id = R.id.video_detail_pager
        adapter = VideoPagerAdapter(this, dataList, Scenario.UNKNOW)
        viewPager.adapter = adapter
        setContentView(viewPager)
        // The parameter is parsed a second time, this time for index. A missing index gives 0, and
        // an index outside the list (for example 5 with 3 works) is ignored, so the first page
        // stays showing.
        val index = JSON.parseObject(param)?.getIntValue("index") ?: 0
        // false makes the pager jump to the page without a scroll animation.
        if (index in dataList.indices) viewPager.setCurrentItem(index, false)
    }
}
