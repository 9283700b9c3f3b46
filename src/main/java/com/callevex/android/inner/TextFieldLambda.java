/*
 * One Function1 class bound to a TextFieldState, with variant choosing the callback: 0 stores
 * layout coordinates on the state's layout proxy, 1 sets its flag state, 2 appends the current
 * layout result to a list, and 3 replaces the whole text. Variant 4 handles an IME action, and any
 * other value applies a new TextFieldValue to the state. The second constructor always builds
 * variant 3. Each branch reads and writes only the shared state and its helpers.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import java.util.List;

public final class TextFieldLambda extends ComposableLambdaBase implements Function1 {
    // selects which text field callback this lambda implements
    public final int variant;
    public final TextFieldState this$0;

    public TextFieldLambda(TextFieldState textFieldState, int variant) {
        super(1);
        this.variant = variant;
        this.this$0 = textFieldState;
    }

    public TextFieldLambda(TextFieldState textFieldState, InputConfig inputConfig) {
        super(1);
        this.variant = 3;
        this.this$0 = textFieldState;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean added = false;
        Unit handled = null;
        Unit unit = Unit.INSTANCE;
        TextFieldState state = this.this$0;
        switch (this.variant) {
            case 0: {
                NodeCoordinates coordinates = (NodeCoordinates) obj;
                TextLayoutProxy proxy = state.getLayoutProxy();
                // With no layout proxy yet, the coordinates are dropped.
                if (proxy != null) {
                    proxy.decorationCoordinates = coordinates;
                }
                return unit;
            }
            case 1: {
                Boolean value = (Boolean) obj;
                state.flagState.setValue(value);
                return unit;
            }
            case 2: {
                List list = (List) obj;
                if (state.getLayoutProxy() != null) {
                    TextLayoutProxy proxy = state.getLayoutProxy();
                    Intrinsics.checkNotNull(proxy);
                    list.add(proxy.layoutResult);
                    added = true;
                }
                // Reports whether a layout result was added; false when no layout exists.
                return added;
            }
            case 3: {
                StyledText text = (StyledText) obj;
                InputSession session = state.inputSession;
                TextFieldLambda callback = state.valueChangeCallback;
                // With an active session, composing is finished and the text around the selection
                // deleted before the text is committed over the selection, as one batch, so it
                // replaces the whole value as below.
                if (session != null) {
                    List commands = ListUtils.listOf(new EditCommand[]{new FinishComposingCommand(), new DeleteSurroundingCommand(Integer.MAX_VALUE, Integer.MAX_VALUE), new CommitTextCommand(text, 1)});
                    EditProcessor processor = state.editProcessor;
                    TextFieldValue newValue = processor.apply(commands);
                    // The platform is told of the new value only while this session is still the
                    // current one; the callback gets it either way.
                    if (Intrinsics.areEqual((InputSession) session.inputService.currentSession.get(), session)) {
                        session.platformService.updateState(null, newValue);
                    }
                    callback.invoke(newValue);
                    handled = unit;
                }
                // handled stays null only when there is no session; the value is then the plain
                // text with the cursor after it, so "hello" gets the range (5, 5).
                if (handled == null) {
                    String content = text.text;
                    int length = content.length();
                    callback.invoke(new TextFieldValue(content, TextRangeFactory.create(length, length), 4));
                }
                // Reports true on both paths.
                return Boolean.TRUE;
            }
            case 4: {
                int action = ((ImeActionValue) obj).value;
                KeyboardActionRunner runner = state.actionRunner;
                Function1 handler;
                // Only codes 7 and 3 can supply handlers (onDone and onSearch); 2, 4, 5 and 6
                // fetch the actions without using them, 0 and 1 have none, and any other code
                // throws IllegalStateException.
                if (action == 7) {
                    handler = runner.getActions().onDone;
                } else if (action == 2) {
                    runner.getActions();
                    handler = null;
                } else if (action == 6) {
                    runner.getActions();
                    handler = null;
                } else if (action == 5) {
                    runner.getActions();
                    handler = null;
                } else if (action == 3) {
                    handler = runner.getActions().onSearch;
                } else {
                    if (action == 4) {
                        runner.getActions();
                    } else if (action != 1 && action != 0) {
                        throw new IllegalStateException("invalid ImeAction");
                    }
                    handler = null;
                }
                Unit result;
                if (handler != null) {
                    handler.invoke(runner);
                    result = unit;
                } else {
                    result = null;
                }
                // Without a handler, codes 6 and 5 go to the focus controller with arguments 1 and
                // 2, and 7 hides the keyboard if a controller exists; 7 with onDone set runs only
                // onDone.
                if (result == null) {
                    if (action == 6) {
                        FocusController focusManager = runner.focusManager;
                        if (focusManager == null) {
                            // focusManager must be set before action 5 or 6 arrives, or this
                            // throws.
                            Intrinsics.throwUninitializedPropertyAccessException("focusManager");
                            throw null;
                        }
                        ((androidx.compose.ui.focus.b) focusManager).d(1);
                    } else if (action == 5) {
                        FocusController focusManager = runner.focusManager;
                        if (focusManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("focusManager");
                            throw null;
                        }
                        ((androidx.compose.ui.focus.b) focusManager).d(2);
                    } else if (action == 7) {
                        KeyboardController controller = runner.keyboardController;
                        if (controller != null) {
                            ((KeyboardControllerImpl) controller).hide();
                        }
                    }
                }
                return unit;
            }
            default: {
                TextFieldValue value = (TextFieldValue) obj;
                String newText = value.annotatedText.text;
                StyledText current = state.currentText;
                // Handles reset to None only when the text itself changed, including when there
                // was no current text; a change of selection alone keeps them.
                if (!Intrinsics.areEqual(newText, current != null ? current.text : null)) {
                    HandleState none = HandleState.None;
                    state.handleState.setValue(none);
                }
                // Both preview ranges are cleared on every value change.
                long empty = TextRangeValues.ZERO;
                state.setSelectionPreviewRange(empty);
                state.setDeletionPreviewRange(empty);
                state.onValueChange.invoke(value);
                ScopeHandle scope = state.recomposeScope;
                ScopeOwner owner = scope.owner;
                // A scope with no owner is skipped; otherwise it is invalidated so it is
                // recomposed with the new value.
                if (owner != null) {
                    owner.invalidate(scope, null);
                }
                return unit;
            }
        }
    }
}
