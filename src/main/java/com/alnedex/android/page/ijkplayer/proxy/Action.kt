/*
 * Lists the two actions a video can be offered for.
 */
package com.alnedex.android.page.ijkplayer.proxy

enum class Action {
    SAVE_LOCAL,SHARE_TIKTOK;
}
