/*
 * Maps purchase outcomes to numeric codes: 200 success, 505 insufficient funds.
 */
package com.alnedex.android.direct.service.api.trade

enum class BuyStatusCode(val code: Int) {
    OK(200),
    MONEY_NOT_ENOUGH(505)
}
