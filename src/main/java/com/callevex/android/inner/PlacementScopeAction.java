/*
 * Deferred placement step that places the owner's placeable with the stored value. It uses the
 * placer from the coordinator's lookahead part when there is one, and otherwise the scope's
 * placement scope. Which part is consulted depends on whether the owner's layout node is in
 * lookahead.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
public final class PlacementScopeAction extends Lambda implements Function0 {
   public final ChildState owner;
   public final LayoutContext scope;
   public final long value;

   public PlacementScopeAction(ChildState owner, LayoutContext scope, long value) {
      super(0);
      this.owner = owner;
      this.scope = scope;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      ChildState owner = this.owner;
      boolean lookahead = CommonChecks.isLookahead(owner.layoutNode);
      Placer placer = null;
      // In lookahead the wrapped part is used directly; otherwise the wrapped node is asked for
      // its lookahead part. Either may be absent, which leaves placer null.
      if (lookahead) {
         LookaheadPart part = owner.getCoordinator().wrapped;
         if (part != null) {
            placer = part.placer;
         }
      } else {
         NodeWrapper wrapper = owner.getCoordinator().wrapped;
         if (wrapper != null) {
            LookaheadPart part = wrapper.getLookahead();
            if (part != null) {
               placer = part.placer;
            }
         }
      }

      // fall back to the scope's own placement scope
      Placer target = placer == null ? ((PlacementScopeOwner) this.scope).getPlacementScope() : placer;
      PlaceableNode placeable = owner.getCoordinator().getPlaceable();
      // A missing placeable throws NullPointerException here, before anything is placed.
      Intrinsics.checkNotNull(placeable);
      Placer.place(target, placeable, this.value);
      return Unit.INSTANCE;
   }
}
