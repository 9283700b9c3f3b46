/*
 * Builds two bottom dialogs through AlertDialogCreator.createAndShowBottom and returns whatever
 * that call returns. The setup lambda receives the inflated view and the dialog. The pay-method
 * dialog marks its starting choice from paymentMethod. Each row tap reports 0 or 1 to
 * PaymentMethodListener and swaps the two check icons, and the close button dismisses. The product
 * dialog fills a RecyclerView with a ProductInfomationAdapter configured by payWay and
 * isFirstFree.
 */
package com.brinotia.threedimen.widget.ai3d

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.BuyMaterialModel
import androidx.appcompat.app.AlertDialog
import com.alnedex.android.basics.ui.widget.AlertDialogCreator

class DialogUtils {

    companion object {

        fun createPaymentMethodAndShow(
            context: Context,
            listener: PaymentMethodListener,
            paymentMethod: Int,
        ): Dialog {
            val dialog = AlertDialogCreator(context)
                .createAndShowBottom(R.layout.order_confirmation_pay_select, true) { view: View, dialog: AlertDialog ->
                    val weixinPayLayout = view.findViewById<View>(R.id.select_weixin_pay_layout)
                    val aliPayLayout = view.findViewById<View>(R.id.select_ali_pay_layout)
                    val weixinPayImageView = view.findViewById<ImageView>(R.id.select_weixin_pay)
                    val aliPayImageView = view.findViewById<ImageView>(R.id.select_ali_pay)
                    val closeBtn = view.findViewById<View>(R.id.pay_select_close_btn)

                    // Any value other than 0, such as 1 or 2, shows the ali row as selected.
                    if (paymentMethod == 0) {
                        weixinPayImageView.setImageResource(R.mipmap.ic_selected_btn)
                        aliPayImageView.setImageResource(R.mipmap.ic_unselected_btn)
                    } else {
                        weixinPayImageView.setImageResource(R.mipmap.ic_unselected_btn)
                        aliPayImageView.setImageResource(R.mipmap.ic_selected_btn)
                    }

                    // The icons are set outright rather than toggled, so tapping an already
                    // selected row reports it again and leaves the display unchanged.
                    weixinPayLayout.setOnClickListener {
                        onWeixinPaySelected(listener, weixinPayImageView, aliPayImageView, it)
                    }
                    aliPayLayout.setOnClickListener {
                        onAliPaySelected(listener, weixinPayImageView, aliPayImageView, it)
                    }
                    closeBtn.setOnClickListener {
                        dismissPaymentDialog(dialog, it)
                    }
                }
            return dialog
        }

        private fun onAliPaySelected(
            paymentMethodListener: PaymentMethodListener,
            weixinPayImageView: ImageView,
            aliPayImageView: ImageView,
            view: View,
        ) {
            // The listener is told first, and only then are the icons updated to match.
            paymentMethodListener.select(1)
            weixinPayImageView.setImageResource(R.mipmap.ic_unselected_btn)
            aliPayImageView.setImageResource(R.mipmap.ic_selected_btn)
        }

        private fun onWeixinPaySelected(
            paymentMethodListener: PaymentMethodListener,
            weixinPayImageView: ImageView,
            aliPayImageView: ImageView,
            view: View,
        ) {
            // Mirror of onAliPaySelected, reporting 0 and checking the weixin row.
            paymentMethodListener.select(0)
            weixinPayImageView.setImageResource(R.mipmap.ic_selected_btn)
            aliPayImageView.setImageResource(R.mipmap.ic_unselected_btn)
        }

        private fun dismissPaymentDialog(dialog: AlertDialog, v: View?) {
            dialog.dismiss()
        }

        fun createProductInfomationAndShow(
            context: Context,
            data: List<BuyMaterialModel>,
            payWay: Int,
            isFirstFree: Boolean,
        ): Dialog {
            val dialog = AlertDialogCreator(context)
                .createAndShowBottom(R.layout.order_confirmation_product_information, true) { view: View, dialog: AlertDialog ->
                    val recyclerView =
                        view.findViewById<RecyclerView>(R.id.product_infomation_recyclerview)
                    val closeBtn = view.findViewById<View>(R.id.close_btn)
                    val adapter = ProductInfomationAdapter(
                        payWay,
                        isFirstFree
                    )
                    // LinearLayoutManager defaults to a vertical list, and the manager and adapter
                    // are attached before data is pushed in.
                    recyclerView.layoutManager = LinearLayoutManager(context)
                    recyclerView.adapter = adapter
                    // Passes the list to the adapter's notifyDataSetChanged(data) overload rather
                    // than the framework's no-argument refresh.
                    adapter.notifyDataSetChanged(data)
                    closeBtn.setOnClickListener {
                        dismissProductDialog(
                            dialog,
                            it
                        )
                    }
                }
            return dialog
        }

        private fun dismissProductDialog(dialog: AlertDialog, v: View?) {
            dialog.dismiss()
        }
    }

    /**
     * Invoked only on row taps, never for the preset choice shown when the dialog opens.
     */
    interface PaymentMethodListener {
        // 0 selects WeChat Pay, 1 selects Alipay
        fun select(select: Int)
    }

}
