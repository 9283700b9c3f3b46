/*
 * A zero-argument function that, on each call, fetches one view-model object from the activity of
 * the captured fragment, chosen by the kind fixed at construction.
 */
package com.callevex.android.inner;

import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
public final class ActivityStoreProvider extends Lambda implements Function0 {
    /**
     * Selects the result: 0 gives the activity's view-model store, 1 its default creation extras,
     * and any other value its default provider factory.
     */
    public final int kind;
    public final FragmentHost fragment;

    public ActivityStoreProvider(FragmentHost fragment, int kind) {
        // Arity 0 goes to the Lambda base, matching Function0.
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                FragmentHost host = fragment;
                ViewModelStore viewModelStore = host.requireActivity().getViewModelStore();
                // Each branch null-checks the fetched value, so a null from the activity throws
                // here rather than later at the caller.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 1: {
                FragmentHost host = fragment;
                ExtrasMap creationExtras = host.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(creationExtras, "requireActivity().defaultViewModelCreationExtras");
                return creationExtras;
            }
            default: {
                FragmentHost host = fragment;
                ViewModelFactory providerFactory = host.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(providerFactory, "requireActivity().defaultViewModelProviderFactory");
                return providerFactory;
            }
        }
    }
}
