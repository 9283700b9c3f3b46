package com.callevex.android.inner

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewGroup

/**
 * Dialog showing a certificate view; it takes 85% of the screen width.
 */
class CertificateDialog(
    activity: Activity,
    val binding: CertificateViewBinder,
    private val displayMetrics: DisplayMetrics
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setLayout((displayMetrics.widthPixels * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
