/*
 * Holds a video's id and title, with a playback URL that can be reassigned.
 */
package com.alnedex.android.page.ijkplayer.model

data class BaseVideoData(val id: Long, val title: String,  var videoUrl: String)
