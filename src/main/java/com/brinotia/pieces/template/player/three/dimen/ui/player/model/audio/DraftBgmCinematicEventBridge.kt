/*
 * Keeps at most one BGM event per tracked draft. Each add first removes and releases that draft's
 * earlier event. It then builds a new event from the draft's BGM element, adds it at the track
 * start and records it. The public overloads wrap the cinematic in a PiecesCinematicBgmEventSink
 * and make a new JmeBgmAudioNodeDriver for each event. The internal overloads accept any sink and
 * any driver factory.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.audio

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.PiecesCinematic
import com.jme3.asset.AssetManager
import java.util.WeakHashMap

/**
 * 将草稿中的 BGM 挂到现有 [PiecesCinematic] 时间轴上。
 * 为避免重复挂载，每个 [Draft3D] 只保留一个 [BgmAudioEvent]。
 */
object DraftBgmCinematicEventBridge {

    /**
     * Weak keys let a draft that is no longer referenced drop out of the map without an explicit
     * remove.
     */
    private val activeEvents = WeakHashMap<Draft3D, BgmAudioEvent>()

    @JvmStatic
    fun addOrRefresh(
        draft: Draft3D?,
        piecesCinematic: PiecesCinematic?,
        assetManager: AssetManager?
    ): BgmAudioEvent? {
        if (piecesCinematic == null || assetManager == null) {
            return null
        }
        return addOrRefresh(
            draft = draft,
            sink = PiecesCinematicBgmEventSink(piecesCinematic),
            driverFactory = { JmeBgmAudioNodeDriver(assetManager) }
        )
    }

    @JvmStatic
    fun remove(
        draft: Draft3D?,
        piecesCinematic: PiecesCinematic?
    ) {
        if (piecesCinematic == null) {
            // With no cinematic, the old event is still dropped from the map and released, but it
            // is not detached from any timeline.
            remove(draft, null as BgmCinematicEventSink?)
            return
        }
        remove(draft, PiecesCinematicBgmEventSink(piecesCinematic))
    }

    internal fun remove(
        draft: Draft3D?,
        sink: BgmCinematicEventSink?
    ) {
        val oldEvent = draft?.let { activeEvents.remove(it) } ?: return
        sink?.remove(oldEvent)
        oldEvent.release()
    }

    internal fun addOrRefresh(
        draft: Draft3D?,
        sink: BgmCinematicEventSink,
        driverFactory: (BgmAudioTrackPlan) -> BgmAudioNodeDriver
    ): BgmAudioEvent? {
        // Removal comes before the plan check, so a draft whose BGM has become invalid loses its
        // old event and gets null back.
        remove(draft, sink)

        val trackPlan = BgmAudioTrackPlan.from(draft?.bgmElement) ?: return null
        val bgmEvent = BgmAudioEvent(trackPlan, driverFactory(trackPlan))
        sink.add(bgmEvent, trackPlan.startSeconds)
        draft?.let { activeEvents[it] = bgmEvent }
        return bgmEvent
    }

    internal fun clearForTesting() {
        activeEvents.clear()
    }
}
