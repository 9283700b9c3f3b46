/*
 * Runs the screen where a user sets up a two-role dialogue for a 3D show and then requests a
 * generated template for it. The Compose screen reads the snapshot state held in roles, talkItems,
 * materialInfo and loading, and its callbacks are this class's methods, which change that state.
 * Material comes from ai3DPrepareMaterialInfo, first in onCreate and again after a scene pick
 * until a role is picked. Role and scene picks, search requests and publish completion arrive as
 * named events in onEvent; these are registered in onCreate and unregistered in onDestroy. An
 * AI-written script arrives through GeneratedScriptHolder on onRestart and is mapped onto the two
 * roles by resolveScript, while handleGenerate sends the lines to ai3DTemplateMaterialData and
 * routes to the 3D show.
 */
package com.alnedex.android.page.stage.ui.create.talk.start

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent as setComposeContent
import androidx.appcompat.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.api.ai.StageTemplateCreateAPI
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.bean.ConversationScript
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.direct.service.bean.create.chat.SimpleRole
import com.alnedex.android.direct.service.service.user.UserService
import com.brinotia.pieces.R
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AiTalkLine
import com.callevex.android.inner.EventListener
import com.callevex.android.inner.GeneratedScriptHolder
import com.callevex.android.inner.LineRoleIconMapper
import androidx.compose.runtime.snapshots.SnapshotStateList as ListData
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.ResolvedTalkLine
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.inner.RoleNameUtils
import com.callevex.android.inner.RoleSelectionFragment
import com.callevex.android.inner.Router
import com.callevex.android.inner.SceneSheetFragment
import com.callevex.android.inner.SearchPopupFragment
import com.callevex.android.inner.SearchPopupFragment2
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.inner.ToastHelper

import org.slf4j.LoggerFactory

class ThreeDimenAITalkStartActivity : AppCommonActivity(), ActivityProvider, EventListener {

    /**
     * The two roles in play after a load; a line's roleIndex of 0 or 1 points into this list, and
     * an index with no role here gets FALLBACK_ICON_URL as its icon.
     */
    val roles = ListData<SimpleRole>()
    /**
     * Dialogue lines in talk order; as a snapshot list, each add, set or remove recomposes the
     * screen.
     */
    val talkItems = ListData<AiTalkLine>()
    /**
     * With structural equality, assigning a response equal to the current one does not count as a
     * change.
     */
    val materialInfo = mutableStateOf<ThreeDimenMaterialInfoResp?>(null, structuralEqualityPolicy())
    private val sceneType = PlayScriptScene.COMMON
    val loading = mutableStateOf(true, structuralEqualityPolicy())
    /**
     * Starts at 0 for the first ai3DPrepareMaterialInfo call, then follows the scene from a load
     * response or a scene pick, and is sent with every template request.
     */
    var materialId: Long = 0
    /**
     * Set on the first role pick event; once true, scene picks no longer reload material, so
     * picked roles and written lines survive a scene change.
     */
    var materialLoaded = false
    /**
     * Role slot that the open role sheet will fill; onEvent ignores a pick when this is outside
     * 0..1.
     */
    var pendingRoleIndex = 0
    /**
     * Set in onDestroy and checked by async callbacks and search popups so nothing is routed or
     * shown after the activity is gone.
     */
    var destroyed = false
    /**
     * Kept after a failed request so the next handleGenerate shows the same dialog again; cleared
     * after a successful route and in onDestroy.
     */
    var loadingDialog: Dialog? = null

    override fun get(): Any = this

    override fun isDarkStatusBar() = false
    override fun getStatusBarPlaceHolderView(): View? = null

