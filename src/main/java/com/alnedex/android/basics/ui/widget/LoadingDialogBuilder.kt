/*
 * Inflates a loading layout with a title and an animated GIF, wraps it in a themed AlertDialog and
 * shows it at once. It returns the dialog so the caller can dismiss it later.
 */
package com.alnedex.android.basics.ui.widget

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.R

@Suppress("DEPRECATION")
class LoadingDialogBuilder {

    companion object {
        fun createAndShow(context: Context, title: String, canCancel: Boolean): Dialog? {
            // Any throwable from inflating, loading the GIF or showing the dialog is printed and
            // swallowed, so callers get null and must check for it before dismissing.
            try {
                val contentView: View = View.inflate(context, R.layout.dialog_loading_wait, null)
                contentView.findViewById<TextView>(R.id.title_text).also { titleText ->
                    titleText.text = title
                }
                contentView.findViewById<ImageView>(R.id.loading_content_iv).also { loadingContentIv->
                    ImageLoader.loadGif(loadingContentIv, R.mipmap.ic_loading_eyes)
                }
                val dialog = AlertDialog.Builder(
                    context,
                    R.style.AppMaterialDialogTheme
                ).setView(contentView)
                    .setCancelable(canCancel)
                    .create()
                dialog.show()
                return dialog
            }catch (ex:Throwable){
                ex.printStackTrace()
            }
            return null
        }
    }
}
