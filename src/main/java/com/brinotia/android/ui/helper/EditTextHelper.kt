/*
 * Caps an EditText by a weighted length, where each char from space to 'z' counts one and every
 * other char counts two, so the cap is twice maxHanziLength. After each edit the watcher measures
 * the text; if it is over the cap, it replaces the text with the longest prefix that fits, moves
 * the cursor to the end and shows a toast. Build with newHelper, optionally call limitHanziLength,
 * then call bindTo.
 */
package com.brinotia.android.ui.helper

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.R
import com.alnedex.android.basics.ui.tip.ToastActor

/*
 * type: 输入框辅助 改为一个汉字为两个字符 超过最大输入字符取消 弹出toast
 */
class EditTextHelper(private val context: Context) : TextWatcher {

    /**
     * The default of 20 gives a cap of 40 weighted units.
     */
    private var maxHanziLength: Int = 20

    private var editText: EditText? = null


    companion object {
        fun newHelper(context: Context): EditTextHelper {
            return EditTextHelper(context)
        }
    }

    fun limitHanziLength(max: Int): EditTextHelper {
        this.maxHanziLength = max;
        return this
    }

    fun bindTo(editText: EditText) {
        this.editText = editText
        editText.addTextChangedListener(this)
    }

    override fun afterTextChanged(s: Editable?) {
        if (s == null || editText == null) return
        checkEditText(s, editText!!)
    }

    /**
     * 检查输入框文本
     */
    private fun checkEditText(editable: Editable, editText: EditText) {
        val computeLength = computeLength(editable)
        //一个汉字两个字符
        if (computeLength > maxHanziLength * 2) {
            val hanziLengthStr = computeLegalDisplay(editable)
            // setText re-enters afterTextChanged; the truncated text fits the cap, so that second
            // pass changes nothing.
            editText.setText(hanziLengthStr)
            editText.setSelection(hanziLengthStr.length)
            ToastActor.tip(context, ResourcesUtil.getString(R.string.chat_input_text_hint))
            return
        }
    }

    /**
     * 计算字符长度  1个字母或数字为一个字符
     * 改为一个汉字为两个字符
     */
    private fun computeLength(text: Editable): Int {
        val toCharArray = text.toString().toCharArray()
        var length = 0;
        toCharArray.forEach {
            // Chars above 'z', such as '{' or '~', fall outside this range and count two, like CJK
            // chars.
            if (' ' <= it && it <= 'z') {
                length += 1
            } else {
                length += 2
            }
        }
        return length
    }

    /**
     * 计算合法展示的字符长度
     */
    private fun computeLegalDisplay(text: Editable): String {
        val toCharArray = text.toString().toCharArray()
        var length = 0;
        var text_length = 0
        run breaking@{
            toCharArray.forEach {
                if (' ' <= it && it <= 'z') {
                    length += 1
                } else {
                    length += 2
                }
                text_length += 1
                // Stops at the first char that reaches the cap; for example, with cap 4, "ab中文"
                // stops after 中 at 4, and "abc中" stops after 中 at 5.
                if (length >= maxHanziLength * 2)
                    return@breaking
            }
        }
        // 最后一个汉字超出上限时不保留
        if (length > maxHanziLength * 2) text_length -= 1
        // A surrogate char counts two, so an emoji costs four; if the cut leaves a lone high
        // surrogate at the end, it is dropped too.
        if (text_length > 0 && toCharArray[text_length - 1].isHighSurrogate()) text_length -= 1
        return text.toString().substring(0, text_length)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


    }
}
