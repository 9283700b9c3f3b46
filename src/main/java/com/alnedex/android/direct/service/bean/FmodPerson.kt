/*
 * The selected argument is a plain constructor parameter that only seeds the mutable select
 * property.
 */
package com.alnedex.android.direct.service.bean

class FmodPerson(var name: String, var type: Int, selected: Boolean = false) {
    var select: Boolean = selected
}