    /**
     * Closes the screen directly without asking whether to keep the dialogue.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // loading.value and materialInfo.value are read inside the content lambda, so changing
        // them recomposes the screen; the lists are passed as snapshot lists for the same effect.
        setComposeContent {
            TalkStartScreen(
                roles, materialInfo.value, talkItems, loading.value, ::finish, ::handleGenerate, ::openAiGeneration,
                ::showSceneSelectFragment, ::chooseRole, ::addTalkLine, ::updateTalkLine, ::deleteTalkLine, ::copyLineToClipboard
            )
        }

        // Every key registered here is unregistered in onDestroy; events for these keys reach
        // onEvent.
        SessionLogRegistry.register(RoleSelectionFragment.chooseRoleKey, this)
        SessionLogRegistry.register(SceneSheetFragment.CHOOSE_SCENE_KEY, this)
        SessionLogRegistry.register("SEARCH_ROLE", this)
        SessionLogRegistry.register("SEARCH_SCENE", this)
        SessionLogRegistry.register("fragment_dismiss", this)
        SessionLogRegistry.register("PUBLISHED_SUCCESSFULLY", this)
        // retry = true makes a failure or a response with fewer than two roles close the screen,
        // as nothing can be edited without roles.
        prepareMaterial(retry = true)
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
        loadingDialog = null
        SessionLogRegistry.unregister(RoleSelectionFragment.chooseRoleKey)
        SessionLogRegistry.unregister(SceneSheetFragment.CHOOSE_SCENE_KEY)
        SessionLogRegistry.unregister("SEARCH_ROLE")
        SessionLogRegistry.unregister("SEARCH_SCENE")
        SessionLogRegistry.unregister("fragment_dismiss")
        SessionLogRegistry.unregister("PUBLISHED_SUCCESSFULLY")
        destroyed = true
    }

    override fun onRestart() {
        super.onRestart()
        // Returns early when no script is waiting, such as when coming back from a page other than
        // the AI writer.
        val generated = GeneratedScriptHolder.pendingScript ?: return
        // Cleared before resolving so the script is applied once and not again on a later restart.
        GeneratedScriptHolder.pendingScript = null
        resolveScript(generated, "ai_generation")
    }

    /** Clears the list when it only holds the two placeholder hint items. */
    fun removeHintItem() {
        val hint = ResourceHelper.getString(R.string.talk_item_long_click_desc)
        // Only an exact pair qualifies: a single hint line, three lines, or a pair where either
        // text was edited is left as it is.
        if (talkItems.size != 2) {
            return
        }
        if (talkItems.all { it.text.trim() == hint }) {
            talkItems.clear()
        }
    }

    /** Returns true when a user is logged in, otherwise asks for login and opens the login page. */
    fun checkLogin(): Boolean {
        if (UserService.getInstance().isLoggedIn()) {
            return true
        }
        val message = ResourceHelper.getString(R.string.please_login_first)
        ToastHelper.show(this, message)
        Router.instance.navigate(this, "/user/login")
        return false
    }

