/*
 * Shows a SquareFragment, built with newInstance(true), inside square_container, and closes the
 * screen from the back button. onCreate must set the content view before the fragment transaction
 * and the findViewById calls, because square_container and back_btn come from activity_square.
 */
package com.alnedex.android.page.main

import android.os.Bundle
import android.view.View
import android.widget.ImageButton

import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.page.main.ui.discovery2.square.SquareFragment

class SquareActivity : AppCommonActivity() {
    override fun isDarkStatusBar(): Boolean {
        return true
    }

    /**
     * Returns null if activity_square has no status_bar_place_holder view.
     */
    override fun getStatusBarPlaceHolderView(): View? {
        return findViewById(R.id.status_bar_place_holder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_square)
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        val square = SquareFragment.newInstance(true)
        transaction.add(R.id.square_container, square)
        transaction.show(square)
        transaction.commit()

        findViewById<ImageButton>(R.id.back_btn).setOnClickListener {
            finish()
        }
    }
}
