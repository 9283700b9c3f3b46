package com.callevex.android.inner

/** Marks an activity that carries the bottom comment input bar (VideoPlayDetailActivity). */
interface CommentEditHost
