/*
 * Groups one scene's text with its effects and images, both empty by default.
 */
package com.alnedex.android.direct.service.bean.tweet

data class TweetScene(
    var text: String = "",
    var effects: List<TweetEffect> = emptyList(),
    var imgs: List<TweetImage> = emptyList()
)
