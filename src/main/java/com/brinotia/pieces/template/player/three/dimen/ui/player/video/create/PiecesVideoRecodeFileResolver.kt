/*
 * Declares how video assembly finds its temporary image folder and the file that holds a given
 * frame index inside that folder.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.video.create

import android.content.Context

import java.io.File

/**
 * 视频合成文件夹辅助类
 */
interface PiecesVideoRecodeFileResolver {
    /**
     * 视频合成文件更目录
     */
    fun queryTempImgDir(context: Context):String
    fun queryFileForFrame(frameIndex:Int ,imgDir:String) : File
}
