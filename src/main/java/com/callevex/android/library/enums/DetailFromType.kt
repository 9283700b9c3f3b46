/*
 * Each constant carries a distinct fromType code, numbered 0x101 through 0x107.
 */
package com.callevex.android.library.enums

enum class DetailFromType(var fromType: Int) {
    USERINFO(0x101),
    DiscoveryFragment(0x102),
    PublishFinish(0x103),
    DramaWork(0x104),
    LearnWork(0x105),
    WATCH_ITEM(0x106),
    NOVICE_GUIDE(0x107)
}
