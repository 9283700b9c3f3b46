package com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles

/**
 * Upgrades decoded drafts of version 6 to version 7 and raises the layout
 * version of their subtitles to at least 2.
 */
object DraftSubtitleLayoutCompatibility {

    @JvmStatic
    fun normalizeDecodedDraft(draft: Draft3D?): Draft3D? {
        if (draft == null) return null
        // Only version 6 is raised to 7, and other codes are left as they are. Subtitles in every
        // lens are raised to layout version 2 whatever the draft version, in place.
        if (draft.versionCode in 6..6) {
            draft.versionCode = 7
        }
        draft.cinemaLensList?.forEach { lens ->
            lens.subTitlesList?.forEach(::normalizeSubtitle)
        }
        return draft
    }

    @JvmStatic
    fun normalizeSubtitle(subtitle: SubTitles?) {
        if (subtitle != null && subtitle.subtitleLayoutVersion < 2) {
            subtitle.subtitleLayoutVersion = 2
        }
    }
}
