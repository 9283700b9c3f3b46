package com.brinotia.threedimen.fragment.search

import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.bean.createImageElement
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.J3oRes
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial
import com.brinotia.threedimen.fragment.role.NewRolesFragment
import com.brinotia.threedimen.fragment.scene.NewSceneTabFragment
import com.brinotia.threedimen.interface_.IMaterialChange
import com.callevex.android.inner.AlbumType3Event
import com.callevex.android.inner.AlbumType4Event
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.EventListener
import com.callevex.android.inner.EventSubscription
import com.callevex.android.inner.SessionLogRegistry
import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.selvinor.three.worker.FileProgressListener
import com.selvinor.three.worker.OnJ3oFileAssembleResultListener
import com.selvinor.three.worker.SimpleFileWorker
import com.selvinor.three.worker.ThreeDimenAssembleState
import org.slf4j.LoggerFactory

/**
 * The editor's side of its role and scene panels: their search buttons (SEARCH_ROLE,
 * SEARCH_SCENE) open the search popups, which hand a found material to the editor themselves; an
 * album page opened from a panel (from_type 1) posts the material its "use" chose under
 * AlbumType3Event (role albums) or AlbumType4Event (scene albums), and the material, prepared
 * (its j3o is on disk once the album showed it), becomes the editor's role or scene.
 */
object EditorPanelEvents {
    private val logger = LoggerFactory.getLogger(EditorPanelEvents::class.java)

    /** Subscribes the editor; cancel the subscriptions when it is destroyed. */
    fun <T> register(editor: T, orientation: () -> Int): List<EventSubscription> where T : FragmentActivity, T : IMaterialChange = listOf(
        SessionLogRegistry.subscribe("SEARCH_ROLE", event { if (editor.holds<NewRolesFragment>()) ThreeDimenRolesSearchPopupFragment.newInstance(orientation()).show(editor.supportFragmentManager, "search_role") }),
        SessionLogRegistry.subscribe("SEARCH_SCENE", event { if (editor.holds<NewSceneTabFragment>()) ThreeDimenSceneSearchPopupFragment.newInstance(orientation()).show(editor.supportFragmentManager, "search_scene") }),
        SessionLogRegistry.subscribe(AlbumType3Event.KEY_SELECTED, event { prepare(it) { material -> editor.changeRole(material) } }),
        SessionLogRegistry.subscribe(AlbumType4Event.KEY_SELECTED, event { prepare(it) { material -> editor.changeScene(material) } })
    )

    /**
     * What the editor was opened with (its route's bg_info), once its renderer runs: a material (the create chooser's
     * scene, an album page's material) becomes its role or scene as an album page's pick does; the 2D chooser's
     * background ({"id": its picture}) is downloaded and goes behind the lens.
     */
    fun <T> applyOpeningPick(editor: T, bgInfo: String) where T : FragmentActivity, T : IMaterialChange {
        val info = JSON.parseObject(bgInfo.ifEmpty { return }) ?: return
        if (info.containsKey("type_name")) {
            prepare(bgInfo) { material -> if (info.getString("type_name") == "role") editor.changeRole(material) else editor.changeScene(material) }
            return
        }
        val picture = info.getString("id") ?: return
        AppScheduling.postBackground {
            SimpleFileWorker(picture, "custom", false, object : OnJ3oFileAssembleResultListener {
                override fun onJ3oFileAssembleSuccess(j3oLocalPath: String) {
                    AppScheduling.runOnMain { editor.changeBackground(createImageElement("", picture), j3oLocalPath) }
                }

                override fun onJ3oFileAssembleFail(code: Int, reason: String?) = logger.info("chosen background {} failed: {}", picture, reason)
                override fun onJ3oFileStateChange(state: ThreeDimenAssembleState) {}
                override fun onJ3oFileAssembleProgress(progress: Int) {}
            }).invokePrepareWorkerAndDownLoad()
        }
    }

    /** The search buttons post before their panel closes: only the editor showing that panel opens a popup. */
    private inline fun <reified F> FragmentActivity.holds() = !isFinishing && supportFragmentManager.fragments.any { it is F }

    private fun event(action: (String) -> Unit) = object : EventListener {
        override fun onEvent(name: String, arg: String) = action(arg)
    }

    private fun prepare(json: String, use: (ThreeDimenMaterial) -> Unit) {
        val info = JSON.parseObject(json, ThreeDimenMaterialInfoResp::class.java) ?: return
        AppScheduling.postBackground {
            MaterialDataPrepareProxy().invokeThreeDimenMaterialPrepareWork(info, { _, _ -> }, { result ->
                logger.info("album pick {} prepared: {}", info.name, result.result)
                if (result.result) AppScheduling.runOnMain { use(ThreeDimenMaterial(info, J3oRes(result.localPath, result.j3oFileName))) }
            }, object : FileProgressListener {
                override fun onProgressChange(progressPercent: Int) {}
            })
        }
    }
}
