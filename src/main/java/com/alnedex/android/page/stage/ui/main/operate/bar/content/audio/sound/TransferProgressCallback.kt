package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.sound

internal object TransferProgressCallback : (Long, Long) -> Unit {
    /**
     * Only logs. msg and all are passed through unchanged.
     */
    override fun invoke(msg: Long, all: Long) {
        RecordAsideFragment.logger.info("audio transfer msg {} all {} ", msg, all)
    }
}
