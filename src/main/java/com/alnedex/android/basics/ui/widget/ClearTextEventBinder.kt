/*
 * Pairs an EditText with a clear control: tapping the control empties the field. A text watcher
 * shows the control while the field has text and sets it to GONE when the field is empty.
 * Visibility is first corrected on the next text change, not when bind is called. Each bind call
 * adds another watcher.
 */
package com.alnedex.android.basics.ui.widget

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

class ClearTextEventBinder {
    companion object {
        fun bind(editText: EditText, clearView: View) {
            // Setting empty text fires afterTextChanged, which then hides the clear view.
            clearView.setOnClickListener {
                editText.setText("")
            }
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Null text and empty text both count as empty.
                    if (s == null || TextUtils.isEmpty(s.toString())) {
                        if (clearView.visibility != View.GONE) {
                            clearView.visibility = View.GONE
                        }
                    } else {
                        if (clearView.visibility != View.VISIBLE) {
                            clearView.visibility = View.VISIBLE
                        }
                    }
                }
            })
        }
    }
}
