package com.alnedex.android.mpl.ffmpeg.ui

import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import com.brinotia.pieces.R
import com.callevex.android.inner.ClickDispatcher2

class FFmpegConsoleActivity : Activity() {
    @JvmField
    val logBuilder = StringBuilder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        setContentView(R.layout.activity_ffmpeg_console)
        val cmdEt = findViewById<EditText>(R.id.cmd_et)
        findViewById<Button>(R.id.exec_btn).setOnClickListener(ClickDispatcher2(this, 10, cmdEt))
    }
}
