package com.callevex.android.inner

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.brinotia.pieces.R

/**
 * The certificate view (layout dialog_album_certificate) filled from a [CertificateInfo].
 * An example certificate (shown before buying) carries the example mark.
 */
class CertificateViewBinder private constructor(val root: View, val closeView: View) {

    companion object {
        @JvmStatic
        fun bind(activity: Activity, info: CertificateInfo, example: Boolean): CertificateViewBinder {
            val root = View.inflate(activity, R.layout.dialog_album_certificate, null)
            root.findViewById<TextView>(R.id.certificate_user_tv).text = info.userName
            root.findViewById<TextView>(R.id.certificate_content_tv).text = info.content
            root.findViewById<TextView>(R.id.certificate_valid_date_tv).text = info.validDate
            root.findViewById<TextView>(R.id.certificate_auth_type_tv).text = info.authType
            root.findViewById<TextView>(R.id.certificate_date_tv).text = "${info.year}-${info.month}-${info.day}"
            root.findViewById<View>(R.id.certificate_example_tv).visibility = if (example) View.VISIBLE else View.GONE
            return CertificateViewBinder(root, root.findViewById(R.id.certificate_close_iv))
        }
    }
}
