/*
 * A named, timestamped drawing context with a flag marking it usable.
 */
package com.alnedex.android.play.stage.core.draw.common.env

data class DrawEnvironment(var createTime:Long=0L, var name:String="",var valid:Boolean=false)
