package com.brinotia.threedimen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callevex.android.inner.AppTheme
import com.callevex.android.inner.ChromeAccent
import com.callevex.android.inner.ChromeActionButton
import com.callevex.android.inner.ChromeBrand
import com.callevex.android.inner.ChromeOnSurface
import com.callevex.android.inner.ChromePanelBackground
import com.callevex.android.inner.ChromePanelBottom
import com.callevex.android.inner.ChromePrimaryAction
import com.callevex.android.inner.ChromeSecondaryAction
import com.callevex.android.inner.ChromeSubtitle
import com.callevex.android.inner.ChromeTopBarBackground

// Bottom panel: optional AI label, optional pair of side-by-side actions, then the export and advanced-edit buttons.
@Composable
internal fun Ai2dActionPanel(
    canBuiltin: Boolean,
    signedIn: Boolean,
    aiLabelText: String,
    viewLinesText: String,
    eliminateArtifactsText: String,
    exportText: String,
    advancedEditText: String,
    onViewLines: () -> Unit,
    onEliminateArtifacts: () -> Unit,
    onExport: () -> Unit,
    onAdvancedEdit: () -> Unit,
) {
    // Spacing of 14.dp is applied between every child, including the spacer, so the gaps stay the
    // same in both branches.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.White,
                        ChromePanelBackground.copy(alpha = 0.96f),
                        ChromePanelBottom,
                    )
                )
            )
            .padding(horizontal = 24.dp, vertical = 18.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // The AI label appears only when signed in, and no placeholder replaces it, so the panel
        // is shorter when signed out.
        if (signedIn) {
            AiGeneratedContentLabel(aiLabelText)
        }

        // Both side actions share one flag, so they always appear or disappear together.
        if (canBuiltin) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Each button takes weight 1f, so the two split the row width equally after the
                // 12.dp gap.
                ChromeActionButton(viewLinesText, ChromePrimaryAction, Modifier.weight(1f), onViewLines)
                ChromeActionButton(eliminateArtifactsText, ChromeSecondaryAction, Modifier.weight(1f), onEliminateArtifacts)
            }
        } else {
            // Keeps the panel height when the action row is hidden.
            Spacer(Modifier.height(38.dp))
        }

        Button(
            onClick = onExport,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(18.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ChromeBrand),
        ) {
            Text(
                text = exportText,
                color = Color.DarkGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }

        // Uses a dark container with accent text, the reverse of the brand-colored export button
        // above it.
        Button(
            onClick = onAdvancedEdit,
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp),
            shape = RoundedCornerShape(18.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color.DarkGray),
        ) {
            Text(
                text = advancedEditText,
                color = ChromeAccent,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

@Composable
internal fun Ai2dChromeTheme(content: @Composable () -> Unit) {
    // The Surface provides the white background and content color under AppTheme for everything
    // passed in.
    AppTheme {
        Surface(color = Color.White, content = content)
    }
}

@Composable
internal fun Ai2dTopBar(
    title: String,
    subtitle: String,
    backContentDescription: String,
    onBack: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(ChromeTopBarBackground),
        contentAlignment = Alignment.Center,
    ) {
        // Aligned to the start inside a centered Box, so the title column stays centered across
        // the full bar width rather than in the space after the icon.
        IconButton(
            onClick = onBack,
            modifier = Modifier.align(Alignment.CenterStart),
        ) {
            // The description is the only accessible label for this icon-only button.
            Icon(
                painter = painterResource(R.drawable.ic_main_back),
                contentDescription = backContentDescription,
                tint = ChromeOnSurface,
            )
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = title,
                color = ChromeOnSurface,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                text = subtitle,
                color = ChromeSubtitle,
                fontSize = 11.sp,
            )
        }
    }
}
