/*
 * Lets the user pick one image index from a list of stage element groups and returns that index to
 * the caller. choosePhoneImage replaces a companion-held list with the given groups, then routes
 * to this screen for a result with the index as a JSON parameter. It must therefore run before the
 * screen starts, and a later call overwrites what an earlier screen sees. onCreate parses that
 * parameter and hands the shared list and the index to PhoneImageSelectProxy, whose
 * imageSelectIndex is what gets sent back.
 */
package com.alnedex.android.page.stage.ui.script

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.script.proxy.PhoneImageSelectProxy
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.callevex.android.library.router.RouterHolder

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class PhoneImageSelectActivity : AppCommonActivity() {

    companion object {

        var logger: Logger = LoggerFactory.getLogger(PhoneImageSelectActivity::class.java)

        private val stageElementGroupList: MutableList<StageElementGroup> = mutableListOf()

        /**
         * The caller uses this request code to match this screen's result.
         */
        val PHONE_IMAGE_RESULT: Int = 10033

        fun choosePhoneImage(
            fromActivity: Activity,
            renderElementGroup: List<StageElementGroup>,
            imageIndex: Int
        ) {
            stageElementGroupList.clear()
            stageElementGroupList.addAll(renderElementGroup)
            RouterHolder.ROUTER.goWithParamsForResult(
                fromActivity,
                "/phone/image/select",
                JsonMapUtil.jsonMapOf("index" to imageIndex),
                PHONE_IMAGE_RESULT
            )
        }
    }

    private lateinit var phoneImageSelectProxy: PhoneImageSelectProxy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_image_select)

        // The route parameter must be present: a missing extra throws here, while a missing index
        // key yields 0 through getIntValue.
        val routeParam: String = intent.getStringExtra("ROUTE_PARAM")!!
        val jsonObject = JSONObject.parseObject(routeParam)
        phoneImageSelectProxy = PhoneImageSelectProxy(this, stageElementGroupList)
        phoneImageSelectProxy.onAttach(jsonObject.getIntValue("index"))

        // Close finishes without setting a result, unlike the use button and back press.
        findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.use_bitmap_tv).setHumanClickListener {
            val intent = Intent()
            intent.putExtra("image_index",phoneImageSelectProxy.imageSelectIndex)
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
    }

    /**
     * Back press commits the current selection exactly as the use button does.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("image_index",phoneImageSelectProxy.imageSelectIndex)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    override fun isDarkStatusBar(): Boolean {
        return true
    }
}
