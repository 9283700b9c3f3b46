/*
 * Passes its argument through unchanged as an Identity and forwards b calls to ViewExtensions.B
 * together with the owner's J value.
 */
package com.callevex.android.inner;

public final class ForwardingAdapter implements Interpolator2, c66
{
    public final cn2 owner;
    public ForwardingAdapter(cn2 owner) {
        this.owner = owner;
    }
    @Override
    public Object apply(Object arg)
    {
        Identity input = (Identity) arg;

        // getClass() only dereferences owner, so a null owner throws here before the input is
        // returned.
        owner.getClass();

        return input;
    }

    @Override
    public void b(long arg, ByteCursor writer)
    {
        ViewExtensions.B(arg, writer, owner.J);
    }
}
