/*
 * Two composable functions that each host an ImageView through the view interop call. One is
 * driven by an int; the other by a String and an optional Integer. Each works out which arguments
 * changed from the bits of its trailing int. It skips the body when nothing changed and the
 * composer's z() allows it. Otherwise it builds or reuses two cached lambdas, one passed before
 * and one after the modifier. Finally it registers a lambda that calls it again with the same
 * arguments.
 */
package com.callevex.android.inner;

import android.widget.ImageView;

public abstract class ImageViewComposables {

    public static final void ImageViewHost(int i, om4 modifier, ImageView.ScaleType scaleType, a41 composer, int i2) {
        g41 composerImpl = (g41) composer;
        composerImpl.U(-304635340);
        int i5;
        // Each parameter has a slot of bits. When the caller left the slot as 0, the composer is
        // asked: 4 means i changed, 2 means it is unchanged. For example, i2 = 0 with i changed
        // gives i5 = 4.
        if ((i2 & 6) == 0) {
            i5 = i2 | (composerImpl.d(i) ? 4 : 2);
        } else {
            i5 = i2;
        }
        // The modifier uses 32 for changed and 16 for unchanged.
        if ((i2 & 48) == 0) {
            i5 |= composerImpl.f(modifier) ? 32 : 16;
        }
        if ((i2 & 384) == 0) {
            // scaleType is compared by its ordinal, with null mapped to -1. It uses 256 for
            // changed and 128 for unchanged.
            i5 |= composerImpl.d(scaleType == null ? -1 : scaleType.ordinal()) ? 256 : 128;
        }
        // 147 is 128+16+2+1, and 146 is 128+16+2. The test passes only when all three arguments
        // report unchanged and bit 1 is clear. For example, i5 = 146 skips.
        if ((i5 & 147) == 146 && composerImpl.z()) {
            composerImpl.N();
        } else {
            composerImpl.S(-1633490746);
            // The lambda is rebuilt when scaleType changed (256 within 896) or i changed (4 within
            // 14).
            boolean scaleMatch = ((i5 & 896) == 256) | ((i5 & 14) == 4);
            Object cached = composerImpl.I();
            // The cached value is reused only when neither input changed and the slot no longer
            // holds SharedDefaults.defaultDispatcher.
            if (scaleMatch || cached == SharedDefaults.defaultDispatcher) {
                // Selector 0 and selector 1 on the same class give the two lambdas passed as the
                // first and third interop arguments.
                cached = new ImageResourceLambda(
                        scaleType,
                        i,
                        0
                );
                composerImpl.c0(cached);
            }
            yn2 factory = (yn2) cached;
            composerImpl.q(false);

            composerImpl.S(-1633490746);
            boolean scaleMatch2 = ((i5 & 896) == 256) | ((i5 & 14) == 4);
            Object cached2 = composerImpl.I();
            if (scaleMatch2 || cached2 == SharedDefaults.defaultDispatcher) {
                cached2 = new ImageResourceLambda(
                        scaleType,
                        i,
                        1
                );
                composerImpl.c0(cached2);
            }
            yn2 update = (yn2) cached2;
            composerImpl.q(false);

            // Masking with 112 (16+32+64) forwards only the modifier's bits.
            androidx.compose.ui.viewinterop.a.a(factory, modifier, update, composerImpl, i5 & 112, 0);
        }

        // When a scope record is returned, its snapshot keeps i, i2, modifier and scaleType, so
        // the call can be repeated with them.
        ScopeUpdateRecord scopeUpdate = composerImpl.s();
        if (scopeUpdate != null) {
            scopeUpdate.snapshot = new DelegatingLambda2(
                    i,
                    i2,
                    2,
                    modifier,
                    scaleType
            );
        }
    }

    public static final void TextImageHost(String str, om4 modifier, ImageView.ScaleType scaleType, Integer num, a41 composer, int i, int i2) {
        g41 composerImpl = (g41) composer;
        composerImpl.U(1862663633);
        int i3;
        if ((i & 6) == 0) {
            i3 = i | (composerImpl.f(str) ? 4 : 2);
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= composerImpl.f(modifier) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= composerImpl.d(scaleType == null ? -1 : scaleType.ordinal()) ? 256 : 128;
        }
        // Bit 8 of i2 means num was left at its default. Its slot is then set to 3072, and num is
        // replaced by null below.
        if ((i2 & 8) != 0) {
            i3 |= 3072;
        } else if ((i & 3072) == 0) {
            // The Integer is compared by equality: 2048 for changed, 1024 for unchanged.
            i3 |= composerImpl.f(num) ? 2048 : 1024;
        }
        // 1171 is 1024+128+16+2+1. A defaulted num has 3072, whose 1024 bit counts as unchanged,
        // so it does not block skipping.
        if ((i3 & 1171) == 1170 && composerImpl.z()) {
            composerImpl.N();
        } else {
            if ((i2 & 8) != 0) {
                num = null;
            }
            composerImpl.S(-1633490746);
            boolean z = (i3 & 896) == 256;
            // With 3072 set, i3 & 7168 is 3072, not 2048, so a defaulted num never forces a
            // rebuild.
            boolean z2 = (i3 & 7168) == 2048;
            Object I = composerImpl.I();
            CompositionStrategy compositionStrategy = SharedDefaults.defaultDispatcher;
            if (z | z2 || I == compositionStrategy) {
                // The first lambda depends only on scaleType and num.
                I = new CaseDispatcher(scaleType, 10, num);
                composerImpl.c0(I);
            }
            yn2 function1 = (yn2) I;
            composerImpl.q(false);
            composerImpl.S(-1746271574);
            boolean z3 = (i3 & 14) == 4;
            boolean z4 = (i3 & 896) == 256;
            boolean z5 = (i3 & 7168) == 2048;
            Object I2 = composerImpl.I();
            // The second lambda also depends on str, so a new string rebuilds it even when
            // scaleType and num are unchanged.
            if (z3 | z4 | z5 || I2 == compositionStrategy) {
                I2 = new TaskCallback(
                        scaleType,
                        str,
                        num,
                        16
                );
                composerImpl.c0(I2);
            }
            yn2 function12 = (yn2) I2;
            composerImpl.q(false);
            androidx.compose.ui.viewinterop.a.a(function1, modifier, function12, composerImpl, i3 & 112, 0);
        }
        ScopeUpdateRecord s2 = composerImpl.s();
        if (s2 != null) {
            // The snapshot keeps every argument, the original num included, so the same default
            // handling applies again.
            s2.snapshot = new ActionInvoker5(str, modifier, scaleType, num, i, i2);
        }
    }
}
