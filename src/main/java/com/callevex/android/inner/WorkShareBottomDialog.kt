/*
 * Dialog fragment that inflates a share layout, binds its required children by id, reads the video
 * path from arguments, and attaches click listeners. onCreate sets the style before any view
 * exists. onCreateView must finish building the binding before it sets listeners, since the
 * lateinit binding is read right after. If any required child is absent, view creation throws a
 * NullPointerException naming that child's resource.
 */
package com.callevex.android.inner

import androidx.fragment.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.brinotia.pieces.R

class WorkShareBottomDialog : DialogFragment() {
    companion object {
    }

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutWorkShareBottomDialogBinding: BannerItemBinding
    /**
     * Stays empty unless the arguments carry a videoPath string.
     */
    private var videoPath: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetAtFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's layout parameters are not resolved against a
        // container here.
        val view = inflater.inflate(R.layout.layout_work_share_bottom_dialog, null, false)
        view.apply {
            // Required children are looked up in turn; the first missing one is reported by id.
            var missingId = R.id.close_dialog_btn
            val closeDialogBtn = ViewLookup.findChild<ImageView>(this, R.id.close_dialog_btn)
            if (closeDialogBtn != null) {
                missingId = R.id.qq_iv
                // qq_iv is only checked for presence; it is not stored in the binding.
                if (ViewLookup.findChild<ImageView>(this, R.id.qq_iv) != null) {
                    missingId = R.id.qq_layout
                    val qqLayout = ViewLookup.findChild<LinearLayout>(this, R.id.qq_layout)
                    if (qqLayout != null) {
                        missingId = R.id.share_platform_ll
                        if (ViewLookup.findChild<LinearLayout>(this, R.id.share_platform_ll) != null) {
                            missingId = R.id.tiktok_layout
                            val tiktokLayout = ViewLookup.findChild<LinearLayout>(this, R.id.tiktok_layout)
                            if (tiktokLayout != null) {
                                missingId = R.id.wechat_layout
                                val wechatLayout = ViewLookup.findChild<LinearLayout>(this, R.id.wechat_layout)
                                if (wechatLayout != null) {
                                    // The root is cast to FrameLayout; any other root type throws
                                    // ClassCastException.
                                    layoutWorkShareBottomDialogBinding = BannerItemBinding(
                                        this as FrameLayout,
                                        closeDialogBtn,
                                        qqLayout,
                                        tiktokLayout,
                                        wechatLayout
                                    )
                                    return@apply
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null. missingId then holds the first failed id;
            // for example, it is qq_layout when the close button and qq_iv were found but
            // qq_layout was not.
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        arguments?.let {
            // A missing key or a null value yields the empty default.
            videoPath = it.getString("videoPath", "")
            it.getString("videoUri", "")
        }
        layoutWorkShareBottomDialogBinding.apply {
            // The four listeners differ only in the integer, 0 to 3, passed along with this
            // fragment.
            controlsLayout.setOnClickListener(WorkShareClickListener(this@WorkShareBottomDialog, 0))
            contentLayout.setOnClickListener(WorkShareClickListener(this@WorkShareBottomDialog, 1))
            footerLayout.setOnClickListener(WorkShareClickListener(this@WorkShareBottomDialog, 2))
            imageView.setOnClickListener(WorkShareClickListener(this@WorkShareBottomDialog, 3))
        }
        val root: View = layoutWorkShareBottomDialogBinding.root
        return root
    }
}
