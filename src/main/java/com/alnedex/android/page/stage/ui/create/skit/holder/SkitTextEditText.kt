/*
 * Provides an AppCompat edit text that gives the input method a wrapper around the connection the
 * superclass builds, so the wrapper sits between every editor call and the field.
 */
package com.alnedex.android.page.stage.ui.create.skit.holder

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText as ShareTextField
import android.view.inputmethod.InputConnectionWrapper as TextInputConnection

class SkitTextEditText(context: Context, attrs: AttributeSet?) : ShareTextField(context, attrs, 0) {

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        val inputConnection = super.onCreateInputConnection(outAttrs)
        // The true flag makes the wrapper mutable, so its target can later be swapped with
        // setTarget.
        return TextInputConnection(inputConnection, true)
    }
}
