/*
 * Packs many one-argument lambda bodies into one class. A branch number picks the body, and three
 * untyped slots, first, second and third, hold the values that body captured; invoke casts them
 * back. The bodies cover several tasks: drawing an embedded Android view, syncing edited text into
 * state, stopping scroll animations that stop consuming, drawing text with selection highlights,
 * and placing layout children. Others handle focus search, drag-and-drop hit testing, fragment
 * lifecycle observation, saved-state key registration and choosing image painters. Each
 * constructor fixes both the branch and which argument goes into which slot, so a slot's type is
 * only known together with the branch.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Canvas;
import android.view.DragEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

public final class DispatchLambda7 extends ComposableLambdaBase implements UnaryFunction {

   // selects which of the merged lambda bodies invoke runs
   public final int branch;
   /**
    * The type of each slot depends on the branch; a wrong pairing of branch and constructor fails
    * with ClassCastException at invoke time.
    */
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * Branch 7: first is the candidate answered false without a lookup, third is an
    * androidx.compose.ui.focus.b whose f field marks where the search must not land, and second is
    * the predicate asked about every other candidate.
    */
   public DispatchLambda7(FocusCandidate focusTarget, androidx.compose.ui.focus.b focusOwner, UnaryFunction onFound) {
      super(1);
      this.branch = 7;
      this.first = focusTarget;
      this.third = focusOwner;
      this.second = (ComposableLambdaBase)onFound;
   }

   /**
    * Branch 4: first keeps the value from the last tick, second receives the current velocity and
    * third performs the scroll; config is not stored.
    */
   public DispatchLambda7(FloatHolder previous, ScrollConsumer consumer, FloatHolder velocity, FlingConfig config) {
      super(1);
      this.branch = 4;
      this.first = previous;
      this.third = consumer;
      this.second = velocity;
   }

   /**
    * Branch 0: first is the host whose visibility is checked, second the layout node whose owner
    * is inspected, and third the view that is drawn.
    */
   public DispatchLambda7(FactoryViewHost host, LayoutTreeNode layoutNode, FactoryViewHost view) {
      super(1);
      this.branch = 0;
      this.first = host;
      this.second = layoutNode;
      this.third = view;
   }

   /**
    * Parameters arrive as first, third, second, then branch, so callers must pass the third slot's
    * value in the second position.
    */
   public DispatchLambda7(Object first, Object third, Object second, int branch) {
      super(1);
      this.branch = branch;
      this.first = first;
      this.third = third;
      this.second = second;
   }

   /**
    * Branch 9: the flag argument is not stored, and state is only read after all children are
    * placed.
    */
   public DispatchLambda7(ArrayList children, LayoutChild selected, boolean flag, ObservableValue state) {
      super(1);
      this.branch = 9;
      this.first = children;
      this.third = selected;
      this.second = state;
   }

   @Override
   public final Object invoke(Object arg) {
      switch(this.branch) {
      case 0: {
         DrawingScope scope = (DrawingScope)arg;
         ViewHost host = (FactoryViewHost)this.first;
         LayoutTreeNode layoutNode = (LayoutTreeNode)this.second;
         View view = (FactoryViewHost)this.third;
         DrawingCanvas canvas = scope.getDrawingContext().getCanvas();
         // The value 8 is View.GONE, so a gone host skips drawing entirely.
         if (host.getView().getVisibility() != 8) {
            // isDrawing is true only for the duration of this draw and is reset right after.
            host.isDrawing = true;
            NodeOwner owner = layoutNode.owner;
            ComposeViewWrapper composeView;
            if (owner instanceof ComposeViewWrapper) {
               composeView = (ComposeViewWrapper)owner;
            } else {
               composeView = null;
            }

            // The view is drawn only when the node's owner is a ComposeViewWrapper; otherwise
            // nothing is drawn, but isDrawing is still cleared.
            if (composeView != null) {
               Canvas nativeCanvas = CanvasConversions.toNativeCanvas(canvas);
               composeView.getAndroidViewsHandler$ui_release();
               view.draw(nativeCanvas);
            }

            host.isDrawing = false;
         }

         return Unit.INSTANCE;
      }
      case 1: {
         EditableTextValue value = (EditableTextValue)arg;
         ((ObservableValue)this.third).setValue(value);
         ObservableValue text = (ObservableValue)this.second;
         // The comparison is taken before the text state is overwritten, so it sees the old
         // string. The callback in first therefore fires only when the text itself changed, not
         // when only the selection changed.
         boolean unchanged = Intrinsics.areEqual((String)text.getValue(), value.content.text);
         TextHolder content = value.content;
         text.setValue(content.text);
         if (!unchanged) {
            ((UnaryFunction)this.first).invoke(content.text);
         }

         return Unit.INSTANCE;
      }
      case 2: {
         float delta = ((Number)arg).floatValue();
         ScrollAnimationNode node = (ScrollAnimationNode)this.first;
         float sign;
         // The sign turns delta into the node's direction and is applied again to the consumed
         // amount, bringing it back to delta's frame.
         if (node.forward) {
            sign = 1.0F;
         } else {
            sign = -1.0F;
         }

         float scaled = sign * delta;
         ScrollHandler logic = node.scrollLogic;
         ScrollScopeWrapper scope = (ScrollScopeWrapper)this.second;
         long offset = logic.reverseIfNeeded(logic.toOffset(scaled));
         ScrollHandler target = scope.logic;
         float consumed = logic.toFloat(logic.reverseIfNeeded(ScrollHandler.dispatchScroll(target, target.scrollScope, offset, 1))) * sign;
         // If less was consumed than requested, for example delta 10 but consumed 4, the captured
         // job is cancelled with a message naming both values.
         if (Math.abs(consumed) < Math.abs(delta)) {
            Marker job = (Marker)this.third;
            String message = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + delta + ")";
            CancellationException exception = new CancellationException(message);
            // Fixing the cause as null means it cannot be set again later.
            exception.initCause((Throwable)null);
            job.cancel(exception);
         }

         return Unit.INSTANCE;
      }
      case 3: {
         DrawingScope scope = (DrawingScope)arg;
         TextEditorState state = (TextEditorState)this.first;
         LayoutResultHolder layoutHolder = state.getLayoutResult();
         // Nothing is drawn until a layout result exists.
         if (layoutHolder != null) {
            EditableTextValue value = (EditableTextValue)this.third;
            OffsetMapper offsetMapper = (OffsetMapper)this.second;
            DrawingCanvas canvas = scope.getDrawingContext().getCanvas();
            long selection = ((SelectionSpan)state.selectionHighlight.getValue()).packed;
            long preview = ((SelectionSpan)state.previewHighlight.getValue()).packed;
            TextLayoutData layout = layoutHolder.value;
            long size = layout.size;
            LayoutInputSpec input = layout.input;
            ParagraphStack paragraphs = layout.paragraphs;
            AgreementHelper paint = state.highlightPaint;
            long highlightColor = state.highlightColor;
            // Only one highlight is drawn: a non-collapsed selection highlight first, then the
            // preview highlight, then the value's own selection.
            if (!SelectionSpan.isCollapsed(selection)) {
               paint.setColor(highlightColor);
               TextDrawHelper.drawHighlight(canvas, selection, offsetMapper, layout, paint);
            } else if (!SelectionSpan.isCollapsed(preview)) {
               long textColor = input.style.getColor();
               Color2 color = new Color2(textColor);
               // 16L counts as no colour set
               if (textColor == 16L) {
                  color = null;
               }

               long baseColor;
               if (color != null) {
                  baseColor = color.value;
               } else {
                  baseColor = Color2.Black;
               }

               // The preview uses the text color, or black when unspecified, at a fifth of its
               // alpha; an alpha of 1.0 becomes 0.2.
               paint.setColor(Color2.copyWithAlpha(baseColor, Color2.getAlpha(baseColor) * 0.2F));
               TextDrawHelper.drawHighlight(canvas, preview, offsetMapper, layout, paint);
            } else if (!SelectionSpan.isCollapsed(value.selection)) {
               paint.setColor(highlightColor);
               TextDrawHelper.drawHighlight(canvas, value.selection, offsetMapper, layout, paint);
            }

            // size packs the width in the high 32 bits and the height in the low 32 bits.
            float width = (int)(size >> 32);
            boolean clip;
            // Clipping is needed when the paragraphs are wider or taller than the size, or
            // exceeded max lines, unless the overflow value is 3.
            if (width < paragraphs.width || paragraphs.didExceedMaxLines || (int)(size & 4294967295L) < paragraphs.height) {
               clip = input.overflow != 3;
            } else {
               clip = false;
            }

            if (clip) {
               RectBounds bounds = GeometryFactory.rectOf(0L, ViewFactory.sizeOf((int)(size >> 32), (int)(size & 4294967295L)));
               // This save is balanced by the restore in the finally block, so the clip is removed
               // even if painting throws.
               canvas.save();
               DrawingCanvas.clipRect(canvas, bounds);
            }

            ValueHolder spanStyle = input.style.spanStyle;
            DecorationSpec decoration = spanStyle.decoration;
            ForegroundStyle foreground = spanStyle.foreground;
            if (decoration == null) {
               decoration = DecorationSpec.NONE;
            }

            ShadowSpec shadow = spanStyle.shadow;
            if (shadow == null) {
               shadow = ShadowSpec.NONE;
            }

            CoroutineLauncher style = spanStyle.drawStyle;
            CoroutineLauncher drawStyle = style == null ? FillStyle.instance : style;

            try {
               BrushSpec brush = foreground.getBrush();
               // With a brush, all paragraphs are painted in one call, using the foreground's
               // alpha or 1.0 when it is unspecified.
               if (brush != null) {
                  ParagraphStack.paint(paragraphs, canvas, brush, foreground != CompositionStrategy.unspecifiedForeground ? foreground.getAlpha() : 1.0F, shadow, decoration, drawStyle);
               } else {
                  long textColor;
                  if (foreground != CompositionStrategy.unspecifiedForeground) {
                     textColor = foreground.getColor();
                  } else {
                     textColor = Color2.Black;
                  }

                  // Each paragraph is painted in a solid color and the canvas then moves down by
                  // its height, so the next paragraph lands below it. The surrounding save and
                  // restore undo these translations.
                  canvas.save();
                  ArrayList infos = paragraphs.paragraphInfos;
                  int count = infos.size();

                  for(int index = 0; index < count; ++index) {
                     TextLayoutParser info = (TextLayoutParser)infos.get(index);
                     info.paragraph.paint(canvas, textColor, shadow, decoration, drawStyle);
                     canvas.translate(0.0F, info.paragraph.getHeight());
                  }

                  canvas.restore();
               }
            } finally {
               if (clip) {
                  canvas.restore();
               }

            }
         }

         return Unit.INSTANCE;
      }
      case 4: {
         AnimationTick tick = (AnimationTick)arg;
         float current = ((Number)tick.currentValue.getValue()).floatValue();
         FloatHolder previous = (FloatHolder)this.first;
         float delta = current - previous.value;
         // delta is the movement since the previous tick, and the consumer returns how much of it
         // it actually used.
         float consumed = ((ScrollConsumer)this.third).scrollBy(delta);
         // previous is updated after the scroll, so the next tick measures only new movement;
         // second receives the velocity converted back to a float.
         previous.value = ((Number)tick.currentValue.getValue()).floatValue();
         ((FloatHolder)this.second).value = ((Number)tick.typeConverter.fromVector.invoke(tick.velocityVector)).floatValue();
         // A shortfall over half a unit cancels the animation; for example, delta 12 with 11.2
         // consumed leaves 0.8.
         if (Math.abs(delta - consumed) > 0.5F) {
            tick.cancel();
         }

         return Unit.INSTANCE;
      }
      case 5: {
         TraversableElement element = (TraversableElement)arg;
         DragDropTarget target = (DragDropTarget)element;
         // Only targets registered as interested with the owner's drag-and-drop manager are
         // hit-tested against the event's x and y.
         if (((DragDropManager)((ComposeViewWrapper)CoroutineLauncher.requireOwner((DragDropTarget)this.third)).getDragAndDropManager()).interestedTargets.contains(target)) {
            DragEvent event = (DragEvent)((WrappedDelegate)this.second).value;
            if (CharClassifier.containsPoint(target, OffsetFactory.offsetOf(event.getX(), event.getY()))) {
               ((ValueHolder5)this.first).value = element;
               // The first target containing the point is stored in first and traversal stops; any
               // other element lets traversal continue.
               return TraversalResult.CancelTraversal;
            }
         }

         return TraversalResult.ContinueTraversal;
      }
      case 6: {
         LayoutScope scope = (LayoutScope)arg;
         AnchoredOffsetNode node = (AnchoredOffsetNode)this.third;
         float offset;
         // While looking ahead, the offset is the anchor position of the target value; otherwise
         // it is the drag state's current offset.
         if (((TableFactory)this.first).isLookingAhead()) {
            offset = node.dragState.getAnchors().positionOf(node.dragState.targetValue.getValue());
         } else {
            offset = node.dragState.requireOffset();
         }

         Axis orientation = node.orientation;
         // The offset goes to x when horizontal and to y when vertical; the other axis stays 0,
         // and both are rounded to whole pixels.
         float x = orientation == Axis.Horizontal ? offset : 0.0F;
         float y = orientation != Axis.Vertical ? 0.0F : offset;
         LayoutScope.place(scope, (PlaceableItem)this.second, MathUtils.roundToInt(x), MathUtils.roundToInt(y));
         return Unit.INSTANCE;
      }
      case 7: {
         FocusCandidate candidate = (FocusCandidate)arg;
         boolean found;
         // The result is returned boxed. Reaching the f field's value throws instead of counting
         // as a miss.
         if (Intrinsics.areEqual(candidate, (FocusCandidate)this.first)) {
            found = false;
         } else {
            if (Intrinsics.areEqual(candidate, ((androidx.compose.ui.focus.b)this.third).f)) {
               throw new IllegalStateException("Focus search landed at the root.");
            }

            found = (Boolean)((UnaryFunction)this.second).invoke(candidate);
         }

         return found;
      }
      case 8: {
         ShowState owner = (ShowState)arg;
         FragmentStackNavigator navigator = (FragmentStackNavigator)this.first;
         ArrayList pending = navigator.pendingOps;
         androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment)this.third;
         boolean pendingForTag = false;
         // pendingForTag becomes true when any pending operation's first element equals the
         // fragment's tag; an empty list leaves it false.
         search: {
            if (pending == null || !pending.isEmpty()) {
               Iterator iterator = pending.iterator();

               do {
                  if (!iterator.hasNext()) {
                     break search;
                  }
               } while(!Intrinsics.areEqual(((KeyValuePair)iterator.next()).first, fragment.getTag()));

               pendingForTag = true;
            }
         }

         // An observer built from the entry in second is added only when owner is non-null, no
         // pending operation matches, and the view lifecycle is at least CREATED.
         if (owner != null && !pendingForTag) {
            TextInputSession lifecycle = fragment.getViewLifecycleOwner().getLifecycle();
            if (lifecycle.getCurrentState().compareTo(LifecyclePhase.CREATED) >= 0) {
               lifecycle.addObserver((LifecycleWatcher)navigator.observerFactory.invoke((NavEntry)this.second));
            }
         }

         return Unit.INSTANCE;
      }
      case 9: {
         LayoutScope scope = (LayoutScope)arg;
         ArrayList children = (ArrayList)this.first;
         LayoutChild selected = (LayoutChild)this.third;
         int count = children.size();

         // Every child except selected is placed first and selected is placed last, even when it
         // is not in the list.
         for(int index = 0; index < count; ++index) {
            LayoutChild child = (LayoutChild)children.get(index);
            if (child != selected) {
               child.placeIn(scope);
            }
         }

         if (selected != null) {
            selected.placeIn(scope);
         }

         ((ObservableValue)this.second).getValue();
         return Unit.INSTANCE;
      }
      case 10: {
         float value = ((Number)arg).floatValue();
         DragValueState state = (DragValueState)this.third;
         // Launches an OffsetProvider task for state and value in the scope from first; when it
         // completes, a FinishCallback runs with the Function0 from second.
         CoroutineLauncher.launchTask((TaskScope)this.first, null, new OffsetProvider(state, value, null), 3).onCompletion(new FinishCallback(state, (Function0)this.second, 1));
         return Unit.INSTANCE;
      }
      case 11: {
         PlaceableItem placeable = (PlaceableItem)this.third;
         LayoutScope scope = (LayoutScope)arg;
         Measurer density = (TableFactory)this.second;
         SizedLayoutNode node = (SizedLayoutNode)this.first;
         // keepAspect selects placeRelative over place; both offsets are converted to pixels with
         // roundToPx from the captured measure scope.
         if (node.keepAspect) {
            LayoutScope.placeRelative(scope, placeable, density.roundToPx(node.fractionX), density.roundToPx(node.fractionY));
         } else {
            LayoutScope.place(scope, placeable, density.roundToPx(node.fractionX), density.roundToPx(node.fractionY));
         }

         return Unit.INSTANCE;
      }
      case 12: {
         PlaceableItem placeable = (PlaceableItem)this.third;
         LayoutScope scope = (LayoutScope)arg;
         Measurer density = (TableFactory)this.second;
         PaddingLayoutModifier modifier = (PaddingLayoutModifier)this.first;
         // enabled selects placeRelative over place, with left and top converted to pixels by
         // roundToPx.
         if (modifier.enabled) {
            LayoutScope.placeRelative(scope, placeable, density.roundToPx(modifier.left), density.roundToPx(modifier.top));
         } else {
            LayoutScope.place(scope, placeable, density.roundToPx(modifier.left), density.roundToPx(modifier.top));
         }

         return Unit.INSTANCE;
      }
      case 13: {
         LayoutScope scope = (LayoutScope)arg;
         PlaceableItem placeable = (PlaceableItem)this.first;
         TableFactory measureScope = (TableFactory)this.third;
         PaddingValuesNode node = (PaddingValuesNode)this.second;
         // The x offset is the start padding for the current layout direction, and the y offset is
         // the top padding.
         LayoutScope.placeRelative(scope, placeable, measureScope.roundToPx(node.padding.startPadding(measureScope.getLayoutDirection())), measureScope.roundToPx(node.padding.topPadding()));
         return Unit.INSTANCE;
      }
      case 14: {
         RegistryEntry entry = (RegistryEntry)this.second;
         StateRestorer restorer = (StateRestorer)this.first;
         Map providers = restorer.valueProviders;
         Object key = this.third;
         // A key may be registered only once; a duplicate throws before any state is changed.
         if (providers.containsKey(key)) {
            String message = "Key " + key + " was used multiple times ";
            throw new IllegalArgumentException(message);
         }

         // A saved value under the key is dropped once a provider takes over, and the returned
         // disposer receives entry, restorer and key.
         restorer.savedValues.remove(key);
         providers.put(key, entry);
         return new RegistryDisposer(entry, restorer, key);
      }
      case 15: {
         List commands = (List)arg;
         ActionListener processor = (ActionListener)this.first;
         UnaryFunction onValueChange = (UnaryFunction)this.third;
         InputSessionHandle session = (InputSessionHandle)((ValueHolder5)this.second).value;
         // The commands are applied to get the new value. Platform input is updated only while
         // session is still the input service's current session, and onValueChange receives the
         // value in every case.
         EditableTextValue value = processor.applyCommands(commands);
         if (session != null && Intrinsics.areEqual((InputSessionHandle)session.inputService.currentSession.get(), session)) {
            session.platformService.updateState(null, value);
         }

         onValueChange.invoke(value);
         return Unit.INSTANCE;
      }
      default: {
         ImageLoadState state = (ImageLoadState)arg;
         // Loading states take the placeholder painter from first, when it is non-null.
         // MissingDataException errors take the fallback from third, and other errors take the
         // painter from second. Any other state, or a null painter, returns the state unchanged.
         if (state instanceof LoadingState) {
            PainterSource placeholder = (PainterSource)this.first;
            if (placeholder != null) {
               state = new LoadingState(placeholder);
            }
         } else if (state instanceof ErrorState) {
            ErrorState error = (ErrorState)state;
            FailureResult result = error.result;
            if (result.cause instanceof MissingDataException) {
               PainterSource fallback = (PainterSource)this.third;
               if (fallback != null) {
                  state = new ErrorState(fallback, result);
               }
            } else {
               PainterSource errorPainter = (PainterSource)this.second;
               if (errorPainter != null) {
                  state = new ErrorState(errorPainter, result);
               }
            }
         }

         return state;
      }
      }
   }
}
