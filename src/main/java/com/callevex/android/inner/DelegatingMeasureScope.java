/*
 * Adapts a SubcomposeLayoutState for measuring. buildList resolves a slot id to child measurables,
 * precomposing and registering the slot when needed. Every density, unit and layout-result method
 * forwards to the measureScope captured in the constructor. That scope is read once, so a later
 * replacement of state.measureScope is not seen here.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DelegatingMeasureScope implements ItemListProvider, TableFactory {

    /**
     * The layout state whose slot maps, post-lookahead slot list and root node buildList reads and
     * updates.
     */
    public final SubcomposeLayoutState state;

    /**
     * Captured once from state.measureScope; every unit, density and result method below forwards
     * to it.
     */
    public final SubcomposeMeasureScope measureScope;

    public DelegatingMeasureScope(SubcomposeLayoutState state) {
        this.state = state;
        this.measureScope = state.measureScope;
    }

    @Override
    public final List buildList(Object obj, Function2 function2) {
        List list;
        SubcomposeLayoutState subcomposeLayoutState = this.state;
        LayoutNode nodeState = (LayoutNode) subcomposeLayoutState.slotIdToNode.get(obj);
        if (nodeState != null) {
            list = nodeState.getChildMeasurables();
        } else {
            list = null;
        }
        if (list != null) {
            return list;
        }
        HashMap hashMap = subcomposeLayoutState.precomposeMap;
        ObjectArrayList objectArrayList = subcomposeLayoutState.postLookaheadComposedSlotIds;
        int i = subcomposeLayoutState.currentPostLookaheadIndex;
        // The index must never exceed the list size. When they are equal the id is appended; when
        // the index is smaller the id overwrites an entry. For example, size 3 and index 1
        // replaces the id at position 1 and moves the index to 2.
        if (objectArrayList.size < i) {
            throw new IllegalArgumentException(
                    "Error: currentPostLookaheadIndex cannot be greater than the size of the"
                            + "postLookaheadComposedSlotIds list.");
        } else if (objectArrayList.size == i) {
            objectArrayList.add(obj);
        } else {
            // Overwrite the slot id at the current post-lookahead position.
            Object[] objArr = objectArrayList.content;
            Object replaced = objArr[i];
            objArr[i] = obj;
        }
        subcomposeLayoutState.currentPostLookaheadIndex = i + 1;
        // Precomposition and the root remeasure request happen only for ids absent from
        // precomposeMap, so repeated calls for the same id do not precompose again.
        if (!hashMap.containsKey(obj)) {
            Object slotHandle = subcomposeLayoutState.precompose(obj, function2);
            subcomposeLayoutState.slotHandles.put(obj, slotHandle);
            LayoutNode layoutNode = subcomposeLayoutState.root;
            // When the root's layoutState equals 3, a lookahead remeasure is requested; any other
            // state gets the default remeasure request.
            if (layoutNode.layoutDelegate
                            .layoutState
                    == 3) {
                layoutNode.requestLookaheadRemeasure(true);
            } else {
                LayoutNode.requestRemeasureDefault(layoutNode, true, 6);
            }
        }
        LayoutNode layoutNode2 = (LayoutNode) hashMap.get(obj);
        if (layoutNode2 != null) {
            List childDelegates = layoutNode2.layoutDelegate.lookaheadPassDelegate.childDelegates();
            VectorListView listView = (VectorListView) childDelegates;
            int i2 = listView.vector.size;
            // Every returned child delegate has its placementState marked detached before the list
            // is handed back.
            for (int i3 = 0; i3 < i2; i3++) {
                ((NodeWrapper) listView.get(i3)).placementState
                        .detached = true;
            }
            return childDelegates;
        }
        return EmptyList.INSTANCE;
    }

    @Override
    public final long toSp(float f) {
        return this.measureScope.toSp(f);
    }

    @Override
    public final float toDp(int i) {
        return this.measureScope.toDp(i);
    }

    /**
     * Divides by the density, while dpToPx multiplies; with density 2.0, a value of 10 gives 5
     * here and 20 there.
     */
    @Override
    public final float pxToDp(float f) {
        return f
                / this.measureScope.getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.measureScope.fontScale;
    }

    @Override
    public final boolean isRtl() {
        return this.measureScope.isRtl();
    }

    @Override
    public final float dpToPx(float f) {
        return this.measureScope.getDensity() * f;
    }

    @Override
    public final float getDensity() {
        return this.measureScope.density;
    }

    @Override
    public final int roundToPx(float f) {
        return this.measureScope.roundToPx(f);
    }

    @Override
    public final long toPxSize(long j) {
        return this.measureScope.toPxSize(j);
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.measureScope.layoutDirection;
    }

    @Override
    public final float toDpFromSp(long j) {
        return this
                .measureScope.toDpFromSp(j);
    }

    @Override
    public final long dpToSp(float f) {
        return this.measureScope.dpToSp(f);
    }

    @Override
    public final long toDpSize(long j) {
        return this.measureScope.toDpSize(j);
    }

    /**
     * Both table builders forward to the same measureScope.createTable with identical arguments.
     */
    @Override
    public final MeasureResult createTableWithDefaults(
            int i, int i2, Map map, Function1 function1) {
        return this.measureScope.createTable(i, i2, map, function1);
    }

    @Override
    public final MeasureResult createTable(int i, int i2, Map map, Function1 function1) {
        return this.measureScope.createTable(i, i2, map, function1);
    }

    @Override
    public final float toDp(long j) {
        return this.measureScope.toDp(j);
    }
}
