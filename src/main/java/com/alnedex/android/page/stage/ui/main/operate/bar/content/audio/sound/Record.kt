/*
 * Pairs a RecordArea with the file recorded for it; the file is mutable and may be null.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.sound

import com.alnedex.android.page.stage.ui.main.audio.VideoEditProgressView
import java.io.File

data class Record(val area: VideoEditProgressView.RecordArea, var file: File?) {

}
