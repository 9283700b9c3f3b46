/*
 * Packs thirty two-argument functions into one class, with the branch fixed by the index each
 * shared instance is built with. Indexes 0 to 6 push a value from a layout node onto the result of
 * a.c for that node, index 6 translating the layout direction. Index 7 computes an offset, 8
 * builds a text list of modifier elements, 9 to 17 are composable bodies and 18 does nothing.
 * Indexes 19 to 21 update a LayoutNode, 21 also notifying modifier entries of direction, shape and
 * observer changes. The rest reduce modifiers and turn scroll, span, saveable and position state
 * into lists, spans or maps.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import java.util.Iterator;
import java.util.Map;

/**
 * Extends Lambda and implements TwoArgInvoker; every instance shares one invoke and differs only
 * by index.
 */
public final class ViewInteropLambda extends Lambda implements TwoArgInvoker {
    /**
     * LAMBDA_n runs case n of invoke, with LAMBDA_29 taking the default branch; each is built with
     * arity 2 to match the two-argument invoke.
     */
    public static final ViewInteropLambda LAMBDA_0 = new ViewInteropLambda(2, 0);
    public static final ViewInteropLambda LAMBDA_1 = new ViewInteropLambda(2, 1);
    public static final ViewInteropLambda LAMBDA_2 = new ViewInteropLambda(2, 2);
    public static final ViewInteropLambda LAMBDA_3 = new ViewInteropLambda(2, 3);
    public static final ViewInteropLambda LAMBDA_4 = new ViewInteropLambda(2, 4);
    public static final ViewInteropLambda LAMBDA_5 = new ViewInteropLambda(2, 5);
    public static final ViewInteropLambda LAMBDA_6 = new ViewInteropLambda(2, 6);
    public static final ViewInteropLambda LAMBDA_7 = new ViewInteropLambda(2, 7);
    public static final ViewInteropLambda LAMBDA_8 = new ViewInteropLambda(2, 8);
    public static final ViewInteropLambda LAMBDA_9 = new ViewInteropLambda(2, 9);
    public static final ViewInteropLambda LAMBDA_10 = new ViewInteropLambda(2, 10);
    public static final ViewInteropLambda LAMBDA_11 = new ViewInteropLambda(2, 11);
    public static final ViewInteropLambda LAMBDA_12 = new ViewInteropLambda(2, 12);
    public static final ViewInteropLambda LAMBDA_13 = new ViewInteropLambda(2, 13);
    public static final ViewInteropLambda LAMBDA_14 = new ViewInteropLambda(2, 14);
    public static final ViewInteropLambda LAMBDA_15 = new ViewInteropLambda(2, 15);
    public static final ViewInteropLambda LAMBDA_16 = new ViewInteropLambda(2, 16);
    public static final ViewInteropLambda LAMBDA_17 = new ViewInteropLambda(2, 17);
    public static final ViewInteropLambda LAMBDA_18 = new ViewInteropLambda(2, 18);
    public static final ViewInteropLambda LAMBDA_19 = new ViewInteropLambda(2, 19);
    public static final ViewInteropLambda LAMBDA_20 = new ViewInteropLambda(2, 20);
    public static final ViewInteropLambda LAMBDA_21 = new ViewInteropLambda(2, 21);
    public static final ViewInteropLambda LAMBDA_22 = new ViewInteropLambda(2, 22);
    public static final ViewInteropLambda LAMBDA_23 = new ViewInteropLambda(2, 23);
    public static final ViewInteropLambda LAMBDA_24 = new ViewInteropLambda(2, 24);
    public static final ViewInteropLambda LAMBDA_25 = new ViewInteropLambda(2, 25);
    public static final ViewInteropLambda LAMBDA_26 = new ViewInteropLambda(2, 26);
    public static final ViewInteropLambda LAMBDA_27 = new ViewInteropLambda(2, 27);
    public static final ViewInteropLambda LAMBDA_28 = new ViewInteropLambda(2, 28);
    public static final ViewInteropLambda LAMBDA_29 = new ViewInteropLambda(2, 29);
    /**
     * Selects the branch in invoke: 0 to 28 have their own cases and any other value takes the
     * default branch.
     */
    public final int index;

