/*
 * Checks that MoneyFormatter shows a cent amount as yuan with two decimals, for a positive, a zero
 * and a negative amount.
 */
package com.alnedex.android.page.main

import com.callevex.android.inner.MoneyFormatter
import org.junit.Assert.assertEquals
import org.junit.Test

class MainRulesTest {

    @Test
    fun moneyIsShownInYuanFromCents() {
        assertEquals("12.05", MoneyFormatter.formatMoney(1205))
        assertEquals("0.00", MoneyFormatter.formatMoney(0))
        assertEquals("-0.50", MoneyFormatter.formatMoney(-50))
    }
}
