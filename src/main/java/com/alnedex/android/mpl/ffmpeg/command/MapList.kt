/*
 * Wraps the values of repeated "-map" arguments so that build() can print each one with its own
 * flag.
 */
package com.alnedex.android.mpl.ffmpeg.command

data class MapList(val mapList : MutableList<String>)
