/*
 * Lets the user order a custom phone case built from frames of the given stage element groups.
 * onAttach shows the device model, renders the groups into bitmaps, shows the first one as the
 * case image, and builds a grid of side colours. The first press of the commit button shows the
 * recipient form, prefilled from a saved JSON file. The second press runs commitBuyPhoneShell,
 * which checks the input, uploads the chosen bitmap, submits the order and passes the returned
 * payment fields to the WeChat SDK. State shared across these steps: bitmaps, imageIndex,
 * colorIndex, brand and model.
 */
package com.alnedex.android.page.stage.ui.script.ai.proxy

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolderParent
import com.alnedex.android.basics.ui.recyclerview.item.decoration.RoleItemDecoration
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.basics.ui.util.dialog.LottieDialogUtil
import com.alnedex.android.basics.ui.widget.AlertDialogCreator
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.PhoneShellOrderBean
import com.alnedex.android.direct.service.util.UrlReplacer
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.audio.AudioDisplayUtil
import com.alnedex.android.page.stage.ui.script.BlessScriptCreateActivity
import com.alnedex.android.page.stage.ui.script.PhoneImageSelectActivity
import com.alnedex.android.page.stage.ui.video.save.listener.VideoCaptureListener
import com.alnedex.android.play.stage.core.common.conf.Rational
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.callevex.android.library.WxLibrary
import com.callevex.android.library.io.AndroidFile
import com.callevex.android.library.router.RouterHolder
import com.youth.banner.util.BannerUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import com.brinotia.pieces.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayReq

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Every view is looked up through activity.findViewById, so the activity's layout must contain all
 * the ids used here. stageElementGroupList is both rendered into bitmaps and passed on to the
 * image picker.
 */
class PhoneShellBuyProxy(val activity: AppCompatActivity,private val stageElementGroupList:List<StageElementGroup>) {
    /**
     * Position in phoneBoardAsideInfoList of the chosen side colour. It starts at 0, so the first
     * default colour is preselected, and commitBuyPhoneShell reads its colorValue.
     */
    var colorIndex = 0
    /**
     * Assigned only in broadAside, which onAttach calls.
     */
    private lateinit var boardAsideAdatper: RecyclerView.Adapter<BasicsTypedViewHolderParent<PhoneBoardAsideInfo>>
    /**
     * Assigned in onAttach just before it is used to capture frames.
     */
    private lateinit var videoCaptureProxy: VideoCaptureProxy

    /**
     * Both start empty and are set by updatePhoneType; commitBuyPhoneShell refuses to order while
     * either one is empty.
     */
    var brand: String = ""
    var model: String = ""
    /**
     * -1 means no image is chosen yet. The capture callback sets it to 0, and commitBuyPhoneShell
     * requires it to lie within bitmaps.
     */
    var imageIndex: Int = -1
    /**
     * Captured frames are half this height wide; for example, if this is 720 px, frames are 360 x
     * 720.
     */
    val photoHeight = AudioDisplayUtil.dipToPx(240)
    /**
     * Emptied and refilled as a whole each time a capture finishes; updatePhoneImage and the
     * upload index into it.
     */
    private var bitmaps: MutableList<Bitmap> = arrayListOf()
    /**
     * Filled by broadAside and read by position, both by the adapter and when the order is built.
     */
    private var phoneBoardAsideInfoList: MutableList<PhoneBoardAsideInfo> = arrayListOf()

