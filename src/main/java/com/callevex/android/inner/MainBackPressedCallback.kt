package com.callevex.android.inner

import androidx.activity.OnBackPressedCallback
import com.alnedex.android.page.main.DirectorMainActivity

/**
 * Routes the system back gesture of the main screen to its own back handling.
 */
class MainBackPressedCallback(val activity: DirectorMainActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.handleBackPress()
    }
}
