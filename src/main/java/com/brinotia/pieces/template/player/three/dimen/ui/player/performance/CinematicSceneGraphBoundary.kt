package com.brinotia.pieces.template.player.three.dimen.ui.player.performance

import com.jme3.scene.Node
import com.jme3.scene.Spatial

/**
 * Attaches scenes and transitions to a preview root node and reports the outcome.
 */
internal object CinematicSceneGraphBoundary {
    /**
     * Ensures a normal 3D/2D scene is attached to the preview root, replacing any other children.
     *
     * @param sceneRootNode Preview root node.
     * @param sceneSpatial Prepared 3D scene spatial.
     * @param sceneRootNode2D Prepared 2D scene node used when no 3D spatial exists.
     * @param nanoTime Time source in nanoseconds.
     * @return Scene-graph boundary result.
     */
    @JvmStatic
    @JvmOverloads
    fun attachNormalScene(
        sceneRootNode: Node?,
        sceneSpatial: Spatial?,
        sceneRootNode2D: Node?,
        nanoTime: () -> Long = System::nanoTime,
    ): CinematicSceneGraphBoundaryResult {
        // The 3D spatial wins; the 2D node is used only when sceneSpatial is null.
        val candidate = sceneSpatial ?: sceneRootNode2D
        // Taken before any check, so early returns also report their elapsed time.
        val start = nanoTime()
        if (sceneRootNode == null) {
            return result(
                start = start,
                nowProvider = nanoTime,
                replaced = false,
                reused = false,
                detachedAll = false,
                reason = "missing-root",
            )
        }
        if (candidate == null) {
            // An already empty root reports replaced = false, since nothing was detached.
            val detached = sceneRootNode.quantity > 0
            if (detached) sceneRootNode.detachAllChildren()
            return result(
                start = start,
                nowProvider = nanoTime,
                replaced = detached,
                reused = false,
                detachedAll = detached,
                reason = "missing-scene",
            )
        }
        // Reused if directly parented, or if a name lookup returns this exact instance. jME
        // getChild also searches descendants, so a nested candidate is kept and nothing is
        // detached.
        if (candidate.parent === sceneRootNode ||
            (candidate.name != null && sceneRootNode.getChild(candidate.name) === candidate)
        ) {
            return result(
                start = start,
                nowProvider = nanoTime,
                replaced = false,
                reused = true,
                detachedAll = false,
                reason = "same-scene",
            )
        }
        // Detaching first leaves the candidate as the root's only child.
        sceneRootNode.detachAllChildren()
        sceneRootNode.attachChild(candidate)
        return result(
            start = start,
            nowProvider = nanoTime,
            replaced = true,
            reused = false,
            detachedAll = true,
            reason = "scene-replaced",
        )
    }

    /**
     * Ensures transition geometry is attached to the preview root, replacing any other children.
     *
     * @param sceneRootNode Preview root node.
     * @param transitionSpatial Transition-owned spatial.
     * @param nanoTime Time source in nanoseconds.
     * @return Scene-graph boundary result.
     */
    @JvmStatic
    @JvmOverloads
    fun attachTransition(
        sceneRootNode: Node?,
        transitionSpatial: Spatial?,
        nanoTime: () -> Long = System::nanoTime,
    ): CinematicSceneGraphBoundaryResult {
        val start = nanoTime()
        // Nothing is detached here, so the root's current children stay in place.
        if (sceneRootNode == null || transitionSpatial == null) {
            return result(
                start = start,
                nowProvider = nanoTime,
                replaced = false,
                reused = false,
                detachedAll = false,
                reason = "missing-transition",
            )
        }
        // Only a direct child counts as reused; unlike the normal scene, there is no name lookup.
        if (transitionSpatial.parent === sceneRootNode) {
            return result(
                start = start,
                nowProvider = nanoTime,
                replaced = false,
                reused = true,
                detachedAll = false,
                reason = "same-transition",
            )
        }
        sceneRootNode.detachAllChildren()
        sceneRootNode.attachChild(transitionSpatial)
        return result(
            start = start,
            nowProvider = nanoTime,
            replaced = true,
            reused = false,
            detachedAll = true,
            reason = "transition-replaced",
        )
    }

    private fun result(
        start: Long,
        nowProvider: () -> Long,
        replaced: Boolean,
        reused: Boolean,
        detachedAll: Boolean,
        reason: String,
    ): CinematicSceneGraphBoundaryResult {
        return CinematicSceneGraphBoundaryResult(
            replaced = replaced,
            reused = reused,
            detachedAllChildren = detachedAll,
            elapsedNanos = (nowProvider() - start).coerceAtLeast(0L),
            reason = reason,
        )
    }
}
