/*
 * Pairs a lookup name with an action that receives a Canvas.
 */
package com.alnedex.android.play.stage.board.action

import android.graphics.Canvas

class CanvasProcessing(val name:String,
                       val action:(Canvas)->Unit){
}
