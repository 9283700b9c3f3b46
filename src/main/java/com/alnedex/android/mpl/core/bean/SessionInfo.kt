/*
 * Bundles the context, Rational, ActionType code and output file passed to MPLSession.init.
 */
package com.alnedex.android.mpl.core.bean

import android.content.Context

import java.io.File

data class SessionInfo(
    val context: Context,
    val rational: Rational,
    val actionType: Int,
    val outFile: File
)
