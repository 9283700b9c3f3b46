/*
 * Layout node view that measures, places, draws and hit-tests a layout node's children through the
 * node's measure policy and measure pass. Measuring stores the constraints, tags every child, then
 * takes the policy's result as this view's size. Placing reports back to the node's measure pass
 * unless placement is shallow. Intrinsic sizes ask the policy held by the node's typed holder,
 * passing it the holder owner's outer view and children. Alignment lines come from the lookahead
 * helper if one is present, otherwise from laying children out in the measure pass and reading the
 * recorded values.
 */
package com.callevex.android.inner;

public final class LayoutNodeView extends NodeView {
   public static final LayoutNodeViewCompanion Companion = new LayoutNodeViewCompanion();
   /**
    * Shared paint built once in the static block, red with stroke width 1; performDraw uses it to
    * outline this view when the owner shows layout bounds.
    */
   public static final AgreementHelper defaultPaint;
   /**
    * Null unless the node had a lookahead root at construction or ensureLookaheadHelper has since
    * run; getLookaheadHelper may therefore return null.
    */
   public LookaheadHelper helper;
   /**
    * Tail entry created in the constructor with flags cleared, linked back to this view, and
    * returned by getTailEntry.
    */
   public final TailEntry layoutState;

   static {
      AgreementHelper paint = CssUtils.create();
      paint.setColor(Shape2.Red);
      paint.setStrokeWidth(1.0F);
      paint.setStyle(1);
      defaultPaint = paint;
   }

   public LayoutNodeView(LayoutNode node) {
      super(node);
      TailEntry tail = new TailEntry();
      tail.flags = 0;
      this.layoutState = tail;
      tail.view = this;
      LookaheadHelper lookahead;
      if (node.lookaheadRoot != null) {
         lookahead = new LookaheadHelper(this);
      } else {
         lookahead = null;
      }

      this.helper = lookahead;
   }

   /**
    * The intrinsic size comes from the holder owner's outer view and children, not from this view,
    * so every intrinsic query is answered at the owner's outermost level.
    */
   @Override
   public int minIntrinsicWidth(int size) {
      TypedHolder holder = this.layoutNode.getTypedHolder();
      MeasurePolicy policy = holder.getSegment();
      LayoutNode owner = (LayoutNode)holder.owner;
      return policy.minIntrinsicWidth((NodeView)owner.nodes.outerView, owner.getChildren(), size);
   }

   @Override
   public Placeable measure(long constraints) {
      // Constraints are recorded before the policy runs, so they are already in place while the
      // policy measures.
      this.setMeasurementConstraints(constraints);
      LayoutNode node = this.layoutNode;
      ObjectArrayList children = node.getChildNodes();
      int size = children.size;
      Object[] elements;
      int index;
      if (size > 0) {
         elements = children.elements;
         index = 0;

         do {
            ((LayoutNode)elements[index]).layoutDelegate.measurePass.measuredByParent = 3;
            ++index;
         } while (index < size);
      }

      // The policy's result becomes this view's measure result, onMeasured runs after it, and the
      // view itself is returned as the placeable.
      this.setMeasureResult(node.measurePolicy.measure(this, node.getChildren(), constraints));
      this.onMeasured();
      return this;
   }

   @Override
   public void ensureLookaheadHelper() {
      // Calling this again keeps the existing helper instead of replacing it.
      if (this.helper == null) {
         this.helper = new LookaheadHelper(this);
      }

   }

   @Override
   public LookaheadPlaceable getLookaheadHelper() {
      return this.helper;
   }

   @Override
   public BaseEntry getTailEntry() {
      return this.layoutState;
   }

   @Override
   public void hitTestChildren(PlaybackSink sink, long position, HitResults results, boolean isTouchEvent, boolean isInLayer) {
      LayoutNode node = this.layoutNode;
      boolean hit = false;
      // Children are searched only if the sink accepts this node and the position is valid and
      // inside the layer when clipping applies.
      if (sink.canRemove(node)) {
         if (OffsetUtils.isValid(position)) {
            ViewLayer layer = this.layer;
            if (layer == null || !this.clipping || layer.isInLayer(position)) {
               hit = true;
            }
         }

         // touch events may still hit within the minimum touch target
         if (!hit && isTouchEvent) {
            float distance = this.distanceInMinimumTouchTarget(position, this.getMinimumTouchTargetSize());
            // A finite distance means the touch falls within the enlarged target; isInLayer is
            // cleared so children are tested as outside the layer.
            if (!Float.isInfinite(distance) && !Float.isNaN(distance)) {
               isInLayer = false;
               hit = true;
            }
         }
      }

      if (hit) {
         // The cursor is saved because the sibling handling below moves it; it is put back after
         // all children are tested.
         int savedCursor = results.cursor;
         ObjectArrayList children = node.getDrawOrderChildren();
         int size = children.size;
         if (size > 0) {
            Object[] elements = children.elements;
            int index = size - 1;

            // topmost child first
            do {
               LayoutNode child = (LayoutNode)elements[index];
               if (child.isPlaced()) {
                  sink.prepare(child, position, results, isTouchEvent, isInLayer);
                  long distance = results.peekDistance();
                  // The peeked value packs a float in its high 32 bits and an int in its low 32
                  // bits; when the float is below zero and the int is nonzero, the search stops
                  // unless siblings are allowed, in which case the cursor moves to the last result
                  // and the search goes on.
                  if (Float.intBitsToFloat((int)(distance >> 32)) < 0.0F && (int)(distance & 4294967295L) != 0) {
                     if (!results.allowsSiblings) {
                        break;
                     }

                     results.cursor = results.count - 1;
                  }
               }

               --index;
            } while (index >= 0);
         }

         results.cursor = savedCursor;
      }

   }

