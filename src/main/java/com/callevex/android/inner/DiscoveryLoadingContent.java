/*
 * A two-mode composable body selected by mode. Mode 0 reads the view model's loading state and
 * three strings from its activity, remembers function references to the view model's searching and
 * openWork methods, and hands them all to ArgChecks.showLoading. Any other mode wraps a new mode-0
 * instance in a composable lambda and passes it to ViewUtils.provideContent, so that mode is the
 * outer entry hosting the first.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import android.app.Activity;

import com.brinotia.pieces.R;

public final class DiscoveryLoadingContent implements Function2 {
    /**
     * 0 selects the loading body; every other value selects the wrapper branch.
     */
    public final int mode;
    public final SearchViewModel state;

    public DiscoveryLoadingContent(SearchViewModel searchViewModel, int i) {
        this.mode = i;
        this.state = searchViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                Composer composer = (Composer) obj;
                // The second argument carries change flags. When its low two bits equal 2 and the
                // composer is skipping, the body is skipped and the previous output is kept.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                SearchViewModel searchViewModel = this.state;
                MutableState mutableState = searchViewModel.loadingState;
                ActivityProvider activityProvider = searchViewModel.activityProvider;
                MarkerInterface8 loadingValue = (MarkerInterface8) mutableState.getValue();
                // Each string is read from whatever activity activityProvider returns at this
                // moment; the null check throws if getString yields null.
                String title = ((Activity) activityProvider.get()).getString(R.string.discovery_loading_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String message = ((Activity) activityProvider.get()).getString(R.string.discovery_loading_message);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                String retry = ((Activity) activityProvider.get()).getString(R.string.discovery_retry);
                Intrinsics.checkNotNullExpressionValue(retry, "getString(...)");
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                composerImpl2.startReplaceGroup(5004770);
                SearchViewModel searchViewModel2 = this.state;
                boolean changed = composerImpl2.changed(searchViewModel2);
                Object remembered = composerImpl2.rememberedValue();
                CompositionStrategy empty = SharedDefaults.defaultDispatcher;
                // A new reference is stored when the view model changed or nothing was remembered
                // yet, which the defaultDispatcher sentinel marks. Otherwise the remembered
                // reference is reused, keeping the callback identity stable across recompositions.
                if (changed || remembered == empty) {
                    ActionFunctionReference searchingRef = new ActionFunctionReference(0, searchViewModel2, SearchViewModel.class, "searching", "searching()V", 0, 14);
                    composerImpl2.updateRememberedValue(searchingRef);
                    remembered = searchingRef;
                }
                FunctionAdapter searchingFunction = (FunctionAdapter) remembered;
                composerImpl2.endGroup(false);
                Function0 onSearching = (Function0) searchingFunction;
                composerImpl2.startReplaceGroup(5004770);
                SearchViewModel searchViewModel3 = this.state;
                boolean changedOpenWork = composerImpl2.changed(searchViewModel3);
                Object rememberedOpenWork = composerImpl2.rememberedValue();
                // Applies the same remember pattern to the one-argument openWork reference.
                if (changedOpenWork || rememberedOpenWork == empty) {
                    FunctionRefAdapter openWorkRef = new FunctionRefAdapter(1, searchViewModel3, SearchViewModel.class, "openWork", "openWork(Lcom/alnedex/android/direct/service/api/material/WorkBaseInfoResp;)V", 0, 6);
                    composerImpl2.updateRememberedValue(openWorkRef);
                    rememberedOpenWork = openWorkRef;
                }
                FunctionAdapter openWorkFunction = (FunctionAdapter) rememberedOpenWork;
                composerImpl2.endGroup(false);
                ArgChecks.showLoading(loadingValue, title, message, retry, onSearching, (Function1) openWorkFunction, composerImpl2, 0);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer2;
                    if (composerImpl3.isSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The child gets mode 0 and the same view model, so both modes work on one state.
                ViewUtils.provideContent(ViewUtils.composableLambda(2073371084, new DiscoveryLoadingContent(this.state, 0), composer2), composer2, 6);
                return Unit.INSTANCE;
        }
    }
}
