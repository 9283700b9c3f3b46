/*
 * Progress callback that accepts any progress and total and ignores both.
 */
package com.alnedex.android.page.stage.ui.script.proxy

internal object NoopProgressCallback : (Long, Long) -> Unit {
    override fun invoke(progress: Long, total: Long) {}
}
