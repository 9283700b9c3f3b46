/*
 * Turns an Intent's route parameters into public fields, falling back to a default for each
 * optional key. loadIntent gets a map from RouteHelpUtil and parses the play_script entry as JSON
 * into a PlayScript. It then reads each key and accepts the value only if it has the expected
 * runtime type. Otherwise it writes that field's default, so a second call never leaves a stale
 * value, except for work_id. Java callers can use the fields directly or the explicit get/set
 * methods.
 */
package com.alnedex.android.page.stage.ui.main.init

import android.content.Context
import android.content.Intent
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.PlayScript
import com.alnedex.android.direct.service.bean.createEmptyScript
import com.alnedex.android.direct.service.service.ServiceContext
import com.callevex.android.library.router.RouteHelpUtil
import com.callevex.android.stage.common.size.BoardSize
import com.callevex.android.stage.common.size.SizeConfUtil

class IntentDataParser {
    /**
     * Holds an empty script until loadIntent replaces it.
     */
    @JvmField var playScript: PlayScript = createEmptyScript()
    @JvmField var has_history = false
    @JvmField var use_history = false
    @JvmField var detail = false
    @JvmField var work_id = 0L
    @JvmField var boardSize: BoardSize = BoardSize.SIZE_720P_VERTICAL
    @JvmField var novice_guide: Boolean = false
    var purpose = ""
    var purpose_param = ""

    fun getPlayScript(): PlayScript {
        return playScript
    }

    fun setPlayScript(playScript: PlayScript) {
        this.playScript = playScript
    }

    fun getHas_history(): Boolean {
        return has_history
    }

    fun setHas_history(has_history: Boolean) {
        this.has_history = has_history
    }

    fun getUse_history(): Boolean {
        return use_history
    }

    fun setUse_history(use_history: Boolean) {
        this.use_history = use_history
    }

    fun getDetail(): Boolean {
        return detail
    }

    fun setDetail(detail: Boolean) {
        this.detail = detail
    }

    fun getWork_id(): Long {
        return work_id
    }

    fun setWork_id(work_id: Long) {
        this.work_id = work_id
    }

    fun getBoardSize(): BoardSize {
        return boardSize
    }

    fun setBoardSize(boardSize: BoardSize) {
        this.boardSize = boardSize
    }

    fun getNovice_guide(): Boolean {
        return novice_guide
    }

    fun setNovice_guide(novice_guide: Boolean) {
        this.novice_guide = novice_guide
    }

    fun loadIntent(context: Context, intent: Intent) {
        val params: Map<String, Any> = RouteHelpUtil.getRouteMapParam(intent)
        // A missing key gives the string "null" through toString on null. The !! throws
        // NullPointerException whenever parseObject returns null.
        this.playScript = JsonUtil.parseObject(
            params["play_script"].toString(), PlayScript::class.java
        )!!

        val has_history = params["has_history"]
        // Must come after parsing, since it uses the parsed script's id.
        ServiceContext.stageDraft().updateType(playScript.id, 0)
        // The is-check alone already rules out null. A value of another type, such as the string
        // "true", gives false.
        if (has_history != null && has_history is Boolean) {
            this.has_history = has_history
        } else {
            this.has_history = false
        }

        val use_history = params["use_history"]
        if (use_history != null && use_history is Boolean) {
            this.use_history = use_history
        } else {
            this.use_history = false
        }

        val novice_guide = params["novice_guide"]
        // A non-Boolean value gives false here as well, and BoardViewProxy then creates no guide.
        if (novice_guide != null && novice_guide is Boolean) {
            this.novice_guide = novice_guide
        } else {
            this.novice_guide = false
        }

        val detail = params["detail"]
        // work_id is read only when detail is a Boolean, even a false one.
        if (detail != null && detail is Boolean) {
            this.detail = detail
            val work_id = params["work_id"]
            // Accepts Int or Long and widens it through its string form, for example Int 42
            // becomes 42L. If the value is missing or has another type, the previous work_id
            // stays.
            if (work_id != null && (work_id is Int || work_id is Long)) {
                this.work_id = work_id.toString().toLong()
            }
        } else {
            // Without a Boolean detail, both fields reset together.
            this.detail = false
            this.work_id = 0
        }

        val size = params["board_size_string"]
        if (size != null && size is String) {
            // SizeConfUtil maps the string to a BoardSize. A missing or non-String value falls
            // back to 720P vertical.
            boardSize = SizeConfUtil.getBoardSizeByString(size)
        } else {
            boardSize = BoardSize.SIZE_720P_VERTICAL
        }

        val purpose = params["purpose"]
        if (purpose != null && purpose is String) {
            // purpose and purpose_param default to an empty string rather than null.
            this.purpose = purpose
        } else {
            this.purpose = ""
        }

        val purpose_param = params["purpose_param"]
        if (purpose_param != null && purpose_param is String) {
            this.purpose_param = purpose_param
        } else {
            this.purpose_param = ""
        }
    }
}
