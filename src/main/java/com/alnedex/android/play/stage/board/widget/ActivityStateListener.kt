/*
 * Hooks that pass the host activity's pause, resume and destroy events on to a view.
 */
package com.alnedex.android.play.stage.board.widget

interface ActivityStateListener{
    fun onActivityPause()
    fun onActivityResume()
    fun onActivityDestroy()
}
