package com.alnedex.android.page.user.ui.vip.detail

import android.app.Activity
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.page.user.R
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.nextStarted
import com.callevex.android.library.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 48 under the app's MainApplication: a signed-out user who reaches the VIP page by its route sees it as not paid. */
@RunWith(RobolectricTestRunner::class)
// An own sandbox for MainApplication: its onTerminate, which Robolectric calls after each test, shuts an executor other tests share.
@Config(instrumentedPackages = ["com.callevex.android.every.director.deeplink"])
class SignedOutVipTest {

    @get:Rule val backend = StandInBackend.rule()

    @Test
    fun job48ASignedOutUserSeesTheVipPage() {
        StandInBackend.signOut()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterHolder.ROUTER.go(host, "/user/vip/detail")
        val page = StandInBackend.start(nextStarted(host)!!) as VipDetailActivity
        assertEquals(ResourcesUtil.getString(R.string.user_not_pay_vip), page.binding.vipInfoTextView.text.toString())
        assertEquals("", page.binding.userNameTv.text.toString())
    }
}
