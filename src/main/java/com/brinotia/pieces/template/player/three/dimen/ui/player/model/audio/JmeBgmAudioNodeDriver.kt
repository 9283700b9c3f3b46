/*
 * Plays BGM through a single non-positional, non-looping jME AudioNode. The node is reused while
 * the path stays the same and replaced when the path changes. pause, stop and seekTo do nothing
 * until play has created a node. cleanup stops the node and forgets it, so the next play builds a
 * new one.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.audio

import com.jme3.audio.AudioNode
import com.jme3.asset.AssetManager
import com.jme3.audio.AudioData.DataType

/**
 * Holds at most one AudioNode at a time; dataType defaults to DataType.Stream.
 */
class JmeBgmAudioNodeDriver(
    private val assetManager: AssetManager,
    private val dataType: DataType = DataType.Stream
) : BgmAudioNodeDriver {

    private var activeNode: AudioNode? = null
    private var activePath: String? = null

    override fun play(path: String, offsetSeconds: Float, volume: Float) {
        val audioNode = nodeFor(path)
        audioNode.volume = volume
        audioNode.timeOffset = offsetSeconds.coerceAtLeast(0f)
        audioNode.play()
    }

    override fun pause() {
        activeNode?.pause()
    }

    override fun stop() {
        activeNode?.stop()
    }

    override fun seekTo(offsetSeconds: Float) {
        activeNode?.timeOffset = offsetSeconds.coerceAtLeast(0f)
    }

    override fun cleanup() {
        stop()
        activeNode = null
        activePath = null
    }

    private fun nodeFor(path: String): AudioNode {
        val currentNode = activeNode
        // The same path returns the existing node, so later play and seek calls act on that node;
        // a different path stops the old node before a new one takes its place.
        if (currentNode != null && activePath == path) {
            return currentNode
        }
        currentNode?.stop()
        return AudioNode(assetManager, path, dataType).apply {
            setPositional(false)
            setLooping(false)
        }.also {
            activeNode = it
            activePath = path
        }
    }
}
