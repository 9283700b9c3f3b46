/*
 * Hit-tests a point against an axis-aligned rectangle given as left, top, width and height, with
 * Int and Float versions.
 */
package com.alnedex.android.play.stage.board.util

class RectDetectUtil {

    companion object{

        fun isPointInRect(pointX:Int, pointY:Int, rLeft:Int, rTop:Int, rWidth:Int, rHeight:Int):Boolean{
            // Both edges are inclusive. For a rectangle with left 10 and width 5, x values from 10
            // through 15 hit.
            return (pointX >= rLeft && pointX <= rLeft + rWidth)
                    && (pointY >= rTop && pointY <= rTop + rHeight);
        }

        fun isPointFInRect(pointX:Float, pointY:Float, rLeft:Float, rTop:Float, rWidth:Float, rHeight:Float):Boolean{
            return (pointX >= rLeft && pointX <= rLeft + rWidth)
                    && (pointY >= rTop && pointY <= rTop + rHeight);
        }

    }

}
