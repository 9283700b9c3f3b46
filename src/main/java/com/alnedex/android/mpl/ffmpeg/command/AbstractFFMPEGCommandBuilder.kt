/*
 * Picks the image-sequence command builder for an action type, passing it the session info and the
 * folder that holds the input images.
 */
package com.alnedex.android.mpl.ffmpeg.command

import com.alnedex.android.mpl.core.bean.ActionType
import com.alnedex.android.mpl.core.bean.SessionInfo
import com.alnedex.android.mpl.ffmpeg.command.impl.GifCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.impl.VideoCommandBuilder

import java.io.File

/**
 * Unlike the audio and video bases, these properties are read-only and visible only to subclasses.
 */
abstract class AbstractFFMPEGCommandBuilder(protected val info: SessionInfo, protected val inputImageParentFile: File) {

	companion object {
		/**
		 * Only CREATE_GIF gives a GifCommandBuilder. CREATE_VIDEO and every other value give a
		 * VideoCommandBuilder.
		 */
		fun getBuilder(actionType: Int, info: SessionInfo, inputImageParentFile: File): AbstractFFMPEGCommandBuilder {
			when(actionType) {
				ActionType.CREATE_VIDEO-> {
					return VideoCommandBuilder(info, inputImageParentFile)
					}
				ActionType.CREATE_GIF -> {
					return GifCommandBuilder(info, inputImageParentFile)
				}
				else -> {
					return VideoCommandBuilder(info, inputImageParentFile)
				}
			}
		}
	}

	abstract fun executeBuildArgs(commandHelper: CommandHelper)
}
