package com.alnedex.android.page.stage.ui.script.light.video.share

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText

/**
 * The views of activity_light_work_share that the work share page uses, in layout order.
 */
class ShareViewHolder(
    val root: LinearLayout,
    val closeBtn: ImageView,
    val helpBtn: ImageView,
    val maskView: MaskViewBinding,
    val notPublishTextView: TextView,
    val playVideoAddBtn: ImageButton,
    val playVideoBtn: ImageButton,
    val priceLl: LinearLayout,
    val publishPublicEnableIv: ImageView,
    val publishTextView: TextView,
    val saveSuccessLabel: TextView,
    val shareBtn: ImageView,
    val statusBarPlaceHolder: View,
    val tagRv: RecyclerView,
    val workDescEt: TextInputEditText,
    val workPriceEt: TextInputEditText,
    val workThumbIv: ImageView,
    val workTitleEt: TextInputEditText
)

/** The publishing mask: a ComposeView laid over the page while a publish runs. */
class MaskViewBinding(val rootView: ComposeView)
