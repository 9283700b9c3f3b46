package com.alnedex.android.page.stage.ui.create.narrate

import android.os.Bundle
import androidx.compose.runtime.mutableStateOf

import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.callevex.android.inner.AiWriteContent
import com.callevex.android.inner.ClipBoardDialog
import com.callevex.android.inner.setComposeContent

class AiWriteConversationActivity : AppCommonActivity() {

    private val inputText = mutableStateOf("")
    private val outputText = mutableStateOf("")
    private val titleText = mutableStateOf("")
    private val hintText = mutableStateOf("")
    private val isSending = mutableStateOf(false)

    override fun isDarkStatusBar(): Boolean {
        return false
    }

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        "".let {
            // Resets the shared clip content each time this screen is created.
            ClipBoardDialog.clipContent = it
        }

        setComposeContent {
            AiWriteContent(this, 1)
        }
    }


    override fun onDestroy() {
        super.onDestroy()

        "".let {
            // Clears the shared last clip content when this screen is destroyed, after
            // super.onDestroy.
            ClipBoardDialog.lastClipContent = it
        }
    }

}
