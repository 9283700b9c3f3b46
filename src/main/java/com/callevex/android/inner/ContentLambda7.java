/*
 * Composable body with two modes chosen by kind. Kind 0 reads the list state's primary and
 * secondary data, its more-available and loading-more flags and its item count, remembers four
 * callbacks and renders the work list screen with them. Any other kind wraps a kind-0 instance
 * over the same state and content holder in a composable lambda and renders it through applyTheme.
 * Both modes skip their body when Compose reports nothing changed and skipping is allowed.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.FunctionAdapter;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
public final class ContentLambda7 implements TwoArgInvoker {
    public final ListState state;
    public final int kind;
    public final MutableState content;

    public ContentLambda7(ListState state, MutableState content, int index) {
        this.kind = index;
        this.state = state;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ListData data;
        boolean hasMore;
        int itemCount;
        Composer composer = (Composer) obj;
        ComposerImpl impl;
        switch (this.kind) {
            case 0:
                // When the low two bits of the change flags equal 2 and the composer is skipping,
                // the group is skipped and the last output stays.
                if ((((Number) obj2).intValue() & 3) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
                    impl.skipToGroupEnd();
                } else {
                    data = this.state.primaryData;
                    ListData secondaryData = this.state.secondaryData;
                    hasMore = ((Boolean) this.state.hasMore.getValue()).booleanValue();
                    boolean isLoadingMore = ((Boolean) this.state.loadingMore.getValue()).booleanValue();
                    itemCount = this.state.itemCount.getIntValue();
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Each callback is remembered in its own replace group, and the groups must
                    // keep this order because remembered values are matched by position.
                    composerImpl.startReplaceGroup(5004770);
                    boolean z = composerImpl.changedInstance(this.state);
                    Object state_ = composerImpl.rememberedValue();
                    CompositionStrategy empty = SharedDefaults.defaultDispatcher;
                    // The callback is rebuilt when a different ListState instance arrives, so the
                    // retry callback never points at an old state.
                    if (z || state_ == empty) {
                        state_ = new RetryLambda(this.state, 1);
                        composerImpl.updateRememberedValue(state_);
                    }
                    Function1 retryHandler = (Function1) state_;
                    composerImpl.endGroup(false);

                    composerImpl.startReplaceGroup(5004770);
                    boolean z3 = composerImpl.changedInstance(this.state);
                    Object state__ = composerImpl.rememberedValue();
                    if (z3 || state__ == empty) {
                        // A function reference to ListState.onItemClick, bound to the current
                        // state; the two strings are its name and JVM signature.
                        RequestCallback callback = new RequestCallback(1, this.state, ListState.class, "onItemClick", "onItemClick(Lcom/alnedex/android/direct/service/api/material/WorkBaseInfoResp;)V", 0, 5);
                        composerImpl.updateRememberedValue(callback);
                        state__ = callback;
                    }
                    FunctionAdapter adapter = (FunctionAdapter) state__;
                    composerImpl.endGroup(false);
                    Function1 clickHandler = (Function1) adapter;

                    composerImpl.startReplaceGroup(5004770);
                    boolean isHasMore = composerImpl.changedInstance(this.state);
                    Object navigation = composerImpl.rememberedValue();
                    if (isHasMore || navigation == empty) {
                        // A bound reference to ListState.loadMore, called as a no-argument
                        // function.
                        ActionFunctionReference reference = new ActionFunctionReference(0, this.state, ListState.class, "loadMore", "loadMore()V", 0, 9);
                        composerImpl.updateRememberedValue(reference);
                        navigation = reference;
                    }
                    Function0 controller = (Function0) (FunctionAdapter) navigation;
                    composerImpl.endGroup(false);

                    composerImpl.startReplaceGroup(5004770);
                    Object controller_ = composerImpl.rememberedValue();
                    // This one is keyed on nothing, so it is built once and keeps the content
                    // holder seen on first composition.
                    if (controller_ == empty) {
                        StateUpdateLambda updateLambda = new StateUpdateLambda(this.content, 1);
                        composerImpl.updateRememberedValue(updateLambda);
                        controller_ = updateLambda;
                    }
                    Function1 handler = (Function1) controller_;
                    composerImpl.endGroup(false);

                    LoginEntryActivity.workListScreen(data, secondaryData, hasMore, isLoadingMore, itemCount, retryHandler, clickHandler, controller, handler, null, composerImpl, 100663296);
                }
                return Unit.INSTANCE;

            default:
                if ((((Number) obj2).intValue() & 3) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
                    impl.skipToGroupEnd();
                } else {
                    MutableState array = this.content;
                    // The inner kind-0 lambda shares this state and content, so both modes drive
                    // the same list.
                    ViewExtensions.applyTheme(ViewExtensions.composableLambda(-1187730577, new ContentLambda7(this.state, array, 0), composer), composer, 6);
                }
                return Unit.INSTANCE;
        }
    }
}
