/*
 * Activity that lists role-square categories. onCreate inflates the layout, reads a category id
 * from the intent extras, builds a TabController around the category RecyclerView and gives one
 * RoleSquareCateAdapter to both the controller and the list. It then requests every skin material
 * type for the common scene and passes the result, with a fragment transaction, to the controller.
 * The back button finishes the activity.
 */
package com.alnedex.android.page.stage.ui.role.square

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.brinotia.pieces.R
import com.callevex.android.inner.TabController
import com.callevex.android.inner.IntentExtras

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class RoleSquareActivity : AppCommonActivity() {

    override fun isDarkStatusBar(): Boolean {
        // 返回 true 表示使用深色状态栏，false 表示使用浅色状态栏
        return false
    }

    /**
     * Set in onCreate and returned to the base class; it is null before then.
     */
    private var statusBarPlaceHolder: View? = null

    override fun getStatusBarPlaceHolderView(): View? {
        return statusBarPlaceHolder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_role_square)

        statusBarPlaceHolder = findViewById(R.id.status_bar_place_holder)

        val watchMoreBackButton = findViewById<View>(R.id.watch_more_back_btn)
        val squareCateInfoRecyclerView = findViewById<RecyclerView>(R.id.square_cate_info_rv)

        val catIdValue = IntentExtras.asMap(intent).get("cat_id")
        // Example: "12" gives 12; a missing or non-numeric value gives 0, and "-3" becomes 0 on
        // the next line.
        val parsedCatId = catIdValue?.toString()?.toIntOrNull() ?: 0
        val catId = if (parsedCatId > 0) parsedCatId else 0

        val tabController = TabController(this, squareCateInfoRecyclerView!!, catId)
        val tabAdapter = RoleSquareCateAdapter(tabController)
        tabController.adapter = tabAdapter
        squareCateInfoRecyclerView.adapter = tabAdapter

        // The transaction is opened before the request and reaches the controller only on success;
        // on failure the only effect is a logged warning.
        val transaction = supportFragmentManager.beginTransaction()
        APIContext.material().getSkinMaterialTypeAll(PlayScriptScene.COMMON)
            .onSuccess { tabController.onTypesLoaded(it, transaction) }
            .onFail { code, message -> logger.warn("role square categories failed code:{} message:{}", code, message) }
            .execute()

        watchMoreBackButton.setOnClickListener { finish() }
    }

    /** Logger */
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(RoleSquareActivity::class.java)
    }
}
