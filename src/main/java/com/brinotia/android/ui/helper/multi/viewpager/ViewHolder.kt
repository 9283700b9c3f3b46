/*
 * Pairs a pager page view with the data item it shows.
 */
package com.brinotia.android.ui.helper.multi.viewpager

import android.view.View

class ViewHolder(val view: View, val data: Any) {
}
