/*
 * Holds twenty-four stateless two-argument functions as shared constants. Each is a Lambda of
 * arity 2 whose callback number selects one branch of invoke. The branches cover semantics
 * property merges (keep the first value, concatenate lists, or reject the merge), savers that pull
 * a savable value from a state holder, intrinsic size queries, folding of thread-bound context
 * elements, and copying a view matrix. Callers must pass the two arguments in the order each
 * branch casts them, or the cast throws ClassCastException.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import android.graphics.Matrix;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class SemanticsMergePolicy extends Lambda implements TwoArgInvoker {
    public static final SemanticsMergePolicy textValueSaver = new SemanticsMergePolicy(2, 0);
    public static final SemanticsMergePolicy heldValueSaver = new SemanticsMergePolicy(2, 1);
    public static final SemanticsMergePolicy listMerge = new SemanticsMergePolicy(2, 2);
    public static final SemanticsMergePolicy keepFirstUnit = new SemanticsMergePolicy(2, 3);
    public static final SemanticsMergePolicy isDialogMerge = new SemanticsMergePolicy(2, 4);
    public static final SemanticsMergePolicy isPopupMerge = new SemanticsMergePolicy(2, 5);
    public static final SemanticsMergePolicy paneTitleMerge = new SemanticsMergePolicy(2, 6);
    public static final SemanticsMergePolicy keepFirstIntHolder = new SemanticsMergePolicy(2, 7);
    public static final SemanticsMergePolicy keepFirstString = new SemanticsMergePolicy(2, 8);
    public static final SemanticsMergePolicy secondListMerge = new SemanticsMergePolicy(2, 9);
    public static final SemanticsMergePolicy keepFirstFloat = new SemanticsMergePolicy(2, 10);
    public static final SemanticsMergePolicy keepFirstBoolean = new SemanticsMergePolicy(2, 11);
    public static final SemanticsMergePolicy actionMerge = new SemanticsMergePolicy(2, 12);
    public static final SemanticsMergePolicy firstNonNull = new SemanticsMergePolicy(2, 13);
    public static final SemanticsMergePolicy nestedValueSaver = new SemanticsMergePolicy(2, 14);
    public static final SemanticsMergePolicy minIntrinsicWidth = new SemanticsMergePolicy(2, 15);
    public static final SemanticsMergePolicy maxIntrinsicWidth = new SemanticsMergePolicy(2, 16);
    public static final SemanticsMergePolicy minIntrinsicHeight = new SemanticsMergePolicy(2, 17);
    public static final SemanticsMergePolicy maxIntrinsicHeight = new SemanticsMergePolicy(2, 18);
    public static final SemanticsMergePolicy scrollStateSaver = new SemanticsMergePolicy(2, 19);
    public static final SemanticsMergePolicy threadElementCounter = new SemanticsMergePolicy(2, 20);
    public static final SemanticsMergePolicy firstThreadElement = new SemanticsMergePolicy(2, 21);
    public static final SemanticsMergePolicy keepFirstThreadState = new SemanticsMergePolicy(2, 22);
    public static final SemanticsMergePolicy viewMatrixCopier = new SemanticsMergePolicy(2, 23);
    /**
     * Selects the branch and is fixed per instance.
     */
    public final int callback;

    public SemanticsMergePolicy(int i, int i2) {
        super(i);
        this.callback = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        List list;
        switch (this.callback) {
            // Saver: the scope argument is not read, and only the text of the value is returned.
            case 0:
                SaveScope scope = (SaveScope) obj;
                String text = ((TextValue) obj2).text;
                ValueSaver valueSaver = SaverDefaults.textSaver;
                return text;
            // Saver that returns the current value of the holder's offset state.
            case 1:
                SaveScope scope2 = (SaveScope) obj;
                return ((AnimatableValue) obj2).offsetState.currentValue();
            case 2:
                // Concatenates two lists without changing either one. A null first list yields the
                // second list itself. Otherwise the result is a new list of the first list's items
                // followed by the second's, so [a] and [b, c] give [a, b, c].
                List list2 = (List) obj;
                List list3 = (List) obj2;
                if (list2 != null) {
                    ArrayList merged = CollectionsUtils.toArrayList(list2);
                    merged.addAll(list3);
                    list = merged;
                } else {
                    list = list3;
                }
                return list;
            case 3:
                Unit unit = (VoidResult) obj;
                Unit unit2 = (VoidResult) obj2;
                return unit;
            // IsDialog, IsPopup and PaneTitle cannot be merged, so branches 4 to 6 always throw
            // instead of returning.
            case 4:
                Unit unit3 = (VoidResult) obj;
                Unit unit4 = (VoidResult) obj2;
                throw new IllegalStateException("merge function called on unmergeable property IsDialog. A dialog should not be a child of a clickable/focusable node.");
            case 5:
                Unit unit5 = (VoidResult) obj;
                Unit unit6 = (VoidResult) obj2;
                throw new IllegalStateException("merge function called on unmergeable property IsPopup. A popup should not be a child of a clickable/focusable node.");
            case 6:
                String str = (String) obj;
                String str2 = (String) obj2;
                throw new IllegalStateException("merge function called on unmergeable property PaneTitle.");
            // Branches 7, 8, 10, 11 and 22 also keep the first argument. The second is only cast,
            // read or unboxed, so in 7, 10 and 11 a null second argument throws
            // NullPointerException.
            case 7:
                IntHolder intHolder = (IntHolder) obj;
                int i = ((IntHolder) obj2).value;
                return intHolder;
            case 8:
                String str3 = (String) obj;
                String str4 = (String) obj2;
                return str3;
            // Same concatenation as branch 2.
            case 9:
                List list4 = (List) obj;
                List list5 = (List) obj2;
                if (list4 != null) {
                    ArrayList merged2 = CollectionsUtils.toArrayList(list4);
                    merged2.addAll(list5);
                    list = merged2;
                } else {
                    list = list5;
                }
                return list;
            case 10:
                Float f = (Float) obj;
                ((Number) obj2).floatValue();
                return f;
            case 11:
                Boolean bool = (Boolean) obj;
                ((Boolean) obj2).booleanValue();
                return bool;
            case 12:
                LabeledAction accessibilityAction = (LabeledAction) obj;
                LabeledAction accessibilityAction2 = (LabeledAction) obj2;
                String label;
                // Label and action are each chosen separately: from the first action when it and
                // that field are non-null, otherwise from the second. So they can come from
                // different actions: first (null label, A) and second ("Go", B) give ("Go", A).
                // When the first action is null, the second must be non-null.
                if (accessibilityAction == null || (label = accessibilityAction.label) == null) {
                    label = accessibilityAction2.label;
                }
                ActionCallback action;
                if (accessibilityAction == null || (action = accessibilityAction.action) == null) {
                    action = accessibilityAction2.action;
                }
                return new LabeledAction(label, action);
            case 13:
                // Returns the first non-null argument, or null only when both are null.
                return obj == null ? obj2 : obj;
            case 14:
                SaveScope scope3 = (SaveScope) obj;
                // Saver that reads the current value from the inner holder's value state.
                return (SavedValue) ((ItemHolder) obj2).inner.valueState.getValue();
            case 15:
                // Branches 15 to 18 call the matching intrinsic size method, passing the second
                // argument converted to int.
                return ((SizeMeasurable) obj).minIntrinsicWidth(((Number) obj2).intValue());
            case 16:
                return ((SizeMeasurable) obj).maxIntrinsicWidth(((Number) obj2).intValue());
            case 17:
                return ((SizeMeasurable) obj).minIntrinsicHeight(((Number) obj2).intValue());
            case 18:
                return ((SizeMeasurable) obj).maxIntrinsicHeight(((Number) obj2).intValue());
            case 19:
                SaveScope scope4 = (SaveScope) obj;
                ScrollPositionState scrollPositionState = (ScrollPositionState) obj2;
                // Saved as a two-item list: first the current offset value, then true when the
                // orientation is Vertical.
                return ListUtils.listOf(scrollPositionState.offset.currentValue(), (ScrollOrientation) scrollPositionState.orientation.getValue() == ScrollOrientation.Vertical);
            case 20:
                ContextElement element = (ContextElement) obj2;
                if (element instanceof ThreadBoundElement) {
                    // Counts thread-bound elements; a zero count is replaced by the element itself
                    Integer count = obj instanceof Integer ? (Integer) obj : null;
                    // A non-Integer accumulator counts as 1, so it becomes 2, and an accumulator
                    // of 3 becomes 4. Elements that are not thread-bound return the accumulator
                    // unchanged.
                    int intValue = count != null ? count.intValue() : 1;
                    if (intValue == 0) {
                        obj = element;
                    } else {
                        obj = intValue + 1;
                    }
                }
                return obj;
            case 21:
                ThreadBoundElement threadBoundElement = (ThreadBoundElement) obj;
                ContextElement element2 = (ContextElement) obj2;
                // Keeps the first thread-bound element found. An existing one wins; otherwise the
                // current element is returned if it is thread-bound, or null if it is not.
                if (threadBoundElement != null) {
                    return threadBoundElement;
                }
                return element2 instanceof ThreadBoundElement ? (ThreadBoundElement) element2 : null;
            case 22:
                ThreadState threadState = (ThreadState) obj;
                ContextElement element3 = (ContextElement) obj2;
                return threadState;
            case 23:
                // Copies the view's current matrix into the given Matrix in place and returns
                // Unit.
                View view = (View) obj;
                ((Matrix) obj2).set(view.getMatrix());
                return Unit.INSTANCE;
            default:
                // Any callback number above 23 or below 0 folds the element into the chain with
                // combine.
                return ((ContextChain) obj).combine((ContextElement) obj2);
        }
    }
}
