/*
 * Collects item entries into a SplitConfig by running a configuration function on itself during
 * construction. addContent and addSlot append ItemEntry ranges to that config, and getSlots
 * exposes it.
 */
package com.callevex.android.inner;

public final class DslBuilder extends EnumEntriesFactory {
    private static final BuilderCompanion Companion;
    public boolean isReady;
    public final BuilderScope observer = new BuilderScope(this);
    public final SplitConfig slots = new SplitConfig();

    static {
        Companion = new BuilderCompanion();
    }

    public DslBuilder(yn2 function1) {
        super(0);
        // Field initializers have already run at this point, so slots and observer exist by the
        // time the function calls addContent or addSlot.
        function1.invoke(this);
    }

    /**
     * Appends one entry keyed by the string, with the content lambda wrapped, and sets isReady.
     */
    public static void addContent(DslBuilder builder, String str, yn2 function1, g21 composableLambda) {
        SplitConfig slots = builder.slots;
        ConstantKey key = new ConstantKey(str, 0);
        WrappedLambda wrapped = new WrappedLambda(function1, 10);
        FixedLambda fixed = new FixedLambda(1, 11);
        ItemContentLambda content = new ItemContentLambda(composableLambda, 0);
        g21 lambda = new g21(-34608120, content, true);
        slots.addRange(1, new ItemEntry(key, wrapped, fixed, lambda));
        builder.isReady = true;
    }

    public final void addSlot(int i, yn2 function1, yn2 function1Q, g21 composableLambda) {
        this.slots.addRange(i, new ItemEntry(function1, ViewInteropLambda.DEFAULT, function1Q, composableLambda));
    }

    @Override
    public final SplitConfig getSlots() {
        return this.slots;
    }
}