    fun onAttach() {
        // Starts from the device's own brand and model, so a model name shows before the user
        // picks one.
        updatePhoneType(Build.BRAND, Build.MODEL)
        activity.findViewById<TextView>(R.id.change_phone_tv).apply {
            setHumanClickListener {
                // Opens the type picker with the current values; the result comes back to the
                // activity under PHONE_TYPE_RESULT and is applied through updatePhoneType.
                RouterHolder.ROUTER.goWithParamsForResult(
                    activity,
                    "/phone/type/select",
                    JsonMapUtil.jsonMapOf("brand" to brand, "model" to model),
                    BlessScriptCreateActivity.PHONE_TYPE_RESULT
                )
            }
        }

        activity.findViewById<TextView>(R.id.phone_change_bitmap_tv).apply {
            setHumanClickListener {
                // Passes the current imageIndex so the picker knows which frame is in use; a new
                // choice is applied through updatePhoneImage.
                PhoneImageSelectActivity.choosePhoneImage(activity,stageElementGroupList,imageIndex)
            }
        }

        // Rounds the case preview's corners by 15 dp.
        BannerUtils.setBannerRound(
            activity.findViewById(R.id.phone_shell_iv),
            AudioDisplayUtil.dipToPx(15).toFloat()
        )
        // Frames are half as wide as they are tall, with a 1:1 Rational passed as the second
        // argument.
        videoCaptureProxy = VideoCaptureProxy(
            Size(photoHeight / 2, photoHeight),
            Rational(1, 1)
        )
        videoCaptureProxy.captureFrameBitmap(stageElementGroupList,object :VideoCaptureListener{
            override fun onCaptureStart() {

            }

            // Captured frames replace any earlier ones, and the view shows frame 0. Any earlier
            // choice made through updatePhoneImage is reset here.
            override fun onCaptureDown(capturedBitmaps: List<Bitmap>, duration: Int) {
                // Moved to the main thread because the list and the ImageView are changed
                // together.
                GlobalScope.launch (Dispatchers.Main){
                    bitmaps.clear()
                    bitmaps.addAll(capturedBitmaps)
                    imageIndex = 0
                    activity.findViewById<ImageView>(R.id.phone_shell_iv)
                        .setImageBitmap(capturedBitmaps[imageIndex])
                }
            }
        })

        // Runs while the capture may still be in progress, so the colour grid can appear before
        // any case image.
        broadAside()
    }

    private fun broadAside() {
        // Appends the nine defaults. Calling this again would add them a second time and double
        // getItemCount.
        phoneBoardAsideInfoList.addAll(defaultBoardAside())
        // Items flow left to right and wrap onto new lines, aligned to the start.
        val flexboxLayoutManager = FlexboxLayoutManager(activity)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        activity.findViewById<RecyclerView>(R.id.phone_color_pick_view).layoutManager =
            flexboxLayoutManager
        // The decoration gets 9 dp as its second and fourth arguments and 0 for the other two.
        activity.findViewById<RecyclerView>(R.id.phone_color_pick_view)
            .addItemDecoration(
                RoleItemDecoration(
                    0,
                    DisplaySizeUtil.dp2px(activity, 9F).toInt(), 0,
                    DisplaySizeUtil.dp2px(activity, 9F).toInt()
                )
            )
        boardAsideAdatper =
            object : RecyclerView.Adapter<BasicsTypedViewHolderParent<PhoneBoardAsideInfo>>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): PhoneAsideSelectViewHolder {
                    return PhoneAsideSelectViewHolder.create(parent.context, parent)
                }

                // The item count follows the list directly, so it changes whenever the list is
                // filled.
                override fun getItemCount(): Int = phoneBoardAsideInfoList.size

