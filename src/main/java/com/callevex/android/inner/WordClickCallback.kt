package com.callevex.android.inner

/**
 * Receives the text of the word view the user tapped in an AutoLinearLayut.
 */
typealias WordClickCallback = (String) -> Unit
