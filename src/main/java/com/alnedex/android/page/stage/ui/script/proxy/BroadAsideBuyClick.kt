/*
 * Runs in two steps, keyed only by whether the buyer-info panel is visible. The first click shows
 * the hidden panel and fills the address, receiver and phone fields from a saved JSON record. A
 * click while the panel is visible submits the order through proxy.commitBuyPhoneShell().
 */
package com.alnedex.android.page.stage.ui.script.proxy

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.page.stage.R

internal class BroadAsideBuyClick(private val proxy: PhoneShellBuyProxy) : (View?) -> Unit {
    override fun invoke(it: View?) {
        val llBuy = proxy.activity!!.findViewById<LinearLayout>(R.id.phone_buy_info_ll)
        if (llBuy.visibility == View.GONE) {
            proxy.activity!!.findViewById<LinearLayout>(R.id.phone_buy_info_ll).visibility = View.VISIBLE
            // The saved text is parsed in this callback. A null parse result leaves the fields
            // untouched, and any exception from parsing or filling is swallowed.
            AppPersistRepository.get().readFromFile(PhoneShellBuyProxy.USER_BUY_NAME) { result ->
                try {
                    val jsonResult: JSONObject? = JSONObject.parseObject(result)
                    if (jsonResult != null) {
                        proxy.activity!!.findViewById<EditText>(R.id.phone_address_et).setText(jsonResult.getString("address"))
                        proxy.activity!!.findViewById<EditText>(R.id.phone_receiver_name_et).setText(jsonResult.getString("receiver"))
                        proxy.activity!!.findViewById<EditText>(R.id.receiver_phone_number_et).setText(jsonResult.getString("phone"))
                    }
                } catch (e: Exception) {
                    // saved buyer info is optional; ignore unreadable data
                }
            }
        } else {
            // Reached only once the panel is visible, so the buyer can edit the filled fields
            // before the order is sent.
            proxy.commitBuyPhoneShell()
        }
    }
}
