/*
 * Holds a colour string and an int image id for one aside option, both set in the constructor.
 */
package com.alnedex.android.page.stage.ui.script.ai.proxy

class PhoneBoardAsideInfo(colorValue : String, imageId : Int){

    var colorValue : String = ""

    var imageId : Int = 0

    init {
        this.colorValue = colorValue
        this.imageId = imageId
    }
}
