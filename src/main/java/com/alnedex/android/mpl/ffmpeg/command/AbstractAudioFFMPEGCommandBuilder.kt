/*
 * Chooses and constructs the audio command builder for an integer action type, handing it the JSON
 * parameters and output path. Callers get a builder from getBuilder and then pass a CommandHelper
 * to its executeBuildArgs.
 */
package com.alnedex.android.mpl.ffmpeg.command

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.mpl.core.bean.ActionType
import com.alnedex.android.mpl.ffmpeg.command.impl.DefaultWavCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.impl.SilenceWavCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.impl.WavAmixCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.impl.WavCompressCommondBuilder
import com.alnedex.android.mpl.ffmpeg.command.impl.WavConcatCommondBuilder
import com.alnedex.android.mpl.ffmpeg.command.impl.WavCutCommondBuilder
import com.alnedex.android.mpl.ffmpeg.command.impl.WavDelayMergeCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.impl.WavVolumeCommondBuilder

/**
 * Both properties are var, so the parameters and the output path can be replaced after the builder
 * is created.
 */
abstract class AbstractAudioFFMPEGCommandBuilder(var info: JSONObject, var outPath: String) {

	companion object {
		/**
		 * Each listed ActionType maps to one builder. Any other value, including an unknown one,
		 * falls back to DefaultWavCommandBuilder instead of failing.
		 */
		fun getBuilder(actionType: Int, info: JSONObject, outPath: String): AbstractAudioFFMPEGCommandBuilder {
			when(actionType) {
				ActionType.CREATE_SILENCE -> {//生成静音音频
					return SilenceWavCommandBuilder(info, outPath)
				}
				ActionType.DELAY_MERGE -> {//延迟合并音频
					return WavDelayMergeCommandBuilder(info, outPath)
				}
				ActionType.WAV_CONCAT -> {//连接合并音频
					return WavConcatCommondBuilder(info, outPath)
				}
				ActionType.WAV_CUT -> {//音频裁剪
					return WavCutCommondBuilder(info, outPath)
				}
				ActionType.WAV_COMPRESS -> {//音频压缩
					return WavCompressCommondBuilder(info, outPath)
				}
				ActionType.WAV_COLUME -> {//音频音量设定
					return WavVolumeCommondBuilder(info, outPath)
				}
				ActionType.WAV_AMIX -> {
					return WavAmixCommandBuilder(info, outPath)
				}
				else -> {
					return DefaultWavCommandBuilder(info, outPath)
				}
			}
		}
	}

	/**
	 * Returns nothing, so a builder's work shows only through the helper it is given or other side
	 * effects.
	 */
	abstract fun executeBuildArgs(commandHelper: CommandHelper)

}
