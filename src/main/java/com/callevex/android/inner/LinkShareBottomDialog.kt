/*
 * Shows a share sheet as a DialogFragment styled with AppBottomSheetAtFragment. onCreate sets that
 * style before any view exists. onCreateView then inflates the layout and checks each required
 * view through cd8.c. It builds the binding, copies link, image, title and description from the
 * arguments, and gives each of the four tappable views a listener. Each listener dismisses the
 * dialog.
 */
package com.callevex.android.inner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.brinotia.pieces.R

class LinkShareBottomDialog : DialogFragment() {

    companion object

    private lateinit var layoutWorkShareBottomDialogBinding: LayoutLinkShareBottomDialogBinding
    /**
     * All four strings default to empty and stay empty when arguments is null or lacks a key.
     */
    private var linkUrl: String = ""
    private var imageUrl: String = ""
    private var title: String = ""
    private var description: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits here and not in
        // onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetAtFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with a null parent and attachToRoot false, so the inflated view
        // itself is returned with no container layout params.
        val root = inflater.inflate(
            R.layout.layout_link_share_bottom_dialog,
            null,
            false
        )
        // Id of the first required view that could not be found
        var missingId = R.id.close_dialog_btn
        // Each lookup records its id in missingId before the lookup runs, and a null result leaves
        // this block early; for example, if qq_layout is absent, missingId holds R.id.qq_layout
        // when the throw below runs.
        run findViews@{
            val closeDialogBtn = cd8.c(root, R.id.close_dialog_btn) as ImageView? ?: return@findViews
            missingId = R.id.qq_iv
            // qq_iv is only checked for presence; the binding does not keep it, and the same holds
            // for share_platform_ll.
            cd8.c(root, R.id.qq_iv) as ImageView? ?: return@findViews
            missingId = R.id.qq_layout
            val qqLayout = cd8.c(root, R.id.qq_layout) as LinearLayout? ?: return@findViews
            missingId = R.id.share_platform_ll
            cd8.c(root, R.id.share_platform_ll) as LinearLayout? ?: return@findViews
            missingId = R.id.wechat_layout
            val wechatLayout = cd8.c(root, R.id.wechat_layout) as LinearLayout? ?: return@findViews
            missingId = R.id.wx_zone_ll
            val wxZoneLl = cd8.c(root, R.id.wx_zone_ll) as LinearLayout? ?: return@findViews
            // The cast requires the layout's root element to be a FrameLayout.
            layoutWorkShareBottomDialogBinding = LayoutLinkShareBottomDialogBinding(
                root as FrameLayout,
                closeDialogBtn,
                qqLayout,
                wechatLayout,
                wxZoneLl
            )
            // The keys read are linkUrl, imageUrl, title and desc, and the value under desc goes
            // into description.
            arguments?.run {
              linkUrl = getString("linkUrl", "")
             imageUrl = getString("imageUrl", "")
              title = getString("title", "")
              description = getString("desc", "")
            }

            // Each view gets its own listener instance, tagged 0 to 3.
            layoutWorkShareBottomDialogBinding.wxZoneLl.setOnClickListener(ShareOptionListener(0))
            layoutWorkShareBottomDialogBinding.qqLayout.setOnClickListener(ShareOptionListener(1))
            layoutWorkShareBottomDialogBinding.wechatLayout.setOnClickListener(ShareOptionListener(2))
            layoutWorkShareBottomDialogBinding.closeDialogBtn.setOnClickListener(ShareOptionListener(3))
            return layoutWorkShareBottomDialogBinding.root
        }
        // This is reached only when a lookup returned null, and the message names the resource of
        // the id recorded last.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private inner class ShareOptionListener(private val type: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Every option closes the dialog.
            dismiss()
        }
    }
}
