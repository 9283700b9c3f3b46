/*
 * Exception that carries a numeric code alongside its message, which is passed to Exception.
 */
package com.alnedex.android.mpl.core

class FFMpegException(var code:Int, var msg:String):Exception(msg) {

}
