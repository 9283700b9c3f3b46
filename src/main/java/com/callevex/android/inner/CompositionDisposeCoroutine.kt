/*
 * Runs one of two suspending jobs chosen by classId. Variant 0 collects a state stream into a
 * forwarding collector that writes into an update sink. Any other classId runs a loop body in the
 * recomposition loop's own context, then clears the view's composition context tag only if that
 * tag still points at this loop.
 */
package com.callevex.android.inner

import android.view.View
import com.brinotia.pieces.R

class CompositionDisposeCoroutine(
    private val source: Any,
    private val target: Any,
    private val classId: Int
) {

    suspend fun invokeSuspend() {
        when (this.classId) {
            0 -> {
                val stream = source as StateStream
                stream.collectInto(ForwardingCollector(target as UpdateSink, 2))
            }

            else -> {
                val loop = source as RecompositionLoop
                val view = target as View
                try {
                    ContextSwitch.runIn(loop.loopContext, LoopBody(2, null, 0))
                } finally {
                    // Clears the view's composition context once this loop stops, if it still points at it
                    if (CompositionTags.compositionContextOf(view) === loop) {
                        view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                }
            }
        }
    }
}
