/*
 * Property reference whose caller is built lazily. Both constructors set up the same lazy
 * delegateCaller. getCaller, getGetter and get all read the one adapter it yields, and get calls
 * it with the receiver.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public class PropertyReferenceWrapper extends CallableBase implements xm3 {
    public final Object delegateCaller;

    public PropertyReferenceWrapper(DeclarationContainer declarationContainer, String name, String signature, Object obj) {
        super(declarationContainer, name, signature, obj);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(signature, "signature");
        ky3 lazyMode = ky3.PUBLICATION;
        // Both lazy values are built with the PUBLICATION mode from ky3, each from an ym3 holding
        // this object and the index 0 or 1.
        this.delegateCaller = kz7.J(lazyMode, new ym3(this, 0));
        kz7.J(lazyMode, new ym3(this, 1));
    }

    public PropertyReferenceWrapper(DeclarationContainer declarationContainer, fs5 descriptor) {
        super(declarationContainer, descriptor);
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        ky3 lazyMode = ky3.PUBLICATION;
        this.delegateCaller = kz7.J(lazyMode, new ym3(this, 0));
        kz7.J(lazyMode, new ym3(this, 1));
    }

    @Override
    public final MemberCaller getCaller() {
        return (PropertyReferenceAdapter) ((ValueHolder4) this.delegateCaller).getValue();
    }

    @Override
    public final wm3 getGetter() {
        return (PropertyReferenceAdapter) ((ValueHolder4) this.delegateCaller).getValue();
    }

    @Override
    public final Object get(Object obj) {
        return ((PropertyReferenceAdapter) ((ValueHolder4) this.delegateCaller).getValue()).call(obj);
    }

    /**
     * Same as get, so the reference can be called as a one-argument function.
     */
    @Override
    public final Object invoke(Object obj) {
        return get(obj);
    }

}
