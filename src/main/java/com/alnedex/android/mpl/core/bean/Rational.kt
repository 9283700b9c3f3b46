/*
 * A numerator and denominator pair, carried as SessionInfo.rational.
 */
package com.alnedex.android.mpl.core.bean

data class Rational(
    val num: Int,
    val den: Int
)
