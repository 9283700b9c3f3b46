package com.syneren.android.media.audio.listener

/**
 * Callbacks tied to one PlaySession: start, finish, and progress against the full duration.
 */
interface AudioPlayerListener {
    /**
     * @param session [PlaySession]
     */
    fun onPlayStart(session: PlaySession)

    /**
     * @param session [PlaySession]
     */
    fun onPlayFinish(session: PlaySession)

    /**
     * @param session [PlaySession]
     */
    fun onProgressChange(session: PlaySession, nowTime: Long, fullDuration: Long)
}
