/*
 * Holds an upack string and the square's bone elements with user data.
 */
package com.alnedex.android.direct.service.bean

class SquarePageBoneMaterialElementWithUserOnApi() {
    var upack: String = ""
    var square: MutableList<BoneMaterialElementWithUserOnApi> = mutableListOf()
}
