package com.callevex.android.inner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

/** What a material list holder shows: roles, or the GIF / text materials. */
enum class MaterialKind { Role, Gif }

/** How a material tile draws its picture. */
enum class MaterialCategory { Color, Image, Drawable, Text, Empty }

/** The corner mark of a material tile. */
enum class BadgeType { None, Check, Vip }

/** One material tile: its name, how to draw it, the picture (url or color), a number, a flag and its mark. */
data class MaterialUiState(
    val name: String = "",
    val category: MaterialCategory = MaterialCategory.Empty,
    val image: String = "",
    val number: Int = 0,
    val flag: Boolean = false,
    val badge: BadgeType = BadgeType.None,
)

/** A square picture (a "#..." value is a color, any other value an image url) with the name below. */
@Composable
fun MaterialTile(state: MaterialUiState) {
    Column(modifier = Modifier.fillMaxWidth().padding(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(1f)) {
            val color = state.image.takeIf { it.startsWith("#") }?.let { runCatching { android.graphics.Color.parseColor(it) }.getOrNull() }
            when {
                color != null -> Box(Modifier.fillMaxWidth().aspectRatio(1f).background(Color(color)))
                state.category == MaterialCategory.Text || state.image.isBlank() -> Unit
                else -> AsyncImage(model = state.image, contentDescription = state.name, modifier = Modifier.fillMaxWidth().aspectRatio(1f))
            }
            when (state.badge) {
                BadgeType.Vip -> Text("VIP", fontSize = 10.sp, modifier = Modifier.align(Alignment.TopEnd))
                BadgeType.Check -> Text("\u2713", fontSize = 10.sp, modifier = Modifier.align(Alignment.TopEnd))
                BadgeType.None -> Unit
            }
        }
        Text(state.name, fontSize = 12.sp, maxLines = 1)
    }
}
