/*
 * Plain mutable record of an id, a type, a name and an image, defaulting to 0 and empty strings.
 */
package com.alnedex.android.page.main.ui.discovery2.square

class SpineInfo {
    var id = 0
    var type = 0
    var name: String = ""
    var image: String = ""
}