    /**
     * Replaces every talk line with the script's lines mapped onto roles 0 and 1; source only
     * appears in the log. A line's role comes from a name prefix in its text first, then from its
     * speaker field when the speakers name both roles, otherwise from alternation.
     */
    fun resolveScript(script: ConversationScript, source: String) {
        val lines = script.lines
        val parsedLines: List<ResolvedTalkLine> = if (lines.isEmpty()) {
            emptyList()
        } else {
            // role index named by each line's speaker field, -1 when no role matches
            val speakerRoles = lines.map { line ->
                val speaker = RoleNameUtils.normalize(line.speaker)
                if (speaker.isEmpty()) {
                    -1
                } else {
                    // Matching is loose: names that are equal or where either contains the other
                    // match, and the first role in list order wins when both would match.
                    roles.indexOfFirst { role ->
                        val name = RoleNameUtils.normalize(role.name)
                        name.isNotEmpty() && (name == speaker || speaker.contains(name) || name.contains(speaker))
                    }
                }
            }
            // speaker fields are only trusted when they name both roles
            val parsed = speakerRoles.filter { it in 0..1 }.distinct().size >= 2
            // Role of the last kept line, driving the alternation; dropped lines leave it
            // unchanged.
            var previousRole = -1
            lines.mapIndexedNotNull { index, line ->
                // drop a leading "Name:" prefix from the text
                var text = line.text.trim()
                if (text.isNotEmpty()) {
                    for (role in roles) {
                        val name = RoleNameUtils.normalize(role.name)
                        // A name prefix without a following ASCII or full-width colon is skipped
                        // and the next role is tried; at most one prefix is stripped.
                        if (name.isNotEmpty() && text.startsWith(name)) {
                            val next = text.getOrNull(name.length)
                            if (next != ':' && next != '\uff1a') {
                                continue
                            }
                            text = text.drop(name.length + 1).trimStart()
                            break
                        }
                    }
                } else {
                    text = ""
                }
                // Lines that were blank or held only the name prefix become null and are left out,
                // while index still counts them for the alternation.
                if (text.isEmpty()) {
                    null
                } else {
                    // Role detection reads the original text, so a name followed by a comma,
                    // ideographic comma, whitespace or the end of the text also counts, whereas
                    // stripping needs a colon.
                    val head = line.text.trimStart()
                    val textRole = if (head.isEmpty()) {
                        -1
                    } else {
                        roles.indexOfFirst { role ->
                            val name = RoleNameUtils.normalize(role.name)
                            if (name.isNotEmpty() && head.startsWith(name)) {
                                val next = head.getOrNull(name.length)
                                next == null || next == ':' || next == '\uff1a' || next == ',' ||
                                    next == '\uff0c' || next == '\u3001' || next == ' ' ||
                                    next == '\t' || next == '\n'
                            } else {
                                false
                            }
                        }
                    }
                    val generatedRole = if (parsed) speakerRoles[index] else -1
                    // Example with no hints and two roles: kept lines at indexes 0, 1, 2 get 0,
                    // then 1 (previous 0), then 0 (previous 1); a first kept line at odd index 1
                    // gets 1, since previous is -1 and the index is odd.
                    previousRole = when {
                        textRole in 0..1 -> textRole
                        generatedRole in 0..1 -> generatedRole
                        // no hint: alternate between the two roles
                        roles.size <= 1 || previousRole != 0 && (previousRole == 1 || index % 2 == 0) -> 0
                        else -> 1
                    }
                    ResolvedTalkLine(text, previousRole)
                }
            }
        }

        // Existing lines are discarded even when the script yields no lines, leaving the list
        // empty.
        talkItems.clear()
        parsedLines.forEach { piece ->
            val role = roles.getOrNull(piece.roleIndex)
            // location mirrors roleIndex and audioText mirrors text, as in talkLine.
            talkItems += AiTalkLine(
                piece.text,
                role?.icon ?: FALLBACK_ICON_URL,
                piece.roleIndex,
                piece.roleIndex,
                "",
                piece.text,
                "",
            )
        }
        logger.info(
            "AI talk resolved source={} roles={} lines={} mapped={}",
            source,
            JSON.toJSONString(roles.mapIndexed { index, role -> mapOf("index" to index, "id" to role.bone_id, "name" to role.name) }),
            JSON.toJSONString(script.lines.map { mapOf("speaker" to it.speaker, "text" to it.text) }),
            JSON.toJSONString(parsedLines.map { mapOf("roleIndex" to it.roleIndex, "text" to it.text) }),
        )
    }

