/*
 * Shows a phone brand and model picker seeded from a JSON route parameter, then returns the chosen
 * pair to the caller. A PhoneTypeSelectProxy built on this activity holds the selection. The back
 * button and the system back both ask it whether the model matches the brand, and only then finish
 * with RESULT_OK plus phone_brand and phone_model extras; otherwise they finish without setting a
 * result.
 */
package com.alnedex.android.page.stage.ui.script

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.script.proxy.PhoneTypeSelectProxy

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class PhoneTypeSelectActivity : AppCommonActivity() {

    private lateinit var phoneTypeSelectProxy: PhoneTypeSelectProxy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_type_select)
        // The ROUTE_PARAM extra is required; the !! throws when it is absent, and its brand and
        // model keys feed the proxy.
        val phone = JSONObject.parseObject(intent.getStringExtra("ROUTE_PARAM")!!)
        // The proxy is lateinit, so it must exist before onAttach and before any back handling
        // reads it.
        phoneTypeSelectProxy = PhoneTypeSelectProxy(this)

        val phoneBrand = phone.getString("brand")
        val phoneModel = phone.getString("model")

        phoneTypeSelectProxy.onAttach(phoneBrand, phoneModel)

        findViewById<ImageView>(R.id.back_btn)
            .setOnClickListener {
                // Mirrors onBackPressed, so changes to the result extras must be made in both
                // places.
                if (phoneTypeSelectProxy.isModelMatchBrand()) {
                    val selectedBrand = phoneTypeSelectProxy.getSelectedBrand()
                    val selectedModel = phoneTypeSelectProxy.getSelectedModel()
                    val intent = Intent()
                    intent.putExtra("phone_brand", selectedBrand)
                    intent.putExtra("phone_model", selectedModel)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    finish()
                }
            }

    }

    override fun onBackPressed() {
        // super.onBackPressed is not called; finish() alone ends the screen after the result is
        // set.
        if (phoneTypeSelectProxy.isModelMatchBrand()) {
            val selectedBrand = phoneTypeSelectProxy.getSelectedBrand()
            val selectedModel = phoneTypeSelectProxy.getSelectedModel()
            val intent = Intent()
            intent.putExtra("phone_brand", selectedBrand)
            intent.putExtra("phone_model", selectedModel)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            finish()
        }
    }

    override fun getStatusBarPlaceHolderView(): View {
        return findViewById(R.id.status_bar_place_holder)
    }

    override fun isDarkStatusBar(): Boolean {
        return true
    }

    companion object {
        var logger: Logger = LoggerFactory.getLogger(PhoneTypeSelectActivity::class.java)
    }
}