                override fun onBindViewHolder(
                    holder: BasicsTypedViewHolderParent<PhoneBoardAsideInfo>,
                    position: Int
                ) {
                    val data = phoneBoardAsideInfoList[position]
                    // Only the item at colorIndex is drawn as selected.
                    holder.itemView.isSelected = position == colorIndex
                    holder.drawData(data)
                    // The click handler is set on each bind and keeps the position from that bind.
                    holder.itemView.setHumanClickListener {
                        // A tap on the colour already chosen does nothing.
                        if (position != colorIndex) {
                            colorIndex = position
                            // Rebinds every item, so both the old and the new choice redraw their
                            // selected state.
                            notifyDataSetChanged()
                            // Swaps the side preview to the drawable paired with the chosen
                            // colour.
                            activity.findViewById<ImageView>(R.id.phone_preview_broadside_iv)
                                .setImageResource(data.imageId)
                        }
                    }
                }

            }
        activity.findViewById<RecyclerView>(R.id.phone_color_pick_view)
            .adapter = boardAsideAdatper
        boardAsideAdatper.notifyDataSetChanged()
        // The button has two steps: the first press only shows the recipient form, and the next
        // press submits the order.
        activity.findViewById<TextView>(R.id.commit_phone_shell_tv).setHumanClickListener {
            if (activity.findViewById<LinearLayout>(R.id.phone_buy_info_ll).visibility == View.GONE) {
                activity.findViewById<LinearLayout>(R.id.phone_buy_info_ll).visibility =
                    View.VISIBLE
                // Fills the form from the JSON that commitBuyPhoneShell saves. A missing key gives
                // a null string to setText, and a parse error leaves the fields as they were.
                AppPersistRepository.get()
                    .readFromFile(USER_BUY_NAME) {
                        try {
                            val jsonObject = JSONObject.parseObject(it)
                            if (jsonObject != null) {
                                activity.findViewById<EditText>(R.id.phone_address_et)
                                    .setText(jsonObject.getString("address"))
                                activity.findViewById<EditText>(R.id.phone_receiver_name_et)
                                    .setText(jsonObject.getString("receiver"))
                                activity.findViewById<EditText>(R.id.receiver_phone_number_et)
                                    .setText(jsonObject.getString("phone"))
                            }
                        } catch (e: Exception) {
                        }

                    }
            } else {
                commitBuyPhoneShell()
            }
        }
    }

    /**
     * Only the model is shown on screen; the brand is kept just for the order and the picker.
     */
    fun updatePhoneType(brand: String, model: String) {
        this.brand = brand
        this.model = model
        activity.findViewById<TextView>(R.id.phone_type_tv).text = model
    }

    /**
     * Indexes outside bitmaps are ignored; for example, with 3 frames, index 3 changes nothing.
     */
    fun updatePhoneImage(index: Int) {
        if (index in 0 until bitmaps.size) {
            imageIndex = index
            activity.findViewById<ImageView>(R.id.phone_shell_iv)
                .setImageBitmap(bitmaps[index])
        }
    }


    /**
     * Checks run in a fixed order: image, brand/model, name, phone, address. The first one that
     * fails shows its message and stops the submit.
     */
    internal fun commitBuyPhoneShell() {
        if (bitmaps.isNotEmpty()
            && imageIndex in 0 until bitmaps.size
        ) {
            // A missing brand or model reopens the type picker instead of submitting.
            if (TextUtils.isEmpty(model) || TextUtils.isEmpty(brand)) {
                ToastActor.tipCenter(
                    activity,
                    ResourcesUtil.getString(R.string.phone_select_brand)
                )
                RouterHolder.ROUTER.goWithParamsForResult(
                    activity,
                    "/phone/type/select",
                    JsonMapUtil.jsonMapOf("brand" to brand, "model" to model),
                    BlessScriptCreateActivity.PHONE_TYPE_RESULT
                )
                return
            }
            // Each empty field moves focus to itself, so the user lands on the first missing
            // value.
            if (TextUtils.isEmpty(activity.findViewById<EditText>(R.id.phone_receiver_name_et).text)
            ) {
                ToastActor.tipCenter(
                    activity,
                    ResourcesUtil.getString(R.string.phone_shell_receiver_name)
                )
                activity.findViewById<EditText>(R.id.phone_receiver_name_et).requestFocus()
                return
            }

            if (TextUtils.isEmpty(activity.findViewById<EditText>(R.id.receiver_phone_number_et).text)
            ) {
                ToastActor.tipCenter(
                    activity,
                    ResourcesUtil.getString(R.string.phone_shell_receiver_phone)
                )
                activity.findViewById<EditText>(R.id.receiver_phone_number_et).requestFocus()
                return
            }

            if (TextUtils.isEmpty(activity.findViewById<EditText>(R.id.phone_address_et).text)
            ) {
                ToastActor.tipCenter(
                    activity,
                    ResourcesUtil.getString(R.string.phone_shell_receiver_address)
                )
                activity.findViewById<EditText>(R.id.phone_address_et).requestFocus()
                return
            }
            // The trimmed details are saved before any network call, so they are prefilled next
            // time even if the upload or the order fails.
            val json = JSONObject()
            json["address"] = activity.findViewById<EditText>(R.id.phone_address_et).text.toString().trim()
            json["receiver"] = activity.findViewById<EditText>(R.id.phone_receiver_name_et).text.toString().trim()
            json["phone"] = activity.findViewById<EditText>(R.id.receiver_phone_number_et).text.toString().trim()

            AppPersistRepository.get().saveToFile(USER_BUY_NAME, json.toJSONString())

            // The loading dialog is dismissed on each success and failure path below.
            val lottieDialog =
                LottieDialogUtil.createAndShow(
                    activity,
                    "lottie/100-loading.json"
                )
            // Nothing is uploaded until execute is called at the end of this chain; it is the
            // image value returned by uploadImage.
            uploadImage(bitmaps[imageIndex])
                .onSuccess {
                    val phoneShellOrderBean = PhoneShellOrderBean()
                    phoneShellOrderBean.consignee_address =
                        activity.findViewById<EditText>(R.id.phone_address_et).text.toString()
                            .trim()
                    phoneShellOrderBean.consignee_album = it
                    phoneShellOrderBean.consignee_brand = brand
                    // Sends the hex string of the chosen entry from defaultBoardAside.
                    phoneShellOrderBean.consignee_color =
                        phoneBoardAsideInfoList[colorIndex].colorValue
                    phoneShellOrderBean.consignee_model = model
                    phoneShellOrderBean.consignee_name =
                        activity.findViewById<EditText>(R.id.phone_receiver_name_et).text.toString()
                            .trim()
                    phoneShellOrderBean.consignee_phone =
                        activity.findViewById<EditText>(R.id.receiver_phone_number_et).text.toString()
                            .trim()
                    // The amount comes from the companion var, not from any user input.
                    phoneShellOrderBean.consignee_price = PHONE_SHELL_PRICE

                    // Submits the order only after the upload has succeeded, because the order
                    // needs the uploaded image value.
                    APIContext.bgMaterial()
                        .commitPhoneShellOrder(phoneShellOrderBean)
                        .onSuccess {
                            // UI work is posted to the main thread.
                            GlobalScope.launch (Dispatchers.Main){
                                lottieDialog.dismiss()
                                val wxTrade = it.wechatTradeResult
                                // A missing trade result counts as a failed order.
                                if (wxTrade == null) {
                                    ToastActor.tipCenter(
                                        activity,
                                        ResourcesUtil.getString(R.string.phone_shell_commit_order_fail)
                                    )
                                    return@launch
                                }
                                // An empty prepayId skips payment and falls through to the failure
                                // toast below.
                                if (!TextUtils.isEmpty(wxTrade.prepayId)) {
                                    val req = PayReq()
                                    req.appId = wxTrade.appid
                                    req.partnerId = wxTrade.mchid
                                    req.prepayId = wxTrade.prepayId
                                    req.packageValue = wxTrade.packageValue
                                    req.nonceStr = wxTrade.noncestr
                                    req.timeStamp = wxTrade.timestamp
                                    req.sign = wxTrade.sign
                                    // The order is recorded before the pay request is sent.
                                    WXPayEntryActivity.rememberOrder(activity, wxTrade.appid, wxTrade.prepayId)
                                    val wxapi = WxLibrary.getWXApi(activity)
                                    // If the API is null no request is sent, but the listener
                                    // below is still registered.
                                    wxapi?.sendReq(req)
                                    // The listener is keyed by prepayId and removes itself on its
                                    // first event, so any later event for the same id goes
                                    // unhandled.
                                    EventService.register(wxTrade.prepayId, object : EventListener {
                                        override fun onEvent(name: String, arg: String) {
                                            logger.info("wechat pay result $arg");
                                            EventService.clear(wxTrade.prepayId)
                                            // Confirmation runs only when a notify URL is present
                                            // and the reported result is exactly "SUCCESS".
                                            if (!TextUtils.isEmpty(wxTrade.notifyUrl) && "SUCCESS" == arg) {
                                                GlobalScope.launch (Dispatchers.Main){
                                                    showMsgContent()
                                                }
                                                // The URL goes through UrlReplacer, then the
                                                // __ORDERID__ placeholder is replaced with the order
                                                // id.
                                                APIContext.trade().buyByLink(
                                                    UrlReplacer.replace(wxTrade.notifyUrl)
                                                        .replace("__ORDERID__", wxTrade.orderId)
                                                )
                                                    .onSuccess {
                                                    }
                                                    .onFail { code, message ->
                                                        ToastActor.tip(
                                                            activity,
                                                            APIContext.trade().getBuyCodeMessage(code)
                                                        )
                                                    }
                                                    .execute()

                                            }
                                        }

                                    })
                                    // Returning here prevents the failure toast below from showing
                                    // after payment starts.
                                    return@launch
                                }
                                ToastActor.tipCenter(
                                    activity,
                                    ResourcesUtil.getString(R.string.phone_shell_commit_order_fail)
                                )
                            }
                        }
                        .onFail { _: Int, _: String? ->
                            lottieDialog.dismiss()
                            GlobalScope.launch (Dispatchers.Main){
                                ToastActor.tipCenter(
                                    activity,
                                    ResourcesUtil.getString(R.string.phone_shell_commit_order_fail)
                                )
                            }
                        }.execute()
                }.onFail { _: Int, _: String? ->
                    lottieDialog.dismiss()
                }.execute()
            // Returning here keeps the image-missing toast below from showing.
            return

        }
        // Reached when there are no frames or imageIndex is out of range, for example -1 before
        // the capture finishes.
        ToastActor.tipCenter(
            activity,
            ResourcesUtil.getString(R.string.phone_shell_image_selected_fail)
        )
    }

    /**
     * Returns a callback whose work runs only on execute. It writes the bitmap as a JPEG at
     * quality 100 to a timestamp-named file in the pictures "phone_shell" folder, uploads it, and
     * deletes the file on both success and failure.
     */
    private fun uploadImage(bitmap: Bitmap): BaseStatefulCallBack<String> {
        return object : BaseStatefulCallBack<String>() {
            override fun execute() {
                val fileImage =
                    AndroidFile(
                        activity,
                        Environment.DIRECTORY_PICTURES,
                        "phone_shell",
                        System.currentTimeMillis().toString() + ".jpg"
                    )
                val file = fileImage.toFile()
                // Deleting first makes sure the new file starts empty.
                file.delete()
                file.createNewFile()
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                // The upload gets both a content URI from FileProviderHolder and the absolute path
                // of the same file.
                val uri = FileProviderHolder.getUriForFile(file).toString()
                APIContext.file()
                    .uploadDefaultFile(uri, file.absolutePath, 1, "work/imgs")
                    .onProgressChange { total, progress ->
                    }.onSuccess {
                        file.delete()
                        // Delivers the returned img value, which becomes consignee_album.
                        invokeSuccess(it.img)
                    }.onFail { code, message ->
                        file.delete()
                        invokeFail(code, message)
                    }.execute()
            }
        }
    }

    /**
     * Shows a closable dialog with a fixed title and message. Its copy button closes the dialog
     * and puts the text of wechat_service_count on the clipboard.
     */
    internal fun showMsgContent(){
        AlertDialogCreator(activity).createAndShow(R.layout.dialog_force_message, true) { view, dialog ->
            view.findViewById<TextView>(R.id.force_msg_title).text =
                "购买成功"
            view.findViewById<TextView>(R.id.force_msg_content).text =
                "我们已经收到你的订单，快马加鞭制作中，预计3-4个工作日可收到你手里。\n\n如有什么问题，随时戳我们的客服联系。".trimIndent()
            view.findViewById<ImageView>(R.id.close_iv).setHumanClickListener {
                dialog.dismiss()
            }
            // The copy row is hidden by default in this layout, so it is turned on here.
            view.findViewById<LinearLayout>(R.id.force_msg_copy_ll).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.force_msg_click).text =  activity.resources.getString(R.string.force_msg_click_copy)
            view.findViewById<TextView>(R.id.force_msg_click).setHumanClickListener{
                dialog.dismiss()
                val cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies whatever text the layout's wechat_service_count view holds.
                val clipData: ClipData = ClipData.newPlainText("Label", view.findViewById<TextView>(R.id.wechat_service_count).text.toString())
                cm.setPrimaryClip(clipData)
            }
        }
    }
    companion object {
        /**
         * Sent as consignee_price on every order; it is a var, so any code can change it before a
         * submit.
         */
        var PHONE_SHELL_PRICE = 2990
        val logger: Logger = LoggerFactory.getLogger(PhoneShellBuyProxy::class.java);
        /**
         * The same file name is used both to prefill the form and to save it, so changing it loses
         * earlier saved details.
         */
        var USER_BUY_NAME = "consignee.json"
        /**
         * Builds a new list on each call. Each entry pairs a hex string, sent as the order colour,
         * with the drawable shown as the side preview. The order here sets the grid positions that
         * colorIndex refers to.
         */
        fun defaultBoardAside(): List<PhoneBoardAsideInfo> {
            val list = ArrayList<PhoneBoardAsideInfo>()
            list.add(
                PhoneBoardAsideInfo(
                    "#424242", R.mipmap.broadside_424242
                )
            )
            list.add(
                PhoneBoardAsideInfo(
                    "#52746B", R.mipmap.broadside_52746b
                )
            )
            list.add(
                PhoneBoardAsideInfo(
                    "#B5E3E0", R.mipmap.broadside_b5e3e0
                )
            )
            list.add(
                PhoneBoardAsideInfo(
                    "#B3CA9F", R.mipmap.broadside_b3ca9f
                )
            )
            list.add(
                PhoneBoardAsideInfo(
                    "#F1F0A7", R.mipmap.broadside_f1f0a7
                )
            )
            list.add(
                PhoneBoardAsideInfo(
                    "#8C92A8", R.mipmap.broadside_8c92a8
                )
            )
            list.add(
                PhoneBoardAsideInfo(
                    "#D26D6D", R.mipmap.broadside_d26d6d
                )
            )
            list.add(
                PhoneBoardAsideInfo(
                    "#E9E9DD", R.mipmap.broadside_e9e9dd
                )
            )

            list.add(
                PhoneBoardAsideInfo(
                    "#C62B2C", R.mipmap.broadside_c62b2c
                )
            )

            return list
        }
    }
}
