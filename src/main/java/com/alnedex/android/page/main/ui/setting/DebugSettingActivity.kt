/*
 * Shows the debug settings screen by setting its layout; the activity holds no logic of its own.
 */
package com.alnedex.android.page.main.ui.setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brinotia.pieces.R

class DebugSettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(com.brinotia.pieces.R.layout.activity_debug_setting)
    }
}
