/*
 * Shares one Random instance; randomInt returns values from 0 to max-1, and max must be positive.
 */
package com.alnedex.android.basics.service.util

import java.util.Random

private val random = Random()

fun getRandom(): Random {
    return random
}

fun randomInt(max: Int) : Int {
    return random.nextInt(max)
}
