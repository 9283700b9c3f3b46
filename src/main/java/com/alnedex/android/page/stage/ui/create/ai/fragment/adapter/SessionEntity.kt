package com.alnedex.android.page.stage.ui.create.ai.fragment.adapter

import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot

/**
 * One page of the blessing / talk preview pager: the draft the page plays.
 */
class SessionEntity {
    var name: WholeDraftElementRoot = WholeDraftElementRoot()
}
