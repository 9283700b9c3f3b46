/*
 * Lets the user pick custom background music from three tabs: a download panel, a local list, and
 * audio extracted from a chosen video. The two panels are driven by proxy objects created in
 * onViewCreated, and each tab's TextView tag holds a Boolean that marks the selected tab. The
 * fragment forwards every tab switch, visibility change and pause to whichever panel is shown. The
 * video tab opens a picker, extracts the picked file's audio in a coroutine and wraps the result
 * as an AudioMaterial. It then posts it as a USE_BGM event and switches the stage UI.
 * onDestroyView cancels that job and releases the proxies and the picker interceptor.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.audio

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.util.DensityUtil
import com.alnedex.android.basics.ui.util.ImageChooseUtil
import com.alnedex.android.basics.ui.widget.LoadingDialogBuilder
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.bean.AudioMaterial
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.mpl.VideoOperatorAPISession
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.lcw.library.imagepicker.listener.ChooseActionInterceptor
import com.lcw.library.imagepicker.listener.MediaFileFilter
import com.syneren.android.util.LocalFileDesc
import com.syneren.android.util.LocalMediaFileDesc
import com.syneren.android.util.MediaFileUtil
import com.callevex.android.library.util.TimeFormatter

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.slf4j.LoggerFactory

class CustomMusicFragment : BasicsFragment(), ComponentProvider<Activity> {
    /**
     * Null until onViewCreated, so the ?. calls on both proxies do nothing before the view exists
     * or if that step never ran.
     */
    private var bgmDownloadProxy: BGMDownloadProxy? = null
    private var bgmLocalProxy: BGMLocalProxy? = null
    /**
     * Set false in onViewCreated and true at the end of every onResume, so the first resume after
     * view creation skips the paste check. For example, onViewCreated sets it false, the first
     * onResume skips the check and sets it true, and the next onResume posts it.
     */
    var canShowPastePop = false
    /**
     * The loading dialog shown during extraction; the result is only delivered while this dialog
     * is still showing.
     */
    var dialog: Dialog? = null
    var cancelTransfer = false
    /**
     * Kept so onDestroyView can cancel an extraction still running in GlobalScope.
     */
    private var extractJob: Job? = null

    companion object {
        val logger = LoggerFactory.getLogger(CustomMusicFragment::class.java)
        /**
         * The no-argument Handler binds to the looper of the thread that first initializes the
         * companion, and this single instance is shared by every fragment instance.
         */
        private val mUiHandler: Handler = Handler()
        fun getMUiHandler(): Handler {
            return mUiHandler
        }

        /**
         * Evaluates to 301000 and is used both as the picker's limit and in its filter. Because it
         * is a mutable var on the companion, a change affects every instance.
         */
        var MAX_VIDEO_DURATION: Long = 5 * 60 * 1000 + 1000
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so every
     * get() call needs an attached fragment.
     */
    override fun get(): Activity = requireActivity()
    override var mLayoutId: Int = R.layout.fragment_bgm_custom_music

    override fun onViewCreated() {

        // The proxies must exist before the tab listeners below run, because those listeners
        // forward visibility to them.
        bgmDownloadProxy = BGMDownloadProxy(get().applicationContext, WeakReference(get()))
        bgmLocalProxy = BGMLocalProxy(get().applicationContext)


        canShowPastePop = false;
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // If any of the three permissions is missing, all three are requested with request code
        // 999, and setup continues without waiting for the answer.
        val permission = checkPermission()
        logger.info("====onViewCreated permission:$permission")
        if (!permission) {
            ActivityCompat.requestPermissions(
                get(),
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.INTERNET
                ), 999
            );
        }

        // setCompoundDrawables draws a drawable using the bounds already set on it, so each icon
        // gets explicit 48dp square bounds converted to pixels.
        val bounds = DensityUtil.dp2px(requireContext(), 48f)

        val bgm_download_tv_image_selected = resources.getDrawable(R.drawable.bgm_download_tv_image_selected).also {
            it.setBounds(0, 0, bounds, bounds)
        }
        val bgm_download_tv_image_unselected = resources.getDrawable(R.drawable.bgm_download_tv_image_unselected).also {
            it.setBounds(0, 0, bounds, bounds)
        }

        val bgm_local_tv_image_selected = resources.getDrawable(R.drawable.bgm_local_tv_image_selected).also {
            it.setBounds(0, 0, bounds, bounds)
        }

        val bgm_local_tv_image_unselected = resources.getDrawable(R.drawable.bgm_local_tv_image_unselected).also {
            it.setBounds(0, 0, bounds, bounds)
        }

        val bgm_video_get_tv_image_unselected = resources.getDrawable(R.drawable.bgm_video_get_unselected).also {
            it.setBounds(0, 0, bounds, bounds)
        }


        // Starting state: the download tab shows its selected icon and the other two tabs show
        // unselected icons, which matches the tags set below.
        mRootView.findViewById<TextView>(R.id.bgm_custom_download_tv)
            .setCompoundDrawables(null, bgm_download_tv_image_selected, null, null)
        mRootView.findViewById<TextView>(R.id.bgm_custom_local_tv)
            .setCompoundDrawables(null, bgm_local_tv_image_unselected, null, null)
        mRootView.findViewById<TextView>(R.id.bgm_video_get_tv)
            .setCompoundDrawables(null, bgm_video_get_tv_image_unselected, null, null)

        // the tag marks which tab is currently selected
        mRootView.findViewById<TextView>(R.id.bgm_custom_download_tv).tag = true
        mRootView.findViewById<TextView>(R.id.bgm_custom_local_tv).tag = false
        mRootView.findViewById<TextView>(R.id.bgm_video_get_tv).tag = false


        mRootView.findViewById<TextView>(R.id.bgm_custom_download_tv).setHumanClickListener {
            // The tag is cast to Boolean, so it must be set before any click. Clicking the tab
            // that is already selected does nothing.
            if (!(it?.tag as Boolean)) {
                // The proxies are told the new visibility before the layouts are swapped, so the
                // download panel is told VISIBLE and the local panel GONE.
                bgmDownloadProxy?.onVisibilityChanged(View.VISIBLE)
                bgmLocalProxy?.onVisibilityChanged(View.GONE)
                it?.tag = true

                mRootView.findViewById<TextView>(R.id.bgm_custom_download_tv)
                    .setTextColor(resources.getColor(R.color.white))
                mRootView.findViewById<TextView>(R.id.bgm_custom_download_tv)
                    .setCompoundDrawables(null, bgm_download_tv_image_selected, null, null)
                mRootView.findViewById<TextView>(R.id.bgm_custom_local_tv)
                    .setCompoundDrawables(null, bgm_local_tv_image_unselected, null, null)
                mRootView.findViewById<TextView>(R.id.bgm_custom_local_tv)
                    .setTextColor(resources.getColor(R.color.bgm_download_unselect_tv))

                mRootView.findViewById<ConstraintLayout>(R.id.bgm_custom_download_ly).visibility =
                    View.VISIBLE
                mRootView.findViewById<RecyclerView>(R.id.bgm_custom_local_ry).visibility =
                    View.GONE
                mRootView.findViewById<TextView>(R.id.bgm_custom_local_tv).tag = false
                mRootView.findViewById<TextView>(R.id.bgm_video_get_tv).tag = false
                mRootView.findViewById<TextView>(R.id.bgm_video_get_tv)
                    .setCompoundDrawables(
                        null,
                        bgm_video_get_tv_image_unselected,
                        null,
                        null
                    )
            }
        }


        mRootView.findViewById<TextView>(R.id.bgm_custom_local_tv).setHumanClickListener {
            // Mirrors the download tab: it only acts when the tab is not selected, tells the local
            // proxy VISIBLE and the download proxy GONE, and swaps which layout is shown.
            if (!(it?.tag as Boolean)) {
                bgmDownloadProxy?.onVisibilityChanged(View.GONE)
                bgmLocalProxy?.onVisibilityChanged(View.VISIBLE)
                it?.tag = true

                mRootView.findViewById<TextView>(R.id.bgm_custom_local_tv)
                    .setTextColor(resources.getColor(R.color.white))
                mRootView.findViewById<TextView>(R.id.bgm_custom_download_tv)
                    .setTextColor(resources.getColor(R.color.bgm_download_unselect_tv))
                mRootView.findViewById<TextView>(R.id.bgm_custom_download_tv)
                    .setCompoundDrawables(null, bgm_download_tv_image_unselected, null, null)
                mRootView.findViewById<TextView>(R.id.bgm_custom_local_tv)
                    .setCompoundDrawables(null, bgm_local_tv_image_selected, null, null)

                mRootView.findViewById<RecyclerView>(R.id.bgm_custom_local_ry).visibility =
                    View.VISIBLE
                mRootView.findViewById<ConstraintLayout>(R.id.bgm_custom_download_ly).visibility =
                    View.GONE
                mRootView.findViewById<TextView>(R.id.bgm_custom_download_tv).tag = false
                mRootView.findViewById<TextView>(R.id.bgm_video_get_tv).tag = false
                mRootView.findViewById<TextView>(R.id.bgm_video_get_tv)
                    .setCompoundDrawables(
                        null,
                        bgm_video_get_tv_image_unselected,
                        null,
                        null
                    )
            }
        }


        // Has no tag guard, so every click opens the picker again. Both panels are hidden, so
        // while this tab is active the visibility and pause hooks forward to neither proxy.
        mRootView.findViewById<TextView>(R.id.bgm_video_get_tv).setHumanClickListener {
            bgmDownloadProxy?.onVisibilityChanged(View.GONE)
            bgmLocalProxy?.onVisibilityChanged(View.GONE)

            it?.tag = true

            mRootView.findViewById<TextView>(R.id.bgm_custom_local_tv)
                .setCompoundDrawables(null, bgm_local_tv_image_unselected, null, null)
            mRootView.findViewById<TextView>(R.id.bgm_custom_local_tv)
                .setTextColor(resources.getColor(R.color.bgm_download_unselect_tv))

            mRootView.findViewById<TextView>(R.id.bgm_custom_download_tv)
                .setTextColor(resources.getColor(R.color.bgm_download_unselect_tv))
            mRootView.findViewById<TextView>(R.id.bgm_custom_download_tv)
                .setCompoundDrawables(null, bgm_download_tv_image_unselected, null, null)

            mRootView.findViewById<RecyclerView>(R.id.bgm_custom_local_ry).visibility =
                View.GONE
            mRootView.findViewById<ConstraintLayout>(R.id.bgm_custom_download_ly).visibility =
                View.GONE
            mRootView.findViewById<TextView>(R.id.bgm_custom_download_tv).tag = false
            mRootView.findViewById<TextView>(R.id.bgm_custom_local_tv).tag = false


            chooseVideo()
        }

        // Runs after all listeners are attached, and hands each proxy the root view and this
        // fragment.
        bgmDownloadProxy?.onViewCreated(mRootView, this)
        bgmLocalProxy?.onViewCreated(mRootView, this)
    }


    private fun chooseVideo() {
        // The interceptor takes over the picker's finish action. Videos longer than
        // MAX_VIDEO_DURATION are filtered out of the list.
        ImageChooseUtil.chooseWithInterceptor(
            requireActivity(),
            ResourcesUtil.getString(R.string.please_choose_music_video), 2,
            object : ChooseActionInterceptor {
                override fun onClickFinishChoose(
                    activity: Activity,
                    mediaFiles: MutableList<LocalMediaFileDesc>,
                    processContinue: Runnable
                ) {

                    // Only the first chosen file is used; an empty list leaves nothing to extract.
                    // The cast throws ClassCastException if the item is not a LocalFileDesc.
                    val fileDesc: LocalMediaFileDesc? = mediaFiles.firstOrNull()
                    if (fileDesc != null) {
                        musicExtractFromFile(activity, fileDesc as LocalFileDesc);
                    }
                }

            }, MAX_VIDEO_DURATION, true,
            MediaFileFilter {
                // Keeps a file only if its duration is at most 301000; for example, 300500 passes
                // and 301001 is dropped.
                it.duration <= MAX_VIDEO_DURATION
            }
        )
    }

    /**
     * Returns null when the host activity does not implement IStageComponentOwner, and the ?.
     * chain at the call site then skips the UI switch.
     */
    internal fun requireStageComponentOwnerOrNull(): IStageComponentOwner? = activity as? IStageComponentOwner


    /**
     * Returns true only when a dialog exists and is showing, and in that case dismisses it as a
     * side effect. A null or hidden dialog gives false.
     */
    fun isDialogLoading():Boolean{
        dialog?.let {
            logger.info("isDialogLoading dialog  isShowing:${it.isShowing}")
            if(it.isShowing){
                it.dismiss()
                return true
            }
            return false
        }
        return false
    }

    private fun musicExtractFromFile(activity: Activity, fileDesc: LocalFileDesc) {
        // Finishes the activity handed in by the picker interceptor before the loading dialog is
        // shown on this fragment's context.
        activity.finish()
        dialog = LoadingDialogBuilder.createAndShow(
            requireContext(),
            resources.getString(com.alnedex.android.basics.ui.R.string.extract_music_processing_tip),
            true
        )


        // Runs on Dispatchers.Default, so extraction stays off the UI thread. requireContext()
        // throws IllegalStateException if the fragment is detached before this line runs, and
        // that is caught by the try below.
        extractJob = GlobalScope.launch {
            try{
            // The session calls run in order prepare, audioExtract, finish; finish yields the
            // extracted file's path, or null.
            val session = VideoOperatorAPISession()
            session.prepare(requireContext())
            session.audioExtract(fileDesc.path)

            // The catch covers prepare, extraction, finish() and building the material, including
            // the NullPointerException from duration!! below. Errors are logged and the dialog is
            // dismissed.
            // When finish() yields null, nothing is built or posted and the dialog is dismissed.
            session.finish()?.let {
                // One timestamp serves as both the material's id and the 14-digit suffix of its
                // name, so two extractions in the same millisecond share an id.
                val current = System.currentTimeMillis()
                var duration = MediaFileUtil.getRingDuring(it)
                var durationInt = duration!!.toInt()
                logger.info("musicExtractFromFile path:$it" + " durantion:$durationInt")
                val audioMaterial = AudioMaterial();
                audioMaterial.id = current
                audioMaterial.localPath = it
                audioMaterial.name =
                    ResourcesUtil.getString(R.string.bgm_video_get_text) + TimeFormatter.getDateToString(
                        current, "yyyyMMddHHmmss"
                    )
                // Integer division truncates, so durationInt 95800 gives a duration of 95.
                audioMaterial.duration = (durationInt / 1000)
                // Switches to the main thread before touching the dialog and the stage UI. If the
                // dialog is no longer showing, for example because isDialogLoading dismissed it,
                // no event is posted and the UI is not switched.
                GlobalScope.launch(Dispatchers.Main) {
                    if (dialog?.isShowing == true) {
                        dialog?.dismiss()
                        // The payload is a JSON map holding the material under "audio" and the
                        // constant 1 under "type".
                        EventService.postWith(
                            EventContract.USE_BGM, JsonUtil.toJson(
                                mapOf<String, Any?>(
                                    "audio" to JSON.toJSON(audioMaterial), "type" to 1
                                )
                            )
                        )
                        // The tab change happens only after the event is posted, and only when the
                        // host activity provides a component owner.
                        requireStageComponentOwnerOrNull()?.componentProvider?.provideStageEventHandler()
                            ?.changeUiTo("sound_tab_element")
                    }
                }

            } ?: GlobalScope.launch(Dispatchers.Main) { dialog?.dismiss() }
            }catch (e :Exception){
                logger.error("msg",e)
                GlobalScope.launch(Dispatchers.Main) { dialog?.dismiss() }
            }

        }


    }

    /**
     * Forwards the fragment's visibility to whichever panel is currently shown. It returns early
     * if the view does not exist, and forwards nothing while the video tab is active.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        logger.info("====onVisibilityChanged visibility:$visibility")
        if (!isViewCreated()) return
        if (visibility == View.VISIBLE) {
            // isShown also needs every ancestor to be visible and attached, unlike checking the
            // visibility property directly.
            if (mRootView.findViewById<ConstraintLayout>(R.id.bgm_custom_download_ly).isShown) {
                bgmDownloadProxy?.onVisibilityChanged(visibility)
            } else if (mRootView.findViewById<RecyclerView>(R.id.bgm_custom_local_ry).isShown) {
                // On the local tab the keyboard is kept hidden whenever the fragment becomes
                // visible.
                requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                bgmLocalProxy?.onVisibilityChanged(visibility)
            }
        } else {
            if (mRootView.findViewById<ConstraintLayout>(R.id.bgm_custom_download_ly).isShown) {
                bgmDownloadProxy?.onVisibilityChanged(visibility)
            } else if (mRootView.findViewById<RecyclerView>(R.id.bgm_custom_local_ry).isShown) {
                bgmLocalProxy?.onVisibilityChanged(visibility)
            }
            // When the fragment is hidden, the soft-input mode is reset to unspecified, whichever
            // panel was shown.
            requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
        }
    }

    /**
     * True only when all three permissions are granted; one denial makes it false and triggers the
     * request in onViewCreated.
     */
    fun checkPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.INTERNET
                ) == PackageManager.PERMISSION_GRANTED;
    }

    override fun onResume() {
        super.onResume()
        logger.info("====onResume isViewCreated():${isViewCreated()}")
        if (isViewCreated()) {
            logger.info("====onResume mRootView.bgm_custom_download_ly.visibility:${mRootView.findViewById<ConstraintLayout>(R.id.bgm_custom_download_ly).visibility}")
            // Tests the visibility property rather than isShown, so this only checks whether the
            // download tab is the active one.
            if (mRootView.findViewById<ConstraintLayout>(R.id.bgm_custom_download_ly).visibility == View.VISIBLE) {
                logger.info("====onResume bgmDownloadProxy:$bgmDownloadProxy")
                if (canShowPastePop) {
                    // The paste check runs 200 ms later through the shared handler, and only when
                    // the download panel is active and the fragment has resumed before.
                    getMUiHandler().postDelayed({
                        bgmDownloadProxy?.getPasteString()
                    }, 200)
                }
            }
        }
        canShowPastePop = true
    }

    /**
     * Tells the shown panel INVISIBLE, which separates a pause from a tab switch that reports
     * GONE.
     */
    override fun onPause() {
        super.onPause()
        if (mRootView.findViewById<ConstraintLayout>(R.id.bgm_custom_download_ly).isShown) {
            bgmDownloadProxy?.onVisibilityChanged(View.INVISIBLE)
        } else if (mRootView.findViewById<RecyclerView>(R.id.bgm_custom_local_ry).isShown) {
            bgmLocalProxy?.onVisibilityChanged(View.INVISIBLE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the extraction coroutine, dismisses any loading dialog, and releases both
        // proxies and the picker interceptor along with the view.
        extractJob?.cancel()
        dialog?.dismiss()
        bgmDownloadProxy?.destory()
        bgmLocalProxy?.destory()
        ImageChooseUtil.releaseInterceptor()
    }


}
