/*
 * Holds one work's dimensions, cover, duration, creation time, author details, links and title,
 * with empty or zero defaults; uid starts at -1.
 */
package com.alnedex.android.direct.service.bean

class SameWorkInfo {
    var width: Int = 0
    var height: Int = 0
    var cover: String = ""
    var id: Long = 0
    var duration: Int = 0
    var createtime: Long = 0
    var uid: Long = -1
    var head_image: String = ""
    var uname: String = ""
    var image_url: String = ""
    var link_url: String = ""
    var title: String = ""
}
