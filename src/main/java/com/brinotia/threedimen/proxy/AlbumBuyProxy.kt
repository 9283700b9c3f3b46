/*
 * Drives the buy, own and authorization buttons of an album screen from albumDetail, a purchase
 * mode, buy counts and the user's login and VIP state, and runs the purchase flows. The expected
 * order is: the caller sets albumDetail, onCreate(albumId) wires the fixed click handlers, and
 * then showUiByParams or changeOneMaterial switch buttons between states, re-binding the
 * authorization click each time. A purchase goes from a pack chooser through skinOrAlbumTradeLink
 * and a pay-way dialog to WeChat, Alipay or pegg payment. paySuccess then switches to the owned
 * layout, raises the shared buy counters and posts a success event. The companion isSkip flag and
 * logger are shared by every instance.
 */
package com.brinotia.threedimen.proxy

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.text.Html
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.ThreeDimenAlbumDetailInfoResp
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.bean.AblumInfoDetail
import com.alnedex.android.direct.service.bean.BpackTypeResp
import com.alnedex.android.direct.service.bean.BuyWayType
import com.alnedex.android.direct.service.bean.trade.UserTradeResult
import com.alnedex.android.direct.service.service.user.UserService
import com.brinotia.threedimen.AlbumShowActivity
import com.brinotia.threedimen.R
import com.brinotia.threedimen.fragment.base.BaseMaterialConst
import com.callevex.android.inner.AlbumType3Event
import com.callevex.android.inner.AlbumType4Event
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import com.callevex.android.inner.CertificateDialog
import com.callevex.android.inner.CertificateInfo
import com.callevex.android.inner.CertificateViewBinder
import com.callevex.android.inner.ChooseDialogHelper
import com.callevex.android.inner.IdEncoder
import com.callevex.android.inner.LoginInfoFactory
import com.callevex.android.inner.MaterialValidityChecker
import com.callevex.android.inner.OnBuyTypeSelectListener
import com.callevex.android.inner.OnTemplateSelectListener
import com.alnedex.android.direct.service.data.param.route.pay.PayForWhat as PageTypeEnum
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.inner.SkinWayBuyAdapter
import com.callevex.android.inner.TemplateSelectDialog
import com.callevex.android.inner.ToastSink
import com.callevex.android.inner.ToastUtils
import com.brinotia.android.direct.ui.dialog.buy.BuyDialogUtil
import com.brinotia.android.direct.ui.dialog.vip.VipDialogUtil
import com.alnedex.android.direct.service.util.UrlReplacer
import com.alnedex.android.direct.service.data.param.route.pay.VipDetailRouteUtil
import com.callevex.android.inner.clicks

import java.util.Calendar
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import com.brinotia.pieces.R as PiecesR

/**
 * 3D作品购买的代理类
 */
class AlbumBuyProxy(val activity: Activity, val mRootView: View){
    /**
     * Each view is looked up in mRootView on first access only, so mRootView must already hold
     * these ids by the time any method below touches them.
     */
    private val buyAllTv: TextView by lazy { mRootView.findViewById(R.id.buy_all_tv) }
    private val goCreateTv: TextView by lazy { mRootView.findViewById(R.id.go_create_tv) }
    private val goBuyLl: View by lazy { mRootView.findViewById(R.id.go_buy_ll) }
    private val accreditLl: View by lazy { mRootView.findViewById(R.id.accredit_ll) }
    private val ownerTv: TextView by lazy { mRootView.findViewById(R.id.owner_tv) }
    private val tryUse: View by lazy { mRootView.findViewById(R.id.try_use) }
    private val buyOneTv: TextView by lazy { mRootView.findViewById(R.id.buy_one_tv) }
    private val foreverAuthor: View by lazy { mRootView.findViewById(R.id.forever_author) }
    private val openVipHintRl: View by lazy { mRootView.findViewById(R.id.open_vip_hint_rl) }
    private val discountHintTv: TextView by lazy { mRootView.findViewById(R.id.discount_hint_tv) }
    /**
     * Set by the caller before the UI methods run; while it is null almost every method here does
     * nothing. paySuccess() increments its buy_count in place, so later checks see the album as
     * bought.
     */
    var albumDetail: ThreeDimenAlbumDetailInfoResp? = null
    /**
     * Stored by onCreate; the VIP-detail routes read it at click time to build the encoded album
     * id.
     */
    var albumId: Int = 0
    /**
     * 初始化View方法，用于处理数据Bean
     *
     */
    fun initView() {
        // Chooses between the two bottom areas by the album's buy count. For example, buy_count 0
        // hides go-create and shows go-buy, while any positive count does the reverse. A null
        // albumDetail leaves both views untouched.
        albumDetail?.let {
            if (albumDetail!!.buy_count > 0) {
                goCreateTv.visibility = View.VISIBLE
                goBuyLl.visibility = View.GONE
            } else {
                goCreateTv.visibility = View.GONE
                goBuyLl.visibility = View.VISIBLE
            }
        }
    }


