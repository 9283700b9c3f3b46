/*
 * Renders one skit tag as a list item. The item view is a ComposeView whose content is built with
 * this holder, and binding data by position replaces selectedTagState with a new SkitTagState for
 * the bound tag. drawData only casts its argument and changes nothing.
 */
package com.callevex.android.inner

import androidx.compose.ui.platform.ComposeView
import com.alnedex.android.direct.service.bean.tweet.RolePicturesWithTag
import com.alnedex.android.page.stage.ui.create.skit.AISkitTextActivity
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SkitTagViewHolder(
    context: AISkitTextActivity
) : ActivityBoundViewHolder(
    context.createComposeView(
        layoutParams = ViewSize(-2, -2)
    ),
    0
) {

    private val logger: Logger = LoggerFactory.getLogger(SkitTagViewHolder::class.java)

    var binding: SkitTagBinding? = null
    var selectedTag: String = ""

    val selectedTagState = StateFactory.create(
        SkitTagState(
            null,
            "",
            false
        ),
        ComposeDefaults.equalityPolicy
    )

    init {
        val composeView = itemView as ComposeView
        composeView.setContent(
            TrackedComposableLambda(
                -1987434573,
                SkitTagContent(this, 1),
                true
            )
        )
    }

    override fun drawDataWithIndex(data: Any?, position: Int) {
        selectTag(data as RolePicturesWithTag)
    }


    override fun drawData(data: Any?) {
        data as RolePicturesWithTag
    }

    fun selectTag(tag: RolePicturesWithTag) {
        // The selected flag is true only when the tag's name equals selectedTag. A fresh state
        // object is assigned on every bind, and the equality policy decides whether it counts as a
        // change.
        selectedTagState.value = SkitTagState(
            tag,
            tag.tagName,
            selectedTag == tag.tagName
        )
        logger.info("selected skit tag={}", selectedTag)
    }
}
