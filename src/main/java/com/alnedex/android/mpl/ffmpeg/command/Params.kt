/*
 * Holds the ffmpeg command-line flags and filter fragments as string constants, so that command
 * builders can share one spelling of each option. Values are used exactly as written, including
 * the leading dash for flags and the literal quotes inside ROTATION.
 */
package com.alnedex.android.mpl.ffmpeg.command

object Params {

    val OVERWRIGHT_OUTPUT_WITHOUT_ASKING = "-y"

    val INPUT_FILE_NAME = "-i"

    val STRICT = "-strict"

    val FRAME_SIZE = "-s"

    val FRAME_RATE = "-r"

    val VIDEO_CODEC = "-vcodec"

    val AUDIO_CODEC = "-acodec"

    val B = "-b"

    val AB = "-ab"

    val NUMBER_OF_AUDIO_CHANNELS = "-ac"

    val AUDIO_SAMPLING_FREQUENCY = "-ar"

    // -filter_complex scale=384:640
    val SCALE = "scale="
    //-filter_complex setdar=16/9(视频显示宽高比)
    val DISPLAY_ASPECT_RATIO = "setdar"
    //-filter_complex setsar=1/1(像素宽高比)
    val SAMPLE_ASPECT_RATIO = "setsar"
    //-ss 视频裁剪起始时间 hh:mm:ss
    val SS = "-ss"

    val CODEC = "-codec"
    //-codec:a copy
    val CODEC_AUDIO = "-codec:a"
    //-t 裁剪视频时长
    val DURATION = "-t"
    //-vf 视频滤镜
    val FILTER = "-vf"
    //-aspect 显示宽高比
    val VIGNETTE_ASPECT = "-aspect"

    val SAMPLE_FORMAT = "-sample_fmt"

    val COMPLEX_FILTER = "-filter_complex"

    val SPEED = "-preset"

    val VFRAMES = "-vframes"

    val ROTATION = "\"transpose=1\""

    val COPY = "-c"
}
