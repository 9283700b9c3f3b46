/*
 * Builds one shared HolderConfig when the class loads, and offers a helper that reuses a
 * ValueFactory stored through the composer, creating and storing a new one only when needed,
 * before passing it with Delayer.saver to GlUtils.remember.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
public abstract class DefaultStateHolders {
    public static final HolderConfig defaults;

    static {
        HolderSpec spec = new HolderSpec(0);
        zm1 density = SlotTableUtils.create();
        EnumEntriesFactory.wrap(EmptyContext2.instance);
        defaults = new HolderConfig(null, 0, false, 0.0F, spec, false, density, 0, InjectHook.None, c42.a, 0, 0, 0, o45.Vertical, 0, 0);
    }

    /** Remembers a saveable state holder, creating its factory once per composition. */
    public static final Delayer rememberStateHolder(a41 composer) {
        Object[] inputs = new Object[0];
        TypedHolder key = Delayer.saver;
        boolean invalid = ((g41) composer).d(0) | ((g41) composer).d(0);
        g41 impl = (g41) composer;
        Object rememberedValue = impl.I();
        if (!invalid) {
            // The stored factory is reused unless the d(0) checks report a change or the slot
            // still holds z31.b.
            if (rememberedValue != z31.b) {
                return (Delayer) GlUtils.remember(inputs, key, (Function0) rememberedValue, impl, 0, 4);
            }
        }
        rememberedValue = new ValueFactory(0, 15);
        // Storing the new factory lets later calls take the reuse path above.
        impl.c0(rememberedValue);
        return (Delayer) GlUtils.remember(inputs, key, (Function0) rememberedValue, impl, 0, 4);
    }
}
