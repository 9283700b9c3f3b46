/*
 * Runs a voice-changer bar: a horizontal list of voice types is fetched from the text-to-speech
 * type API, and tapping a type converts the current text into audio in that voice, then either
 * previews it or hands it on. onViewCreated must run before any other method, because it sets up
 * the player, the views, the loading dialog and the adapter, and then starts the type fetch.
 * requestTransfer first looks in cacheDataMap, which keys results by text and holds them per voice
 * type, and only then calls TextToAudioProxy; the chosen result is kept in typeTransferInfo.
 * confirmTransferData passes that result, together with id, to transferListener.
 * onVisibilityChanged shows or hides the bar, and with it the outside-tap listener, the audio
 * focus and the adapter's list.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.appcompat.widget.BackPressListener
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.adapter.SelectTesterForVH
import com.alnedex.android.basics.ui.recyclerview.layoutmanager.RecyclerViewNoBugLinearLayoutManager
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.dialog.LottieDialogUtil
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.AudioTextType
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.mpl.record.player.MusicPlayer
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.proxy.TextToAudioProxy
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.transfer.sound.AudioTextTypeClickListener
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.transfer.sound.TransferSoundAdapterProxy
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * stageActivity hosts every dialog, toast, audio-focus request and route. doWhenHideFmodBar runs
 * when the bar is hidden while a converted result is held.
 */
