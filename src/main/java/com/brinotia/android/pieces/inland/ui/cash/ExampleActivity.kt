/*
 * Shows the activity_example layout after the base AppCommonActivity setup and does nothing else.
 */
package com.brinotia.android.pieces.inland.ui.cash

import android.os.Bundle
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.brinotia.pieces.R

class ExampleActivity : AppCommonActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_example)
    }


}
