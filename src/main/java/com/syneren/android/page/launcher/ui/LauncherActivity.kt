package com.syneren.android.page.launcher.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.ui.app.FullScreenActivity
import com.alnedex.android.direct.service.api.APIContext
import com.brinotia.pieces.R
import com.callevex.android.inner.ActionFunction
import com.callevex.android.inner.ActivityCallbacks
import com.callevex.android.inner.AgreementDialogContent
import com.callevex.android.inner.AgreementHelper
import com.callevex.android.inner.AlertDialogBuilder
import com.callevex.android.inner.AppGlobals
import com.callevex.android.inner.AppLifecycleHub
import com.callevex.android.inner.AppLifecycleObserver
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.ComposableLambda
import com.callevex.android.inner.ComposeActivityHelper
import com.callevex.android.inner.ComposeContentLambda4
import com.callevex.android.inner.CoroutineLauncher
import com.callevex.android.inner.DispatcherSet
import com.callevex.android.inner.FailCallback
import com.callevex.android.inner.FileTask
import com.callevex.android.inner.LauncherBgUrlHolder
import com.callevex.android.inner.LauncherPrepareCoroutine
import com.callevex.android.inner.LauncherRunnable
import com.callevex.android.inner.LauncherWindowSetup
import com.callevex.android.inner.MainRouteLauncher
import com.callevex.android.inner.MultiAdapter
import com.callevex.android.inner.StartupTask
import com.callevex.android.inner.StateFactory
import com.callevex.android.inner.StructuralPolicy

import java.io.File

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class LauncherActivity : FullScreenActivity() {

    lateinit var mHandler: Handler
    lateinit var delayToMainProxy: MainRouteLauncher
    lateinit var mAgreementHelper: AgreementHelper
    var launcherBgImageUrl: String = ""
    val bgImageState = StateFactory.mutableStateOf(null, StructuralPolicy.instance)
    val splashDialogShown = StateFactory.mutableStateOf(false, StructuralPolicy.instance)
    val activityCallbacks = ActivityCallbacks(this)
    val stateTracker = AppLifecycleObserver()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Install the splash screen; API 31+ uses its own implementation
        val windowSetup = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            LauncherWindowSetup(this)
        } else {
            MultiAdapter(this)
        }
        // Applied before super.onCreate, as splash setup has to run before the base activity
        // creates its window.
        windowSetup.applySplashTheme()
        AppLifecycleHub.instance.registry.addObserver(stateTracker)
        super.onCreate(savedInstanceState)
        // While this stays true, MainApplication.ensureRouteReady does not install
        // MainRouteLauncher.
        AppGlobals.isAppJustLaunched = true

        // Set the Compose content
        val bgContent = ComposeContentLambda4(this, 1)
        ComposeActivityHelper.setComposeContent(this, ComposableLambda(-1738516782, bgContent, true))

        // Setup main handler
        mHandler = Handler(Looper.getMainLooper())

        // Setup route launcher proxy
        delayToMainProxy = MainRouteLauncher(this, mHandler)

        // Read the persisted launcher background image URL
        val persistedUrl = AppPersistRepository.getInstance2().getPref("launcher_bg_img_url")
        // The same persisted value goes both to the shared LauncherBgUrlHolder and to this
        // activity's field.
        LauncherBgUrlHolder.url = persistedUrl
        launcherBgImageUrl = AppPersistRepository.getInstance2().getPref("launcher_bg_img_url")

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
            if (agreeState == 0) {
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
        APIContext.app()
            .requestLauncherImage()
            .onSuccess(ActionFunction(25))
            .onFail(FailCallback(10))
            .execute()
    }

    override fun onDestroy() {
        super.onDestroy()
        val proxy = delayToMainProxy
        // delayTime is shared across all MainRouteLauncher users, so this reset reaches beyond
        // this activity. The proxy created in onCreate is then marked inactive.
        MainRouteLauncher.delayTime = -2L
        proxy.active = false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    companion object {
        /**
         * Shared by all instances of this activity.
         */
        val logger: Logger = LoggerFactory.getLogger(LauncherActivity::class.java)
    }
}
