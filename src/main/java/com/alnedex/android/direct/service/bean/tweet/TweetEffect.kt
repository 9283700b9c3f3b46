/*
 * Pairs an effect name with its url, both empty by default.
 */
package com.alnedex.android.direct.service.bean.tweet

data class TweetEffect(var name: String = "", var url: String = "")
