package com.brinotia.threedimen

import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.callevex.android.inner.PrimaryActionButton
import com.callevex.android.inner.SecondaryActionButton

@Composable
fun DiyPandaSuccessScreen(
    title: String,
    subtitle: String,
    pandaImageUrl: String,
    buttonText: String,
    hintText: String,
    backContentDescription: String,
    onBack: () -> Unit,
    onAction: () -> Unit,
    onHint: () -> Unit
) {
    // systemBarsPadding comes after background, so the gradient still paints behind the system
    // bars while the content is inset from them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color(0xFF3A3650),
                        Color(0xFF28253A)
                    )
                )
            )
            .systemBarsPadding()
    ) {
        IconButton(
            onClick = onBack,
            modifier = Modifier.padding(start = 4.dp, top = 4.dp).size(52.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.ic_go_back_white_svg),
                contentDescription = backContentDescription,
                modifier = Modifier.size(24.dp)
            )
        }

        // The Column fills the Box and is drawn over the back button. Its 96dp top padding keeps
        // its content below the button's 4 + 52 = 56dp area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
                .padding(top = 96.dp, bottom = 28.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // A 30sp single line is capped at 260dp and ellipsized rather than wrapped.
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = 14.dp).widthIn(max = 260.dp),
                color = Color.White,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            PandaSuccessImage(
                imageUrl = pandaImageUrl,
                modifier = Modifier.padding(top = 28.dp).size(width = 223.dp, height = 298.dp)
            )

            // Pushes the action row to the bottom of the column
            Spacer(modifier = Modifier.weight(1f))

            Row(
                modifier = Modifier.fillMaxWidth().widthIn(max = 480.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both buttons use weight 1f, so they split the row width equally after the 16dp
                // gap.
                PrimaryActionButton(
                    text = buttonText,
                    modifier = Modifier.weight(1f).height(48.dp),
                    onClick = onAction
                )

                SecondaryActionButton(
                    text = hintText,
                    modifier = Modifier.weight(1f).height(48.dp),
                    onClick = onHint
                )
            }
        }
    }
}

@Composable
private fun PandaSuccessImage(
    imageUrl: String,
    modifier: Modifier = Modifier
) {
    // The factory builds the ImageView once, and later recompositions only run update.
    AndroidView(
        factory = { context ->
            ImageView(context).apply {
                // FIT_CENTER keeps the image's aspect ratio inside the fixed 223×298dp box.
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
        },
        modifier = modifier.clip(RoundedCornerShape(12.dp)),
        update = { imageView ->
            if (!imageUrl.isBlank()) {
                ImageLoader.loadImage(imageView, imageUrl)
            } else {
                imageView.setImageDrawable(null)
            }
        }
    )
}
