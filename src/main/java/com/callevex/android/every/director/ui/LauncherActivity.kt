/*
 * Shows a launch screen and then routes to "/main". If the stored "user_protocol" value in
 * "user_data" is 1, it finishes and routes at once. Otherwise, once
 * AppPermissionUtil.checkPermission passes (in onCreate or a later onResume), it posts a task that
 * runs AgreementHelper's check 3000 ms later; that check's callback finishes this activity and
 * routes. mHasPermission means the delayed task is posted at most once, and onDestroy removes it
 * if it is still pending.
 */
package com.callevex.android.every.director.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.alnedex.android.page.main.agreement.AgreementHelper
import com.callevex.android.every.director.R
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.library.util.AppPermissionUtil

class LauncherActivity : AppCompatActivity() {

    /**
     * Bound to the main looper; it carries the delayed agreement task until onDestroy clears it.
     */
    private lateinit var mHandler: Handler

    private lateinit var mCallMainActivityTask: Runnable

    /**
     * Becomes true the first time the permission check passes, so onResume stops re-checking and
     * re-posting.
     */
    private var mHasPermission = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launcher)

        mHandler = Handler()

        val sp = getSharedPreferences("user_data", Context.MODE_PRIVATE)
        // 0 is the default when the key is absent; only the value 1 skips straight to the main
        // route.
        val userProtocolState = sp.getInt("user_protocol", 0)
        if (userProtocolState == 1) {
            finish()
            RouterHolder.ROUTER.go(this, "/main")
            // Passing 0 and 0 turns off the enter and exit transition animations.
            overridePendingTransition(0, 0)
        }

        mCallMainActivityTask = Runnable {
            // AgreementHelper is always constructed and checked on the UI thread.
            runOnUiThread {
                AgreementHelper(this) { finish(); RouterHolder.ROUTER.go(this, "/main") }.check()
            }
        }
        if (AppPermissionUtil.checkPermission(this, true)) {
            mHasPermission = true
            mHandler.postDelayed(mCallMainActivityTask, 3000)
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-checks on every resume until it succeeds, so permissions granted later still start
        // the 3000 ms countdown.
        if (!mHasPermission) {
            if (AppPermissionUtil.checkPermission(this, true)) {
                mHasPermission = true
                mHandler.postDelayed(mCallMainActivityTask, 3000)
            }
        }
    }

    override fun onPause() {
        overridePendingTransition(0, 0)
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The launcher only reacts to these results through the re-check in onResume.
        AppPermissionUtil.onRequestPermissionsResult(
            this,
            requestCode,
            permissions,
            grantResults
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending task so the agreement flow cannot start after the activity is gone.
        mHandler.removeCallbacks(mCallMainActivityTask)
    }
}
