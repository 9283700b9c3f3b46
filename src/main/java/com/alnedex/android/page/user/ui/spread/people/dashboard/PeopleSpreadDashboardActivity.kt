/*
 * Builds the people-spread dashboard from one inflated layout and groups its views into a
 * DialogViewHolder tree and a PinKaViewBinding. It then wires two parts. The first is the day-sign
 * grid: DaySignProxy holds the activity, the binding, a RecordBuffer, a GiftClickHandler and a
 * RecyclerListBinder, and a GiftRequest feeds it through a ResultHandler. The second is the
 * free-VIP panel: FreeVipProxy with a SignDashboardUi and a FreeVipTimer, started at the end of
 * onCreate. onResume sends any gift left pending on the GiftClickHandler, then restarts the
 * free-VIP load when the last start is more than 3 seconds away.
 */
package com.alnedex.android.page.user.ui.spread.people.dashboard

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.bean.user.active.gift.UserGift
import com.alnedex.android.direct.service.service.user.active.UserActiveService
import com.brinotia.pieces.R
import com.callevex.android.inner.DashboardClickListener
import com.callevex.android.inner.DaySignItemProvider
import com.callevex.android.inner.DaySignViewFactory
import com.callevex.android.inner.DialogViewHolder
import com.callevex.android.inner.DividerDecorationFactory
import com.callevex.android.inner.FreeVipProxy
import com.callevex.android.inner.FreeVipTimer
import com.callevex.android.inner.GiftClickHandler
import com.callevex.android.inner.GiftRequest
import com.callevex.android.inner.GiftSuccessCallback
import com.callevex.android.inner.ItemViewFactory
import com.callevex.android.inner.LogMessageHandler
import com.callevex.android.inner.PinKaViewBinding
import com.callevex.android.inner.RecordBuffer
import com.callevex.android.inner.RecyclerListBinder
import com.callevex.android.inner.ResultHandler
import com.callevex.android.inner.ServiceLocator
import com.callevex.android.inner.SignDashboardUi
import com.callevex.android.inner.DaySignProxy
import androidx.viewbinding.ViewBindings as ViewLookup
import java.util.ArrayList

class PeopleSpreadDashboardActivity : AppCommonActivity() {

    /**
     * Its second, third and fourth slots hold the back-button layout, the day-sign holder and the
     * pin-ka binding. They are read back through casts, so the constructor argument order must
     * match those casts, or a ClassCastException follows at runtime.
     */
    lateinit var viewBinding: DialogViewHolder
    /**
     * Both proxies are assigned in onCreate and read in onResume, which relies on onCreate having
     * run first.
     */
    lateinit var daySignProxy: DaySignProxy
    lateinit var freeVipProxy: FreeVipProxy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view is inflated without a parent. It becomes the content view only after every
        // required child has been found.
        val view = layoutInflater.inflate(R.layout.activity_people_spread_dashboard, null, false)
        val goBackBtnLayout = ViewLookup.findChildViewById<FrameLayout>(view, R.id.go_back_btn_layout)
            ?: missingView(view, R.id.go_back_btn_layout)

        // Day-sign and pin-ka children are searched under their own sub-layouts, so their ids must
        // exist inside those included views, not just anywhere in the tree.
        val daySignView = ViewLookup.findChildViewById<View>(view, R.id.layout_day_sign)
            ?: missingView(view, R.id.layout_day_sign)
        val signDoneTodayBtn = ViewLookup.findChildViewById<TextView>(daySignView, R.id.sign_done_today_btn)
            ?: missingView(daySignView, R.id.sign_done_today_btn)
        val signRecyclerView = ViewLookup.findChildViewById<RecyclerView>(daySignView, R.id.sign_recycler_view)
            ?: missingView(daySignView, R.id.sign_recycler_view)
        val signTodayBtn = ViewLookup.findChildViewById<TextView>(daySignView, R.id.sign_today_btn)
            ?: missingView(daySignView, R.id.sign_today_btn)
        val viewAppMarketBtn = ViewLookup.findChildViewById<ImageView>(daySignView, R.id.view_app_market_btn)
            ?: missingView(daySignView, R.id.view_app_market_btn)
        val daySign = DialogViewHolder(signDoneTodayBtn, signRecyclerView, signTodayBtn, viewAppMarketBtn, 15)

