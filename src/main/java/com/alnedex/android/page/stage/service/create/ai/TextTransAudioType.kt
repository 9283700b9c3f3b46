/*
 * Lists the two voice types a text-to-speech request can choose from.
 */
package com.alnedex.android.page.stage.service.create.ai

enum class TextTransAudioType {
    MAN, WOMAN
}
