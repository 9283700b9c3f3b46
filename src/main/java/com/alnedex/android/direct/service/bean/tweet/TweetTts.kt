/*
 * Pairs a url with a Float duration, defaulting to empty and zero.
 */
package com.alnedex.android.direct.service.bean.tweet

data class TweetTts(
        var url: String="",
        var duration: Float = 0.0f
)
