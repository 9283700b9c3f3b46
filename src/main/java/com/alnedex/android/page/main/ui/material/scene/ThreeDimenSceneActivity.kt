/*
 * Shows ThreeDimenSceneFragment inside the same layout the prop screen uses, sets its own title
 * and always passes category 4. It reads nothing from the intent and registers no finish event.
 */
package com.alnedex.android.page.main.ui.material.scene

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.brinotia.pieces.R
import com.callevex.android.inner.ThreeDimenSceneFragment

class ThreeDimenSceneActivity : AppCommonActivity() {

    private val statusBarPlaceHolder by lazy { findViewById<View>(R.id.status_bar_place_holder) }

    override fun getStatusBarPlaceHolderView(): View {
        return statusBarPlaceHolder
    }
    override fun isDarkStatusBar() = false

    /**
     * Both views are looked up lazily, so they are valid only after setContentView has run in
     * onCreate.
     */
    private val titleView by lazy { findViewById<TextView>(R.id.title_tv) }
    private val backButton by lazy { findViewById<ImageView>(R.id.back_btn) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reuses activity_three_dimen_prop, so title_tv, back_btn and fragment_container must all
        // exist in that layout for the lookups and the transaction below to work.
        setContentView(R.layout.activity_three_dimen_prop)
        titleView.text = "3D场景"

        // 添加fragment，category固定为4
        val fragment = ThreeDimenSceneFragment()
        fragment.arguments = Bundle().apply {
            putBoolean("fromActivity", true)
            putInt("category", 4)
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment)
            .show(fragment)
            .commit()

        backButton.setOnClickListener { finish() }
    }

    companion object
}
