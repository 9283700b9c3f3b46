/*
 * Holds the title, description, cover and draft URL of a local draft.
 */
package com.alnedex.android.page.stage.service.draft.local

/**
 * 本地草稿描述
 */
class LocalDraftPlayDesc {
    var title: String = ""
    var desc: String = ""
    var cover: String = ""
    var draft_url: String = ""
}
