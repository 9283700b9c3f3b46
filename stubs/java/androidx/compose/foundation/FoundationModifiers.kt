// Stand-in for androidx.compose.foundation.FoundationModifiers, a name no Compose release has: the
// Java forms that decompiled callers use for Modifier.background and Modifier.clickable, handed on
// to Compose foundation.
@file:JvmName("FoundationModifiers")

package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** color is a packed Compose Color value. */
fun background(modifier: Modifier, color: Long, shape: Shape): Modifier =
    modifier.background(Color(color.toULong()), shape)

/**
 * Bits of defaultMask say which arguments take their default: 1 enabled (true), 2 onClickLabel
 * (none).
 */
fun clickable(defaultMask: Int, onClick: () -> Unit, modifier: Modifier, onClickLabel: String?, enabled: Boolean): Modifier =
    modifier.clickable(
        enabled = if (defaultMask and 1 != 0) true else enabled,
        onClickLabel = if (defaultMask and 2 != 0) null else onClickLabel,
        onClick = onClick,
    )
