/*
 * Callbacks run when a draw environment becomes current, which may throw InterruptedException, or
 * is destroyed.
 */
package com.alnedex.android.play.stage.core.draw.common.env

interface DrawEnvironmentListener {
    @Throws(InterruptedException::class)
    fun onDrawEnvironmentChanged(drawEnvironment: DrawEnvironment)

    fun onDrawEnvironmentDestroy(drawEnvironment: DrawEnvironment)
}
