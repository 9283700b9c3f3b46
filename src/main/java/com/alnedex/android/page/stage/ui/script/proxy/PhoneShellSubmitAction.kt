/*
 * Builds a phone shell order from the proxy's form fields, selected color and fixed price, then
 * sends it with the album string passed in. Type selects a paid order or a gift claim; both paths
 * dismiss the shared loading dialog on failure, and the gift path also shows the proxy's message
 * on success. Paid-order success is handled by CommitBuyPhoneShellHandler, which receives the
 * dialog value held when the request is built.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.PhoneShellOrderBean
import com.alnedex.android.page.stage.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The dialog sits in a mutable reference, so a dialog set after this action is created is still
 * seen here.
 */
internal class PhoneShellSubmitAction(
    private val proxy: PhoneShellBuyProxy,
    private val type: Int,
    private val loadingDialog: Ref.ObjectRef<AlertDialog?>
) : (String) -> Unit {

    override fun invoke(album: String) {
        val phoneShellOrderBean = PhoneShellOrderBean().apply {
            // Text fields are trimmed so surrounding whitespace is not sent.
            consignee_address = proxy.activity.findViewById<EditText>(R.id.phone_address_et).text.toString().trim()
            consignee_album = album
            consignee_brand = proxy.brand
            // colorIndex selects the chosen entry in phoneBoardAsideInfoList, and its colorValue
            // becomes the order color.
            consignee_color = proxy.phoneBoardAsideInfoList[proxy.colorIndex].colorValue
            consignee_model = proxy.model
            consignee_name = proxy.activity.findViewById<EditText>(R.id.phone_receiver_name_et).text.toString().trim()
            consignee_phone = proxy.activity.findViewById<EditText>(R.id.receiver_phone_number_et).text.toString().trim()
            consignee_price = PhoneShellBuyProxy.PHONE_SHELL_PRICE
        }

        // type 0 places a paid order, any other type claims the phone shell as a gift
        if (type == 0) {
            // The order is paid through WeChat; the success message shows once the pay succeeds.
            APIContext.bgMaterial().commitPhoneShellOrder(phoneShellOrderBean)
                .onSuccess(CommitBuyPhoneShellResponseHandler(CommitBuyPhoneShellHandler(proxy, loadingDialog.element)))
                .onFail { _, _ ->
                    loadingDialog.element?.dismiss()
                    GlobalScope.launch(Dispatchers.Main) {
                        // The failure toast is posted to the main thread, while the dialog is
                        // dismissed directly in the callback.
                        ToastActor.tipCenter(proxy.activity, proxy.activity.getString(R.string.phone_shell_commit_order_fail))
                    }
                }
                .execute()
        } else {
            APIContext.bgMaterial().applyPhoneShellGift(phoneShellOrderBean)
                .onSuccess {
                    // Dismissal and the message dialog both run on the main thread.
                    GlobalScope.launch(Dispatchers.Main) {
                        loadingDialog.element?.dismiss()
                        proxy.showMsgContent()
                    }
                }
                .onFail { code: Int, _: String ->
                    loadingDialog.element?.dismiss()
                    // 501: gift already claimed, 502: the required membership is missing
                    if (code == 501) {
                        ToastActor.tipCenter(proxy.activity, "已领取")
                    } else if (code == 502) {
                        ToastActor.tipCenter(proxy.activity, "请购买指定会员")
                    }
                }
                .execute()
        }
    }

}
