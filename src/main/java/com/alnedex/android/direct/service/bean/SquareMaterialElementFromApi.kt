/*
 * Pairs banner skins with skin lists grouped by category.
 */
package com.alnedex.android.direct.service.bean

class SquareMaterialElementFromApi {
    var banner: MutableList<SkinBaseInfoElementFromApi> = mutableListOf()
    var matrial_list: MutableList<SkinTypeListElementFromApi> = mutableListOf()
}
