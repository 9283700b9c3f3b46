package com.callevex.android.inner

/**
 * Money is kept in cents (fen); it is shown in yuan with two decimals.
 */
object MoneyFormatter {

    @JvmStatic
    fun formatMoney(cents: Int): String {
        val sign = if (cents < 0) "-" else ""
        val abs = Math.abs(cents.toLong())
        return sign + (abs / 100) + "." + (abs % 100).toString().padStart(2, '0')
    }
}
