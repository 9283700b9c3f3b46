/*
 * Single callback taking an x and y position as floats.
 */
package com.alnedex.android.play.stage.board.common.state.anim

interface BoardEventStateListener {
    fun onUserClickOutPosition(x:Float,y:Float)
}
