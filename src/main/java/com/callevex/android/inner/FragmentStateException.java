/*
 * Unchecked exception base that carries the fragment it concerns. The message is set first, then a
 * null fragment makes the parameter check throw.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public abstract class FragmentStateException extends RuntimeException {
    public final androidx.fragment.app.Fragment fragment;

    public FragmentStateException(androidx.fragment.app.Fragment fragment, String message) {
        super(message);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }
}
