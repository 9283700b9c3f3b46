package com.callevex.android.library.enums

/**
 * Where a video was played, sent as "scenario" in the play reports.
 */
enum class Scenario(val value: String) {
    UNKNOW("unknow"),
    HOME_BOUTIQUE("home_boutique"),
    HOME_COMMUNITY("home_community")
}
