/*
 * Drives the phone-shell order screen inside the host activity. It shows the device model, a frame
 * captured from each stage paragraph, a side-colour picker and a receiver form, then checks the
 * form and submits an order. onAttach must run first, because it creates the capture proxy, the
 * colour adapter and the event registration that destory later cancels. Captured frames go into
 * bitmaps, updatePhoneImage picks one into imageIndex, and commitBuyPhoneShell reads that pair
 * along with brand, model and the form fields. A USER_BUY_RESULT event runs the commit again with
 * type 1.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.util.Size
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.event.EventCanceler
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
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.audio.AudioDisplayUtil
import com.alnedex.android.page.stage.ui.script.BlessScriptCreateActivity
import com.alnedex.android.page.stage.ui.script.PhoneImageSelectActivity
import com.alnedex.android.page.stage.ui.video.save.VideoCaptureProxy
import com.alnedex.android.page.stage.ui.video.save.listener.VideoCaptureListener
import com.alnedex.android.play.stage.core.common.conf.Rational
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.callevex.android.library.router.RouterHolder
import com.youth.banner.util.BannerUtils
import org.slf4j.LoggerFactory

class PhoneShellBuyProxy(val activity: AppCompatActivity,
                         private val stageElementGroupList: List<StageElementGroup>):EventListener {

    var brand = "";
    var model = "";

    /**
     * -1 means no frame is chosen; commitBuyPhoneShell refuses to submit until updatePhoneImage
     * sets an index inside bitmaps.
     */
    var imageIndex = -1;
    var colorIndex = 0

    /**
     * Copied from the gift-permission response in onAttach and stays 0 until that request
     * succeeds.
     */
    var wayCount = 0;

    private lateinit var videoCaptureProxy: VideoCaptureProxy

    /**
     * Capture height in pixels, with the capture width set to half of it: if dipToPx(240) returns
     * 720, frames are captured at 360 by 720.
     */
    val photoHeight = AudioDisplayUtil.dipToPx(240);

    private lateinit var boardAsideAdatper:RecyclerView.Adapter<BasicsTypedViewHolderParent<PhoneBoardAsideInfo>>

    /**
     * Set only in onAttach, so calling destory before onAttach throws because the lateinit
     * property is still unset.
     */
    private lateinit var eventCanceler: EventCanceler

    fun onAttach() {
        // These locals hide the fields; updatePhoneType copies them into the fields, which the
        // click listener below reads through this.
        val brand = Build.BRAND
        val model = Build.MODEL
        updatePhoneType(brand,model)
        val tipContent = activity.findViewById<TextView>(R.id.change_phone_tv)
        tipContent.setHumanClickListener {
            // Sends the current brand and model to the selector, and the answer comes back to the
            // activity under PHONE_TYPE_RESULT.
            RouterHolder.ROUTER.goWithParamsForResult(
                activity,
                "/phone/type/select",
                JsonMapUtil.jsonMapOf("brand".to(this.brand),"model".to(this.model))
            
                , BlessScriptCreateActivity.PHONE_TYPE_RESULT
            )
        }
        val phoneChangeBitmap = activity.findViewById<TextView>(R.id.phone_change_bitmap_tv)
        phoneChangeBitmap.setHumanClickListener {
            // Passes the current imageIndex so the selection screen starts from the frame already
            // shown.
            PhoneImageSelectActivity.choosePhoneImage(activity,stageElementGroupList,imageIndex)
        }
        BannerUtils.setBannerRound(
            activity.findViewById<ImageView>(R.id.phone_shell_iv),
            AudioDisplayUtil.dipToPx(15).toFloat()
        )

        // stageParagraphManager must already be set by the activity, or the !! throws here before
        // anything is captured.
        videoCaptureProxy =
            VideoCaptureProxy(BlessScriptCreateActivity.stageParagraphManager!!.boardSurfaceView,Size(photoHeight/2,photoHeight),Rational(1,1))


        // one frame per paragraph, offered as candidate shell images
        val list = ArrayList<StageElementGroup>()
        for(i in 0 until BlessScriptCreateActivity.stageParagraphManager!!.getParaList().size){
            list.add(BlessScriptCreateActivity.stageParagraphManager!!.getParaList()[i].rootElement)
        }
        videoCaptureProxy.captureFrameBitmap(list,
            object : VideoCaptureListener {

            override fun onCaptureStart() {
            }

            // An empty result counts as a failure; otherwise the new frames replace bitmaps and
            // the first one is shown, which sets imageIndex to 0.
            override fun onCaptureDown(it: List<Bitmap>, duration: Int) {
                if (it.isEmpty()) return onFailure(null)
                bitmaps = it.toMutableList()
                updatePhoneImage(0)
            }

            // Also reached from onCaptureDown with null, in which case nothing is logged. It shows
            // the tip text so the user can choose an image by hand.
            fun onFailure(throwable: Throwable?) {
                throwable?.let { logger.error(throwable.toString(),throwable) }
                ToastActor.tipCenter(
                    activity,
                    ResourcesUtil.getString(R.string.phone_shell_image_capture_fail)
                )

                val tipText = activity.findViewById<TextView>(R.id.phone_shell_select_image_tip_text)
                tipText.setVisibility(View.VISIBLE)
            }
        })
        APIContext.bgMaterial().phoneShellGiftPermission.onSuccess {
            // A phoneGift of zero or less shows the free button and a positive value hides it. A
            // failed request is ignored, so the button keeps its layout visibility and wayCount
            // stays 0.
            if(it.phoneGift<=0){
                activity.findViewById<TextView>(R.id.free_phone_shell_tv).visibility = View.VISIBLE
            }else{
                activity.findViewById<TextView>(R.id.free_phone_shell_tv).visibility = View.GONE
            }
            this.wayCount = it.wayCount
        }.onFail { _, _ -> }.execute()
        broadAside()
        eventCanceler = EventService.register(EventContract.USER_BUY_RESULT,this)
    }

    private fun broadAside(){

        // Appends to the list, so every call adds nine more colour entries.
        phoneBoardAsideInfoList.addAll(defaultBoardAside())
        val layoutManager = FlexboxLayoutManager(activity)
        layoutManager.setFlexDirection(FlexDirection.ROW)
        layoutManager.setFlexWrap(FlexWrap.WRAP)
        layoutManager.setJustifyContent(JustifyContent.FLEX_START)
        activity.findViewById<RecyclerView>(R.id.phone_color_pick_view).layoutManager = layoutManager
        // Uses the same 9 dp value for the second and fourth spacing arguments and 0 for the other
        // two.
        activity.findViewById<RecyclerView>(R.id.phone_color_pick_view).addItemDecoration(RoleItemDecoration(0,DisplaySizeUtil.dp2px(activity,9f).toInt(), 0,DisplaySizeUtil.dp2px(activity,9f).toInt()))
        boardAsideAdatper = BroadAsideAdapter(this)
        activity.findViewById<RecyclerView>(R.id.phone_color_pick_view).adapter = boardAsideAdatper
        boardAsideAdatper.notifyDataSetChanged()
        val tv = activity.findViewById<TextView>(R.id.commit_phone_shell_tv)
        // The paid button and the free button get separate handlers, and each holds this proxy so
        // it can reach the commit logic.
        tv.setHumanClickListener(BroadAsideBuyClick(this))
        val free = activity.findViewById<TextView>(R.id.free_phone_shell_tv)
        free.setHumanClickListener(BroadAsideWayBuyClick(this))
    }

    companion object {
        val logger = LoggerFactory.getLogger(PhoneShellBuyProxy::class.java)
        var PHONE_SHELL_PRICE = 1990

        var USER_BUY_NAME = "consignee.json"
        /**
         * Builds a new list on each call. It has nine entries, and each pairs a hex colour string
         * with a mipmap whose name repeats that hex.
         */
        fun defaultBoardAside(): MutableList<PhoneBoardAsideInfo> {
            val phoneBoards = mutableListOf<PhoneBoardAsideInfo>()

            phoneBoards.add(PhoneBoardAsideInfo("#424242", R.mipmap.broadside_424242))

            phoneBoards.add(PhoneBoardAsideInfo("#52746B", R.mipmap.broadside_52746b))

            phoneBoards.add(PhoneBoardAsideInfo("#B5E3E0", R.mipmap.broadside_b5e3e0))

            phoneBoards.add(PhoneBoardAsideInfo("#B3CA9F", R.mipmap.broadside_b3ca9f))

            phoneBoards.add(PhoneBoardAsideInfo("#F1F0A7", R.mipmap.broadside_f1f0a7))

            phoneBoards.add(PhoneBoardAsideInfo("#8C92A8", R.mipmap.broadside_8c92a8))

            phoneBoards.add(PhoneBoardAsideInfo("#D26D6D", R.mipmap.broadside_d26d6d))

            phoneBoards.add(PhoneBoardAsideInfo("#E9E9DD", R.mipmap.broadside_e9e9dd))
            phoneBoards.add(PhoneBoardAsideInfo("#C62B2C", R.mipmap.broadside_c62b2c))

            return phoneBoards
        }
    }

    var phoneBoardAsideInfoList:MutableList<PhoneBoardAsideInfo> = ArrayList()

    internal var bitmaps: MutableList<Bitmap> = mutableListOf()

    /**
     * Only the model is shown; the brand is kept for the selector route and for the commit check.
     */
    fun updatePhoneType(brand: String, model: String) {
        this.brand = brand;
        this.model = model;
        val tipContent = activity.findViewById<TextView>(R.id.phone_type_tv)
        tipContent.text = model
    }

    fun updatePhoneImage(index:Int){
        // An out-of-range index is ignored: with 3 bitmaps, index 3 leaves imageIndex and the
        // image unchanged.
        if(index>=0&&index<bitmaps.size){
            this.imageIndex = index
            activity.findViewById<ImageView>(R.id.phone_shell_iv)
                .setImageBitmap(bitmaps[index])
        }
    }

    /**
     * Checks run in a fixed order, and the first one that fails shows a toast and returns. type
     * defaults to 0 and is 1 when the call comes from onEvent, and it is passed on to the submit
     * action.
     */
    internal fun commitBuyPhoneShell(type:Int = 0){
        if(bitmaps.isNotEmpty()&&imageIndex>=0&&imageIndex<bitmaps.size) {
            // If either brand or model is empty, the user is sent to the selector instead of
            // submitting.
            if (TextUtils.isEmpty(model)||TextUtils.isEmpty(brand)) {
                ToastActor.tipCenter(
                    activity,
                    ResourcesUtil.getString(R.string.phone_select_brand)
                )
                RouterHolder.ROUTER.goWithParamsForResult(
                    activity,
                    "/phone/type/select",
                    JsonMapUtil.jsonMapOf("brand".to(brand),"model".to(model))
                    , BlessScriptCreateActivity.PHONE_TYPE_RESULT
                )

                return
            }
            // Name, phone and address are checked in that order, and focus moves to the first
            // empty field.
            if (TextUtils.isEmpty(activity.findViewById<EditText>(R.id.phone_receiver_name_et).text)) {
                ToastActor.tipCenter(
                    activity, ResourcesUtil.getString(
                        R.string.phone_shell_receiver_name
                    )
                )
                activity.findViewById<EditText>(R.id.phone_receiver_name_et).requestFocus()
                return
            }
            if (TextUtils.isEmpty(activity.findViewById<EditText>(R.id.receiver_phone_number_et).text)) {
                ToastActor.tipCenter(
                    activity, ResourcesUtil.getString(
                        R.string.phone_shell_receiver_phone
                    )
                )
                activity.findViewById<EditText>(R.id.receiver_phone_number_et).requestFocus()
                return
            }
            if (TextUtils.isEmpty(activity.findViewById<EditText>(R.id.phone_address_et).text)) {
                ToastActor.tipCenter(
                    activity, ResourcesUtil.getString(
                        R.string.phone_shell_receiver_address
                    )
                )
                activity.findViewById<EditText>(R.id.phone_address_et).requestFocus()
                return
            }

            // The receiver details are built from the same three fields that were just checked.
            val item = JSONObject()
            item["address"] = activity.findViewById<EditText>(R.id.phone_address_et).text.toString().trim()
            item["receiver"] =
                activity.findViewById<EditText>(R.id.phone_receiver_name_et).text.toString().trim()
            item["phone"] =
                activity.findViewById<EditText>(R.id.receiver_phone_number_et).text.toString().trim()

            // Written before the upload starts, so the details stay in the file even if the upload
            // fails.
            AppPersistRepository.get().saveToFile(USER_BUY_NAME,item.toJSONString())

            // Each action gets its own holder pointing at the same loading dialog. Success goes to
            // the submit action with type, and failure goes to the dismiss action.
            val dialog = LottieDialogUtil.createAndShow(activity,"lottie/100-loading.json")
            uploadImage(bitmaps[imageIndex])
            .onSuccess(PhoneShellSubmitAction(this, type, kotlin.jvm.internal.Ref.ObjectRef<androidx.appcompat.app.AlertDialog?>().also { it.element = dialog }))
            .onFail(LoadingDismissAction(kotlin.jvm.internal.Ref.ObjectRef<androidx.appcompat.app.AlertDialog?>().also { it.element = dialog })).execute()
        }else{
            ToastActor.tipCenter(
                activity,
                ResourcesUtil.getString(R.string.phone_shell_image_selected_fail)
            )
        }
    }


    /**
     * Only builds the callback; the caller chains onSuccess and onFail and then calls execute.
     */
    private fun uploadImage(bitmap:Bitmap):BaseStatefulCallBack<String>  = UploadImageCallback(this,bitmap)

    /**
     * Opens dialog_force_message through AlertDialogCreator, with a ShowMsgDialogAction that holds
     * this proxy.
     */
    internal fun showMsgContent(){
        val helper = AlertDialogCreator(activity)
        val action = ShowMsgDialogAction(this)
        helper.createAndShow(R.layout.dialog_force_message,true,action)
    }

    /**
     * Reacts only to USER_BUY_RESULT and ignores arg. It reruns the whole commit check with type
     * 1, so the form and the image must still be valid.
     */
    override fun onEvent(name: String, arg: String){
        if(name == EventContract.USER_BUY_RESULT){
            commitBuyPhoneShell(1)
        }
    }

    /**
     * Cancels the registration made at the end of onAttach, so it must follow onAttach.
     */
    fun destory(){
        eventCanceler.cancel()
    }


}
