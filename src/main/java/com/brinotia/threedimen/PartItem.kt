/*
 * Holds one row's data; the adapter flips isSelected when a row is clicked.
 */
package com.brinotia.threedimen

class PartItem(
    val id: Int,
    val key: String,
    val name: String,
    val replace: Int,
    var isSelected: Boolean,
    var sort: Int = 0,
    var icon: String,
    var iconSelect: String,
    var cancel: Int = 0,
)
