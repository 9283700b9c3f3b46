/*
 * Connects a text field's editing state to the platform input method through an InputMethodManager
 * reached via the bridge. Keyboard and input lifecycle calls do not act at once: they add a
 * request to requestQueue and schedule at most one DispatchTask2 on the Choreographer-backed
 * dispatcher. updateState pushes each new value to the weakly held connection records and tells
 * the input method to update the selection, restart input, or refresh extracted text and
 * selection. updateLayoutState stores layout geometry in the shared updater under its lock, and
 * updateCursorRect keeps the rounded cursor rectangle.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import android.graphics.Rect;
import android.view.Choreographer;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class AndroidTextInputAdapter implements TextInputService {
    /**
     * Last value set through startInput or updateState; updateState compares against it before
     * overwriting it.
     */
    public TextFieldValue value;
    public ImeOptions imeOptions;
    /**
     * Holds WeakReference entries to ConnectionRecord objects; entries whose record has been
     * collected are skipped in every loop here.
     */
    public final ArrayList observers;
    public final Object lazyInputMethod;
    public boolean inputStarted;
    public final ConsumeCallback inputMethodBridge;
    public final ObjectArrayList requestQueue;
    /**
     * While non-null, enqueueRequest only adds to the queue and schedules no further task.
     */
    public DispatchTask2 pendingUpdate;
    public final View view;
    public Rect lastCursorRect;
    public ComposableLambdaBase editProcessor;
    public Function1 imeActionHandler;
    public final InputConnectionUpdater pendingStateHolder;
    public final ChoreographerHandler dispatcher;

    public AndroidTextInputAdapter(View view, ComposeViewWrapper viewWrapper) {
        ConsumeCallback consumer = new ConsumeCallback();
        consumer.view = view;
        // The bridge's valueHolder is later read as the InputMethodManager used for every
        // selection, restart and extracted-text call below.
        consumer.valueHolder = LazyKt.createLazy(LazyMode.NONE, new IndexedFunction(consumer, 15));
        consumer.proxy = new ProxyHolder(view);
        Choreographer instance = Choreographer.getInstance();
        ChoreographerHandler handler = new ChoreographerHandler(instance, 2);
        this.view = view;
        this.inputMethodBridge = consumer;
        this.dispatcher = handler;
        this.editProcessor = InputDefaults.DEFAULT_EDIT;
        this.imeActionHandler = InputDefaults.DEFAULT_ACTION;
        long selection = TextRange.ZERO;
        // Starts from an empty text with the TextRange.ZERO selection until startInput supplies a
        // real value.
        this.value = new TextFieldValue("", selection, 4);
        this.imeOptions = ImeOptions.DEFAULT;
        this.observers = new ArrayList();
        this.lazyInputMethod = LazyKt.createLazy(LazyMode.NONE, new IndexedSupplier(this, 13));
        this.pendingStateHolder = new InputConnectionUpdater(viewWrapper, this.inputMethodBridge);
        // The request queue starts with a 16-element backing array.
        this.requestQueue = new ObjectArrayList(new InputRequest[16]);
    }

    @Override
    public final void startInput(TextFieldValue value, ImeOptions imeOptions, DispatchLambda7 editProcessor, Function1 imeActionHandler) {
        // All state is stored before the request is queued, because the StartInput request is only
        // carried out later by the scheduled task.
        this.inputStarted = true;
        this.value = value;
        this.imeOptions = imeOptions;
        this.editProcessor = editProcessor;
        this.imeActionHandler = imeActionHandler;
        this.enqueueRequest(InputRequest.StartInput);
    }

    @Override
    public final void restartInput() {
        // Queues StartInput again without changing the stored value, options or callbacks.
        this.enqueueRequest(InputRequest.StartInput);
    }

    @Override
    public final void showKeyboard() {
        this.enqueueRequest(InputRequest.ShowKeyboard);
    }

    @Override
    public final void stopInput() {
        this.inputStarted = false;
        // Swaps in the NO_ defaults for both callbacks and drops the cursor rectangle before
        // queuing StopInput.
        this.editProcessor = InputDefaults.NO_EDIT;
        this.imeActionHandler = InputDefaults.NO_ACTION;
        this.lastCursorRect = null;
        this.enqueueRequest(InputRequest.StopInput);
    }

    @Override
    public final void updateState(TextFieldValue oldValue, TextFieldValue newValue) {
        // Compares against the stored this.value, not oldValue, so it must run before this.value
        // is replaced on the next line.
        boolean updateSelection = !TextRange.areEqual(this.value.selection, newValue.selection) || !Intrinsics.areEqual(this.value.composition, newValue.composition);
        this.value = newValue;
        ArrayList observers = this.observers;
        int observerCount = observers.size();
        for(int index = 0; index < observerCount; ++index) {
            // Every live record receives the new value here, whether or not it is active.
            ConnectionRecord record = (ConnectionRecord)((WeakReference)observers.get(index)).get();
            if(record != null) {
                record.value = newValue;
            }
        }

        // Clears the stored layout snapshot, since it describes the previous value;
        // updateLayoutState has to supply fresh geometry.
        InputConnectionUpdater updater = this.pendingStateHolder;
        synchronized(updater.lock) {
            updater.value = null;
            updater.layoutResult = null;
            updater.semanticsNode = null;
            updater.transform = IndexedLambda.EMPTY;
            updater.startBounds = null;
            updater.endBounds = null;
        }

        // Example: oldValue equals newValue but the caret moved from the stored value, so only
        // updateSelection runs; a null oldValue always falls through to the last branch.
        if(Intrinsics.areEqual(oldValue, newValue)) {
            if(updateSelection) {
                ConsumeCallback inputMethodBridge = this.inputMethodBridge;
                TextRange composition = this.value.composition;
                int selectionStart = TextRange.minOf(this.value.selection);
                int selectionEnd = TextRange.maxOf(this.value.selection);
                // Without a composition both composition ends are sent as -1.
                int compositionStart = composition == null ? -1 : TextRange.minOf(composition.packed);
                TextRange composition2 = this.value.composition;
                int compositionEnd = composition2 == null ? -1 : TextRange.maxOf(composition2.packed);
                ((InputMethodManager)((LazyValue)inputMethodBridge.valueHolder).getValue()).updateSelection(((View)inputMethodBridge.view), selectionStart, selectionEnd, compositionStart, compositionEnd);
            }
        }
        // Restart when the text changed, or when only the composition changed.
        else if(oldValue != null && (!Intrinsics.areEqual(oldValue.annotatedText.text, newValue.annotatedText.text) || TextRange.areEqual(oldValue.selection, newValue.selection) && !Intrinsics.areEqual(oldValue.composition, newValue.composition))) {
            // Example: text "ab" becoming "abc" restarts input, and so does an unchanged text and
            // selection with a new composition.
            ConsumeCallback inputMethodBridge0 = this.inputMethodBridge;
            ((InputMethodManager)((LazyValue)inputMethodBridge0.valueHolder).getValue()).restartInput(((View)inputMethodBridge0.view));
        }
        else {
            // Reached when oldValue is null or only the selection changed; each active record gets
            // extracted text if it enabled it, then the selection.
            int count = observers.size();
            for(int index = 0; index < count; ++index) {
                ConnectionRecord record = (ConnectionRecord)((WeakReference)observers.get(index)).get();
                if(record != null) {
                    TextFieldValue currentValue = this.value;
                    ConsumeCallback inputMethodBridge1 = this.inputMethodBridge;
                    // Inactive records are skipped here, though they already received the value in
                    // the first loop.
                    if(record.active) {
                        record.value = currentValue;
                        if(record.extractedTextEnabled) {
                            int token = record.token;
                            ExtractedText extractedText = LazyKt.toExtractedText(currentValue);
                            ((InputMethodManager)((LazyValue)inputMethodBridge1.valueHolder).getValue()).updateExtractedText(((View)inputMethodBridge1.view), token, extractedText);
                        }

                        TextRange composition3 = currentValue.composition;
                        long selection = currentValue.selection;
                        int compositionStart = composition3 == null ? -1 : TextRange.minOf(composition3.packed);
                        TextRange composition4 = currentValue.composition;
                        int compositionEnd = composition4 == null ? -1 : TextRange.maxOf(composition4.packed);
                        int selectionStart = TextRange.minOf(selection);
                        int selectionEnd = TextRange.maxOf(selection);
                        ((InputMethodManager)((LazyValue)inputMethodBridge1.valueHolder).getValue()).updateSelection(((View)inputMethodBridge1.view), selectionStart, selectionEnd, compositionStart, compositionEnd);
                    }
                }
            }
        }
    }

    @Override
    public final void updateLayoutState(TextFieldValue value, TextLayoutResult layoutResult, SemanticsNode semanticsNode, TextTransform transform, Rect2 startBounds, Rect2 endBounds) {
        InputConnectionUpdater updater = this.pendingStateHolder;
        synchronized(updater.lock) {
            updater.value = value;
            updater.layoutResult = layoutResult;
            updater.semanticsNode = semanticsNode;
            updater.transform = transform;
            updater.startBounds = startBounds;
            updater.endBounds = endBounds;
            // Data is always stored, but cursor anchor info is sent only when one of the updater's
            // two flags is set, and that happens while still holding the lock.
            if(updater.needsUpdate || updater.hasSelection) {
                updater.sendCursorAnchorInfo();
            }
        }
    }

    @Override
    public final void updateCursorRect(Rect2 bounds) {
        // Each float edge is rounded separately through toRoundedInt.
        this.lastCursorRect = new Rect(ComposeStateFactory.toRoundedInt(bounds.left), ComposeStateFactory.toRoundedInt(bounds.top), ComposeStateFactory.toRoundedInt(bounds.right), ComposeStateFactory.toRoundedInt(bounds.bottom));
        // The view is asked to scroll only when the observer list is empty; a list holding only
        // cleared references does not count as empty.
        if(this.observers.isEmpty()) {
            Rect rect0 = this.lastCursorRect;
            if(rect0 != null) {
                // Passes a copy, leaving lastCursorRect itself out of the call.
                Rect rect1 = new Rect(rect0);
                this.view.requestRectangleOnScreen(rect1);
            }
        }
    }

    @Override
    public final void hideKeyboard() {
        this.enqueueRequest(InputRequest.HideKeyboard);
    }

    /**
     * Requests made before the scheduled task runs share that one task.
     */
    public final void enqueueRequest(InputRequest request) {
        this.requestQueue.append(request);
        DispatchTask2 pending = this.pendingUpdate;
        if(pending == null) {
            DispatchTask2 task = new DispatchTask2(this, 1);
            this.dispatcher.execute(task);
            this.pendingUpdate = task;
        }
    }
}