    /**
     * arity is passed to Lambda unchanged.
     */
    public ViewInteropLambda(int arity, int i) {
        super(arity);
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            // Cases 0 to 5 share one shape: the first argument is a LayoutNode, the second the new
            // value, which goes to the matching setter on the result of a.c for that node, and
            // each returns Unit; case 3 hands its Measurer to setDensity.
            case 0: {
                LayoutNode $this$update = (LayoutNode) obj;
                Function1 it = (Function1) obj2;
                androidx.compose.ui.viewinterop.a.c($this$update).setUpdateBlock(it);
                return Unit.INSTANCE;
            }
            case 1: {
                LayoutNode $this$update2 = (LayoutNode) obj;
                Function1 it2 = (Function1) obj2;
                androidx.compose.ui.viewinterop.a.c($this$update2).setReleaseBlock(it2);
                return Unit.INSTANCE;
            }
            case 2: {
                LayoutNode $this$update3 = (LayoutNode) obj;
                Modifier it3 = (Modifier) obj2;
                androidx.compose.ui.viewinterop.a.c($this$update3).setModifier(it3);
                return Unit.INSTANCE;
            }
            case 3: {
                LayoutNode $this$update4 = (LayoutNode) obj;
                Measurer it4 = (Measurer) obj2;
                androidx.compose.ui.viewinterop.a.c($this$update4).setDensity(it4);
                return Unit.INSTANCE;
            }
            case 4: {
                LayoutNode $this$update5 = (LayoutNode) obj;
                ShowState it5 = (ShowState) obj2;
                androidx.compose.ui.viewinterop.a.c($this$update5).setLifecycleOwner(it5);
                return Unit.INSTANCE;
            }
            case 5: {
                LayoutNode $this$update6 = (LayoutNode) obj;
                SavedStateOwner it6 = (SavedStateOwner) obj2;
                androidx.compose.ui.viewinterop.a.c($this$update6).setSavedStateRegistryOwner(it6);
                return Unit.INSTANCE;
            }
            case 6: {
                LayoutNode $this$update7 = (LayoutNode) obj;
                LayoutDirection it7 = (LayoutDirection) obj2;
                View c = androidx.compose.ui.viewinterop.a.c($this$update7);
                int direction;
                // Maps the direction's ordinal to the View constants: ordinal 0 gives 0 (left to
                // right) and ordinal 1 gives 1 (right to left).
                switch (it7.ordinal()) {
                    case 0:
                        direction = 0;
                        break;
                    case 1:
                        direction = 1;
                        break;
                    default:
                        // Reached for any ordinal of 2 or more; throwing here leaves the view's
                        // previous direction in place.
                        throw new IllegalBranchException(0);
                }
                c.setLayoutDirection(direction);
                return Unit.INSTANCE;
            }
            case 7: {
                int totalSize = ((Number) obj).intValue();
                LayoutDirection layoutDirection = (LayoutDirection) obj2;
                // getClass() here does nothing except throw NullPointerException if the companion
                // were null.
                // When the direction is Ltr the factor is 1 + -1 = 0, so the result is 0. For any
                // other direction it is 1 + 1 = 2, giving the full size. Example: totalSize 101
                // gives 0 for Ltr and round(2 * 50.5) = 101 otherwise. The result is a boxed int.
                return Math.round((1 + (layoutDirection != LayoutDirection.Ltr ? -1.0f * -1 : -1.0f)) * (totalSize / 2.0f));
            }
            case 8: {
                // Folds modifier elements into readable text: the first element replaces the empty
                // accumulator and later ones are appended after a comma. Example: "" with A gives
                // "A", then "A" with B gives "A, B".
                String acc1 = (String) obj;
                ModifierElement t1 = (ModifierElement) obj2;
                if (acc1.length() == 0) {
                    return t1.toString();
                }
                return acc1 + ", " + t1;
            }
            // Cases 9 to 12 and 15 to 17 emit nothing: they only skip the group when the low two
            // bits of the mask equal 2 and the composer allows skipping.
            case 9: {
                Composer $composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl $this$startContentGroupLoops = (ComposerImpl) $composer;
                    if ($this$startContentGroupLoops.shouldSkip()) {
                        $this$startContentGroupLoops.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer $composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl $this$startContentGroupLoops2 = (ComposerImpl) $composer2;
                    if ($this$startContentGroupLoops2.shouldSkip()) {
                        $this$startContentGroupLoops2.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer $composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl $this$startContentGroupLoops3 = (ComposerImpl) $composer3;
                    if ($this$startContentGroupLoops3.shouldSkip()) {
                        $this$startContentGroupLoops3.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Composer $composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl $this$startContentGroupLoops4 = (ComposerImpl) $composer4;
                    if ($this$startContentGroupLoops4.shouldSkip()) {
                        $this$startContentGroupLoops4.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Cases 13 and 14 emit ContentDefaults.Content with null and zero arguments unless
            // skipping applies; the && short-circuits, so the ComposerImpl cast happens only when
            // the mask allows a skip.
            case 13: {
                Composer $composer5 = (Composer) obj;
                ComposerImpl $this$startContentGroupLoops5;
                if ((((Number) obj2).intValue() & 3) == 2 && ($this$startContentGroupLoops5 = (ComposerImpl) $composer5).shouldSkip()) {
                    $this$startContentGroupLoops5.skipToGroupEnd();
                } else {
                    ContentDefaults.INSTANCE.Content(null, 0.0f, 0.0f, null, 0L, $composer5, 196608);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Composer it8 = (Composer) obj;
                ComposerImpl $this$startContentGroupLoops6;
                if ((((Number) obj2).intValue() & 3) == 2 && ($this$startContentGroupLoops6 = (ComposerImpl) it8).shouldSkip()) {
                    $this$startContentGroupLoops6.skipToGroupEnd();
                } else {
                    ContentDefaults.INSTANCE.Content(null, 0.0f, 0.0f, null, 0L, it8, 196608);
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Composer $composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl $this$startContentGroupLoops7 = (ComposerImpl) $composer6;
                    if ($this$startContentGroupLoops7.shouldSkip()) {
                        $this$startContentGroupLoops7.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Composer $composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl $this$startContentGroupLoops8 = (ComposerImpl) $composer7;
                    if ($this$startContentGroupLoops8.shouldSkip()) {
                        $this$startContentGroupLoops8.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Composer $composer8 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl $this$startContentGroupLoops9 = (ComposerImpl) $composer8;
                    if ($this$startContentGroupLoops9.shouldSkip()) {
                        $this$startContentGroupLoops9.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 18: {
                // Ignores both inputs apart from unboxing the int and a null check on the
                // receiver, and always returns Unit.
                ComposeConstants $this$startContentGroupLoops10 = (ComposeConstants) obj;
                ((Number) obj2).intValue();
                $this$startContentGroupLoops10.getClass();
                return Unit.INSTANCE;
            }
            case 19: {
                // Cases 19 to 21 cast the receiver to LayoutNode, which throws ClassCastException
                // for any other ComposeConstants.
                ComposeConstants $this$Content = (ComposeConstants) obj;
                MeasurePolicy it10 = (MeasurePolicy) obj2;
                ((LayoutNode) $this$Content).setMeasurePolicy(it10);
                return Unit.INSTANCE;
            }
            case 20: {
                ComposeConstants $this$Content2 = (ComposeConstants) obj;
                Modifier it11 = (Modifier) obj2;
                ((LayoutNode) $this$Content2).setModifier(it11);
                return Unit.INSTANCE;
            }
            case 21: {
                ComposeConstants $this$Content3 = (ComposeConstants) obj;
                ConfigHolder it12 = (ConfigHolder) obj2;
                // The holder is stored first and then serves as the ConfigScope from which the
                // measurer, layout direction and shape value are read.
                LayoutNode layoutNode = (LayoutNode) $this$Content3;
                layoutNode.configHolder = it12;
                ConfigKey configKey = ConfigKeys.MEASURER;
                ConfigScope context = (ConfigScope) it12;
                // The measurer is set on every call, so a new Measurer reaches the node even when
                // direction and shape are unchanged.
                layoutNode.setMeasurer((Measurer) CompositionLocals.currentValueOf(context, configKey));
                // Compared by reference, which for an enum constant matches equality; the block
                // below runs only on a real change.
                LayoutDirection layoutDirection = (LayoutDirection) CompositionLocals.currentValueOf(context, ConfigKeys.LAYOUT_DIRECTION);
                if (layoutNode.layoutDirection != layoutDirection) {
                    layoutNode.layoutDirection = layoutDirection;
                    // Measurements and layers are invalidated and the parent, if any, is asked to
                    // remeasure; a node without a parent skips that request.
                    layoutNode.invalidateMeasurements();
                    LayoutNode parent = layoutNode.getParent();
                    if (parent != null) {
                        parent.requestRemeasure();
                    }
                    layoutNode.invalidateLayers();
                    // Walks the modifier chain from head along child links over entries whose
                    // kinds carry bit 4; the walk starts only if the head's aggregateKinds has
                    // that bit and stops at the first entry whose aggregateKinds lacks it.
                    BaseEntry node$iv = (BaseEntry) layoutNode.nodes.head;
                    if ((node$iv.aggregateKinds & 4) != 0) {
                        for (; node$iv != null; node$iv = node$iv.child) {
                            if ((node$iv.kinds & 4) != 0) {
                                BaseEntry this_$iv = node$iv;
                                ObjectArrayList objectArrayList$iv = null;
                                // Inner loop over one matching entry and any of its delegates,
                                // using a pending list only when several delegates match.
                                while (this_$iv != null) {
                                    if (this_$iv instanceof StateListener) {
                                        StateListener this_$iv2 = (StateListener) this_$iv;
                                        // Only StateListeners that are CacheDrawNodes act here;
                                        // other StateListeners are visited but left untouched and
                                        // their delegates are not expanded.
                                        if (this_$iv2 instanceof CacheDrawNode) {
                                            ((CacheDrawNode) this_$iv2).resetDrawCache();
                                        }
                                    } else if ((this_$iv.kinds & 4) != 0 && this_$iv instanceof DelegatingNode) {
                                        BaseEntry this_$iv3 = ((DelegatingNode) this_$iv).delegate;
                                        // Counts matching delegates: the first becomes the next
                                        // entry to visit; from the second on, matches go onto a
                                        // pending list with 16 initial slots, created on first
                                        // need.
                                        int size$iv = 0;
                                        while (this_$iv3 != null) {
                                            if ((this_$iv3.kinds & 4) != 0) {
                                                size$iv++;
                                                if (size$iv == 1) {
                                                    this_$iv = this_$iv3;
                                                } else {
                                                    if (objectArrayList$iv == null) {
                                                        objectArrayList$iv = new ObjectArrayList(new BaseEntry[16]);
                                                    }
                                                    // When a second match appears, the entry held for
                                                    // direct visiting is moved onto the list first, so
                                                    // no match is lost.
                                                    if (this_$iv != null) {
                                                        objectArrayList$iv.add(this_$iv);
                                                        this_$iv = null;
                                                    }
                                                    objectArrayList$iv.add(this_$iv3);
                                                }
                                            }
                                            this_$iv3 = this_$iv3.child;
                                        }
                                        // a single matching delegate is visited directly
                                        if (size$iv == 1) {
                                            continue;
                                        }
                                    }
                                    // Reached after a visit or when a DelegatingNode had zero or
                                    // several matches; the next entry comes from popLast on the
                                    // pending list and the loop ends when that is null.
                                    this_$iv = CoroutineLauncher.popLast(objectArrayList$iv);
                                }
                            }
                            if ((node$iv.aggregateKinds & 4) == 0) {
                                break;
                            }
                        }
                    }
                }

                // The shape is compared with areEqual, so an equal but distinct object does not
                // trigger the walk; on a change, each PointerNode among entries or delegates with
                // bit 16 gets onConfigurationChange.
                ShapeValue it13 = (ShapeValue) CompositionLocals.currentValueOf(context, ConfigKeys.SHAPE_VALUE);
                if (!Intrinsics.areEqual(layoutNode.shapeValue, it13)) {
                    layoutNode.shapeValue = it13;
                    BaseEntry node$iv = (BaseEntry) layoutNode.nodes.head;
                    // Same walk as for the direction, keyed on bit 16 instead of 4.
                    if ((node$iv.aggregateKinds & 16) != 0) {
                        for (; node$iv != null; node$iv = node$iv.child) {
                            if ((node$iv.kinds & 16) != 0) {
                                BaseEntry this_$iv4 = node$iv;
                                ObjectArrayList objectArrayList$iv2 = null;
                                while (this_$iv4 != null) {
                                    if (this_$iv4 instanceof PointerNode) {
                                        ((PointerNode) this_$iv4).onConfigurationChange();
                                    } else if ((this_$iv4.kinds & 16) != 0 && this_$iv4 instanceof DelegatingNode) {
                                        BaseEntry this_$iv5 = ((DelegatingNode) this_$iv4).delegate;
                                        int size$iv = 0;
                                        while (this_$iv5 != null) {
                                            if ((this_$iv5.kinds & 16) != 0) {
                                                ++size$iv;
                                                if (size$iv == 1) {
                                                    this_$iv4 = this_$iv5;
                                                } else {
                                                    if (objectArrayList$iv2 == null) {
                                                        objectArrayList$iv2 = new ObjectArrayList(new BaseEntry[16]);
                                                    }
                                                    if (this_$iv4 != null) {
                                                        objectArrayList$iv2.add(this_$iv4);
                                                        this_$iv4 = null;
                                                    }
                                                    objectArrayList$iv2.add(this_$iv5);
                                                }
                                            }
                                            this_$iv5 = this_$iv5.child;
                                        }
                                        if (size$iv == 1) {
                                            continue;
                                        }
                                    }
                                    this_$iv4 = CoroutineLauncher.popLast(objectArrayList$iv2);
                                }
                            }
                            if ((node$iv.aggregateKinds & 16) == 0) {
                                break;
                            }
                        }
                    }
                }

                // Runs on every call whether or not anything changed: ObserverNodes among entries
                // with bit 32768 invalidate their node at once when attached, or only set
                // invalidatePending when detached.
                BaseEntry node$iv = (BaseEntry) layoutNode.nodes.head;
                if ((node$iv.aggregateKinds & 32768) != 0) {
                    for (; node$iv != null; node$iv = node$iv.child) {
                        if ((node$iv.kinds & 32768) != 0) {
                            BaseEntry this_$iv6 = node$iv;
                            ObjectArrayList objectArrayList$iv3 = null;
                            while (this_$iv6 != null) {
                                if (this_$iv6 instanceof ObserverNode) {
                                    BaseEntry this$0 = ((BaseEntry) (ObserverNode) this_$iv6).node;
                                    if (this$0.attached) {
                                        NodeChain.autoInvalidate(this$0);
                                    } else {
                                        this$0.invalidatePending = true;
                                    }
                                } else if ((this_$iv6.kinds & 32768) != 0 && this_$iv6 instanceof DelegatingNode) {
                                    BaseEntry this_$iv7 = ((DelegatingNode) this_$iv6).delegate;
                                    int size$iv2 = 0;
                                    while (this_$iv7 != null) {
                                        if ((this_$iv7.kinds & 32768) != 0) {
                                            ++size$iv2;
                                            if (size$iv2 == 1) {
                                                this_$iv6 = this_$iv7;
                                            } else {
                                                if (objectArrayList$iv3 == null) {
                                                    // Each walk creates its list lazily, so a chain
                                                    // without multi-match delegating nodes allocates
                                                    // nothing.
                                                    objectArrayList$iv3 = new ObjectArrayList(new BaseEntry[16]);
                                                }
                                                if (this_$iv6 != null) {
                                                    objectArrayList$iv3.add(this_$iv6);
                                                    this_$iv6 = null;
                                                }
                                                objectArrayList$iv3.add(this_$iv7);
                                            }
                                        }
                                        this_$iv7 = this_$iv7.child;
                                    }
                                    if (size$iv2 == 1) {
                                        continue;
                                    }
                                }
                                this_$iv6 = CoroutineLauncher.popLast(objectArrayList$iv3);
                            }
                        }
                        if ((node$iv.aggregateKinds & 32768) == 0) {
                            break;
                        }
                    }
                }

                return Unit.INSTANCE;
            }
            case 22: {
                ComposeModifier $this$reduce = (ComposeModifier) obj;
                BaseInterface element = (BaseInterface) obj2;
                // Reduces modifiers by combining the accumulator with each element in turn.
                return $this$reduce.combine(element);
            }
            case 23: {
                Boolean acc3 = (Boolean) obj;
                BaseInterface t2 = (BaseInterface) obj2;
                // Returns the accumulator unchanged; the element has no effect on the result.
                return acc3;
            }
            case 24: {
                ReceiverScope $this$reduceLayer = (ReceiverScope) obj;
                LayoutScope it14 = (LayoutScope) obj2;
                Object[] arrayOf = new Object[3];
                arrayOf[0] = it14.getStart();
                // Saves [start, offset fraction, end]; the fraction is clamped to -0.5..0.5, so
                // 0.8 is stored as 0.5.
                arrayOf[1] = MathUtils.clamp(it14.scrollPosition.offsetFraction.getFloatValue(), -0.5f, 0.5f);
                arrayOf[2] = it14.getEnd();
                return ListsKt.listOf(arrayOf);
            }
            case 25: {
                SpanScope $this$stagger2 = (SpanScope) obj;
                ((Number) obj2).intValue();
                // Every item gets a span of 1 on the main axis; the int argument is only unboxed.
                long mainAxisSpan = MathUtils.packSpan(1);
                return new GridItemSpan(mainAxisSpan);
            }
            case 26: {
                ReceiverScope $this$stagger3 = (ReceiverScope) obj;
                Delayer it15 = (Delayer) obj2;
                // Cases 26 and 27 save the scroll position's index and offset as a two-element
                // list, e.g. index 3 with offset 40 gives [3, 40].
                Integer[] arrayOf2 = new Integer[]{it15.scrollPosition.index.getIntValue(), it15.scrollPosition.offset.getIntValue()};
                return ListsKt.listOf(arrayOf2);
            }
            case 27: {
                ReceiverScope $this$reduceLayer = (ReceiverScope) obj;
                ChildScope it16 = (ChildScope) obj2;
                Integer[] arrayOf3 = new Integer[2];
                arrayOf3[0] = it16.scrollPosition.index.getIntValue();
                arrayOf3[1] = it16.scrollPosition.offset.getIntValue();
                return ListsKt.listOf(arrayOf3);
            }
            case 28: {
                ReceiverScope $this$reduceLayer = (ReceiverScope) obj;
                ValueHolder ref = (ValueHolder) obj2;
                // Clears the state for every key in ref.keys from the holder's current value, when
                // one exists, before the registry saves.
                SaveableHolder value = (SaveableHolder) ref.holderState.getValue();
                if (value != null) {
                    Iterator iterator = ref.keys.iterator();
                    while (iterator.hasNext()) {
                        value.removeState(iterator.next());
                    }
                }

                Map result = ref.registry.performSave();
                // An empty save result becomes null, so no empty map is returned.
                return result.isEmpty() ? null : result;
            }
            default: {
                ReceiverScope $this$reduceLayer = (ReceiverScope) obj;
                FontHolder result2 = (FontHolder) obj2;
                // Default branch for index 29 and any unlisted index: returns the position's
                // source and ranges as int arrays in that order; a value that is not an int[]
                // throws ClassCastException.
                return ListsKt.listOf(new int[][]{(int[]) result2.position.source, (int[]) result2.position.ranges});
            }
        }
    }
}
