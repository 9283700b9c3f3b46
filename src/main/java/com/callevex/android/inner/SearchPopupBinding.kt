/*
 * Builds the search popup's view tree in code and exposes the parts the popups toggle as fields.
 * inflate only takes the inflater's context and attaches nothing to a parent, so the caller must
 * add root itself. Every text note and the album section start hidden. A fresh popup therefore
 * shows only the search bar and the material grid until the popup changes visibility by search
 * state.
 */
package com.callevex.android.inner

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brinotia.threedimen.R

/**
 * The 3D editor's role and scene search popups: a search box (search_et, ic_ai_clear_iv,
 * search_tv) over the result header, the fail and empty notes, the album chips, the
 * recommendation header, the material grid and the loading line. The popups switch the parts on
 * and off by search state.
 */
class SearchPopupBinding private constructor(context: Context) {
    val root = LinearLayout(context)
    val searchResultLayout = note(context, "搜索结果")
    val failLayout = note(context, "未搜索到相关内容")
    val emptyLayout = note(context, "暂无内容")
    val albumRv = RecyclerView(context)
    val albumLayout = LinearLayout(context).apply { visibility = View.GONE; addView(albumRv) }
    val recommendLayout = note(context, "推荐")
    val materialRv = RecyclerView(context)
    val contentLayout = LinearLayout(context)
    val loadingLayout = note(context, "加载中…")

    init {
        // This is a 12 dp padding converted to pixels and truncated; at density 3 it is 36 px.
        val pad = (12 * context.resources.displayMetrics.density).toInt()
        val bar = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(EditText(context).apply {
                id = R.id.search_et
                hint = "搜索"
                maxLines = 1
                inputType = android.text.InputType.TYPE_CLASS_TEXT
                imeOptions = EditorInfo.IME_ACTION_SEARCH
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(ImageView(context).apply {
                id = R.id.ic_ai_clear_iv
                setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            })
            addView(TextView(context).apply {
                id = R.id.search_tv
                text = "搜索"
                setPadding(pad, 0, 0, 0)
            })
        }
        contentLayout.orientation = LinearLayout.VERTICAL
        contentLayout.addView(albumLayout)
        contentLayout.addView(recommendLayout)
        // The grid gets zero height and weight 1, so it fills whatever height the album and
        // recommendation parts leave inside contentLayout.
        contentLayout.addView(materialRv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        for (part in listOf(bar, searchResultLayout, failLayout, emptyLayout, loadingLayout)) root.addView(part)
        // The bar and the four notes stack at their own heights. contentLayout is added last with
        // weight 1, so it takes the rest of the popup's height.
        root.addView(contentLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = SearchPopupBinding(inflater.context)

        private fun note(context: Context, text: String) = TextView(context).apply {
            this.text = text
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
    }
}
