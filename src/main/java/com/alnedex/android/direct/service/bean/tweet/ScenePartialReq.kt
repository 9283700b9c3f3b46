/*
 * Pairs a sentence with an image effect type, size and roles, and its field names serialize
 * unchanged.
 */
package com.alnedex.android.direct.service.bean.tweet

data class ScenePartialReq(
    var sentence: String = "",
    var imgEffectType: Int = 3,
    var width: Int = 0,
    var height: Int = 0,
    var roles: List<TweetRole> = emptyList(),
)
