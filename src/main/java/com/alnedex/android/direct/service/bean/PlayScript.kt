/*
 * Script to play: ids, owner uid, title, image and link url, mode, size, scene, and an optional
 * TweetScript and AiTask. Width and height start from the shared default constants.
 */
package com.alnedex.android.direct.service.bean

import com.alnedex.android.direct.service.bean.tweet.AiTask
import com.alnedex.android.direct.service.bean.tweet.TweetScript
import com.callevex.android.inner.BeanMarker

@BeanMarker
class PlayScript {

    var id: Long = 0

    var root_id: Long = 0

    var uid: Long = 0

    var title: String = ""

    var host_img: String = ""

    var link_url: String = ""

    /**
     * Stores the enum ordinal, so reordering PlayScriptMode changes what each stored number means.
     */
    var mode: Int = PlayScriptMode.ONLINE.ordinal

    var width: Int = PLAY_SCRIPT_DEFAULT_WIDTH

    var height: Int = PLAY_SCRIPT_DEFAULT_HEIGHT

    var scene: PlayScriptScene = PlayScriptScene.COMMON

    var tweetScript: TweetScript? = null

    var aiTask: AiTask? = null

    var workId = 0L

    /**
     * Sets mode to ONLINE explicitly, the same as the field default.
     */
    constructor(id: Long, title: String, host_img: String, link_url: String) {
        this.id = id
        this.title = title
        this.host_img = host_img
        this.link_url = link_url
        this.mode = PlayScriptMode.ONLINE.ordinal
    }

    constructor(id: Long, title: String, host_img: String, link_url: String, mode: Int) {
        this.id = id
        this.title = title
        this.host_img = host_img
        this.link_url = link_url
        this.mode = mode
    }

    /**
     * Leaves every field at its default.
     */
    constructor()
}
