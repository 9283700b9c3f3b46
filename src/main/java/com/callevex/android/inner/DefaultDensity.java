/*
 * Context element whose scale factor is a FloatState starting at 1.0, so each getScaleFactor call
 * reads the latest stored value. fold, plus, minusKey and get delegate to IntUtils.
 */
package com.callevex.android.inner;

public final class DefaultDensity implements ScalarKeyed
{
    public final FloatState densityScale;

    public DefaultDensity()
    {
        super();
        this.densityScale = ViewExtensions.floatStateOf(1.0F);
    }

    @Override
    public final Object fold(final Object initial, final TwoArgInvoker invoker)
    {
        // Applies the invoker once, with this element as the only item folded.
        return invoker.invoke(initial, this);
    }
    @Override
    public final ComposeModifier minusKey(final PlayMarkerInterface key)
    {
        return IntUtils.minusKey(this, key);
    }

    @Override
    public final ComposeModifier plus(final ComposeModifier context)
    {
        return IntUtils.plus(this, context);
    }

    @Override
    public final float getScaleFactor()
    {
        return this.densityScale.getFloatValue();
    }

    @Override
    public final KeyedItem get(final PlayMarkerInterface key)
    {
        return IntUtils.get(this, key);
    }
}
