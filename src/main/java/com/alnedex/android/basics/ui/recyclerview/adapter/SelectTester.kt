/*
 * Decides whether a bean counts as selected under a given signal string.
 */
package com.alnedex.android.basics.ui.recyclerview.adapter

interface SelectTester<B> {

    fun isSelect(selectSignal: String, bean: B): Boolean

}
