/*
 * Screen for publishing and sharing a video work, with title, description, price, a public toggle
 * and tags. onCreate reads the draft from the companion's pendingData and a video path plus
 * thumbnail source from pendingMedia, so both must be set before launch. It then builds a
 * ShareSession, which receives most clicks by action number along with the save steps. It also
 * copies the video through SystemShareAgent to a share path and has the media scanner index it;
 * onDestroy deletes that MediaStore row and that file. When a video comes back for request code
 * 103, its stream and a frame are handed to the session to be saved into new files.
 */
package com.alnedex.android.page.stage.ui.script.light.video.share

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.textfield.TextInputEditText
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.brinotia.android.direct.ui.widget.StandardV2RadioFrameLayout
import com.brinotia.pieces.R
import com.callevex.android.inner.AppContextProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.DensityConverter
import com.callevex.android.inner.DraftHolder
import com.callevex.android.inner.LoadingDialogUtil
import com.callevex.android.inner.RouterCompanion
import com.callevex.android.inner.ValueHolder5
import com.syneren.android.media.share.SystemShareAgent
import com.callevex.android.inner.SpacingItemDecoration3
import com.callevex.android.library.util.FileFormatUtil

import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class LightWorkShareActivity : AppCommonActivity() {

    companion object {

        private val logger: Logger = LoggerFactory.getLogger(LightWorkShareActivity::class.java)
    
        /**
         * One shared empty draft is the starting value for both pendingData and workData, so unset
         * data is this instance rather than null.
         */
        private val defaultData = DraftHolder()
        /**
         * These handoff slots are read in onCreate and never cleared here, so a later launch sees
         * whatever was last set.
         */
        public var pendingData : DraftHolder = defaultData;
        /**
         * first is the video file path and second is the thumbnail image source; both default to
         * empty strings.
         */
        public var pendingMedia: Pair<String, String> = Pair("", "");
    }

    public var workData       : DraftHolder                   = defaultData;
    /**
     * Both are set in onCreate. getStatusBarPlaceHolderView, onActivityResult and onDestroy use
     * them, so reaching those methods earlier throws UninitializedPropertyAccessException.
     */
    public lateinit var activityLightWorkShareBinding : ShareViewHolder;
    public lateinit var workShareProxy: ShareSession;

    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.info("LightWorkShareActivity.onCreate enter, try hide PiPi loading")
        LoadingDialogUtil.hideLoadingDialog()
        // Inflated without a parent; each child is then looked up by id rather than through a
        // generated binding.
        val root = layoutInflater.inflate(R.layout.activity_light_work_share, null, false)

        // Every required child view must exist; the first missing one is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

        // The action bar, price toggle row and thumbnail container are only checked for presence
        // and are not kept.
        if ((ViewBindings.findChildViewById<View>(root, R.id.action_bar) as FrameLayout?) == null) missingView(R.id.action_bar)
        val closeBtn = ViewBindings.findChildViewById<View>(root, R.id.close_btn) as ImageView? ?: missingView(R.id.close_btn)
        val helpBtn = ViewBindings.findChildViewById<View>(root, R.id.help_btn) as ImageView? ?: missingView(R.id.help_btn)
        val maskRoot = ViewBindings.findChildViewById<View>(root, R.id.mask_view) ?: missingView(R.id.mask_view)
        // The mask must be a ComposeView, or this cast throws ClassCastException.
        val maskBinding = MaskViewBinding(maskRoot as ComposeView)
        val notPublishTextView = ViewBindings.findChildViewById<View>(root, R.id.not_publish_text_view) as TextView?
            ?: missingView(R.id.not_publish_text_view)
        val playVideoAddBtn = ViewBindings.findChildViewById<View>(root, R.id.play_video_add_btn) as ImageButton?
            ?: missingView(R.id.play_video_add_btn)
        val playVideoBtn = ViewBindings.findChildViewById<View>(root, R.id.play_video_btn) as ImageButton?
            ?: missingView(R.id.play_video_btn)
        if ((ViewBindings.findChildViewById<View>(root, R.id.price_enable_ll) as LinearLayout?) == null) missingView(R.id.price_enable_ll)
        val priceLl = ViewBindings.findChildViewById<View>(root, R.id.price_ll) as LinearLayout? ?: missingView(R.id.price_ll)
        val publishPublicEnableIv = ViewBindings.findChildViewById<View>(root, R.id.publish_public_enable_iv) as ImageView?
            ?: missingView(R.id.publish_public_enable_iv)
        val publishTextView = ViewBindings.findChildViewById<View>(root, R.id.publish_text_view) as TextView?
            ?: missingView(R.id.publish_text_view)
        val saveSuccessLabel = ViewBindings.findChildViewById<View>(root, R.id.save_success_label) as TextView?
            ?: missingView(R.id.save_success_label)
        val shareBtn = ViewBindings.findChildViewById<View>(root, R.id.share_btn) as ImageView? ?: missingView(R.id.share_btn)
        val statusBarPlaceHolder = ViewBindings.findChildViewById<View>(root, R.id.status_bar_place_holder)
            ?: missingView(R.id.status_bar_place_holder)
        val tagRv = ViewBindings.findChildViewById<View>(root, R.id.tag_rv) as RecyclerView? ?: missingView(R.id.tag_rv)
        val workDescEt = ViewBindings.findChildViewById<View>(root, R.id.work_desc_et) as TextInputEditText?
            ?: missingView(R.id.work_desc_et)
        val workPriceEt = ViewBindings.findChildViewById<View>(root, R.id.work_price_et) as TextInputEditText?
            ?: missingView(R.id.work_price_et)
        if ((ViewBindings.findChildViewById<View>(root, R.id.work_thumb_container) as StandardV2RadioFrameLayout?) == null) {
            missingView(R.id.work_thumb_container)
        }
        val workThumbIv = ViewBindings.findChildViewById<View>(root, R.id.work_thumb_iv) as ImageView? ?: missingView(R.id.work_thumb_iv)
        val workTitleEt = ViewBindings.findChildViewById<View>(root, R.id.work_title_et) as TextInputEditText?
            ?: missingView(R.id.work_title_et)

        // The root itself must be a LinearLayout for this cast to succeed.
        val rootLayout = root as LinearLayout
        activityLightWorkShareBinding = ShareViewHolder(
            rootLayout,
            closeBtn,
            helpBtn,
            maskBinding,
            notPublishTextView,
            playVideoAddBtn,
            playVideoBtn,
            priceLl,
            publishPublicEnableIv,
            publishTextView,
            saveSuccessLabel,
            shareBtn,
            statusBarPlaceHolder,
            tagRv,
            workDescEt,
            workPriceEt,
            workThumbIv,
            workTitleEt
        )
        setContentView(rootLayout)

        // workData keeps the draft for the scene check that decides whether the help button is
        // shown.
        workData = pendingData
        val b = activityLightWorkShareBinding
        val shareButton = b.shareBtn
        val publicEnableView = b.publishPublicEnableIv
        // The session gets this activity, the view holder and both handoff values; the later
        // clicks and tasks go through it.
        workShareProxy = ShareSession(this, b, pendingData, pendingMedia)
        b.workTitleEt.setText(pendingData.playScriptDetail.title)
        // Defaults: the public toggle is selected, the price is "5" with its row visible, and the
        // saved label is invisible but still takes up space.
        publicEnableView.setSelected(true)
        b.workPriceEt.setText("5")
        b.priceLl.setVisibility(View.VISIBLE)
        b.saveSuccessLabel.setVisibility(View.INVISIBLE)
        // The thumbnail load is skipped when the second value is an empty string.
        if (pendingMedia.second.length > 0) {
            ImageLoader.loadImage(b.workThumbIv, pendingMedia.second);
        }
        // Filled by the scanner callback below. Until that fires it holds "", which the play
        // button passes on if it is tapped early.
        var mediaPathWrapper = ValueHolder5()
        mediaPathWrapper.value = ""
        val hybridCtx = AppContextProvider.getContext()
        // The current time in milliseconds is the share id, so two screens opened in the same
        // millisecond would get the same id.
        val shareId = System.currentTimeMillis().toString()
        val extType = FileFormatUtil.getFormatByFilePath(pendingMedia.first)
        // The returned path is kept on the session; onDestroy later deletes both the file and its
        // MediaStore entry.
        workShareProxy.mediaPath = SystemShareAgent.shareVideoToSystemBackPath(
            hybridCtx, shareId, "unknown", extType, pendingMedia.first
        )
        // The scan is asynchronous; its callback stores the content URI, or the plain path when
        // the scanner returns no URI.
        MediaScannerConnection.scanFile(AppContextProvider.getContext(), arrayOf(workShareProxy.mediaPath), null, { path, uri -> mediaPathWrapper.value = uri?.toString() ?: path })
        b.playVideoBtn.setOnClickListener { workShareProxy.playVideo(mediaPathWrapper.value as String) }
        // Action numbers for ShareSession.onAction: 0 is the play-video-add button, 1 close, 2 the
        // publish text, 3 the not-publish text and 4 the public toggle.
        b.playVideoAddBtn.setOnClickListener { workShareProxy.onAction(0) }
        b.closeBtn.setOnClickListener { workShareProxy.onAction(1) }
        b.publishTextView.setOnClickListener { workShareProxy.onAction(2) }
        b.notPublishTextView.setOnClickListener { workShareProxy.onAction(3) }
        publicEnableView.setOnClickListener { workShareProxy.onAction(4) }
        AppScheduling.submit { workShareProxy.onSavedToGallery() }
        var presenterInstance = ShareTagPresenter()
        workShareProxy.workSharePresenter = presenterInstance
        // Tag list: the presenter's adapter is shown in a wrapping Flexbox layout with 6 dp
        // spacing, for example 18 px at density 3.0. refresh runs only after the adapter, layout
        // manager and decoration are attached.
        val horizontalSpacing = DensityConverter.dp2px(this, 6.0f).toInt()
        val tagAdapter = presenterInstance.adapter
        val tagRecyclerView = b.tagRv
        val flexLayoutManager = FlexboxLayoutManager(this)
        val decoration = SpacingItemDecoration3(horizontalSpacing, 2)
        tagRecyclerView.setAdapter(tagAdapter)
        tagRecyclerView.setLayoutManager(flexLayoutManager)
        tagRecyclerView.addItemDecoration(decoration)
        presenterInstance.refresh()
        // The share button starts hidden; once publishing succeeds it shares the published video.
        shareButton.setVisibility(View.INVISIBLE)
        shareButton.setOnClickListener { workShareProxy.shareVideo() }
        val composeView = b.maskView.rootView
        // Disposing on window detach ties the loading mask's composition to the lifetime of this
        // screen's views.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        composeView.setContent { PublishLoadingMask() }

        // Only the MEME scene shows the help button, which opens the in-app web route with a JSON
        // url parameter for the help page; other scenes remove the button from the layout.
        if(workData.playScriptDetail.scene == PlayScriptScene.MEME){
            b.helpBtn.setVisibility(View.VISIBLE);
            b.helpBtn.setOnClickListener { RouterCompanion.instance.goWithParams(this, "/inner/web", JSONObject().fluentPut("url", "https://h5.app.example/h5/index.html#/home3").toJSONString()) };
        }else{
            b.helpBtn.setVisibility(View.GONE);
        }
        
        logger.info("LightWorkShareActivity.onCreate content ready")
    }

    /**
     * Throws if called before onCreate has set the binding.
     */
    override fun getStatusBarPlaceHolderView(): View? {
        return activityLightWorkShareBinding.statusBarPlaceHolder
    }

    override fun isDarkStatusBar(): Boolean {
        return false;
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data : Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 103 with returned data and a non-null URI is handled; anything else is
        // ignored.
        if (requestCode == 103 && data != null) {
            val uri = data.getData()

            if (uri != null) {
                val retriever = MediaMetadataRetriever()
                var fd: FileDescriptor? = null

                // The descriptor comes from the session activity's resolver in read mode; the same
                // descriptor feeds both the metadata retriever and the copy stream.
                val fileDescriptorInfo = workShareProxy.activity.contentResolver.openFileDescriptor(uri, "r")
                if (fileDescriptorInfo != null) {
                    val descriptor = fileDescriptorInfo.getFileDescriptor()
                    fd = descriptor
                }

                retriever.setDataSource(fd)

                val durationText = retriever.extractMetadata(9)
                if (durationText != null) {
                    durationText.toInt()
                }

                // The frame is read before release, since the retriever cannot be used afterwards;
                // the descriptor stays open for the copy.
                val bitmap = retriever.getFrameAtTime()
                retriever.release()

                val originalFileInputStream = FileInputStream(fd)

                // Each name makes its own currentTimeMillis call, so the pair can differ, for
                // example task_video_1000.jpg with task_video_1001.mp4.
                var thumbnailPath = "task_video_" + System.currentTimeMillis() + ".jpg"
                var archivePath = "task_video_" + System.currentTimeMillis() + ".mp4"

                // Both files are ensured under 3dmaterial/custom. The session's savePickedVideo
                // then receives them with the stream and the frame as a submitted task.
                val thumbFile = AppPersistRepository.getInstance().ensureFile("3dmaterial" + File.separator + "custom", thumbnailPath)
                val workFile = AppPersistRepository.getInstance().ensureFile("3dmaterial" + File.separator + "custom", archivePath)

                AppScheduling.submit { workShareProxy.savePickedVideo(workFile, originalFileInputStream, bitmap, thumbFile) }
            }
        }
    }

    /**
     * Removes the share copy: first the MediaStore row whose _data column equals the path, then
     * the file itself.
     */
    override fun onDestroy() {
        super.onDestroy()
        val file = File(workShareProxy.mediaPath)
        workShareProxy.activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?",
            arrayOf<String>(workShareProxy.mediaPath)
        )
        file.delete()
    }

    /**
     * The screen is kept on only while this activity is resumed: onResume adds the flag and this
     * method clears it.
     */
    override fun onPause() {
        super.onPause()
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
