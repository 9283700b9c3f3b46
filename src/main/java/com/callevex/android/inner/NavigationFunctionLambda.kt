/*
 * Implements many unrelated one-argument functions in one class, with the behaviour chosen by the
 * id fixed at construction, and the companion keeps one shared instance per id. The cases cover
 * navigation destination queries, view-tree lookups, and layout or drawing invalidation requests
 * that act only on attached, active or placed targets. Others update layer properties and schedule
 * work when a transform changes, only check the argument's type and return Unit, or restore
 * annotated text from a saved list. Every case except the pass-through casts its argument first,
 * so a wrong type throws ClassCastException even where nothing else happens.
 */
package com.callevex.android.inner

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.brinotia.pieces.R
import java.lang.ref.WeakReference

/**
 * Arity is handed to Lambda unchanged. Id is checked in invoke on each call, and an id without its
 * own case runs the text-restoring else branch.
 */
class NavigationFunctionLambda(arity: Int, @JvmField val id: Int) : Lambda(arity), (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (id) {
        0 -> {
            (p1 as PropertyReceiver).applyMarker()
            Unit
        }
        // Returns true for any LayoutEntry; any other argument throws instead of returning false.
        1 -> {
            p1 as LayoutEntry
            true
        }
        2 -> {
            // Requires the receiver to also be a PropertyStore, and records Unit under markerKey.
            val receiver = p1 as PropertyReceiver
            (receiver as PropertyStore).set(PropertyKeys.markerKey, Unit)
            Unit
        }
        3 -> {
            val context = p1 as Context
            // Unwraps only one layer. A wrapper nested in another wrapper needs a second call, and
            // a plain Context gives null.
            if (context is ContextWrapper) context.baseContext else null
        }
        4 -> {
            val destination = p1 as DestinationNode
            val parent = destination.parent
            // Returns the parent only when this destination is the parent's start. For example,
            // startId 5 with id 5 gives the parent, while id 7 or having no parent gives null.
            // Case 5 behaves identically.
            if (parent != null && parent.startId == destination.id) parent else null
        }
        5 -> {
            val destination = p1 as DestinationNode
            val parent = destination.parent
            if (parent != null && parent.startId == destination.id) parent else null
        }
        6 -> (p1 as DestinationNode).id
        7 -> (p1 as DestinationNode).parent
        8 -> {
            val destination = p1 as DestinationNode
            if (destination is DestinationGraph) {
                // Resolves the graph's own start destination through findNode; any destination
                // that is not a DestinationGraph gives null.
                destination.findNode(destination.startId, destination, false, null)
            } else {
                null
            }
        }
        // Returns null both when there is no parent and when the parent is a ViewParent that is
        // not a View.
        9 -> (p1 as View).parent as? View
        10 -> {
            p1 as View
            // The controller is stored on the view either directly or behind a weak reference.
            val tag1 = p1.getTag(R.id.nav_controller_view_tag)
            // A weak reference whose controller has been collected yields null, as does a missing
            // tag or a tag of any other type.
            when (tag1) {
                is WeakReference<*> -> tag1.get() as NavigationController?
                is NavigationController -> tag1
                else -> null
            }
        }
        11 -> {
            p1 as LayoutCoordinator
            // With no layer there is nothing to invalidate, so the call does nothing.
            p1.layer?.invalidate()
            Unit
        }
        12 -> {
            p1 as LayoutCoordinator
            // Detached coordinators are left untouched.
            if (p1.isAttached()) {
                val previousSize = p1.lastProperties
                if (previousSize == null) {
                    // With no earlier properties there is nothing to compare, so the layer is
                    // updated without scheduling anything further.
                    p1.updateLayer(true)
                } else {
                    // Snapshot the old values so a change can be detected after the layer update.
                    val contentTranslationLimit = LayoutCoordinator.scratchProperties
                    // scratchProperties is a single companion object, so each call overwrites the
                    // previous snapshot. Only the six fields compared below are copied.
                    contentTranslationLimit.scaleX = previousSize.scaleX
                    contentTranslationLimit.scaleY = previousSize.scaleY
                    contentTranslationLimit.translationX = previousSize.translationX
                    contentTranslationLimit.translationY = previousSize.translationY
                    contentTranslationLimit.rotation = previousSize.rotation
                    contentTranslationLimit.transformOrigin = previousSize.transformOrigin
                    p1.updateLayer(true)
                    // The comparison reads the object captured before the update, so it detects
                    // changes that updateLayer writes into that same object. For example, scaleX
                    // 1.0 in the snapshot and 1.5 afterwards triggers the work below.
                    if (contentTranslationLimit.scaleX != previousSize.scaleX || contentTranslationLimit.scaleY != previousSize.scaleY || contentTranslationLimit.translationX != previousSize.translationX || contentTranslationLimit.translationY != previousSize.translationY || contentTranslationLimit.rotation != previousSize.rotation || contentTranslationLimit.transformOrigin != previousSize.transformOrigin) {
                        val node = p1.layoutNode
                        val viewPager = node.layoutState
                        // Pending layout work on the node is handled first: a remeasure only if
                        // measure or layout is pending, then a delegate refresh.
                        if (viewPager.pendingCount > 0) {
                            if (viewPager.measurePending || viewPager.layoutPending) {
                                node.requestRemeasure(false)
                            }
                            viewPager.delegate.refresh()
                        }
                        val owner = node.owner
                        // A node without an owner gets no scheduled update. Otherwise, the node is
                        // queued, flagged for refresh, and an update is scheduled, in that order.
                        if (owner != null) {
                            val vFragment = owner as OwnerView
                            val dispatcher = vFragment.observer.registry.queue
                            dispatcher.add(node)
                            node.pendingRefresh = true
                            vFragment.scheduleUpdate(null)
                        }
                    }
                }
            }
            Unit
        }
        13 -> {
            p1 as AttachedNodeHandle
            // Inactive handles skip the redraw.
            if (p1.isActive()) {
                p1.node.redraw()
            }
            Unit
        }
        14 -> {
            p1 as LayoutTreeNode
            // Nodes that are not placed are skipped here and in cases 15 to 20. Cases 14 and 15
            // request a remeasure, and cases 16 and 17 request a relayout.
            if (p1.isPlaced()) {
                p1.requestRemeasure(false)
            }
            Unit
        }
        15 -> {
            p1 as LayoutTreeNode
            if (p1.isPlaced()) {
                p1.requestRemeasure(false)
            }
            Unit
        }
        16 -> {
            p1 as LayoutTreeNode
            if (p1.isPlaced()) {
                p1.requestRelayout(false)
            }
            Unit
        }
        17 -> {
            p1 as LayoutTreeNode
            if (p1.isPlaced()) {
                p1.requestRelayout(false)
            }
            Unit
        }
        18 -> {
            p1 as LayoutTreeNode
            if (p1.isPlaced()) {
                // Cases 18 and 19 go through the companion helpers, passing the extra arguments
                // false and 7, instead of calling the node directly.
                LayoutTreeNode.requestRemeasureOf(p1, false, 7)
            }
            Unit
        }
        19 -> {
            p1 as LayoutTreeNode
            if (p1.isPlaced()) {
                LayoutTreeNode.requestRelayoutOf(p1, false, 7)
            }
            Unit
        }
        20 -> {
            p1 as LayoutTreeNode
            if (p1.isPlaced()) {
                // Case 20 invalidates the layer rather than requesting measure or layout.
                p1.invalidateLayer()
            }
            Unit
        }
        21 -> {
            // Cases 21, 22, 24 and 26 only check the argument's type and return Unit.
            p1 as LayoutEvent
            Unit
        }
        22 -> {
            p1 as StateEvent
            Unit
        }
        23 -> {
            p1 as OverlayView
            // Views not attached to a window are not refreshed.
            if (p1.isAttachedToWindow) {
                p1.refreshState()
            }
            Unit
        }
        24 -> {
            p1 as PropertyReceiver
            Unit
        }
        // Assigns the standard role kind to the receiver.
        25 -> {
            (p1 as PropertyReceiver).assignRole(RoleKind.standard)
            Unit
        }
        26 -> {
            p1 as LayoutEvent
            Unit
        }
        27 -> MapWrapper(p1 as Map<*, *>)
        // Returns the argument itself without a cast, so it accepts any value, including null.
        28 -> p1
        else -> {
            // Restores text and its optional span lists; `false` or null marks a missing list.
            val values = p1 as List<Any?>
            // The list needs at least four entries: text, spans, paragraphs and annotations, in
            // that order. A shorter list throws IndexOutOfBoundsException.
            val spanValue = values[1]
            // All three optional lists are restored by the same listSaver restore function.
            val saver = SaverRegistry.listSaver
            var spans = if (spanValue == false || spanValue == null) {
                null
            } else {
                (saver.restore as (Any?) -> Any?).invoke(spanValue) as List<Nothing>?
            }
            val paragraphValue = values[2]
            var paragraphs = if (paragraphValue == false || paragraphValue == null) {
                null
            } else {
                (saver.restore as (Any?) -> Any?).invoke(paragraphValue) as List<Nothing>?
            }
            // Text is mandatory: a null at index 0 throws NullPointerException. A null span,
            // paragraph or annotation entry only means that list is absent.
            val text = values[0] as String?
            text!!
            // Empty restored span and paragraph lists become null, so an empty list and a missing
            // one look the same. Annotations are not normalized this way and stay empty if
            // restored empty.
            if (spans.isNullOrEmpty()) {
                spans = null
            }
            if (paragraphs.isNullOrEmpty()) {
                paragraphs = null
            }
            val annotationValue = values[3]
            val annotations = if (annotationValue == false || annotationValue == null) {
                null
            } else {
                (saver.restore as (Any?) -> Any?).invoke(annotationValue) as List<Nothing>?
            }
            AnnotatedText(text, spans, paragraphs, annotations)
        }
    }

    /**
     * Holds thirty shared instances, ids 0 to 29, all with arity 1. Each field behaves as the case
     * whose number equals its id.
     */
    companion object {
        @JvmField val invokeUnit = NavigationFunctionLambda(1, 0)
        @JvmField val alwaysTrue = NavigationFunctionLambda(1, 1)
        @JvmField val dispatchSignal = NavigationFunctionLambda(1, 2)
        @JvmField val unwrapBaseContext = NavigationFunctionLambda(1, 3)
        @JvmField val findMatchingDestination = NavigationFunctionLambda(1, 4)
        @JvmField val findMatchingDestinationAlt = NavigationFunctionLambda(1, 5)
        @JvmField val getDestinationId = NavigationFunctionLambda(1, 6)
        @JvmField val getDestinationGraph = NavigationFunctionLambda(1, 7)
        @JvmField val asNavGraph = NavigationFunctionLambda(1, 8)
        @JvmField val getParentView = NavigationFunctionLambda(1, 9)
        @JvmField val findNavController = NavigationFunctionLambda(1, 10)
        @JvmField val invalidateView = NavigationFunctionLambda(1, 11)
        @JvmField val syncNavState = NavigationFunctionLambda(1, 12)
        @JvmField val updateCycle = NavigationFunctionLambda(1, 13)
        @JvmField val popBackStackA = NavigationFunctionLambda(1, 14)
        @JvmField val popBackStackB = NavigationFunctionLambda(1, 15)
        @JvmField val clearBackStackA = NavigationFunctionLambda(1, 16)
        @JvmField val clearBackStackB = NavigationFunctionLambda(1, 17)
        @JvmField val popToDestinationA = NavigationFunctionLambda(1, 18)
        @JvmField val popToDestinationB = NavigationFunctionLambda(1, 19)
        @JvmField val popUpToAction = NavigationFunctionLambda(1, 20)
        @JvmField val noOpDi = NavigationFunctionLambda(1, 21)
        @JvmField val noOpV86 = NavigationFunctionLambda(1, 22)
        @JvmField val attachedViewRefresh = NavigationFunctionLambda(1, 23)
        @JvmField val noOpQk = NavigationFunctionLambda(1, 24)
        @JvmField val dispatchCompanionCallback = NavigationFunctionLambda(1, 25)
        @JvmField val noOpDi2 = NavigationFunctionLambda(1, 26)
        @JvmField val wrapMap = NavigationFunctionLambda(1, 27)
        @JvmField val passThrough = NavigationFunctionLambda(1, 28)
        /**
         * Id 29 has no case of its own and runs the else branch that rebuilds AnnotatedText.
         */
        @JvmField val parseDuArgs = NavigationFunctionLambda(1, 29)
    }
}
