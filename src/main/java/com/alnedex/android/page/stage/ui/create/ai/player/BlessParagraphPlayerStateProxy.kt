/*
 * Mutable playing flag and caculTime shared by the paragraph player proxy.
 */
package com.alnedex.android.page.stage.ui.create.ai.player

class BlessParagraphPlayerStateProxy() {
    var playing = false;
    var caculTime = 0
}
