package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.sound

internal object TransferProgressCallback : (Long, Long) -> Unit {
    /**
     * Only logs. progress and total are passed through unchanged.
     */
    override fun invoke(progress: Long, total: Long) {
        RecordAsideFragment.logger.info("audio transfer msg {} all {} ", progress, total)
    }
}
