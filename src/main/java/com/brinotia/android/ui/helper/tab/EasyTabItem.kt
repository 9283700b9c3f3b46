/*
 * Pairs a bean with a tab title, and create builds and titles one in a single call.
 */
package com.brinotia.android.ui.helper.tab

class EasyTabItem<T>(val yourBean: T) {

    var title: String = ""

    companion object {
        fun <T> create(bean: T, title: String): EasyTabItem<T> {
            return EasyTabItem<T>(bean).also {
                it.title = title
            }
        }
    }
}
