/*
 * Hosts the AI generation Compose screen, after seeding the view model with any preset names
 * passed in the launch intent.
 */
package com.alnedex.android.page.stage.ui.create.ai.generation

import android.os.Bundle
import androidx.activity.viewModels

import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.callevex.android.inner.AiGenerationViewModel
import com.callevex.android.inner.IntentExtras
import androidx.activity.compose.setContent as setComposeContent

class AiGenerationActivity : AppCommonActivity() {

    private val viewModel by viewModels<AiGenerationViewModel>()

    companion object {
        /**
         * default value
         */
        const val DEFAULT_TAB = 0
    }

    override fun isDarkStatusBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (IntentExtras.asMap(this.intent).get("names") as? List<String>)?.let {
            // Names are added in list order. If the "names" extra is missing or is not a list,
            // nothing is preset and the flag stays untouched.
            it.forEach { item -> viewModel.addName(item) }
            // This is set even for an empty list, which marks that the intent's names were
            // handled.
            viewModel.presetNamesLoaded.value = true
        }

        setComposeContent {
            val uiState = rememberAiGenerationState(this)
            AiGenerationHomeScreen(uiState, viewModel)
        }
    }

}