        val pinKaView = ViewLookup.findChildViewById<View>(view, R.id.layout_pin_ka_list)
            ?: missingView(view, R.id.layout_pin_ka_list)
        val alreadyInviteTv = ViewLookup.findChildViewById<TextView>(pinKaView, R.id.already_invite_tv)
            ?: missingView(pinKaView, R.id.already_invite_tv)
        val buyGivingDescTv = ViewLookup.findChildViewById<TextView>(pinKaView, R.id.buy_giving_desc_tv)
            ?: missingView(pinKaView, R.id.buy_giving_desc_tv)
        val buyGivingLayout = ViewLookup.findChildViewById<LinearLayout>(pinKaView, R.id.buy_giving_layout)
            ?: missingView(pinKaView, R.id.buy_giving_layout)
        val buyGivingLogoIv = ViewLookup.findChildViewById<ImageView>(pinKaView, R.id.buy_giving_logo_iv)
            ?: missingView(pinKaView, R.id.buy_giving_logo_iv)
        val buyGivingTitleTv = ViewLookup.findChildViewById<TextView>(pinKaView, R.id.buy_giving_title_tv)
            ?: missingView(pinKaView, R.id.buy_giving_title_tv)
        // The result is discarded. The lookup only makes creation throw if this view is absent
        // from the layout.
        ViewLookup.findChildViewById<ImageView>(pinKaView, R.id.buy_giving_view_detail_btn)
            ?: missingView(pinKaView, R.id.buy_giving_view_detail_btn)
        val goToBuyTv = ViewLookup.findChildViewById<TextView>(pinKaView, R.id.go_to_buy_tv)
            ?: missingView(pinKaView, R.id.go_to_buy_tv)
        val goToPinKaButton = ViewLookup.findChildViewById<TextView>(pinKaView, R.id.go_to_pin_ka_button)
            ?: missingView(pinKaView, R.id.go_to_pin_ka_button)
        val goToSendTv = ViewLookup.findChildViewById<TextView>(pinKaView, R.id.go_to_send_tv)
            ?: missingView(pinKaView, R.id.go_to_send_tv)
        val hasProgressLayout = ViewLookup.findChildViewById<FrameLayout>(pinKaView, R.id.has_progress_layout)
            ?: missingView(pinKaView, R.id.has_progress_layout)
        val inviteProgress = ViewLookup.findChildViewById<ProgressBar>(pinKaView, R.id.invite_progress)
            ?: missingView(pinKaView, R.id.invite_progress)
        val noProgressLayout = ViewLookup.findChildViewById<FrameLayout>(pinKaView, R.id.no_progress_layout)
            ?: missingView(pinKaView, R.id.no_progress_layout)
        val pinKaDescTv = ViewLookup.findChildViewById<TextView>(pinKaView, R.id.pin_ka_desc_tv)
            ?: missingView(pinKaView, R.id.pin_ka_desc_tv)
        val pinKaLayout = ViewLookup.findChildViewById<LinearLayout>(pinKaView, R.id.pin_ka_layout)
            ?: missingView(pinKaView, R.id.pin_ka_layout)
        val pinKaLogoIv = ViewLookup.findChildViewById<ImageView>(pinKaView, R.id.pin_ka_logo_iv)
            ?: missingView(pinKaView, R.id.pin_ka_logo_iv)
        val pinKaTitleTv = ViewLookup.findChildViewById<TextView>(pinKaView, R.id.pin_ka_title_tv)
            ?: missingView(pinKaView, R.id.pin_ka_title_tv)
        ViewLookup.findChildViewById<ImageView>(pinKaView, R.id.pin_ka_view_detail_btn)
            ?: missingView(pinKaView, R.id.pin_ka_view_detail_btn)
        val pinKaList = PinKaViewBinding(
            alreadyInviteTv, buyGivingDescTv, buyGivingLayout, buyGivingLogoIv,
            buyGivingTitleTv, goToBuyTv, goToPinKaButton, goToSendTv, hasProgressLayout,
            inviteProgress, noProgressLayout, pinKaDescTv, pinKaLayout, pinKaLogoIv,
            pinKaTitleTv
        )

        val signSumDayTextView = ViewLookup.findChildViewById<TextView>(view, R.id.sign_sum_day_text_view)
            ?: missingView(view, R.id.sign_sum_day_text_view)
        // This cast requires the layout's root to be a FrameLayout, or creation fails here.
        val root = view as FrameLayout
        // The holder is built before setContentView, so the click listeners below and the proxies
        // can reach it.
        viewBinding = DialogViewHolder(root, goBackBtnLayout, daySign, pinKaList, signSumDayTextView, 2)
        setContentView(root)

        ((viewBinding.third as DialogViewHolder).fifth as ImageView).setOnClickListener(
            DashboardClickListener(this, 0)
        )

        (viewBinding.second as FrameLayout).setOnClickListener(
            DashboardClickListener(this, 1)
        )

        // The proxy's fields are filled before the RecyclerListBinder is created, because the
        // binder receives the proxy itself.
        val binding = viewBinding
        val daySignProxy = DaySignProxy()
        daySignProxy.first = this
        daySignProxy.second = binding
        daySignProxy.fourth = RecordBuffer()
        daySignProxy.sixth = GiftClickHandler(this)
        this.daySignProxy = daySignProxy
        // The sign RecyclerView is taken from the day-sign holder, so the list binds to the view
        // inside the day-sign sub-layout.
        val recyclerView = (binding.third as DialogViewHolder).third as RecyclerView
        daySignProxy.third = RecyclerListBinder(recyclerView, this, daySignProxy)

