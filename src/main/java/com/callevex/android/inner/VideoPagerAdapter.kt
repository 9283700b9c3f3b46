package com.callevex.android.inner

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.alibaba.fastjson.JSON
import com.alnedex.android.direct.service.api.material.WorkBaseInfoResp

/**
 * Pages of the video screens, one per route parameter. A parameter is either the video url itself
 * or a work as JSON, whose link_url is played.
 */
class VideoPagerAdapter(
    val activity: FragmentActivity,
    private val routeParams: List<String>,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /** Created pages by position; a recreated page replaces its entry. */
    val fragments: MutableMap<Int, Fragment> = LinkedHashMap()

    val fragmentCache: MutableMap<Int, Fragment>
        get() = fragments

    override fun getCount(): Int = routeParams.size

    override fun getItem(position: Int): Fragment {
        val fragment = FullVideoPlayFragment()
        fragment.arguments = Bundle().apply { putString("url", videoUrl(routeParams[position])) }
        fragments[position] = fragment
        return fragment
    }

    /** Null for positions whose page has not been created yet. */
    fun getFragment(position: Int): Fragment? = fragments[position]

    private fun videoUrl(param: String): String {
        if (!param.trimStart().startsWith("{")) {
            return param
        }
        return runCatching { JSON.parseObject(param, WorkBaseInfoResp::class.java)?.linkUrl }.getOrNull().orEmpty()
    }
}
