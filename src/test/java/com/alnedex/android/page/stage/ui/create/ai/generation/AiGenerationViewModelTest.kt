/*
 * Checks the AI generation view model's input rules: character names are trimmed and deduplicated,
 * and generate refuses to start until both a character and a non-blank background exist.
 */
package com.alnedex.android.page.stage.ui.create.ai.generation

import android.app.Application
import com.callevex.android.inner.AiGenerationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AiGenerationViewModelTest {

    @Test
    fun namesAreTrimmedAndTakenOnce() {
        val viewModel = AiGenerationViewModel()
        // " 小明 " is trimmed to match "小明", so the second copy is dropped, "" is skipped, and the
        // remaining names keep their order.
        listOf(" 小明 ", "小明", "", "小红").forEach { viewModel.addName(it) }
        assertEquals(listOf("小明", "小红"), viewModel.characters.toList())
    }

    @Test
    fun generationNeedsCharactersAndABackgroundBeforeAnyRequest() {
        val viewModel = AiGenerationViewModel()
        // With no characters, generate returns false and sets the character error.
        assertFalse(viewModel.generate())
        assertEquals("请至少添加一个对话人物", viewModel.errorMessage.value)

        viewModel.addName("小明")
        // A whitespace-only background counts as empty.
        viewModel.background.value = "   "
        assertFalse(viewModel.generate())
        assertEquals("请输入对话背景", viewModel.errorMessage.value)
        // Loading never turned on and no script arrived, so no request was started.
        assertFalse(viewModel.loading.value)
        assertNull(viewModel.script.value)
    }
}
