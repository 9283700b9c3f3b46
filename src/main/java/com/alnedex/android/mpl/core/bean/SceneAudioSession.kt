/*
 * Like AudioSession, except init also takes an index and clips arrive only as AudioInfo.
 */
package com.alnedex.android.mpl.core.bean

import android.content.Context

import com.alibaba.fastjson.JSONObject

import java.io.File

interface SceneAudioSession {
    fun init(context: Context, info: JSONObject, outFile: File, index : Int)
    fun addAudioInfo(audioInfo : AudioInfo)
    fun finish()
    fun outPath() : String
}
