package com.brinotia.threedimen

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.bean.PlayScript
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.direct.service.bean.util.StageDraftInfoUtil
import com.alnedex.android.direct.service.service.ServiceContext
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D
import com.brinotia.threedimen.fragment.OperationFragment
import com.brinotia.threedimen.fragment.VideoSaveFragment
import com.brinotia.threedimen.proxy.MaterialChangeProxy
import com.brinotia.threedimen.proxy.VideoTimeProxy
import com.callevex.android.inner.PermissionType
import com.callevex.android.inner.ThemeDelegate

/**
 * What the 3D editor (ThreeDimenShowActivity) and the 2D one (TwoDimenShowActivity) do alike; what
 * differs between them (their editor's draft, the export scene, how the draft is saved) is passed in.
 */
internal object EditorPageSupport {

    /** The export panel reads the script's detail (title, size); a work without a saved one gets one made from its script. */
    fun loadScriptDetail(playScript: PlayScript, loaded: (PlayScriptDetail) -> Unit) {
        ServiceContext.draftPlayScript().getDraftPlayScriptDetail(playScript).onSuccess { loaded(it) }
            .onFail { _, _ -> ServiceContext.draftPlayScript().createPlayScriptDetail(playScript).onSuccess { loaded(it) }.execute() }
            .execute()
    }

    /** Opens the export panel, which records the draft over the timeline's length, once the export check lets it. */
    fun openExportPanel(activity: FragmentActivity, draft: Draft3D, scene: PlayScriptScene, orientation: Int, workId: Long, videoTimeProxy: VideoTimeProxy) {
        MaterialChangeProxy.checkExportPermission(activity, draft, scene) {
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.three_dimen_fragment_container, VideoSaveFragment.newInstance(orientation, 0, workId).also { it.addVideoTimeProxy(videoTimeProxy) })
                .commitAllowingStateLoss()
        }
    }

    /**
     * The work's entry in the draft box, made (a 3D-engine draft, as the AI 3D show makes its own) or brought up to
     * date once its draft file is saved; workId is the published work it edits (0: none).
     */
    fun saveDraftEntry(activity: Activity, detail: PlayScriptDetail?, draft: Draft3D, workId: Long) {
        detail ?: return
        val service = ServiceContext.stageDraft()
        val info = service.findDraft(detail.mode, detail.id)
            ?: StageDraftInfoUtil.createStageDraftInfoWithNoData(detail.host_img, detail).apply { setIs3d(true) }
        info.workId = workId
        info.updateTime = System.currentTimeMillis()
        info.duration = draft.getTotalTime()
        service.upsertDraft(activity, info)
    }

    /** The "resource loading" dialog shown while the draft's assets load. */
    fun loadingDialog(activity: Activity): Dialog =
        AlertDialog.Builder(activity).setMessage(R.string.resource_loading).setCancelable(false).create()

    /** Asks before leaving; leaving runs [saveAndFinish]. */
    fun showExitDialog(activity: Activity, saveAndFinish: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(com.brinotia.pieces.R.string.sure_to_quit)
            .setPositiveButton(com.brinotia.pieces.R.string.sure_quit) { d, _ ->
                d.dismiss()
                saveAndFinish()
            }
            .setNegativeButton(com.brinotia.pieces.R.string.play_again_for_a_while) { d, _ -> d.dismiss() }
            .show()
    }

    /** Back with an open panel (other than the operation panel) closes it; false when none is open. */
    fun closePanel(activity: FragmentActivity): Boolean {
        val panel = activity.supportFragmentManager.findFragmentById(R.id.three_dimen_fragment_container)
        if (panel != null && panel !is OperationFragment) {
            // The export panel keeps back while it exports, and otherwise gives the surface its editing size back first.
            if (panel is VideoSaveFragment && panel.onBackPress()) return true
            activity.supportFragmentManager.beginTransaction().remove(panel).commitAllowingStateLoss()
            return true
        }
        return false
    }
}

/**
 * The editors' permission check under the name their bar listeners call; the app's ThemeDelegate does
 * the work (asks for what is missing and runs the action once all is granted).
 */
class EditorPermissionCheckHelper(activity: AppCommonActivity) {
    private val delegate = ThemeDelegate(activity)

    fun checkPermission(type: PermissionType, action: () -> Unit) = delegate.applyTheme(type, action)

    fun requestPermission(type: PermissionType, action: () -> Unit) = checkPermission(type, action)
}
