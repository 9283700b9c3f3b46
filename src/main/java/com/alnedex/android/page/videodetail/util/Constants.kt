/*
 * Key strings for video detail data; both constants hold one value.
 */
package com.alnedex.android.page.videodetail.util

object Constants {
    const val KEY_STORY_DATA: String = "KEY_DRAMA_DATA"
    const val KEY_STORIES_LIST_DATA: String = "KEY_DRAMA_DATA"
}