    /**
     * Checks roles, login, lines and the placeholder pair in that order, then asks for the 3D
     * template of the dialogue and opens the 3D show with it (render, subtitle, roleIdList).
     */
    fun handleGenerate() {
        if (roles.isEmpty()) {
            ToastHelper.showLongToast(this, getString(R.string.please_choose_role_for_talk))
            return
        }
        if (!checkLogin()) {
            return
        }
        if (talkItems.isEmpty()) {
            ToastHelper.show(this, getString(R.string.please_add_dialog))
            return
        }
        val hint = ResourceHelper.getString(R.string.talk_item_long_click_desc)
        if (talkItems.size == 2 && talkItems.all { it.text.trim() == hint }) {
            ToastHelper.show(this, getString(R.string.please_add_new_tip))
            return
        }
        // Reuses a dialog left by an earlier failed request; it is not cancelable, so it stays up
        // until the request ends or the activity is destroyed.
        val dialog = loadingDialog ?: AlertDialog.Builder(this)
            .setTitle(R.string.ai_generation_loading_title)
            .setMessage(R.string.ai_generation_loading_message)
            .setCancelable(false)
            .create()
        loadingDialog = dialog
        dialog.show()
        // line positions by role, in talk order: roles [0, 1, 0] give {0: [0, 2], 1: [1]}
        val textRoleMap = HashMap<Int, ArrayList<Int>>()
        talkItems.forEachIndexed { index, line -> textRoleMap.getOrPut(line.roleIndex) { ArrayList() }.add(index) }
        val roleIds = roles.map { it.bone_id }
        logger.info("AI talk commit roleIds={} textRoleMap={}", JSON.toJSONString(roleIds), JSON.toJSONString(textRoleMap))
        // Runs asynchronously; both callbacks switch to the UI thread before touching the dialog
        // or routing.
        StageTemplateCreateAPI.get()
            .ai3DTemplateMaterialData(2, talkItems.size.toString(), textRoleMap, roleIds, materialId)
            .onSuccess { resp ->
                runOnUiThread {
                    // After onDestroy the response is dropped without routing; onDestroy has
                    // already dismissed the dialog.
                    if (!destroyed) {
                        // Subtitle entries carry each line's fields plus status 0, in the same
                        // order as the positions in textRoleMap.
                        val lines = talkItems.map { line ->
                            mapOf(
                                "text" to line.text, "icon" to line.icon, "roleIndex" to line.roleIndex, "location" to line.location,
                                "recordPath" to line.recordPath, "audioText" to line.audioText, "recordUrl" to line.recordUrl, "status" to 0
                            )
                        }
                        Router.instance.goWithMapParams(
                            this, "/create/three_dimen/ai3d",
                            mapOf("render" to JSON.toJSONString(resp), "subtitle" to JSON.toJSONString(lines), "roleIdList" to JSON.toJSONString(roleIds))
                        )
                        loadingDialog?.dismiss()
                        loadingDialog = null
                    }
                }
            }
            .onFail { code, message ->
                logger.warn("ai3DTemplateMaterialData failed code:{} msg:{}", code, message)
                // The screen stays open with its lines intact, so the user can send again.
                runOnUiThread {
                    loadingDialog?.dismiss()
                    ToastHelper.show(this, message)
                }
            }
            .execute()
    }

    /** Opens the AI script writer with the two roles' names; its script comes back through GeneratedScriptHolder (onRestart). */
    fun openAiGeneration() {
        Router.instance.navigate(this, "/create/ai/generation", mapOf("names" to roles.map { it.name }))
    }

    /** The scene sheet, in portrait; its pick comes back as the CHOOSE_SCENE_KEY event. */
    fun showSceneSelectFragment() {
        SceneSheetFragment().apply { arguments = Bundle().apply { putInt("orientation", 1) } }.show(supportFragmentManager, "scene")
    }

    /** The role sheet for role 0 or 1; its pick comes back as the chooseRoleKey event. */
    fun chooseRole(roleIndex: Int) {
        // Set before the sheet opens, because the pick event carries only the picked role, not the
        // slot it fills.
        pendingRoleIndex = roleIndex
        RoleSelectionFragment().apply { arguments = Bundle().apply { putInt("orientation", 1) } }.show(supportFragmentManager, "role")
    }

    /**
     * Builds a line with location copying roleIndex, audioText copying text and empty recording
     * fields.
     */
    private fun talkLine(roleIndex: Int, text: String) =
        AiTalkLine(text, roles.getOrNull(roleIndex)?.icon ?: FALLBACK_ICON_URL, roleIndex, roleIndex, "", text, "")

    /** Adds a line said by roleIndex at the end (the placeholder hints go first). */
    fun addTalkLine(roleIndex: Int, text: String) {
        // Runs before adding so an untouched placeholder pair is cleared and the new line becomes
        // the first one.
        removeHintItem()
        talkItems += talkLine(roleIndex, text)
    }

    /** Replaces the text of line index, keeping its role. */
    fun updateTalkLine(index: Int, text: String) {
        // An index outside the list is ignored.
        val line = talkItems.getOrNull(index) ?: return
        // audioText follows the new text; icon, location and recording fields are carried over
        // unchanged.
        talkItems[index] = AiTalkLine(text, line.icon, line.roleIndex, line.location, line.recordPath, text, line.recordUrl)
    }

    fun deleteTalkLine(index: Int) {
        // Out-of-range indexes are ignored rather than thrown.
        if (index in talkItems.indices) {
            talkItems.removeAt(index)
        }
    }

    fun copyLineToClipboard(text: String) {
        (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("talk", text))
        ToastHelper.show(this, getString(R.string.copy_done))
    }

