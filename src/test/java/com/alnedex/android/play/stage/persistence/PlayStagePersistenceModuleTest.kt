/*
 * Checks that a saved scene round-trips into a FrameElement with its children, once through
 * PlayStagePersistenceModule on raw JSON text and once through the StageElementDataUtil write and
 * read pair.
 */
package com.alnedex.android.play.stage.persistence

import android.app.Application
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.play.stage.core.data.StageElementDataUtil
import com.alnedex.android.play.stage.core.element.frame.FrameElement
import com.alnedex.android.play.stage.core.element.image.ImageElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayStagePersistenceModuleTest {

    @Test
    fun savedSceneLoadsBackWithItsElementsAndDropsUnknownOnes() {
        val image = ImageElement().apply { roleId = 7; startTime = 100; endTime = 900 }
        val scene = FrameElement().apply { addChild(image) }
        val saved = JSONObject.parseObject(JsonUtil.toJson(scene))
        // An extra child whose name matches no element type is appended to the saved child_list to
        // show that loading skips it instead of failing.
        saved.getJSONArray("child_list").add(JSONObject().apply { put("name", "no_such_element") })

        val loaded = PlayStagePersistenceModule.loadStageElementGroupByContent(saved.toJSONString())

        assertTrue(loaded is FrameElement)
        // Of the two saved children only the image survives, with its role and its 100 to 900 time
        // span intact.
        assertEquals(1, loaded.childList.size)
        val child = loaded.childList[0]
        assertTrue(child is ImageElement)
        assertEquals(7, child.roleId)
        assertEquals(100, child.startTime)
        assertEquals(900, child.endTime)
    }

    @Test
    fun aSceneWrittenByToJsonDataReadsBackWithItsElements() {
        val scene = FrameElement().apply { addChild(ImageElement().apply { roleId = 7 }) }

        // Writing with toJsonData and reading with toStageElementGroup keeps the child's type and
        // roleId.
        val loaded = StageElementDataUtil.toStageElementGroup(StageElementDataUtil.toJsonData(scene))

        assertEquals(1, loaded.childList.size)
        assertTrue(loaded.childList[0] is ImageElement)
        assertEquals(7, loaded.childList[0].roleId)
    }
}
