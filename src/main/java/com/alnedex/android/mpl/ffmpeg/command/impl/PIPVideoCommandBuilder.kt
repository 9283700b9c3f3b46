/*
 * Builds an ffmpeg picture-in-picture command from a JSON object holding the background and
 * foreground paths, a foreground rect and the foreground size. The size is shrunk to fit the rect,
 * and a filter_complex then scales input 1 and overlays it on input 0.
 */
package com.alnedex.android.mpl.ffmpeg.command.impl

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.mpl.ffmpeg.command.AbstractVideoFFMPEGCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.CommandHelper
import com.alnedex.android.mpl.ffmpeg.command.Params
import com.alnedex.android.mpl.utils.Rect
import com.alnedex.android.mpl.utils.Size

class PIPVideoCommandBuilder(info: JSONObject, outPath: String) :
    AbstractVideoFFMPEGCommandBuilder(info, outPath) {
    /**
     *
    {"bg_path":"/storage/emulated/0/bgVideo.mp4",

    "fg_path":"/storage/emulated/0/fgVideo.mp4",

    "fg_rect":"30,548,369,389",

    "fg_size":"263,420"
    }
     */

    companion object {
        /*
        * 根据前景视频的size和填充的矩形区域计算前景视频应该缩放的size
        * */
        private fun computeForegroundVideoMergeSize(fg_size: Size, fg_video_rect: Rect): Size {
            // Shrinks with the aspect ratio kept and never enlarges. Example: 400x300 into a
            // 200x100 rect gives 200x150 after the width step, then 133x100 after the height step,
            // with truncation at each toInt.
            var dst_width = fg_size.width
            var dst_height = fg_size.height

            // 宽度过大
            if (dst_width > fg_video_rect.width()) {
                val scale = fg_video_rect.width().toFloat() / dst_width
                dst_height = (dst_height * scale).toInt()
                dst_width = fg_video_rect.width()
            }

            //高度过大
            if (dst_height > fg_video_rect.height()) {
                val scale = fg_video_rect.height().toFloat() / dst_height
                dst_width = (dst_width * scale).toInt()
                dst_height = fg_video_rect.height()
            }

            return Size(dst_width, dst_height)
        }

    }

    override fun executeBuildArgs(commandHelper: CommandHelper) {

        // The value must be exactly comma-separated integers with no spaces; fewer than four parts
        // makes the index throw, and any other text makes toInt throw.
        val fgRects = info.getString("fg_rect").split(",").map { it.toInt() }
        val fgRect = Rect(fgRects[0], fgRects[1], fgRects[2], fgRects[3])

        val fgSizes = info.getString("fg_size").split(",").map { it.toInt() }
        val fgSize = Size(fgSizes[0], fgSizes[1])

        val fgVideoRealSize = computeForegroundVideoMergeSize(fgSize, fgRect)


        val bgPath = info.getString("bg_path")
        // The background must be added before the foreground, because the filter addresses them by
        // position as [0:v] and [1:v].
        commandHelper.addArg(Params.INPUT_FILE_NAME, bgPath)

        val fgPath = info.getString("fg_path")
        commandHelper.addArg(Params.INPUT_FILE_NAME, fgPath)

        commandHelper.addArg("-threads", "2")

        // overlay=W-w:H-h places the scaled foreground in the bottom-right corner of the
        // background; the rect only limits the foreground's size, not its position.
        val arg_complex = "[1:v]scale=${fgVideoRealSize.width}:${fgVideoRealSize.height}[ovrl];[0:v][ovrl]overlay=W-w:H-h"
        commandHelper.addArg(Params.COMPLEX_FILTER, arg_complex)

        commandHelper.addArg("-max_muxing_queue_size", "1024")
        commandHelper.addArg("-threads", "2")

        commandHelper.outPath(outPath)
    }
}