   @Override
   public int maxIntrinsicWidth(int size) {
      TypedHolder holder = this.layoutNode.getTypedHolder();
      MeasurePolicy policy = holder.getSegment();
      LayoutNode owner = (LayoutNode)holder.owner;
      return policy.maxIntrinsicWidth((NodeView)owner.nodes.outerView, owner.getChildren(), size);
   }

   @Override
   public void performDraw(DrawCanvas canvas, DrawLayer drawLayer) {
      LayoutNode node = this.layoutNode;
      // The owner is looked up before any child is drawn and is later cast to ComposeViewWrapper
      // to read the bounds setting.
      NodeOwner owner = LayoutNodeOwners.requireOwner(node);
      ObjectArrayList children = node.getDrawOrderChildren();
      int size = children.size;
      if (size > 0) {
         Object[] elements = children.elements;
         int index = 0;

         // Children draw first to last in draw order, so later children paint over earlier ones;
         // unplaced children are skipped.
         do {
            LayoutNode child = (LayoutNode)elements[index];
            if (child.isPlaced()) {
               child.draw(canvas, drawLayer);
            }

            ++index;
         } while (index < size);
      }

      // The outline is drawn after all children, so it lies above them.
      if (((ComposeViewWrapper) owner).getShowLayoutBounds()) {
         this.drawBorder(canvas, defaultPaint);
      }

   }

   @Override
   public int minIntrinsicHeight(int size) {
      TypedHolder holder = this.layoutNode.getTypedHolder();
      MeasurePolicy policy = holder.getSegment();
      LayoutNode owner = (LayoutNode)holder.owner;
      return policy.minIntrinsicHeight((NodeView)owner.nodes.outerView, owner.getChildren(), size);
   }

   @Override
   public void placeAt(long position, float zIndex, LayerBlock layerBlock) {
      this.placeSelf(position, zIndex, layerBlock);
      // A shallow placement only sets the position; onPlaced and the measure pass notification are
      // skipped.
      if (!this.isShallowPlacing) {
         this.onPlaced();
         this.layoutNode.layoutDelegate.measurePass.onNodePlaced();
      }

   }

   @Override
   public int calculateAlignmentLine(AlignmentKey line) {
      LookaheadHelper lookahead = this.helper;
      int result;
      if (lookahead != null) {
         result = lookahead.calculateAlignmentLine(line);
      } else {
         MeasurePass pass = this.layoutNode.layoutDelegate.measurePass;
         AlignmentLinesState lines = pass.alignmentLines;
         ChildState childState = pass.childState;
         // State 1 records a query during measure and, if the lines are dirty, also sets both
         // child-state flags; any other state records a query during layout.
         if (childState.state == 1) {
            lines.queriedDuringMeasure = true;
            if (lines.dirty) {
               childState.isPressed = true;
               childState.isDragged = true;
            }
         } else {
            lines.queriedDuringLayout = true;
         }

         // The inner view is flagged only for the duration of layoutChildren, so placements it
         // triggers can tell they are done for alignment.
         pass.getInnerView().placingForAlignment = true;
         pass.layoutChildren();
         pass.getInnerView().placingForAlignment = false;
         Integer value = (Integer)lines.values.get(line);
         if (value != null) {
            result = value;
         } else {
            // A line that layout did not record yields Integer.MIN_VALUE.
            result = Integer.MIN_VALUE;
         }
      }

      return result;
   }

   @Override
   public int maxIntrinsicHeight(int size) {
      TypedHolder holder = this.layoutNode.getTypedHolder();
      MeasurePolicy policy = holder.getSegment();
      LayoutNode owner = (LayoutNode)holder.owner;
      return policy.maxIntrinsicHeight((NodeView)owner.nodes.outerView, owner.getChildren(), size);
   }
}