    /**
     * 点击事件的处理方法
     *
     */
    fun onCreate(albumId: Int) {
        // Stored before the listeners are attached because the go-buy handler reads this field
        // when clicked, not now.
        this.albumId = albumId
        // VIP users go straight to pack selection and purchase. Other users first get the VIP hint
        // dialog with isVip false, whose button routes to the VIP page instead of buying.
        buyAllTv.clicks {
            if (UserService.getInstance3().isVip) {
                invokeSkinOrAlbumTradeLink()
            } else {
                albumDetail?.let {
                    openVipHint(it, false)
                }
            }
        }
        goCreateTv.clicks {
            // The go-create handler acts only when hosted by AlbumShowActivity; in any other
            // activity the click does nothing.
            if (activity is AlbumShowActivity) {
                // The activity-wide downloading flag blocks the action while a download runs, and
                // the early return keeps the activity from finishing mid-download.
                if (AlbumShowActivity.IS_DOWNLOADING) {
                    ToastUtils.showMessage(activity, "\u6709\u7d20\u6750\u6b63\u5728\u4e0b\u8f7d\uff0c\u8bf7\u7a0d\u540e\u70b9\u51fb")
                    return@clicks
                }
                // The shared companion flag picks the flow. When set, the code either opens a
                // chooser or hands the selection back by event; when cleared, it just finishes
                // with the selected material.
                if (isSkip) {
                    // from == 0 opens a chooser dialog here; any other value posts the selected
                    // material back and closes the screen.
                    if (activity.from == 0) {
                        if (albumDetail != null) {
                            // Album type 4 uses the 3D chooser and needs a selected material,
                            // because the non-null assertion throws when selectThreeDimen is null.
                            if (activity.albumType == 4) {
                                ChooseDialogHelper.showThreeDimenDialog(activity, activity.selectThreeDimen!!.threeDimenMaterialInfoResp)
                                return@clicks
                            }
                            // Other album types use the template chooser, and the activity
                            // finishes only once a template is actually selected.
                            TemplateSelectDialog.show(activity, object : OnTemplateSelectListener {
                                override fun onSelected() {
                                    activity.finish()
                                }
                            })
                        }
                    } else {
                        // The selected material is serialized to JSON under the event key for
                        // album type 3 or 4. Any other type, or no selected material, leaves the
                        // screen open.
                        albumDetail?.let { detail ->
                            activity.selectThreeDimen?.threeDimenMaterialInfoResp?.let { threeDimenMaterialInfoResp ->
                                when (detail.album_type) {
                                    3 -> {
                                        SessionLogRegistry.post(AlbumType3Event.KEY_SELECTED, JSON.toJSONString(threeDimenMaterialInfoResp))
                                        activity.finish()
                                    }
                                    4 -> {
                                        SessionLogRegistry.post(AlbumType4Event.KEY_SELECTED, JSON.toJSONString(threeDimenMaterialInfoResp))
                                        activity.finish()
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Finishes only when a material is selected; with no selection the click is
                    // ignored.
                    activity.selectThreeDimen?.let { selectThreeDimen ->
                        val jsonObject = JSONObject()
                        jsonObject.put("type", activity.albumType)
                        jsonObject.put("data_3d", JSON.toJSONString(selectThreeDimen))
                        SessionLogRegistry.post("event_finish", "event_finish")
                        activity.finish()
                    }
                }
            }
        }
        // The go-buy area is a VIP entry, not a direct purchase. Logged-out users get a hint and
        // the login route, and logged-in users open the VIP detail page for this album.
        goBuyLl.clicks {
            if (!UserService.getInstance3().isLoggedIn) {
                ToastUtils.showHint(activity, ResourceHelper.getString2(PiecesR.string.please_login_first))
                RouterHolder.ROUTER.go(activity, "/user/login")
                return@clicks
            }
            VipDetailRouteUtil.routeToVipDetail(activity, PageTypeEnum.VIP_RESOURCE, IdEncoder.fromAlbum(albumId.toString()))
        }
    }

    /**
     * Decides the button layout in a fixed order. buyCount > 0 wins over any mode, mode 0 is
     * treated as owned, mode 1 depends on login and VIP, and every other mode offers buy-all with
     * a discount hint. After that, an album with at most one prop gets the collapsed layout.
     * needShowBuyOne only gates the buy-one button at the end.
     */
    fun showUiByParams(mode: Int, buyCount: Int, needShowBuyOne: Boolean) {
        logger.info("showUiByParams " + mode + " " + buyCount)
        when {
            // Uses the buyCount argument, not albumDetail.buy_count, so the caller decides what
            // counts as bought.
            buyCount > 0 -> ownAllBtnUi()
            mode == 0 -> ownAllBtnUi()
            mode == 1 -> {
                if (UserService.getInstance3().isLoggedIn) {
                    if (UserService.getInstance3().isVip) {
                        ownAllBtnUi()
                    } else {
                        // A logged-in non-VIP user in mode 1 sees only the authorization area; the
                        // owner and buy-all buttons are hidden.
                        accreditLl.visibility = View.VISIBLE
                        ownerTv.visibility = View.GONE
                        buyAllTv.visibility = View.GONE
                        openVipHintRl.visibility = View.GONE
                        albumDetail?.let {
                            // discount 0 shows the free text. Otherwise the discount is divided by
                            // 10 as a float, so 75 renders as "7.5" between the two resource
                            // strings.
                            if (it.discount == 0) {
                                discountHintTv.text = ResourceHelper.getString2(R.string.vip_free)
                            } else {
                                discountHintTv.text = ResourceHelper.getString2(R.string.vip_pinyin) + it.discount / 10.0f + ResourceHelper.getString2(
                                    R.string.zhekou
                                )
                            }
                        }
                        // VIP status is read when the row is clicked, so the dialog reflects a
                        // status change after this method ran.
                        openVipHintRl.setOnClickListener {
                            albumDetail?.let { info ->
                                openVipHint(info, UserService.getInstance3().isVip)
                            }
                        }
                        // Re-bound on every call so the authorization click always uses the
                        // current albumDetail.
                        accreditLl.clicks {
                            invokeAccreditDownLoad()
                        }
                    }
                } else {
                    // Logged-out users in mode 1 get the owner button restyled as an open-VIP
                    // button that routes to the VIP page; both buy buttons stay hidden.
                    buyOneTv.visibility = View.GONE
                    buyAllTv.visibility = View.GONE
                    accreditLl.visibility = View.VISIBLE
                    foreverAuthor.visibility = View.GONE
                    ownerTv.visibility = View.VISIBLE
                    ownerTv.setTextColor(Color.BLACK)
                    ownerTv.setBackgroundResource(PiecesR.drawable.bg_skin_buyvip_select)
                    ownerTv.text = ResourceHelper.getString2(PiecesR.string.open_buy_vip)
                    ownerTv.setOnClickListener {
                        VipDetailRouteUtil.routeToVipDetail(activity, PageTypeEnum.VIP_RESOURCE, IdEncoder.fromAlbum(albumId.toString()))
                    }
                    accreditLl.clicks {
                        invokeAccreditDownLoad()
                    }
                }
            }

            else -> {
                // The default branch covers any mode other than 0 and 1. It shows buy-all next to
                // the authorization area and uses the same discount text rule as the mode 1
                // branch.
                ownerTv.visibility = View.GONE
                accreditLl.visibility = View.VISIBLE
                buyAllTv.visibility = View.VISIBLE
                UserService.getInstance3().isVip
                openVipHintRl.visibility = View.GONE
                albumDetail?.let {
                    if (it.discount == 0) {
                        discountHintTv.text = ResourceHelper.getString2(R.string.vip_free)
                    } else {
                        discountHintTv.text = ResourceHelper.getString2(R.string.vip_pinyin) + it.discount / 10.0f + ResourceHelper.getString2(
                            R.string.zhekou
                        )
                    }
                }
                openVipHintRl.setOnClickListener {
                    albumDetail?.let { info ->
                        openVipHint(info, UserService.getInstance3().isVip)
                    }
                }
                accreditLl.clicks {
                    invokeAccreditDownLoad()
                }
            }
        }
        albumDetail?.let {
            // Runs after every branch above, owned states included. With zero or one prop there is
            // no per-material purchase, so buy-one is hidden and the early return skips the check
            // below.
            if (it.prop_list.size <= 1) {
                buyOneTv.visibility = View.GONE
                accreditLl.visibility = View.VISIBLE

                // Constraining both sides to buy_container with a zero left margin centres
                // buy-all. The casts assume the parent is a ConstraintLayout and throw otherwise.
                buyAllTv.layoutParams = (buyAllTv.layoutParams as ConstraintLayout.LayoutParams).apply {
                    leftToLeft = R.id.buy_container
                    leftMargin = 0
                    rightToRight = R.id.buy_container
                }
                foreverAuthor.layoutParams =
                    (foreverAuthor.layoutParams as ConstraintLayout.LayoutParams).apply {
                        leftToLeft = R.id.buy_all_tv
                    }

                accreditLl.clicks {
                    invokeAccreditDownLoad()
                }
                return
            }

            // Buy-one appears only when all four conditions hold: logged in, requested by the
            // caller, album not yet bought and mode 2.
            if (UserService.getInstance3().isLoggedIn && needShowBuyOne && it.buy_count == 0 && it.mode == 2) {
                buyOneTv.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Album purchase flow: a login check, then a trade-link request for the chosen pack. A
     * non-empty list of pay ways opens the way dialog, and the chosen way decides the payment
     * call. A successful payment runs paySuccess() on the main thread to switch to the owned
     * layout.
     */
    private fun buyAlbumWayAction(pack: String) {
        if (!UserService.getInstance3().isLoggedIn) {
            ToastUtils.showHint(activity, ResourceHelper.getString2(PiecesR.string.please_login_first))
            RouterHolder.ROUTER.go(activity, "/user/login")
            return
        }
        // Builds the trade request; it only runs on execute() below, after both callbacks are
        // attached.
        APIContext.trade().skinOrAlbumTradeLink(pack)
            .onSuccess { trade ->
                if (!trade.buy.isNullOrEmpty()) {
                    // An empty or null list of pay ways is shown as a purchase failure instead of
                    // opening the dialog.
                    BuyDialogUtil.showBuyWaySingleDialog(activity, trade, { buy ->
                        val way = buy.way
                        if (way == BuyWayType.WECHAT_BUY) {
                            // WeChat success counts only with a non-null result; success with a
                            // null result neither updates the UI nor logs anything.
                            val onPayResult: (Boolean, UserTradeResult?) -> Unit = { success, result ->
                                if (success) {
                                    if (result != null) {
                                        GlobalScope.launch(Dispatchers.Main) { paySuccess() }
                                    }
                                } else {
                                    GlobalScope.launch(Dispatchers.Main) { logger.info("buy album fail") }
                                }
                            }
                            VipDialogUtil.doWechatPay(buy.link, activity, onPayResult, {})
                        } else if (way == BuyWayType.ALI_PAY_BUY || way == BuyWayType.ZFB_BUY) {
                            // Both Alipay way types share the same handling and the same non-null
                            // result rule as WeChat.
                            val onPayResult: (Boolean, UserTradeResult?) -> Unit = { success, result ->
                                if (success) {
                                    if (result != null) {
                                        GlobalScope.launch(Dispatchers.Main) { paySuccess() }
                                    }
                                } else {
                                    GlobalScope.launch(Dispatchers.Main) { logger.info("buy album fail") }
                                }
                            }
                            VipDialogUtil.doAliPay(buy.link, activity, onPayResult, {})
                        } else if (way == BuyWayType.PEGG_BUY) {
                            // The result is ignored here because payWithPegg always reports null,
                            // so a null check would never let success through.
                            val onPayResult: (Boolean, UserTradeResult?) -> Unit = { success, _ ->
                                if (success) {
                                    GlobalScope.launch(Dispatchers.Main) { paySuccess() }
                                } else {
                                    GlobalScope.launch(Dispatchers.Main) { logger.info("buy album fail") }
                                }
                            }
                            payWithPegg(buy.link, onPayResult)
                        }
                    }, {})
                } else {
                    ToastUtils.showMessage(activity, ResourceHelper.getString2(PiecesR.string.buy_fail_tip))
                }
            }.onFail { code, message ->
                // 5003 is handled as a completed purchase
                if (code == 5003) {
                    paySuccess()
                } else {
                    // Every other failure code only shows the generic failure toast; the UI state
                    // is unchanged.
                    ToastSink.showLongToast(activity, ResourceHelper.getString2(PiecesR.string.buy_fail_tip))
                }
            }
            .execute()
    }

    /**
     * Same flow as the album purchase but for one material. Every success path calls
     * paySuccess(threeDimen), which marks only that material as owned and leaves the album state
     * alone.
     */
    private fun buySingleRoleWayAction(pack: String, threeDimen: ThreeDimenMaterialInfoResp) {
        if (!UserService.getInstance3().isLoggedIn) {
            ToastUtils.showHint(activity, ResourceHelper.getString2(PiecesR.string.please_login_first))
            RouterHolder.ROUTER.go(activity, "/user/login")
            return
        }
        APIContext.trade().skinOrAlbumTradeLink(pack)
            .onSuccess { trade ->
                if (!trade.buy.isNullOrEmpty()) {
                    BuyDialogUtil.showBuyWaySingleDialog(activity, trade, { buy ->
                        val way = buy.way
                        if (way == BuyWayType.WECHAT_BUY) {
                            val onPayResult: (Boolean, UserTradeResult?) -> Unit = { success, result ->
                                if (success) {
                                    if (result != null) {
                                        GlobalScope.launch(Dispatchers.Main) { paySuccess(threeDimen) }
                                    }
                                } else {
                                    GlobalScope.launch(Dispatchers.Main) { logger.info("buy material fail") }
                                }
                            }
                            VipDialogUtil.doWechatPay(buy.link, activity, onPayResult, {})
                        } else if (way == BuyWayType.ALI_PAY_BUY || way == BuyWayType.ZFB_BUY) {
                            val onPayResult: (Boolean, UserTradeResult?) -> Unit = { success, result ->
                                if (success) {
                                    if (result != null) {
                                        GlobalScope.launch(Dispatchers.Main) { paySuccess(threeDimen) }
                                    }
                                } else {
                                    GlobalScope.launch(Dispatchers.Main) { logger.info("buy material fail") }
                                }
                            }
                            VipDialogUtil.doAliPay(buy.link, activity, onPayResult, {})
                        } else if (way == BuyWayType.PEGG_BUY) {
                            val onPayResult: (Boolean, UserTradeResult?) -> Unit = { success, _ ->
                                if (success) {
                                    GlobalScope.launch(Dispatchers.Main) { paySuccess(threeDimen) }
                                } else {
                                    GlobalScope.launch(Dispatchers.Main) { logger.info("buy material fail") }
                                }
                            }
                            payWithPegg(buy.link, onPayResult)
                        }
                    }, {})
                } else {
                    ToastUtils.showMessage(activity, ResourceHelper.getString2(PiecesR.string.buy_fail_tip))
                }
            }.onFail { code, message ->
                // 5003 is handled as a completed purchase
                if (code == 5003) {
                    paySuccess(threeDimen)
                } else {
                    ToastSink.showLongToast(activity, ResourceHelper.getString2(PiecesR.string.buy_fail_tip))
                }
            }
            .execute()
    }

    /** Pays a trade link with eggs (pay way 8); a refusal shows the server's reason. */
    private fun payWithPegg(link: String, onPayResult: (Boolean, UserTradeResult?) -> Unit) {
        // The link first goes through UrlReplacer, then every case-sensitive occurrence of the
        // literal placeholder is replaced. Success always reports a null trade result.
        APIContext.trade().buyByLinkWithPegg(
            UrlReplacer.replace(link).replace("__PAYWAY__", "8", false)
        ).onSuccess { onPayResult(true, null) }
            .onFail { code, _ ->
                GlobalScope.launch(Dispatchers.Main) { ToastUtils.showHint(activity, APIContext.trade().getBuyCodeMessage(code)) }
                // Reported on the calling thread right away, while the failure toast is posted to
                // the main thread.
                onPayResult(false, null)
            }.execute()
    }

    /**
     * Handles a tap on the authorization area in three ways. A bought album checks the album's
     * validity, and a bought selected material checks that material's validity. Otherwise a sample
     * certificate dialog is shown. A null albumDetail does nothing.
     */
    private fun invokeAccreditDownLoad() {
        albumDetail?.let {
            val loginUserInfo = UserService.getInstance3().currentUser
            // Lazy, so the record is built only in the two validity branches. The non-null
            // assertion throws if there is no current user when one of them runs; the sample
            // branch never builds it.
            val infoBean by lazy { LoginInfoFactory.buildRecordInfo(loginUserInfo!!, "", "", System.currentTimeMillis()) }
            if (it.buy_count > 0) {
                MaterialValidityChecker.checkAlbumValidTime(
                    activity,
                    infoBean,
                    it,
                    it.album_type
                )
                return
            }
            // The material and sample branches need AlbumShowActivity and a selected material;
            // without them the tap does nothing.
            if (activity is AlbumShowActivity) {
                val threeDimenMaterial = activity.selectThreeDimen
                if (threeDimenMaterial != null) {
                    if (threeDimenMaterial.threeDimenMaterialInfoResp.buyCount > 0) {
                        // The content is set on the record before the validity check so the check
                        // receives the material's name.
                        infoBean.content = "\u7d20\u6750: " + threeDimenMaterial.threeDimenMaterialInfoResp.name
                        MaterialValidityChecker.checkSkinValidTime(
                            activity,
                            infoBean,
                            threeDimenMaterial.threeDimenMaterialInfoResp.id,
                            threeDimenMaterial.threeDimenMaterialInfoResp.name,
                            it.album_id,
                            it.album_type
                        )
                        return
                    }
                    val exampleInfo: CertificateInfo
                    // Logged-in users get a sample built from their own account, with placeholder
                    // content and the sample validity date.
                    if (UserService.getInstance3().isLoggedIn) {
                        val currentUser = UserService.getInstance3().currentUser
                        exampleInfo = LoginInfoFactory.buildRecordInfo(
                            currentUser,
                            ResourceHelper.getString2(PiecesR.string.ablum) + ": ** \u7d20\u6750:**",
                            ResourceHelper.getString2(PiecesR.string.example_valid_date),
                            System.currentTimeMillis()
                        )
                    } else {
                        // Logged-out users get a sample assembled field by field from resource
                        // strings. Calendar.MONTH counts from zero, so March gives 2 and is stored
                        // as "3".
                        val userName = ResourceHelper.getString2(PiecesR.string.user_name) + "(" +
                                ResourceHelper.getString2(PiecesR.string.user_id) + ")"
                        val content = ResourceHelper.getString2(PiecesR.string.ablum) + ": ** \u7d20\u6750:**"
                        val validDate = ResourceHelper.getString2(PiecesR.string.example_valid_date)
                        val currentTimeMillis = System.currentTimeMillis()
                        exampleInfo = CertificateInfo(1)
                        exampleInfo.userName = userName
                        exampleInfo.content = content
                        exampleInfo.validDate = validDate
                        exampleInfo.authType = ResourceHelper.getString2(PiecesR.string.business_auth)
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = currentTimeMillis
                        exampleInfo.year = calendar.get(Calendar.YEAR).toString()
                        exampleInfo.month = (calendar.get(Calendar.MONTH) + 1).toString()
                        exampleInfo.day = calendar.get(Calendar.DAY_OF_MONTH).toString()
                    }
                    // The dialog takes the binding and the screen metrics; its content is the
                    // binding's root and its close icon dismisses it.
                    val dm: DisplayMetrics = activity.resources.displayMetrics
                    val binding = CertificateViewBinder.bind(activity, exampleInfo, true)
                    val dialog = CertificateDialog(activity, binding, dm)
                    dialog.setContentView(binding.root as LinearLayout)
                    val closeIv = binding.closeView as ImageView
                    closeIv.setOnClickListener { dialog.dismiss() }
                    dialog.show()
                }
            }
        }
    }

    /**
     * Runs when the selected material changes, checking in order: album bought, mode 0, then mode
     * 1 with VIP all give the owned layout. A bought material gives the owned-one style. Otherwise
     * buy-one is offered only if the album has more than one prop. For example, mode 2, album
     * unbought, material unbought and 3 props leads to noOwnOneBtnUi.
     */
    fun changeOneMaterial(threeDimen: ThreeDimenMaterialInfoResp) {
        logger.info("threeDimen " + threeDimen.name + ", buyCount " + threeDimen.buyCount)
        albumDetail?.let {
            when {
                it.buy_count > 0 -> ownAllBtnUi()
                it.mode == 0 ->ownAllBtnUi()
                it.mode == 1 && UserService.getInstance3().isVip -> ownAllBtnUi()
                threeDimen.buyCount > 0 -> ownOneBtnUi()
                it.prop_list.size > 1 -> {
                    noOwnOneBtnUi(threeDimen)
                }
            }
        }
    }

    /**
     * Logged-out users only get the authorization area; the buy-one button keeps its previous
     * state and handler.
     */
    private fun noOwnOneBtnUi(threeDimen: ThreeDimenMaterialInfoResp) {
        accreditLl.visibility = View.VISIBLE
        if (UserService.getInstance3().isLoggedIn) {
            buyOneTv.visibility = View.VISIBLE
            buyOneTv.setTextColor(Color.WHITE)
            buyOneTv.setBackgroundResource(PiecesR.drawable.bg_skin_buy_on_select)
            val buyOne = ResourceHelper.getString2(R.string.buy_one)
            // The price is in cents divided by 100, so 990 shows as 9.9. The <br> tag puts the
            // label and the price on separate lines.
            buyOneTv.text = Html.fromHtml(
                buyOne + "<br>\u00a5" + threeDimen.price * 1.0f / 100
            )
            buyOneTv.setOnClickListener {
                invokeSingleRoleTradeLink(threeDimen)
            }
            accreditLl.clicks {
                invokeAccreditDownLoad()
            }
        }
    }

    /**
     * The empty listener replaces the buy handler, so tapping an owned material does nothing.
     * Visibility of buy-one is not changed here.
     */
    private fun ownOneBtnUi() {
        buyOneTv.setTextColor(Color.WHITE)
        buyOneTv.setBackgroundResource(PiecesR.drawable.bg_ffaa00_rect)
        buyOneTv.text = ResourceHelper.getString2(PiecesR.string.already_have)
        accreditLl.visibility = View.VISIBLE
        buyOneTv.setOnClickListener { }
        accreditLl.clicks {
            invokeAccreditDownLoad()
        }
    }

    /**
     * Called on the main thread after an album purchase. Raising buy_count makes initView,
     * changeOneMaterial and invokeAccreditDownLoad treat the album as bought from then on.
     */
    internal fun paySuccess() {
        ownAllBtnUi()
        openVipHintRl.visibility = View.GONE
        albumDetail?.let {
            it.buy_count = it.buy_count + 1
            SessionLogRegistry.post(BaseMaterialConst.BUY_MATERIAL_SUCESS, JsonUtil.toJson(mapOf(BaseMaterialConst.BUY_MATERIAL_ALBUM_ID to it.album_id.toString())))
        }
    }

    /**
     * Raises buyCount on the same object the caller holds, so a later changeOneMaterial with it
     * takes the owned-one branch. The success event carries the material id instead of the album
     * id.
     */
    internal fun paySuccess(threeDimen: ThreeDimenMaterialInfoResp) {
        ownOneBtnUi()
        threeDimen.buyCount = threeDimen.buyCount + 1
        SessionLogRegistry.post(BaseMaterialConst.BUY_MATERIAL_SUCESS, JsonUtil.toJson(mapOf(BaseMaterialConst.BUY_MATERIAL_ID to threeDimen.id.toString())))
    }

    /**
     * Switches to the owned layout, hiding both buy buttons and showing the owner button as "go
     * use". The owner button then gets the same navigation rules as go-create in onCreate, but it
     * reports a running download through ToastSink.
     */
    private fun ownAllBtnUi() {
        buyAllTv.visibility = View.GONE
        foreverAuthor.visibility = View.GONE
        buyOneTv.visibility = View.GONE
        accreditLl.visibility = View.VISIBLE
        ownerTv.visibility = View.VISIBLE
        ownerTv.setTextColor(Color.WHITE)
        ownerTv.setBackgroundResource(PiecesR.drawable.bg_ffaa00_rect)
        ownerTv.text = ResourceHelper.getString2(PiecesR.string.go_use)

        ownerTv.clicks {
            if (activity is AlbumShowActivity) {
                if (AlbumShowActivity.IS_DOWNLOADING) {
                    ToastSink.showToast(activity, "\u6709\u7d20\u6750\u6b63\u5728\u4e0b\u8f7d\uff0c\u8bf7\u7a0d\u540e\u70b9\u51fb")
                    return@clicks
                }
                if (isSkip) {
                    if (activity.from == 0) {
                        if (albumDetail != null) {
                            if (activity.albumType == 4) {
                                ChooseDialogHelper.showThreeDimenDialog(activity, activity.selectThreeDimen!!.threeDimenMaterialInfoResp)
                                return@clicks
                            }
                            TemplateSelectDialog.show(activity, object : OnTemplateSelectListener {
                                override fun onSelected() {
                                    activity.finish()
                                }
                            })
                        }
                    } else {
                        albumDetail?.let { detail ->
                            activity.selectThreeDimen?.threeDimenMaterialInfoResp?.let { threeDimenMaterialInfoResp ->
                                when (detail.album_type) {
                                    3 -> {
                                        SessionLogRegistry.post(AlbumType3Event.KEY_SELECTED, JSON.toJSONString(threeDimenMaterialInfoResp))
                                        activity.finish()
                                    }
                                    4 -> {
                                        SessionLogRegistry.post(AlbumType4Event.KEY_SELECTED, JSON.toJSONString(threeDimenMaterialInfoResp))
                                        activity.finish()
                                    }
                                }
                            }
                        }
                    }
                } else {
                    activity.selectThreeDimen?.let { selectThreeDimen ->
                        val jsonObject = JSONObject()
                        jsonObject.put("type", activity.albumType)
                        jsonObject.put("data_3d", JSON.toJSONString(selectThreeDimen))
                        SessionLogRegistry.post("event_finish", "event_finish")
                        activity.finish()
                    }
                }
            }
        }
        // Try-use skips the downloading check and the from check, so when isSkip is set it always
        // opens a chooser dialog.
        tryUse.setOnClickListener {
            if (activity is AlbumShowActivity) {
                if (isSkip) {
                    if (albumDetail != null) {
                        if (activity.albumType == 4) {
                            ChooseDialogHelper.showThreeDimenDialog(activity, activity.selectThreeDimen!!.threeDimenMaterialInfoResp)
                            return@setOnClickListener
                        }
                        TemplateSelectDialog.show(activity, object : OnTemplateSelectListener {
                            override fun onSelected() {
                                activity.finish()
                            }
                        })
                    }
                } else {
                    activity.selectThreeDimen?.let { selectThreeDimen ->
                        val jsonObject = JSONObject()
                        jsonObject.put("type", activity.albumType)
                        jsonObject.put("data_3d", JSON.toJSONString(selectThreeDimen))
                        SessionLogRegistry.post("event_finish", "event_finish")
                        activity.finish()
                    }
                }
            }
        }
        accreditLl.clicks {
            invokeAccreditDownLoad()
        }
    }

    /**
     * Shows the VIP hint dialog. Its confirm button dismisses the dialog, then buys directly when
     * isVip is true or opens the VIP page for this album otherwise. A tap on the background only
     * dismisses.
     */
    private fun openVipHint(ablumInfo: AblumInfoDetail, isVip: Boolean) {
        val callback = object {
            fun onViewCreated(view: View) {
            }

            fun afterViewAndDialogCreate(view: View, dialog: Dialog) {
                view.findViewById<TextView>(R.id.tv_open_vip).setOnClickListener {
                    dialog.dismiss()
                    if (isVip) {
                        invokeSkinOrAlbumTradeLink()
                    } else {
                        VipDetailRouteUtil.routeToVipDetail(activity, PageTypeEnum.VIP_RESOURCE, IdEncoder.fromAlbum(ablumInfo.album_id.toString()))
                    }
                }
                view.findViewById<View>(R.id.layout_background).setOnClickListener { dialog.dismiss() }
            }
        }
        // The view is inflated first so the pre-dialog phase can touch it, and the listeners are
        // attached only after create(), because they need the dialog to dismiss it.
        val view = View.inflate(activity, PiecesR.layout.dialog_album_open_vip_hint, null)
        callback.onViewCreated(view)
        val dialog: Dialog = AlertDialogBuilder(activity, PiecesR.style.TransparentAppCompatDialog).setView(view)
            .setCancelable(true).create()
        callback.afterViewAndDialogCreate(view, dialog)
        dialog.show()
    }

    /**
     * Several packs open the chooser and one pack buys directly. An empty pack list only shows a
     * retry toast.
     */
    private fun invokeSingleRoleTradeLink(threeDimen: ThreeDimenMaterialInfoResp) {
        if (threeDimen.pack_list.isNotEmpty()) {
            if (threeDimen.pack_list.size > 1) {
                showBuyTypeSingleDialogWithAlbum(threeDimen.pack_list) { selectBpack ->
                    buySingleRoleWayAction(selectBpack.pack, threeDimen)
                }
                return
            }
            buySingleRoleWayAction(threeDimen.pack_list[0].pack, threeDimen)
            return
        }
        ToastUtils.showMessage(activity, "\u8bf7\u7a0d\u540e\u91cd\u8bd5")
    }

    /**
     * A non-empty pack list always opens the chooser, even with a single pack. An empty list falls
     * back to the album's own pack field.
     */
    private fun invokeSkinOrAlbumTradeLink() {
        albumDetail?.let {
            if (it.pack_list.isNotEmpty()) {
                mapOf("value" to "simple_buy")
                showBuyTypeSingleDialogWithAlbum(it.pack_list) { selectBpack ->
                    buyAlbumWayAction(selectBpack.pack)
                }
            } else {
                buyAlbumWayAction(it.pack)
            }
        }
    }

    /**
     * Pack chooser dialog; an empty list only posts a toast on the main thread. adapter.viewType
     * holds the selected index and starts at the last item. With 3 packs it starts at 2; tapping
     * item 0 sets the flags to true, false, false and viewType to 0, and confirm then passes item
     * 0 to selectAction.
     */
    private fun showBuyTypeSingleDialogWithAlbum(
        buyTypeList: List<BpackTypeResp>,
        selectAction: (BpackTypeResp) -> Unit
    ) {
        if (buyTypeList.isEmpty()) {
            GlobalScope.launch(Dispatchers.Main) {
                ToastUtils.showMessage(activity, ResourceHelper.getString2(PiecesR.string.no_vip_way))
            }
            return
        }
        // The selected flags on the shared list are reset first, so a selection left over from an
        // earlier dialog does not survive.
        buyTypeList.forEach { buyTypeResp -> buyTypeResp.selected = false }
        // the last buy type is selected by default
        buyTypeList[buyTypeList.size - 1].selected = true

        val adapter = SkinWayBuyAdapter()
        adapter.showLoadingHint = true
        adapter.items = buyTypeList
        adapter.viewType = buyTypeList.size - 1
        adapter.itemClickListener = object : OnBuyTypeSelectListener {
            // Exactly one item stays selected, and viewType follows it; notifyDataSetChanged
            // redraws every row with its new flag.
            override fun onSelect(position: Int) {
                buyTypeList.forEachIndexed { index, buyTypeResp ->
                    buyTypeResp.selected = index == position
                }
                adapter.viewType = position
                adapter.notifyDataSetChanged()
            }
        }
        val rootView = View.inflate(activity, R.layout.dialog_3d_material_buy, null)
        val dialog: Dialog = AlertDialogBuilder(activity, PiecesR.style.TransparentAppCompatDialog).setView(rootView).create()
        run {
            rootView.findViewById<RecyclerView>(R.id.skin_way_rv).apply { layoutManager = LinearLayoutManager(activity) }.adapter = adapter
            rootView.findViewById<ImageView>(R.id.close_iv).setOnClickListener { dialog.dismiss() }
            // Confirm dismisses first, then reads viewType, so the purchase uses the last item
            // tapped.
            rootView.findViewById<TextView>(R.id.choose_confirm_tv).setOnClickListener {
                dialog.dismiss()
                val way = "" + buyTypeList[adapter.viewType].hour
                HashMap<String, String>().put("way", way)
                selectAction.invoke(buyTypeList[adapter.viewType])
            }
        }
        dialog.show()
    }

    /**
     * Companion state is shared by all instances. isSkip is public and mutable, defaults to true
     * and is read at click time, so a change affects listeners that are already attached.
     */
    companion object {
        private var logger: Logger = LoggerFactory.getLogger(AlbumBuyProxy::class.java)
        var isSkip: Boolean = true
    }
}
