package com.callevex.android.inner

/**
 * Whether VIP-only voices and materials ask for a VIP membership: any value but 0 does.
 */
object VipConfig {
    @JvmField
    var vipSwitch: Int = 1
}
