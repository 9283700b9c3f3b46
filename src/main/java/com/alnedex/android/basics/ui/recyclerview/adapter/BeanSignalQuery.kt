/*
 * Contract that maps a bean to a string signal.
 */
package com.alnedex.android.basics.ui.recyclerview.adapter

interface BeanSignalQuery<B> {

    fun querySignal(bean: B): String

}
