/*
 * Binds RolePicture items into a list row drawn by Compose. The init block casts itemView to
 * ComposeView and sets content that reads _rolePictureState. drawDataWithIndex stores a new
 * RolePictureState there, so each bind recomposes ChroniclePlayCardContent with that picture.
 */
package com.callevex.android.inner

import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.platform.ComposeView
import com.alnedex.android.direct.service.bean.tweet.RolePicture
import com.alnedex.android.page.stage.ui.create.skit.AISkitTextActivity

internal class RolePictureViewHolder(
    aiSkitTextActivity: AISkitTextActivity
) : ActivityBoundViewHolder(
        PlayableTile(
            activityContext = aiSkitTextActivity,
            params = ItemLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        ),
        0
    ) {

    @JvmField
    var callback: ItemCallback? = null

    override fun drawData(any: Any) {
        val rolePicture = any as RolePicture
    }

    @JvmField
    val _rolePictureState: MutableState<RolePictureState> = mutableStateOf(RolePictureState(rolePicture = null, uri = ""), policy = neverEqualPolicy())

    init {
        (itemView as ComposeView).setContent {
            // Reading through the delegate subscribes this composition to _rolePictureState.
            val pictureState: RolePictureState by _rolePictureState
            ChroniclePlayCardContent(pictureState)
        }
    }

    override fun drawDataWithIndex(any: Any, index: Int) {
        // The cast throws ClassCastException if the bound item is not a RolePicture.
        val rolePicture = any as RolePicture
        // The icon field of the picture becomes the uri that the card displays.
        val newState = RolePictureState(rolePicture = rolePicture, uri = rolePicture.icon)
        _rolePictureState.value = newState
    }
}
