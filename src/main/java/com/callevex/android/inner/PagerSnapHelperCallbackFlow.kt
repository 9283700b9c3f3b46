package com.callevex.android.inner

import androidx.recyclerview.widget.PagerSnapHelper

/**
 * Snaps a horizontal list one page at a time; flags is kept for the callers' constructor form.
 */
class PagerSnapHelperCallbackFlow(val flags: Int) : PagerSnapHelper()
