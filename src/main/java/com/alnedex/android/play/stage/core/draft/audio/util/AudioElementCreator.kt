/*
 * Builds AudioElement values for background music and for a role's voice track. Both set the play
 * and record windows to start at 0 and end at the given duration in milliseconds, then tag the
 * source and audio type. The role variant also fills in the role identity and stores its source
 * string as either url or path.
 */
package com.alnedex.android.play.stage.core.draft.audio.util

import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draft.audio.AudioElementAttr

class AudioElementCreator {

    companion object {
        /**
         * 描述: 创建bgm元素
         * @param durationOfSecond 时长-秒
         */
        fun createDataOnlyForBgm(durationOfSecond: Int, url: String): AudioElement {
            val config = AudioElement()

            config.roleName = ""
            config.startTime = 0
            // Seconds become milliseconds as Int, so 30 gives 30000.
            config.endTime = durationOfSecond * 1000
            config.recordStartTime = 0
            config.recordEndTime = durationOfSecond * 1000
            config.fromType = AudioElementAttr.FROM_TYPE_BGM
            config.audio_type = AudioElementAttr.AUDIO_TYPE_BGM
            config.url = url
            return config
        }

        /**
         * 描述: 创建角色配音元素
         * @param durationOfSecond 时长-秒
         */
        fun createDataOnlyForRole(durationOfSecond: Long, url: String, roleName: String, roleId: Int): AudioElement {
            val config = AudioElement()

            // recordId takes the same value as roleId.
            config.recordId = roleId
            config.roleName = roleName
            config.roleId = roleId
            config.startTime = 0
            // toInt runs before the multiply, so 90L becomes 90 * 1000 = 90000 as an Int.
            config.endTime = durationOfSecond.toInt() * 1000
            config.recordStartTime = 0
            config.recordEndTime = durationOfSecond.toInt() * 1000
            config.fromType = AudioElementAttr.FROM_TYPE_OTHER
            config.audio_type = AudioElementAttr.AUDIO_TYPE_OTHER
            // Any string starting with http, https included, is kept as url; anything else, empty
            // included, goes to path.
            if (url.startsWith("http")) {
                config.url = url
            } else {
                config.path = url
            }
            return config
        }
    }
}
