package com.callevex.android.inner

import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.user.active.sign.UserSignDay
import com.alnedex.android.direct.service.service.user.UserService
import com.callevex.android.library.router.RouterHolder
import com.brinotia.pieces.R
import java.net.URLDecoder

/**
 * The day-sign panel of the spread dashboard. The screen fills the slots: [first] the activity,
 * [second] the screen's DialogViewHolder (its [DialogViewHolder.third] holds the sign buttons and
 * the day grid, [DialogViewHolder.fifth] the summary text), [third] the grid's RecyclerListBinder,
 * [fourth] a RecordBuffer (items: the days, size: days signed), [fifth] today's signable day or
 * null, [sixth] the GiftClickHandler.
 */
class DaySignProxy {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    @JvmField var fourth: Any? = null
    @JvmField var fifth: Any? = null
    @JvmField var sixth: Any? = null

    /** Shows a loaded calendar (GiftRequest kind 7). */
    fun onSignDays(days: SignInDays) = BaseStatefulCallBack.runOnUi {
        val buffer = fourth as RecordBuffer
        buffer.items.clear()
        buffer.items.addAll(days.signList)
        buffer.size = days.signCount
        fifth = days.signList.firstOrNull { it.can_sign }
        (third as RecyclerListBinder).setData(days.signList)
        updateSignSummary()
    }

    /** "signed N days", and the sign-today button only while a day can be signed. */
    fun updateSignSummary() {
        val builder = SpannableStringBuilder()
        builder.append(ResourcesUtil.getString(R.string.sign_already_done))
        val start = builder.length
        builder.append((fourth as RecordBuffer).size.toString())
        val end = builder.length
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#FEEE5C")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(RelativeSizeSpan(1.2f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(ResourcesUtil.getString(R.string.day))
        val binding = second as DialogViewHolder
        (binding.fifth as TextView).text = builder
        val buttons = binding.third as DialogViewHolder
        val signToday = buttons.fourth as TextView
        val signDone = buttons.second as TextView
        val day = fifth as UserSignDay?
        if (day == null) {
            signToday.visibility = View.GONE
            signDone.visibility = View.VISIBLE
            return
        }
        signToday.setOnClickListener { sign(day) }
        signToday.visibility = View.VISIBLE
        signDone.visibility = View.GONE
    }

    /** Signs [day] through its mission URL; a user who is not logged in is sent to login first. */
    fun sign(day: UserSignDay) {
        val activity = first as Activity
        if (!UserService.get().isLogin) {
            ToastActor.tip(activity, ResourcesUtil.getString(R.string.please_login_first))
            RouterHolder.ROUTER.go(activity, "/user/login")
            return
        }
        APIContext.mission().executeMission(URLDecoder.decode(day.click_url, "UTF-8"))
            .onSuccess {
                BaseStatefulCallBack.runOnUi {
                    day.can_sign = false
                    day.done = true
                    val buffer = fourth as RecordBuffer
                    buffer.size++
                    fifth = null
                    (third as RecyclerListBinder).setData(buffer.items)
                    updateSignSummary()
                }
            }
            .onFail { _, _ ->
                BaseStatefulCallBack.runOnUi {
                    ToastActor.tip(activity, ResourcesUtil.getString(R.string.day_sign_fail_please_try_later))
                }
            }
            .execute()
    }
}
