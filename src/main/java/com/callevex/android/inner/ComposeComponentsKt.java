/*
 * Holds twelve palette colors copied from ThemeColors when the class initializes, plus four
 * composable wrappers. Each wrapper builds a per-parameter change mask in flags, either takes the
 * skip branch or calls the matching ViewExtensions base component, and finally hands the non-null
 * result of impl.s() an object capturing its original arguments. A slot that is already set in
 * changed is kept; an empty slot is filled by probing the argument.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
public abstract class ComposeComponentsKt {

    public static final long palette0;

    public static final long palette1;

    public static final long palette2;

    public static final long palette3;

    public static final long palette4;

    public static final long palette5;

    public static final long palette6;

    public static final long palette7;

    public static final long palette8;

    public static final long palette9;

    public static final long palette10;

    public static final long palette11;

    static {
        int paletteSize = ThemeColors.paletteSize;

        palette0 = ThemeColors.palette0;

        palette1 = ThemeColors.palette1;

        palette2 = ThemeColors.palette2;

        palette3 = ThemeColors.palette3;

        palette4 = ThemeColors.palette4;

        palette5 = ThemeColors.palette5;

        palette6 = ThemeColors.palette6;

        palette7 = ThemeColors.palette7;

        palette8 = ThemeColors.palette8;

        palette9 = ThemeColors.palette9;

        palette10 = ThemeColors.palette10;

        palette11 = ThemeColors.palette11;
    }

    /**
     * Only the lowest slot of changed is tested: changed = 2 with impl.z() true takes impl.N(),
     * while changed = 0 always calls BaseSection.
     */
    public static final void IconSection(g21 content, a41 composer, int changed) {
        g41 impl = (g41) composer;
        impl.U(219699176);
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 3) == 2 && impl.z()) {
            impl.N();
        } else {
            ViewExtensions.BaseSection(content, impl, 6);
        }
        lz5 rcm = impl.s();
        if (rcm != null) {
            rcm.d = new ActionDispatcher(content, changed, 2);
        }
    }

    public static final void LabeledButton(String text, om4 modifier, boolean enabled, Function0 onClick, a41 composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        g41 impl = (g41) composer;
        impl.U(-1938686644);
        int flags;
        // A zero slot means the caller passed no information, so the text is probed instead: the
        // slot gets 4 when impl.f returns true and 2 otherwise.
        if ((changed & 6) == 0) {
            flags = (impl.f(text) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= impl.f(modifier) ? 32 : 16;
        }
        // Bit 4 of defaults means "enabled" was not supplied
        int enabledDefault = defaults & 4;
        if (enabledDefault != 0) {
            // A defaulted enabled gets slot value 0x180 without any probe, and the body later
            // replaces the argument with true.
            flags |= 0x180;
        } else if ((changed & 0x180) == 0) {
            flags |= impl.g(enabled) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            flags |= impl.h(onClick) ? 2048 : 1024;
        }
        // Mask 0x493 covers bit 0 and the low bit pair of each of the four slots, and it equals
        // 1170 only when the slots hold 2, 16, 128 and 1024. Example: a true probe for text puts 4
        // in the first slot, so 1172 masks to 1168 and BaseButton runs.
        if ((flags & 0x493) == 1170 && impl.z()) {
            impl.N();
        } else {
            enabled = enabledDefault != 0 ? true : enabled;
            // Bits 1 to 9 pass through unchanged, while shifting by 3 moves the onClick slot up
            // one position to match BaseButton, which takes a null argument before onClick.
            ViewExtensions.BaseButton(text, modifier, enabled, null, onClick, impl, flags & 0x3fe | flags << 3 & 0xe000, 8);
        }
        lz5 rcm = impl.s();
        if (rcm != null) {
            rcm.d = new ComposeLaunchAction(text, modifier, enabled, onClick, changed, defaults, 1);
        }
    }

    public static final void SelectableItem(int changed, a41 composer, Function0 onClick, om4 modifier, String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        g41 impl = (g41) composer;
        impl.U(1607866430);
        int flags;
        if ((changed & 6) == 0) {
            flags = (impl.f(text) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= impl.f(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            flags |= impl.h(onClick) ? 256 : 128;
        }
        // This is the same skip test as in LabeledButton, but over three slots: 146 is 2 + 16 +
        // 128.
        if ((flags & 0x93) == 146 && impl.z()) {
            impl.N();
        } else {
            ViewExtensions.BaseSelectableItem(flags & 0x3fe, impl, onClick, modifier, text);
        }
        lz5 rcm = impl.s();
        if (rcm != null) {
            rcm.d = new DelegatedInvoker(text, modifier, onClick, changed, 0);
        }
    }

    public static final void TopBar(String title, Function0 onBack, Function0 onAction, a41 composer, int changed) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        Intrinsics.checkNotNullParameter(onAction, "onAction");
        g41 impl = (g41) composer;
        impl.U(30047112);
        int flags;
        if ((changed & 6) == 0) {
            flags = (impl.f(title) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            // The second slot is probed with null rather than with a parameter, and its result is
            // carried into BaseTopBar's third position.
            flags |= impl.f(null) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            flags |= impl.h(onBack) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            flags |= impl.h(onAction) ? 2048 : 1024;
        }
        if ((flags & 0x493) == 1170 && impl.z()) {
            impl.N();
        } else {
            // Shifting by 6 moves onBack and onAction up two slots, into BaseTopBar's fifth and
            // sixth positions behind its three null arguments.
            int shifted = flags << 6;
            ViewExtensions.BaseTopBar(title, null, null, null, onBack, onAction, impl,
                    flags & 0xe | flags << 3 & 0x380 | 0xe000 & shifted | shifted & 0x70000, 10);
        }
        lz5 rcm = impl.s();
        if (rcm != null) {
            rcm.d = new ComposeRetryAction2(title, onBack, onAction, changed, 3);
        }
    }

}
