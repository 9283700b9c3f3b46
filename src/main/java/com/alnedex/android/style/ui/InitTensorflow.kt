/*
 * Only logs a start-up message on an IO coroutine, and no other work happens here.
 */
package com.alnedex.android.style.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun StylePageActivity.initTensorflow() {

    GlobalScope.launch(Dispatchers.IO) {
        StylePageActivity.logger.info("==========init MyExecutor===============")
    }
}
