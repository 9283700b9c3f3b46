/*
 * A one-argument function that places every item of a stored list at offset (0, 0) in a layout
 * scope, picking the placement call by mode. Modes 0 and 1 both use place: one with a size-bounded
 * loop, the other with a loop up to the last index. Mode 2 uses placeRelative, and any other mode
 * uses placeWithLayer. Every mode returns Unit, so the caller gets no result, only the side
 * effects.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;

public final class ChildPlacementAction extends Lambda implements Function1 {
  public final ArrayList items;
  public final int mode;

  public ChildPlacementAction(final ArrayList items, final int mode) {
    // Arity 1 tells the Lambda base that invoke takes one argument.
    super(1);
    this.mode = mode;
    this.items = items;
  }

  @Override
  public final Object invoke(final Object it) {
    switch (mode) {
      case 0: {
        final LayoutScope scope = (LayoutScope) it;
        final ArrayList placeables = this.items;
        final int size = placeables.size();
        for (int i = 0; i < size; i++) {
          LayoutScope.place(scope, (Placeable) placeables.get(i), 0, 0);
        }
        return Unit.INSTANCE;
      }
      case 1: {
        final LayoutScope scope = (LayoutScope) it;
        final ArrayList placeables = this.items;
        // The last index is size minus one, so an empty list gives -1 and nothing is placed; with
        // three items, i runs 0, 1, 2 and the loop breaks at 2.
        final int lastIndex = ListsKt.getLastIndex(placeables);
        if (lastIndex >= 0) {
          int i = 0;
          while (true) {
            LayoutScope.place(scope, (Placeable) placeables.get(i), 0, 0);
            if (i == lastIndex) {
              break;
            }
            i++;
          }
        }
        return Unit.INSTANCE;
      }
      case 2: {
        final LayoutScope scope = (LayoutScope) it;
        final ArrayList placeables = this.items;
        final int size = placeables.size();
        for (int i = 0; i < size; i++) {
          LayoutScope.placeRelative(scope, (Placeable) placeables.get(i), 0, 0);
        }
        return Unit.INSTANCE;
      }
      default: {
        final LayoutScope scope = (LayoutScope) it;
        final ArrayList placeables = this.items;
        final int size = placeables.size();
        for (int i = 0; i < size; i++) {
          LayoutScope.placeWithLayer(scope, (Placeable) placeables.get(i), 0, 0);
        }
        return Unit.INSTANCE;
      }
    }
  }
}
