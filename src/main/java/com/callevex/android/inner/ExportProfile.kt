package com.callevex.android.inner

/**
 * Export resolution of a made video: edge is the short side in pixels (the long side keeps the
 * script's ratio). The export page maps ordinal 0 to the 720P board size and 1, 2 to 1080P.
 */
enum class ExportProfile(val title: String, val edge: Int) {
    P720("720P", 720),
    P1080("1080P", 1080),
    P2K("2K", 1440)
}
