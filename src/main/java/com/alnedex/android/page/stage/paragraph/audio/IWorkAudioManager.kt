/*
 * Contract for adding and removing aside and BGM audio elements, either by instance or by integer
 * id; lookup by id exists only for aside elements.
 */
package com.alnedex.android.page.stage.paragraph.audio

import com.alnedex.android.play.stage.core.draft.audio.AudioElement

interface IWorkAudioManager {

    fun addAsideAudioElement(audioElement: AudioElement)

    fun addBGMAudioElement(audioElement: AudioElement)

    fun removeAsideAudioElement(audioElement: AudioElement)

    fun removeAsideAudioElementById(id: Int)

    fun findAsideAudioElementById(id: Int): AudioElement?

    fun removeBGMAudioElement(audioElement: AudioElement)

    fun removeBgmAudioElementById(id: Int)

}
