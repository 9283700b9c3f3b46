/*
 * Builds one page view for a given data item.
 */
package com.brinotia.android.ui.helper.multi.viewpager

import android.view.LayoutInflater
import android.view.View

interface ViewCreator {

    fun createView(layoutInflater: LayoutInflater, bean: Any): View

}
