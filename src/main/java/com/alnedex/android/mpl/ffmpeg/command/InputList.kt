/*
 * Wraps the values of repeated "-i" arguments so that build() can print each one with its own
 * flag.
 */
package com.alnedex.android.mpl.ffmpeg.command

data class InputList (val inputList : MutableList<String>)
