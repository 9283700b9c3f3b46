/*
 * Runs one single-argument function body with two behaviours chosen by caseId: case 0 places every
 * placeable of a box layout, and any other value attaches accessibility actions for a sheet. The
 * six payloads are stored untyped and cast to the needed types only inside invoke, so a payload of
 * the wrong type fails with ClassCastException when the lambda runs, not when it is built.
 */
package com.callevex.android.inner

import java.io.Serializable
import kotlin.jvm.internal.Lambda

// Shared body for two lambdas; caseId selects which one runs.
class MultiCaseLambda(val payload1: Any?, private val payload2: Any?, private val payload3:Any?, private val payload4:Serializable?, private val payload5: Any?, private val payload6: Any?,private val caseId: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override operator fun invoke(p1: Any?): Unit = when (caseId) {
        0 -> {
            val placementScope = p1 as PlacementScope
            val placeables = payload1 as Array<Placeable>
            val measurables = payload2 as List<Density>
            val measurePolicy = payload3 as TableFactory
            val layoutWidth = payload4 as Counter
            val layoutHeight = payload5 as Counter
            val boxMeasurePolicyState = payload6 as BoxMeasurePolicy
            // index pairs each placeable with the measurable at the same position, so measurables
            // needs at least as many entries as placeables.
            var index = 0
            for (placeable in placeables) {
                placeInBox(
                    placementScope, placeable, measurables[index], measurePolicy.layoutDirection,
                    layoutWidth.count, layoutHeight.count, boxMeasurePolicyState.alignment
                )
                index++
            }
        }
        else -> {
            val receiver = p1 as SemanticsReceiver
            val sheetStateOwner = payload1 as SheetStateOwner
            val actionLabel = payload2 as String
            val expandLabel = payload3 as String
            val collapseLabel = payload4 as String
            val producer = payload5 as Function0<Unit>
            val scope = payload6 as ContextScope

            val callback = DelegatingLambda(1, producer)
            val properties = SemanticsDefaults.properties
            val key = SemanticsProperties.primaryAction
            val action = AccessibilityAction(actionLabel, callback)
            val config = receiver as SemanticsConfig
            // The primary action is always set; the expand or collapse action below is added on
            // top of it.
            config.set(key, action)
            // A partially expanded sheet gets an expand action; otherwise a collapse action is
            // added only when a partially expanded anchor exists, so a sheet with no such anchor
            // gets neither.
            if (sheetStateOwner.anchoredState.currentValueState.value == SheetValue.PartiallyExpanded) {
                val expandCallback = SheetStateLambda(sheetStateOwner, scope, sheetStateOwner, 8)
                config.set(SemanticsProperties.expandAction, AccessibilityAction(expandLabel, expandCallback))
            } else if (sheetStateOwner.anchoredState.anchors().anchorMap.containsKey(SheetValue.PartiallyExpanded)) {
                val collapseCallback = SheetDismissLambda(sheetStateOwner, 18,scope)
                config.set(SemanticsProperties.collapseAction, AccessibilityAction(collapseLabel, collapseCallback))
            }
        }
    }


}
