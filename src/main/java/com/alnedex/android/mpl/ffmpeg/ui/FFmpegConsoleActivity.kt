/*
 * Runs the FFmpeg command typed into the screen's text field through FFmpegExecuteUtil each time
 * the execute button is pressed. It empties the shared logBuilder first, so each run's log starts
 * from an empty buffer.
 */
package com.alnedex.android.mpl.ffmpeg.ui

import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import com.brinotia.pieces.R
import com.alnedex.android.mpl.ffmpeg.func.FFmpegExecuteUtil

class FFmpegConsoleActivity : Activity() {
    @JvmField
    val logBuilder = StringBuilder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        setContentView(R.layout.activity_ffmpeg_console)
        val cmdEt = findViewById<EditText>(R.id.cmd_et)
        findViewById<Button>(R.id.exec_btn).setOnClickListener { logBuilder.setLength(0); FFmpegExecuteUtil.execute(cmdEt.text.toString()) }
    }
}
