/*
 * Holds one FFmpeg invocation's program name, ordered input arguments, ordered output arguments
 * and output path.
 */
package com.alnedex.android.mpl.ffmpeg.command

data class Command (val program : String = "ffmpgeg", val argMap: LinkedHashMap<String, Any>, val outArgMap: LinkedHashMap<String, String>, var outPath: String)
