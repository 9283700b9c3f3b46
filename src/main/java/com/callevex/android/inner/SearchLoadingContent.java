/*
 * Composable content for a search loading screen, split by params. A nonzero params wraps a params
 * 0 instance in a keyed composable lambda and renders it; params 0 reads the presenter's state and
 * three localized strings and draws LoadingViews.loadingScreen. Both paths skip their work when
 * the composer allows it and the change bits say nothing changed.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import com.brinotia.pieces.R;

public final class SearchLoadingContent implements TwoArgInvoker {
    /**
     * 0 draws the loading screen itself; any other value renders a wrapper around a params 0
     * instance.
     */
    public final int params;
    public final SearchPresenter presenter;

    public SearchLoadingContent(SearchPresenter presenter, int params) {
        this.params = params;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.params) {
            case 0: {
                UiComposer composer = (UiComposer) composerArg;
                UiComposerImpl skippingComposer;
                // Skip when the inputs are unchanged and the composer allows skipping
                if ((((Number) changed).intValue() & 3) == 2 && (skippingComposer = (UiComposerImpl) composer).getSkipping()) {
                    skippingComposer.skipToGroupEnd();
                } else {
                    SearchPresenter presenter = this.presenter;
                    StateValue stateValue = presenter.state;
                    ActivityReference activity = presenter.activity;
                    // The current state is read on every redraw and passed unchanged to
                    // loadingScreen.
                    Command state = (Command) stateValue.getValue();
                    // Each string is fetched through the activity reference on every redraw, then
                    // checked for null as Kotlin requires of a platform call.
                    String title = ((Activity) activity.get()).getString(R.string.material_loading_title);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    String message = ((Activity) activity.get()).getString(R.string.material_loading_message);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    String retry = ((Activity) activity.get()).getString(R.string.material_retry);
                    Intrinsics.checkNotNullExpressionValue(retry, "getString(...)");
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    // The group brackets one remembered slot so its position matches across
                    // redraws; end(false) closes it before the next group opens.
                    composerImpl.startReplaceGroup(5004770);
                    boolean presenterChanged = composerImpl.changed(presenter);
                    Object searching = composerImpl.rememberedValue();
                    EmptyValue empty = ComposerConstants.EMPTY;
                    // A new reference to presenter.searching is built only on first composition,
                    // when the slot holds the EMPTY sentinel, or when the presenter changed;
                    // otherwise the cached callback object is reused.
                    if (presenterChanged || searching == empty) {
                        NoArgFunctionReference searchingRef = new NoArgFunctionReference(0, presenter, SearchPresenter.class,
                                "searching", "searching()V", 0, 19);
                        composerImpl.updateRememberedValue(searchingRef);
                        searching = searchingRef;
                    }
                    FunctionReferenceBase searchingFunction = (FunctionReferenceBase) searching;
                    composerImpl.end(false);
                    NoArgFunction onRetry = (NoArgFunction) searchingFunction;
                    composerImpl.startReplaceGroup(5004770);
                    // Same caching rule for the openAlbum reference, in its own group so the two
                    // remembered values keep separate slots.
                    boolean presenterChangedAgain = composerImpl.changed(presenter);
                    Object openAlbum = composerImpl.rememberedValue();
                    if (presenterChangedAgain || openAlbum == empty) {
                        OneArgFunctionReference openAlbumRef = new OneArgFunctionReference(1, presenter, SearchPresenter.class,
                                "openAlbum", "openAlbum(Lcom/alnedex/android/page/main/search/Album;)V", 0, 12);
                        composerImpl.updateRememberedValue(openAlbumRef);
                        openAlbum = openAlbumRef;
                    }
                    FunctionReferenceBase openAlbumFunction = (FunctionReferenceBase) openAlbum;
                    composerImpl.end(false);
                    // searching becomes the retry action and openAlbum the album callback; the
                    // final 0 is passed as is.
                    LoadingViews.loadingScreen(state, title, message, retry, onRetry, (OneArgFunction) openAlbumFunction,
                            composerImpl, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                UiComposer composer = (UiComposer) composerArg;
                UiComposerImpl skippingComposer;
                if ((((Number) changed).intValue() & 3) == 2 && (skippingComposer = (UiComposerImpl) composer).getSkipping()) {
                    skippingComposer.skipToGroupEnd();
                } else {
                    // The wrapped lambda gets a fresh params 0 instance with the same presenter,
                    // so both branches draw from one presenter.
                    ComposeViews.render(ComposeViews.composableLambda(1029542830, new SearchLoadingContent(this.presenter, 0), composer),
                            composer, 6);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