    /**
     * Loads roles and scene for materialId; retry picks the failure handling: true closes the
     * screen, false keeps the current roles and lines, with a toast only when too few roles come
     * back.
     */
    fun prepareMaterial(retry: Boolean) {
        loading.value = true
        StageTemplateCreateAPI.get()
            .ai3DPrepareMaterialInfo(materialId)
            .onSuccess { resp ->
                // Two roles are needed; without them the first load (retry) gives up.
                if (resp.role.size < 2) {
                    if (retry) {
                        ToastHelper.showLongToast(this, getString(R.string.ai_talk_material_load_error_check_network))
                        finish()
                    } else {
                        ToastHelper.showLongToast(this, getString(R.string.ai_talk_material_load_error_retry))
                        AppScheduling.runOnMain {
                            loading.value = false
                        }
                    }
                } else {
                    // Roles beyond the second are ignored; each role's id fills both of
                    // SimpleRole's first two fields.
                    val picked = resp.role.subList(0, 2).map { SimpleRole(it.id, it.id, it.iconUrl, false, it.name) }
                    AppScheduling.runOnMain {
                        roles.clear()
                        roles.addAll(picked)
                        // A response without a scene keeps the current materialInfo and
                        // materialId.
                        resp.scene?.let {
                            materialInfo.value = it
                            materialId = it.id
                        }
                        // Lines are cleared because their roleIndex values referred to the roles
                        // just replaced.
                        talkItems.clear()
                        loading.value = false
                    }
                }
            }
            .onFail { _, _ ->
                AppScheduling.runOnMain {
                    loading.value = false
                    // A failure with retry false only ends loading, leaving earlier roles and
                    // lines in place.
                    if (retry) {
                        ToastHelper.showLongToast(this, getString(R.string.ai_talk_material_load_error_check_network))
                        finish()
                    }
                }
            }
            .execute()
    }

    /**
     * arg is parsed as JSON only for the two pick events; names not listed here are ignored.
     */
    override fun onEvent(name: String, arg: String) {
        when {
            name == RoleSelectionFragment.chooseRoleKey -> {
                // Set before the guard, so even an ignored pick stops later scene picks from
                // reloading material.
                materialLoaded = true
                // The role sheet sends its pick in the material response shape; only id, iconUrl
                // and name are used.
                val picked = JSON.parseObject(arg, ThreeDimenMaterialInfoResp::class.java)
                if (pendingRoleIndex !in 0..1 || roles.size < 2) {
                    return
                }
                val replacement = SimpleRole(
                    picked.id,
                    picked.id,
                    picked.iconUrl,
                    false,
                    picked.name
                )
                roles[pendingRoleIndex] = replacement
                // Existing lines are passed through a LineRoleIconMapper built with the new role
                // and kept rather than cleared.
                talkItems.replaceAll(LineRoleIconMapper(this, replacement))
            }

            name == SceneSheetFragment.CHOOSE_SCENE_KEY -> {
                val picked = JSON.parseObject(arg, ThreeDimenMaterialInfoResp::class.java)!!
                materialInfo.value = picked
                materialId = picked.id
                // Until a role is picked, a scene pick reloads material for the new id with retry
                // = false, replacing both roles and clearing all lines.
                if (!materialLoaded) {
                    prepareMaterial(retry = false)
                }
            }

            name == "SEARCH_ROLE" -> {
                // No popup is shown once the activity is destroyed.
                if (!destroyed) {
                    SearchPopupFragment2()
                        .apply {
                            arguments = Bundle().apply {
                                putInt("orientation", 1)
                            }
                        }
                        .show(supportFragmentManager, "search_role")
                }
            }

            name == "SEARCH_SCENE" -> {
                if (!destroyed) {
                    SearchPopupFragment()
                        .apply {
                            arguments = Bundle().apply {
                                putInt("orientation", 1)
                            }
                        }
                        .show(supportFragmentManager, "search_scene")
                }
            }

            // Accepted and ignored.
            name == "fragment_dismiss" -> Unit

            name == "PUBLISHED_SUCCESSFULLY" -> {
                // Closes the screen once publishing reports success.
                finish()
            }
        }
    }

    companion object {
        /**
         * Icon for lines whose roleIndex names no role.
         */
        private const val FALLBACK_ICON_URL =
            "https://images.example/data/cms/2021-01-30/3e0c1b57e39344ac82449529cf93e400.png"

        private val logger = LoggerFactory.getLogger(ThreeDimenAITalkStartActivity::class.java)
    }
}
