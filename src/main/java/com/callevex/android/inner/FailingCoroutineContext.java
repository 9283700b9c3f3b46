/*
 * Wraps a ComposeModifier together with a Throwable. fold, then, combine and toNodeElement each
 * forward their arguments unchanged to the wrapped delegate and return its result.
 */
package com.callevex.android.inner;

public final class FailingCoroutineContext implements ComposeModifier
{
    /**
     * Receives every call; the wrapper adds no behaviour of its own to these four operations.
     */
    public final ComposeModifier delegate;

    public final Throwable cause;

    public FailingCoroutineContext(ComposeModifier composeModifier, Throwable cause)
	{
        this.cause = cause;
        this.delegate = composeModifier;
    }

    @Override
    public final Object fold(Object obj, jo2 operation)
	{
        return this.delegate.fold(obj, operation);
    }

    @Override
    public final ComposeModifier then(PlayMarkerInterface key)
	{
        return this.delegate.then(key);
    }

    @Override
    public final ComposeModifier combine(ComposeModifier composeModifier)
	{
        return this.delegate.combine(composeModifier);
    }

    @Override
    public final KeyedItem toNodeElement(PlayMarkerInterface marker)
	{
        return this.delegate.toNodeElement(marker);
    }
}
