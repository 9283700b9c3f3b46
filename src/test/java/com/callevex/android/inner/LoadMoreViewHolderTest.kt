/*
 * Drives one LoadMoreViewHolder, built on a Robolectric activity, through four list states in a
 * row and reads the footer tip after each, so every assertion also depends on the tip the step
 * before left behind.
 */
package com.callevex.android.inner

import android.app.Activity
import android.widget.TextView
import com.brinotia.pieces.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoadMoreViewHolderTest {

    /**
     * Looks the text view up through tipHolder's item view on each call, so it always reads
     * whatever showState wrote last.
     */
    private fun tipText(holder: LoadMoreViewHolder): String =
        (holder.tipHolder.itemView.findViewById<TextView>(R.id.load_more_tip_text_view) as TextView).text.toString()

    @Test
    fun tipFollowsTheListState() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val holder = LoadMoreViewHolder(activity)

        // A page that has more still shows "loading": the next page is requested on attach.
        holder.showState(LoadState.DATA_SUCCESS_HAS_MORE)
        assertEquals(activity.getString(R.string.is_loading), tipText(holder))

        holder.showState(LoadState.DATA_FAIL)
        assertEquals(activity.getString(R.string.load_fail), tipText(holder))

        // An empty result keeps the previous tip but records the state.
        holder.showState(LoadState.DATA_SUCCESS_EMPTY)
        assertEquals(activity.getString(R.string.load_fail), tipText(holder))
        // dataState is checked on its own because the tip cannot tell the empty state from the
        // failure before it.
        assertEquals(LoadState.DATA_SUCCESS_EMPTY, holder.dataState)

        holder.showState(LoadState.DATA_SUCCESS_NO_MORE)
        assertEquals(activity.getString(R.string.no_more), tipText(holder))
    }
}
