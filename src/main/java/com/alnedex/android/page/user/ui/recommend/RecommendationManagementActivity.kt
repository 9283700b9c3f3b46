/*
 * Shows a Compose screen with a back button and one switch for recommendations, driven by the
 * recommendedState field on the activity. When the switch is on, flipping it opens a confirmation
 * dialog, and only the dialog's positive button calls toggleRecommended. When it is off, the flip
 * toggles at once. toggleRecommended inverts the state and saves the new value under the
 * "RECOMMENDED" key through SessionLogRegistry.save. The state starts false on each creation and
 * is not read back from storage here.
 */
package com.alnedex.android.page.user.ui.recommend

import android.os.Bundle
import android.app.AlertDialog
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.brinotia.pieces.R
import com.callevex.android.inner.SessionLogRegistry
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class RecommendationManagementActivity : AppCommonActivity() {
    /**
     * The Switch reads this Compose state, so every write recomposes the screen. The structural
     * equality policy means writing an equal value does not trigger recomposition.
     */
    val recommendedState = mutableStateOf(false, structuralEqualityPolicy())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // Hiding the action bar first leaves the composable's own back button as the only way out
        // besides system back.
        setContent { RecommendationScreen() }
    }

    /**
     * Back, and the recommendation switch. Turning recommendations off asks for confirmation first.
     */
    @Composable
    private fun RecommendationScreen() {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            TextButton(onClick = { finish() }) { Text("<") }
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(ResourcesUtil.getString(R.string.setting_recommendation_management), Modifier.weight(1f))
                // The new checked value passed to onCheckedChange is ignored. The branch below
                // looks at the current state instead, so each flip is treated as a toggle.
                Switch(checked = recommendedState.value as Boolean, onCheckedChange = {
                    if (recommendedState.value as Boolean) {
                        // Cancel passes a null listener, so the dialog just dismisses and the
                        // state stays on.
                        AlertDialog.Builder(this@RecommendationManagementActivity)
                            .setTitle(ResourcesUtil.getString(R.string.dialog_text_title))
                            .setMessage(ResourcesUtil.getString(R.string.dialog_text_content))
                            .setPositiveButton(ResourcesUtil.getString(R.string.dialog_text_confirm)) { _, _ -> toggleRecommended() }
                            .setNegativeButton(ResourcesUtil.getString(R.string.dialog_text_cancel), null)
                            .show()
                    } else {
                        toggleRecommended()
                    }
                })
            }
        }
    }

    /**
     * Both switch paths end here. Tracing from true, the state becomes false and the string
     * "false" is saved.
     */
    fun toggleRecommended() {
        val current = recommendedState.value as Boolean
        recommendedState.value = !current
        SessionLogRegistry.save("RECOMMENDED", (recommendedState.value as Boolean).toString())
    }

    companion object {
        val logger: Logger =
            LoggerFactory.getLogger(RecommendationManagementActivity::class.java)
    }

    override fun isDarkStatusBar(): Boolean {
        return true
    }
}
