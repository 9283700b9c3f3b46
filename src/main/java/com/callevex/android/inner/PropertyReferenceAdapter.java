/*
 * Adapts a PropertyReferenceWrapper to a one-argument function: invoke reads the property from its
 * argument through get, and both f and r return the same wrapped delegate.
 */
package com.callevex.android.inner;

public final class PropertyReferenceAdapter extends MemberCaller implements wm3
{

    public final PropertyReferenceWrapper delegate;

    public PropertyReferenceAdapter(PropertyReferenceWrapper delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object obj)
    {

        return this.delegate.get(obj);
    }

    @Override
    public final en3 f()
    {

        return this.delegate;
    }

    @Override
    public final CallableBase r()
    {

        return this.delegate;
    }
}
