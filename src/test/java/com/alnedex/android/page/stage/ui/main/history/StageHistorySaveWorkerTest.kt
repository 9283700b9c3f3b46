/*
 * Checks how installAudioInfoIntoDraft fills a draft with audio. The worker gets two element
 * groups, one holding a gif and an image that share role 3 under different names, and one empty.
 * It must return one audio group per input group, give each gif or image a placeholder audio with
 * the same role and timing, and register each role id only once in the draft root.
 */
package com.alnedex.android.page.stage.ui.main.history

import android.app.Application
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.play.stage.core.element.gif.GifElement
import com.alnedex.android.play.stage.core.element.image.ImageElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StageHistorySaveWorkerTest {

    @Test
    fun eachGifOrImageGetsAPlaceholderAudioOfItsRoleAndEveryGroupItsOwnAudioGroup() {
        // The gif and image share role 3 but carry different names, so the test can show which
        // name is kept.
        val gif = GifElement().apply { roleId = 3; roleName = "小明"; startTime = 0; endTime = 2000 }
        val image = ImageElement().apply { roleId = 3; roleName = "别名"; startTime = 500; endTime = 1500 }
        val first = StageElementGroup().apply { addChild(gif); addChild(image) }
        // An empty group must still yield its own, empty, audio group.
        val empty = StageElementGroup()
        val root = WholeDraftElementRoot()

        // The result lines up with the input list: index 0 for first and index 1 for empty.
        val audioGroups = StageHistorySaveWorker.installAudioInfoIntoDraft(listOf(first, empty), root)

        assertEquals(2, audioGroups.size)
        assertTrue(audioGroups[1].audioElementList.isEmpty())
        val placeholders = audioGroups[0].audioElementList
        assertEquals(2, placeholders.size)
        assertTrue(placeholders.all { it.roleId == 3 })
        // Each placeholder copies its element's start and end: 0-2000 from the gif and 500-1500
        // from the image. A set is used because their order is not checked.
        assertEquals(setOf(0 to 2000, 500 to 1500), placeholders.map { it.startTime to it.endTime }.toSet())
        // A role id is registered once, under the first name seen.
        assertEquals(1, root.roleList.size)
        // "小明" came from the gif, which was added first, so it wins over the image's name.
        assertEquals("小明", root.roleList[0].name)
    }
}
