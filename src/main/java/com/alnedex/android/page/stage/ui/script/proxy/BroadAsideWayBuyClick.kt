/*
 * Works like BroadAsideBuyClick: the first click shows the buyer-info panel and prefills it from
 * the saved JSON record. The submit step checks proxy.wayCount. A positive count commits the order
 * with the argument 1. Otherwise the user is routed to the "/user/vip/detail" page and no order is
 * placed.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.page.stage.R
import com.callevex.android.library.router.RouterHolder

internal class BroadAsideWayBuyClick(private val proxy: PhoneShellBuyProxy) : (View?) -> Unit {
    override fun invoke(it: View?) {
        val llBuy = proxy.activity!!.findViewById<LinearLayout>(R.id.phone_buy_info_ll)
        // A click on a hidden panel only shows and prefills it; no order or navigation happens
        // until a later click.
        if (llBuy.visibility == View.GONE) {
            proxy.activity!!.findViewById<LinearLayout>(R.id.phone_buy_info_ll).visibility =
                View.VISIBLE
            // A null parse result leaves the fields as they are, and a parse or lookup exception
            // is ignored.
            AppPersistRepository.get()
                .readFromFile(PhoneShellBuyProxy.USER_BUY_NAME) { result ->
                    try {
                        val jsonResult: JSONObject? = JSONObject.parseObject(result)
                        if (jsonResult != null) {
                            proxy.activity!!.findViewById<EditText>(R.id.phone_address_et)
                                .setText(jsonResult.getString("address"))
                            proxy.activity!!.findViewById<EditText>(R.id.phone_receiver_name_et)
                                .setText(jsonResult.getString("receiver"))
                            proxy.activity!!.findViewById<EditText>(R.id.receiver_phone_number_et)
                                .setText(jsonResult.getString("phone"))
                        }
                    } catch (e: Exception) {
                        // saved buyer info is optional; ignore unreadable data
                    }
                }
        } else {
            // With wayCount 3 the order is committed; with 0 or a negative count the VIP page
            // opens instead.
            if (proxy.wayCount > 0) {
                // Passes 1, whereas BroadAsideBuyClick calls with no argument; commitBuyPhoneShell
                // decides what this value means.
                proxy.commitBuyPhoneShell(1)
            } else {
                "/user/vip/detail".let {
                    // proxy.activity must be an Activity here, because the cast throws otherwise.
                    RouterHolder.ROUTER.go(
                        proxy.activity as Activity,
                        it
                    )
                }
            }
        }
    }
}
