/*
 * Builds the lens popup's content: a row with a red delete option, a thin divider and a copy
 * option. Each option is an icon above a label and calls its callback when tapped.
 * createCinemaPopupView wraps this content in a ComposeView with the popup background and the app
 * theme, ready to be placed in a PopupWindow.
 */
package com.brinotia.threedimen.proxy.paragraph

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brinotia.threedimen.R
import com.callevex.android.inner.AppTheme
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.callevex.android.inner.ThemeColors

@Composable
private fun CinemaPopupContent(
    onDelete: () -> Unit,
    onCopy: () -> Unit
) {
    Row {

        CinemaPopupOption(
            R.drawable.ic_pop_window_delete,
            stringResource(R.string.delete), Color(0xFFE85050),
            onDelete
        )

        // Vertical divider between the two options
        Box(
            modifier = Modifier
                .padding(top = 20.5.dp)
                .width(1.dp)
                .height(34.dp)
                .background(
                    Color(0xFFE9ECF6), RectangleShape
                )
        )

        CinemaPopupOption(
            R.drawable.ic_pop_window_copy, stringResource(R.string.copy),
            ThemeColors.popupTextColor, onCopy
        )
    }
}

@Composable
private fun CinemaPopupOption(
    icon: Int,
    text: String,
    color: Color,
    onClick: () -> Unit
) {

    // clickable comes before padding, so the whole padded area responds to taps, not just the icon
    // and text.
    Column(
        modifier = Modifier
            .clickable { onClick() }
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Image(
            painter = painterResource(icon),
            contentDescription = text,
            modifier = Modifier.padding(bottom = 2.dp)
        )

        Text(
            text = text,
            color = color
        )
    }
}

fun Activity.createCinemaPopupView(
    onDelete: () -> Unit,
    onCopy: () -> Unit
): ComposeView {

    val view = ComposeView(this)

    // Callers may replace this background; CinemaAdapter does so for the first item.
    view.setBackgroundResource(
        R.drawable.bg_pop_window_cinema_len
    )

    // The composition is disposed when the view leaves the window, which happens when the popup is
    // dismissed.
    view.setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnDetachedFromWindow
    )

    view.setContent {
        AppTheme {
            CinemaPopupContent(
                onDelete = onDelete,
                onCopy = onCopy
            )
        }
    }

    return view
}
