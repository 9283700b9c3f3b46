/*
 * Audio job contract: init with the output file, add typed JSON steps, then finish.
 */
package com.alnedex.android.mpl.core.bean

import android.content.Context

import com.alibaba.fastjson.JSONObject

import java.io.File

interface AudioHandleSession {
    fun init(context: Context, outFile : File)
    fun addAudioHandleInfo(audioInfo : JSONObject, type : Int)
    fun finish() : String?
}