class TransferSoundProxy(val stageActivity: Activity, val doWhenHideFmodBar: Runnable) :
    ComponentProvider<Activity>, AudioTextTypeClickListener,
    BackPressListener {
    companion object {
        private const val MSG_SAVE_DOWN: Int = 100
        private const val MSG_SAVE_FAIL: Int = 101
        /**
         * The logger is internal so that the nested AudioTpyeViewHolder can log through it.
         */
        internal val logger: Logger = LoggerFactory.getLogger(TransferSoundProxy::class.java)
    }

    /**
     * Sent back with each delivered result, so the listener can tell which item the audio belongs
     * to; updateParams sets it.
     */
    var id = 0

    private var dialog: AlertDialog? = null
    private lateinit var fmodContaner: View
    private lateinit var fmodbar: View
    private lateinit var musicPlay: MusicPlayer
    private lateinit var rootView: View

    fun onViewCreated(rootView: View) {
        this.musicPlay = MusicPlayer()
        this.rootView = rootView
        fmodContaner = rootView.findViewById<LinearLayout>(R.id.flat_bar_parent_container)
        fmodbar = rootView.findViewById(R.id.audio_fmod_container)
        logger.info("=====onViewCreated stageActivity:$stageActivity fmodContaner:$fmodContaner")
        // The loading dialog can be dismissed with back but not by a touch outside it, and a
        // dismissal changes how the success callback in requestTransfer behaves.
        dialog = LottieDialogUtil.create(stageActivity, "lottie/fmod.json")
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(false)
        // The adapter proxy is created here, before changeAdapterAndUi attaches its adapter to the
        // list.
        transferSoundAdapterProxy.onCreate()
        val manager = RecyclerViewNoBugLinearLayoutManager(stageActivity)
        manager.setOrientation(RecyclerView.HORIZONTAL)
        rootView.findViewById<RecyclerView>(R.id.fmod_recycler_view).setLayoutManager(manager)

        // onViewCreated can run more than once on the same view, and this guard keeps decorations
        // from stacking; the decoration adds no offsets.
        if (rootView.findViewById<RecyclerView>(R.id.fmod_recycler_view).itemDecorationCount == 0) {
            rootView.findViewById<RecyclerView>(R.id.fmod_recycler_view)
                .addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }
        changeAdapterAndUi()
        // The fetch is asynchronous, so the list stays empty until onSuccess delivers the types.
        loadTransferType()
    }

    /**
     * Called again on every show, so the adapter and both button handlers are set up again each
     * time the bar becomes visible.
     */
    private fun changeAdapterAndUi() {
        rootView.findViewById<RecyclerView>(R.id.fmod_recycler_view)
            .setAdapter(transferSoundAdapterProxy.adapter)
        rootView.findViewById<ImageView>(R.id.audio_cancel_iv).setHumanClickListener {
            logger.info("===== audio_cancel_iv click")
            performHideFomdBar()
        }
        rootView.findViewById<ImageView>(R.id.audio_over_iv).setHumanClickListener {
            // Delivers the result before hiding, so the listener has the audio by the time
            // performHideFomdBar runs doWhenHideFmodBar.
            confirmTransferData()
            performHideFomdBar()
        }
        rootView.findViewById<TextView>(R.id.bar_name_tv)
            .setText(ResourcesUtil.getString(R.string.metaphone))

    }

    /**
     * With no selected result, only a "file not found" toast appears; otherwise path, time and id
     * go to the listener, or nowhere if none is attached.
     */
    private fun confirmTransferData() {
        if (typeTransferInfo == null) {
            ToastActor.tipDefault(
                get(), ResourcesUtil.getString(R.string.file_not_found)
            )
        } else {
            typeTransferInfo?.let {
                transferListener?.transferSucess(it.path, it.time, id)
            }
        }
    }

    /**
     * Hiding releases audio focus and empties the list. doWhenHideFmodBar runs whenever a result
     * is held, so cancel after a successful conversion still triggers it.
     */
    private fun performHideFomdBar() {
        onVisibilityChanged(View.GONE)
        logger.info("===== performHideFomdBar:$typeTransferInfo")
        if (typeTransferInfo != null) {
            doWhenHideFmodBar.run()
        }

    }

    fun onDestroyView() {

    }

    /**
     * Keyed by the exact text; each list holds one result per voice type fetched for that text.
     * Nothing here removes entries, so the map grows with each distinct text.
     */
    private var cacheDataMap = mutableMapOf<String, ArrayList<TypeTransferInfo>>()

    private fun loadTransferType() {
        logger.info("===== loadTransferType===")

        APIContext.audioTransferAPI().ttsTypeList()
            .onSuccess {
                logger.info("===== loadTransferType onSuccess:$it")
                // A copy is kept so onVisibilityChanged can push the list again after hiding has
                // emptied the adapter.
                dataTypeList.clear()
                dataTypeList.addAll(it)
                // Drops pooled item views before the new list is applied, so holders from an
                // earlier list are not reused.
                rootView.findViewById<RecyclerView>(R.id.fmod_recycler_view).recycledViewPool.clear()
                transferSoundAdapterProxy.changeSoundTypeList(it)
            }
            .onFail { _, _ -> }
            .execute()
    }

    private var dataTypeList = mutableListOf<AudioTextType>()
    var hasChangeVolume = false
    private val transferSoundAdapterProxy = TransferSoundAdapterProxy(this, this) //类型适配器

    /**
     * Tapping the surrounding container closes the bar, but only while the bar itself is shown.
     */
    private fun addFmodContainerClickListener() {
        fmodContaner.setOnClickListener {
            logger.info("===== fmodContaner.setOnClickListener it.isShown:${it.isShown}")
            if (fmodbar.isShown) {
                it.visibility = View.GONE
                fmodbar.visibility = View.GONE
                performHideFomdBar()
            }
        }
    }

    private fun clearFmodContainerClickListener() {
        fmodContaner.setOnClickListener(null)
    }

    private val textToAudioProxy: TextToAudioProxy = TextToAudioProxy()
    val vipOperationProxy = VipOperationProxy(stageActivity)
    /**
     * Uses the fixed "Aiqi" voice with confirm set, so the result goes straight to the listener
     * with no preview playback.
     */
    fun autoTransfer(text: String) {
        transferText = text
        requestTransfer(text, "Aiqi", true)
    }

    private fun checkVip(): Boolean {
        return UserService.get().isValidVip()
    }

    private var typeTransferInfo: TypeTransferInfo? =
        null//转换缓存
    /**
     * With confirm true a result is delivered to the listener; with false it is played as a
     * preview. The previous result is cleared first, so after a failed request confirmTransferData
     * shows the not-found toast.
     */
    fun requestTransfer(text: String, type: String, confirm: Boolean) {
        logger.info("===== requestTransfer =====")
        typeTransferInfo = null
        // Stops any preview still playing so two voices never overlap.
        if (musicPlay.isPlaying()) {
            musicPlay.stop()
        }
        // Example: a first request for "hi" with type A creates an empty list and goes to the
        // network; a second "hi"/A request finds the cached entry and returns without a network
        // call.
        var list = cacheDataMap[text]
        if (list == null) {
            cacheDataMap[text] = arrayListOf<TypeTransferInfo>()
        } else {
            for (info in list) {
                if (info.type == type) {
                    logger.info("===== requestTransfer get from cache=====")
                    typeTransferInfo = info
                    if (!confirm) {
                        musicPlay.reset(info.path)
                        musicPlay.play()
                    } else {
                        confirmTransferData()
                    }
                    return
                }
            }
        }

        logger.info("===== requestTransfer start get from net=====")
        if (dialog == null) {
            dialog = LottieDialogUtil.create(stageActivity, "lottie/fmod.json")
            dialog!!.setCancelable(true)
            dialog!!.setCanceledOnTouchOutside(false)
        } else {
            dialog!!.show()
        }
        // The first lambda handles success with the audio path and duration, and the second
        // receives an error message.
        textToAudioProxy.startTextTransfer(
            text,
            type,
            { path, time ->
                val info =
                    TypeTransferInfo(type, path, time)
                // The result is cached even if the dialog was already dismissed, so a later tap on
                // the same type is served from the cache.
                cacheDataMap[text]?.add(info)
                // The result is only applied while the dialog is still showing. If the user backed
                // out of the dialog, the audio is cached but not selected, played or delivered.
                if (dialog?.isShowing == true) {
                    dialog?.dismiss()
                    typeTransferInfo = info
                    ToastActor.tipDefault(
                        get(), ResourcesUtil.getString(R.string.transfer_success)
                    )
                    if (confirm) {
                        confirmTransferData()
                    } else {
                        musicPlay.reset(info.path)
                        musicPlay.play()
                    }
                }
            },
            {
                dialog?.dismiss()
                ToastActor.tipDefault(stageActivity, it)
            }
        )
    }

    /**
     * Used for taps on a voice type, so the result is previewed rather than delivered.
     */
    private fun requestTransfer(text: String, type: String) { //   播放语音时使用
        requestTransfer(text, type, false)
    }

    var transferText = ""
    /**
     * Sets the text and id used by later conversions. The current result is left as it is until
     * the next requestTransfer clears it.
     */
    fun updateParams(text: String, id: Int) {
        this.transferText = text
        this.id = id
    }

    var transferListener: TransferListener? = null
    /**
     * Any value other than VISIBLE is treated as hiding the bar.
     */
    fun onVisibilityChanged(visibility: Int) {
        if (visibility == View.VISIBLE) {
            changeAdapterAndUi()
            fmodContaner.visibility = View.VISIBLE
            fmodbar.visibility = View.VISIBLE
            addFmodContainerClickListener()
            // Transient focus asks other players to pause while previews play, and the hide branch
            // gives that focus back.
            muteAudioFocus(stageActivity, true)
            transferSoundAdapterProxy.changeSoundTypeList(dataTypeList)
        } else {
            fmodContaner.visibility = View.GONE
            fmodbar.visibility = View.GONE
            clearFmodContainerClickListener()
            muteAudioFocus(stageActivity, false)
            // The adapter is emptied on hide; the full list is restored from dataTypeList on the
            // next show.
            transferSoundAdapterProxy.changeSoundTypeList(listOf())
        }
    }

    override fun get(): Activity {
        return stageActivity
    }

    /**
     * Returns true only when the focus request or release is granted. With a null listener, no
     * focus-change callbacks are received.
     */
    fun muteAudioFocus(context: Context, bMute: Boolean): Boolean {
        val aManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        var result: Boolean = false
        if (bMute) {
            result = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == aManager.requestAudioFocus(
                null,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        } else {
            result = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == aManager.abandonAudioFocus(null)
        }
        return result
    }

    fun attchTransferListener(transferListener: TransferListener) {
        this.transferListener = transferListener
    }

    /**
     * A type with vip 1 needs a valid VIP. Otherwise a logged-in user sees the coin/VIP dialog and
     * a logged-out user is sent to the login route. The two report events are matched on the exact
     * voice names.
     */
    override fun onClickAudioTextType(element: AudioTextType, view: View) {
        if (element.vip == 1) { // 选中 vip的人物
            if (element.name == "儿童音") {
                ReportAgent.CLICK_SOUND_CHILD(view.context)
            } else if (element.name == "自然男声") {
                ReportAgent.CLICK_SOUND_NORMAL_MAN(view.context)
            }
            if (checkVip()) {
                requestTransfer(transferText, element.type)
            } else {
                if (UserService.get().isLogin()) {
                    vipOperationProxy.showDrawCoinAndBuyVipDialog(view, stageActivity)
                } else {
                    RouterHolder.ROUTER.go(stageActivity, "/user/login")
                }
            }

        } else {
            requestTransfer(transferText, element.type)
        }
    }

    /**
     * Draws one voice-type chip, choosing the selected or unselected style from selectTester.
     */
    class AudioTpyeViewHolder(
        context: Context,
        private val selectTester: SelectTesterForVH<AudioTextType>
    ) : BasicsTypedViewHolder<AudioTextType>(LayoutInflater.from(context), R.layout.item_fmod) {
        companion object {
            fun create(
                context: Context,
                activityProvider: ComponentProvider<Activity>,
                selectTester: SelectTesterForVH<AudioTextType>
            ): AudioTpyeViewHolder {
                return AudioTpyeViewHolder(context, selectTester).apply {
                    bindActivityProvider(activityProvider)
                }
            }
        }

        override fun drawData(t: AudioTextType) {
            logger.info("===== drawData FmodPerson:$t")

            // The chip takes its content's width, fills the row's height and is centred vertically
            // inside its FrameLayout parent.
            itemView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }

            if (selectTester.isSelect(t)) {
                itemView.findViewById<TextView>(R.id.fmod_person_name_tv)
                    .setBackgroundResource(R.drawable.bg_fmod_person_btn)
                itemView.findViewById<TextView>(R.id.fmod_person_name_tv).setTextColor(Color.WHITE)
            } else {
                itemView.findViewById<TextView>(R.id.fmod_person_name_tv)
                    .setBackgroundResource(R.drawable.bg_fmod_person_btn_unselected)
                itemView.findViewById<TextView>(R.id.fmod_person_name_tv)
                    .setTextColor(Color.parseColor("#a3a3bc"))
            }
            // A VIP badge is shown only for types with vip 1, matching the check in
            // onClickAudioTextType.
            if (t.vip == 1) {
                itemView.findViewById<ImageView>(R.id.fmod_person_vip_iv).visibility =
                    View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.fmod_person_vip_iv).visibility =
                    View.GONE
            }
            itemView.findViewById<TextView>(R.id.fmod_person_name_tv).text = t.name
        }
    }


    /**
     * Back is consumed only while the bar is visible: it hides the bar through the same path as
     * cancel, and otherwise falls through to the host.
     */
    override fun onBackPress(): Boolean { // 建议按返回键 只隐藏bar
        if (fmodbar.visibility == View.VISIBLE) {
            performHideFomdBar()
            return true
        }
        return false
    }
}
