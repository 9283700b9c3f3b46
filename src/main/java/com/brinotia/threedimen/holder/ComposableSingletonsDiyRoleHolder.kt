/*
 * Keeps the show-down and show-up small icons as fixed composable lambdas held once in this
 * object. Each wrapped variant hands its plain lambda to ContentContainer, so both forms draw the
 * same icon.
 */
package com.brinotia.threedimen.holder

import androidx.compose.runtime.Composable
import com.brinotia.threedimen.R
import com.callevex.android.inner.ContentContainer

internal object ComposableSingletonsDiyRoleHolder {
    internal val showDownIcon: @Composable () -> Unit = @Composable {
        // Both icons pass gravityCenter and showLeft as true, so only the drawable resource tells
        // them apart.
        DiyRoleSmallIcon(
            DiyRoleIconState(
                iconRes = R.drawable.ic_item_diy_body_part_show_down,
                gravityCenter = true,
                showLeft = true
            )
        )
    }

    /**
     * Reuses the stored showDownIcon value instead of building a new icon state.
     */
    internal val wrappedShowDownIcon: @Composable () -> Unit = @Composable {
        ContentContainer(showDownIcon)
    }

    internal val showUpIcon: @Composable () -> Unit = @Composable {
        DiyRoleSmallIcon(
            DiyRoleIconState(
                iconRes = R.drawable.ic_item_diy_body_part_show_up,
                gravityCenter = true,
                showLeft = true
            )
        )
    }

    internal val wrappedShowUpIcon: @Composable () -> Unit = @Composable {
        ContentContainer(showUpIcon)
    }
}