        // Providers and view factories are built in pairs with matching indices 0 and 1. Each
        // factory is later keyed by its list position, so adding them in a different order would
        // change which factory serves which view type.
        val providers = ArrayList<DaySignItemProvider>()
        val viewFactories = ArrayList<ItemViewFactory>()
        providers.add(DaySignItemProvider(daySignProxy, 0))
        viewFactories.add(DaySignViewFactory(0))
        providers.add(DaySignItemProvider(daySignProxy, 1))
        viewFactories.add(DaySignViewFactory(1))
        val listBinder = daySignProxy.third as RecyclerListBinder
        listBinder.dataProviders.addAll(providers)
        // Each factory is registered under its position as the view type.
        viewFactories.forEachIndexed { index, factory ->
            listBinder.viewFactories.put(index, factory)
        }
        // The grid has 4 spans per row. The lookup below decides how many of those 4 spans each item
        // takes.
        val manager = GridLayoutManager(this, 4)
        // The lookup reads the RecordBuffer's size at layout time, so the wide cell follows the
        // current data. With 7 items on a 4-span grid, positions 0 to 3 fill the first row, and
        // positions 4 and 5 plus position 6 at 2 spans fill the second. With an empty buffer no
        // position matches -1, so every item takes one span.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // The last day (the final award) takes two spans.
            override fun getSpanSize(position: Int) =
                if (position == (daySignProxy.fourth as RecordBuffer).items.size - 1) 2 else 1
        }
        // Attaching after both lists and the span lookup are set lets the binder start with its
        // providers, factories and layout in place.
        listBinder.attach(manager, DividerDecorationFactory(0))

        val userActiveService: UserActiveService = ServiceLocator.getUserActiveService()
        // The result goes to the day-sign proxy through ResultHandler. Failures are swallowed, so
        // on a failed request the grid keeps whatever it already shows.
        GiftRequest(userActiveService, 7)
            .onSuccess(ResultHandler(daySignProxy, 23))
            .onFail { _, _ -> }
            .execute()

        // The pin-ka binding comes from the holder's fourth slot, matching the order it was built
        // in.
        val pinKaViewBinding = viewBinding.fourth as PinKaViewBinding
        val freeVipProxy = FreeVipProxy()
        this.freeVipProxy = freeVipProxy
        val dashboardUi = SignDashboardUi(this, pinKaViewBinding)
        freeVipProxy.dashboardUi = dashboardUi
        dashboardUi.hasProgressLayout = pinKaViewBinding.hasProgressLayout
        dashboardUi.noProgressLayout = pinKaViewBinding.noProgressLayout
        // The pin-ka and buy-giving layouts are both hidden before freeVipProxy.start() runs.
        pinKaViewBinding.pinKaLayout.visibility = View.GONE
        val vipTimer = FreeVipTimer(freeVipProxy, this, pinKaViewBinding)
        freeVipProxy.vipTimer = vipTimer
        vipTimer.buyButton = pinKaViewBinding.goToBuyTv
        vipTimer.sendButton = pinKaViewBinding.goToSendTv
        pinKaViewBinding.buyGivingLayout.visibility = View.GONE
        // onResume's reload check compares the current time against freeVipProxy.lastStartTime.
        freeVipProxy.start()
    }

    /**
     * This also runs right after onCreate. At that point no gift is normally pending, so only the
     * free-VIP time check can act.
     */
    override fun onResume() {
        super.onResume()

        // The pending gift is read once and cleared below whether or not a request goes out. Each
        // pending gift is therefore sent at most once.
        val giftClickHandler = daySignProxy.sixth as GiftClickHandler
        val pendingGift: UserGift? = giftClickHandler.pendingGift
        if (pendingGift != null) {
            ServiceLocator.getUserActiveService()
            GiftRequest(pendingGift, 6)
                .onSuccess(GiftSuccessCallback(giftClickHandler, pendingGift, 0))
                .onFail(LogMessageHandler(giftClickHandler, 0))
                .execute()
        }
        // Clearing before the request finishes is safe for the callbacks, because they were given
        // their own reference to the gift.
        giftClickHandler.pendingGift = null

        // Reload the free VIP state only when the last load is more than 3 seconds away.
        if (Math.abs(System.currentTimeMillis() - freeVipProxy.lastStartTime) > 3000L) {
            // The absolute difference also counts a clock moved backwards as elapsed time. For
            // example, with a last start at 10000 ms, a resume at 12500 ms gives 2500 and skips
            // the load, while 13001 ms gives 3001 and reloads.
            freeVipProxy.start()
        }
    }

    // Fails the inflation when a required child view is absent from the layout.
    private fun missingView(root: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    companion object {
        const val defaultValue = 0
    }
}
