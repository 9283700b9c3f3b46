package com.callevex.android.inner

/**
 * What the "me" page header shows: the user (or the logged-out prompt), the VIP line and button,
 * and the balance, deal count and egg count.
 */
data class Navigator(
    val loginFlag: Boolean = false,
    val iconUrl: String = "",
    val userName: String = "",
    val vipContent: String = "",
    val vipFlag: Int = 0,
    val vipButtonText: String = "",
    val balance: String = "0.00",
    val dealNumber: String = "0",
    val pegg: String = "0",
)
