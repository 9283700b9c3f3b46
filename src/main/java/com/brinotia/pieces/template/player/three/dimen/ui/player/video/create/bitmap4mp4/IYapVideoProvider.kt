/*
 * Hands out a known number of items one at a time, and receives progress and completion notices.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.bitmap4mp4

interface IYapVideoProvider<T> {
    fun size(): Int
    fun next(): T
    fun progress(progress: Float)
    fun finish()
}
