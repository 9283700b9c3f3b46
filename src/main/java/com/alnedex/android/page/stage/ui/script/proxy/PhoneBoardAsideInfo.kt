/*
 * Mutable pair of a colour string, which PhoneAsideSelectViewHolder parses, and an integer image
 * id.
 */
package com.alnedex.android.page.stage.ui.script.proxy

class PhoneBoardAsideInfo(var colorValue: String, var imageId: Int) {
}
