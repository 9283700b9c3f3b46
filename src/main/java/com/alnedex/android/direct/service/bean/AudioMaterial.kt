/*
 * Describes a downloadable audio material; status holds an AudioMaterialStatus code that fastjson
 * skips in both directions, and localPath holds the downloaded file's path.
 */
package com.alnedex.android.direct.service.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * 音频素材
 */
open class AudioMaterial {

    //音频下载相关字段
    var id = 0L
    var name: String = ""
    var author: String = ""
    var url: String = ""
    var duration: Int = 0
    var report_link: String = ""
    var desc: String = ""

    //复用的字段，表示下载的状态，及本地的路径
    @JSONField(serialize = false, deserialize = false)
    var status = AudioMaterialStatus.DEFAULT

    var localPath: String = ""


    constructor() {

    }

    /**
     * Sets every field except desc, status and localPath, which keep their defaults.
     */
    constructor(id: Long, name: String, author: String, url: String, duration: Int, report_link: String) {
        this.id = id
        this.name = name
        this.author = author
        this.url = url
        this.duration = duration
        this.report_link = report_link
    }
}
