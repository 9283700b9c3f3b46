package com.callevex.android.inner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchIn

/** Starts the block on the app's shared background scope. */
fun CoroutineScopes.launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launchIn(block = block)
