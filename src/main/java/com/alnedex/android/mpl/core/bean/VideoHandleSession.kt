/*
 * Video job contract: init with a parent file, add JSON steps tagged by VideoType, then finish for
 * a nullable result.
 */
package com.alnedex.android.mpl.core.bean

import android.content.Context

import com.alibaba.fastjson.JSONObject

import java.io.File

interface VideoHandleSession {
    fun init(context: Context, parentFile: File)
    fun addVideoHandleInfo(videoInfo: JSONObject, type: VideoType)
    fun setParentFile(parentFile: File)
    fun finish() : String?
}
