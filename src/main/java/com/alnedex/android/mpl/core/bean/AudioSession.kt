/*
 * Audio track contract: init takes JSON and an output file, clips or paths are added, then finish
 * and outPath.
 */
package com.alnedex.android.mpl.core.bean

import android.content.Context

import com.alibaba.fastjson.JSONObject

import java.io.File

interface AudioSession {

    fun init(context: Context, info: JSONObject, outFile: File)
    fun addAudioMerge(audioInfo : AudioInfo)
    fun addAudioPath(sceneAudioPath : String)
    fun finish()
    fun outPath() : String
}
