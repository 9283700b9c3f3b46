/*
 * Draws an editor's top bar inside AppTheme as one 52 dp row: a rounded back tile, a title slot
 * that takes the leftover width, and a finish control at the end. The caller supplies all texts
 * and both callbacks, and taps go straight to onBack and onFinish with no press ripple.
 * compactFinishButton chooses between a hand-built brush-filled chip and the shared PrimaryButton.
 */
package com.brinotia.threedimen.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brinotia.threedimen.R
import com.callevex.android.inner.AppTheme
import com.callevex.android.inner.EditorBackButtonBackground
import com.callevex.android.inner.EditorFinishTextColor
import com.callevex.android.inner.EditorTitleColor
import com.callevex.android.inner.PrimaryButton
import com.callevex.android.inner.primaryButtonBrush

/**
 * Keeps no state except the remembered interaction sources, so recomposing with new texts or
 * callbacks redraws directly from the parameters.
 */
@Composable
internal fun EditorTopChrome(
    title: String,
    finishText: String,
    backContentDescription: String,
    finishContentDescription: String,
    compactFinishButton: Boolean = false,
    onBack: () -> Unit,
    onFinish: () -> Unit
) {
    AppTheme {
        // A 44 dp back tile centred in this 52 dp row leaves 4 dp above and below it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .padding(start = 8.dp, end = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With indication set to null, a press gives no ripple, so any visible response comes
            // only from what onBack does.
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(EditorBackButtonBackground)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onBack
                    ),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_main_back_stroke),
                    contentDescription = backContentDescription,
                    modifier = Modifier.size(22.dp)
                )
            }

            // Without a title the spacer still pushes the finish button to the end.
            if (title.isBlank()) {
                Spacer(modifier = Modifier.weight(1f))
            } else {
                // weight(1f) gives the title whatever width the back tile and finish control
                // leave, because weighted children are measured last. A long title is therefore
                // cut to one line with an ellipsis instead of pushing the finish control
                // off-screen. A whitespace-only title also counts as blank and gets the spacer.
                Text(
                    text = title,
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 12.dp),
                    color = EditorTitleColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // Both branches are 38 dp tall and attach finishContentDescription through semantics,
            // so screen readers get that label rather than only finishText.
            if (compactFinishButton) {
                // Compact style: a small filled chip instead of the full finish button.
                Box(
                    modifier = Modifier
                        .height(38.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(primaryButtonBrush())
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onFinish
                        )
                        .semantics { contentDescription = finishContentDescription }
                        .padding(horizontal = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The chip has no fixed width and grows with its label, which takes space from
                    // the weighted title. One line with an ellipsis keeps a long label from making
                    // it taller.
                    Text(
                        text = finishText,
                        color = EditorFinishTextColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            } else {
                // CenterEnd pins the button to the box's end, and fillMaxHeight stretches it to
                // the full 38 dp, leaving 34 dp inside the 2 dp vertical padding.
                Box(
                    modifier = Modifier
                        .height(38.dp)
                        .semantics { contentDescription = finishContentDescription },
                    contentAlignment = Alignment.CenterEnd
                ) {
                    PrimaryButton(
                        text = finishText,
                        modifier = Modifier.fillMaxHeight(),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 2.dp),
                        onClick = onFinish
                    )
                }
            }
        }
    }
}
