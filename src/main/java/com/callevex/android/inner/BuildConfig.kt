package com.callevex.android.inner

object BuildConfig {
    /**
     * How many characters a subtitle line holds.
     */
    const val TEXT_LIMIT = 18
}
