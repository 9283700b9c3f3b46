package com.syneren.android.page.launcher.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.ui.app.FullScreenActivity
import com.brinotia.pieces.R
import com.syneren.android.page.launcher.ui.util.LauncherImageUtil
import com.callevex.android.inner.ActivityCallbacks
import com.callevex.android.inner.AgreementDialogContent
import com.callevex.android.inner.AgreementHelper
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import com.callevex.android.inner.AppGlobals
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.callevex.android.inner.AppLifecycleObserver
import com.callevex.android.inner.AppScheduling
import androidx.activity.compose.setContent
import com.callevex.android.inner.CoroutineLauncher
import com.callevex.android.inner.DispatcherSet
import com.callevex.android.inner.FileTask
import com.callevex.android.inner.LauncherPrepareCoroutine
import com.callevex.android.inner.LauncherRunnable
import com.callevex.android.inner.MainRouteLauncher
import com.callevex.android.inner.StartupTask

import java.io.File

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class LauncherActivity : FullScreenActivity() {

    lateinit var mHandler: Handler
    lateinit var delayToMainProxy: MainRouteLauncher
    lateinit var mAgreementHelper: AgreementHelper
    @JvmField
    var launcherBgImageUrl: String = ""
    @JvmField
    val bgImageState = mutableStateOf<Bitmap?>(null, structuralEqualityPolicy())
    @JvmField
    val splashDialogShown = mutableStateOf(false, structuralEqualityPolicy())
    val activityCallbacks = ActivityCallbacks(this)
    val stateTracker = AppLifecycleObserver()
    private var agreementDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Install the splash screen; androidx SplashScreen picks the API 31+ implementation
        // itself. It runs before super.onCreate, as splash setup has to precede the window.
        installSplashScreen()
        ProcessLifecycleOwner.get().lifecycle.addObserver(stateTracker)
        super.onCreate(savedInstanceState)
        // While this stays true, MainApplication.ensureRouteReady does not install
        // MainRouteLauncher.
        AppGlobals.isAppJustLaunched = true

        // Set the Compose content: the background image, shown once loaded
        setContent { LauncherImage(bgImageState.value, splashDialogShown.value) }

        // Setup main handler
        mHandler = Handler(Looper.getMainLooper())

        // Setup route launcher proxy
        delayToMainProxy = MainRouteLauncher(this, mHandler)

        // Read the persisted launcher background image URL; LauncherImageUtil keeps it too, to
        // compare the URL fetched in onPause with.
        launcherBgImageUrl = LauncherImageUtil.queryLastImageUrl(this)

        // Setup agreement dialog
        mAgreementHelper = AgreementHelper(
            this,
            LauncherRunnable(this, 0),
            LauncherRunnable(this, 1)
        )
    }

    override fun onBackPressed() { /* disabled during splash */ }

    override fun onResume() {
        super.onResume()

        // Copy the default font when it is missing or incomplete
        val repository = AppPersistRepository.getInstance2()
        val fontDir = File(repository.baseDir, "/3dmaterial/font")
        val fontFile = File(fontDir, "default_copy.ttf")
        // Any size other than exactly 1360708 bytes counts as missing or incomplete, so a
        // partially written copy is copied again.
        if (!fontFile.exists() || fontFile.length() != 1360708L) {
            val parentFile = fontFile.parentFile
            // A null parent skips folder creation and the copy still runs. If the folder cannot be
            // created, onResume returns here, so the agreement dialog and the launch step below
            // are also skipped on this resume.
            if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
                val message = "\u521b\u5efa\u9ed8\u8ba4\u5b57\u4f53\u6587\u4ef6\u5939\u5931\u8d25: " +
                        parentFile.absolutePath
                logger.error("createDir: {}", message)
                return
            }
            // The copy runs on AppScheduling rather than on the main thread.
            AppScheduling.execute(FileTask(this, 1, fontFile))
        }

        // Show agreement dialog if user has not yet agreed
        val helper = mAgreementHelper
        val agreeState = helper.agreeState
        if (agreeState == 0) {
            activityCallbacks.pendingAction = StartupTask(0)
            if (agreementDialog?.isShowing != true) {
                val activity = helper.activity as LauncherActivity
                val dialogContent = AgreementDialogContent(helper)
                val view = View.inflate(activity, R.layout.dialog_splash_agreement, null)
                dialogContent.onViewCreated(view)
                val dialog = AlertDialogBuilder(activity, R.style.TransparentAppCompatDialog)
                    .setView(view)
                    .setCancelable(false)
                    .create()
                dialogContent.afterViewAndDialogCreate(view, dialog)
                dialog.show()
                agreementDialog = dialog
            }
            // Returning here keeps the launch coroutine from starting until the agreement state is
            // no longer 0.
            return
        }

        // User already agreed — continue launching
        val prepareRunnable = LauncherPrepareCoroutine(this, null)
        CoroutineLauncher.launch(DispatcherSet.scope, null, prepareRunnable, 3)
    }

    override fun onPause() {
        super.onPause()
        // A new launcher image is requested every time this activity pauses, not only on first
        // launch.
        LauncherImageUtil.updateLauncherImage()
    }

    override fun onDestroy() {
        agreementDialog?.dismiss()
        agreementDialog = null
        super.onDestroy()
        val proxy = delayToMainProxy
        // routeDelayMillis is shared across all MainRouteLauncher users, so this reset reaches beyond
        // this activity. The proxy created in onCreate is then marked inactive.
        MainRouteLauncher.routeDelayMillis = -2L
        proxy.active = false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    companion object {
        /**
         * Shared by all instances of this activity.
         */
        @JvmField
        val logger: Logger = LoggerFactory.getLogger(LauncherActivity::class.java)
    }
}
