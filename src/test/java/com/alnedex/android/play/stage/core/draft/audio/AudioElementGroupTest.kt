/*
 * Tests AudioElementGroup's per-role bookkeeping of recorded clips, AudioElementCreator's builders
 * for background music and role voices, and the JSON keys an AudioElement keeps through fastjson.
 * The recording helper gives each clip matching role and record ids and a path built from role and
 * start, so clips differ only in their record window.
 */
package com.alnedex.android.play.stage.core.draft.audio

import android.app.Application
import com.alibaba.fastjson.JSON
import com.alnedex.android.play.stage.core.draft.audio.util.AudioElementCreator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioElementGroupTest {

    private fun recording(roleId: Int, start: Int, end: Int) = AudioElement().apply {
        this.roleId = roleId
        recordId = roleId
        path = "/rec/$roleId-$start.wav"
        startTime = 0
        recordStartTime = start
        recordEndTime = end
    }

    @Test
    fun aRolesTimeSpanOnlyWidensAsRecordingsAreAdded() {
        val group = AudioElementGroup()
        group.addAudioElement(recording(7, 1000, 3000))
        group.addAudioElement(recording(7, 500, 2500))
        // Clips for role 7 spanning 1000 to 3000 and 500 to 2500 give their union: the earliest
        // start, 500, and the latest end, 3000.
        val limit = group.findRoleAudioTimeLimit(7)
        assertEquals(500, limit.minStartTime)
        assertEquals(3000, limit.maxEndTime)
    }

    @Test
    fun replacingTheLastRecordingKeepsOneElementPerRole() {
        val group = AudioElementGroup()
        group.addAudioElementToMap(recording(3, 0, 1000), false)
        // Passing true on the second add replaces the role's last clip instead of appending, so
        // one element remains and it is the one starting at 2000.
        group.addAudioElementToMap(recording(3, 2000, 4000), true)
        assertEquals(1, group.getAudioListByRoleId(3).size)
        assertEquals(2000, group.getAudioListByRoleId(3)[0].recordStartTime)
        // For an unknown role the raw lookup gives null while getAudioListByRoleId gives an empty
        // list.
        assertNull(group.getAudioElementListByRoleId(99))
        assertTrue(group.getAudioListByRoleId(99).isEmpty())
    }

    @Test
    fun aBgmElementLastsItsDurationInMilliseconds() {
        val bgm = AudioElementCreator.createDataOnlyForBgm(90, "http://cdn/bgm.mp3")
        // A duration of 90 seconds becomes 90000 ms in both end fields.
        assertEquals(90000, bgm.endTime)
        assertEquals(90000, bgm.recordEndTime)
        assertEquals(AudioElementAttr.FROM_TYPE_BGM, bgm.fromType)
        assertEquals("http://cdn/bgm.mp3", bgm.url)
        val voice = AudioElementCreator.createDataOnlyForRole(2, "/sdcard/a.wav", "Tom", 5)
        assertEquals("/sdcard/a.wav", voice.path)
        // A role voice keeps the given local path and has no network url.
        assertEquals("", voice.url)
    }

    @Test
    fun anAudioElementKeepsItsDraftKeysThroughJson() {
        val element = recording(4, 1200, 5200).apply {
            roleName = "Ann"
            url = "http://cdn/a.wav"
            text = "hello"
        }
        val json = JSON.toJSONString(element)
        // Serialized keys use the draft names record_start_time, local_path and net_url rather
        // than the Kotlin property names.
        assertTrue(json.contains("\"record_start_time\":1200"))
        assertTrue(json.contains("\"local_path\":\"/rec/4-1200.wav\""))
        assertTrue(json.contains("\"net_url\":\"http://cdn/a.wav\""))
        val back = JSON.parseObject(json, AudioElement::class.java)
        assertEquals(4, back.roleId)
        assertEquals(5200, back.recordEndTime)
        assertEquals("Ann", back.roleName)
        assertEquals("hello", back.text)
    }
}
