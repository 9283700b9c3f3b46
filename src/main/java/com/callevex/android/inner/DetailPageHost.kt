package com.callevex.android.inner

/** Marks an activity that hosts a video detail page (VideoPlayDetailActivity). */
interface DetailPageHost
