package com.alnedex.android.page.main.spine

/**
 * One file slot of the Spine upload: type 1 = json, 2 = png, 3 = atlas. status 2 means a file
 * was chosen; path stays empty until then.
 */
class SpineAddInfo {
    var text: String = ""
    var type: Int = 0
    var uri: String = ""
    var path: String = ""
    var status: Int = 0
}
