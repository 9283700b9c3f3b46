/*
 * Wraps a callable descriptor whose callers are built lazily. Two lazy values in PUBLICATION mode,
 * using CallableInitializer kinds 0 and 1, supply the main caller and the default-arguments
 * caller. invoke passes both arguments to the main caller and returns its result.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public class LazyCallableDescriptor extends CallableBase implements TwoArgInvoker {

    public final Object lazyImpl;

    private final Object defaultLazyImpl;

    public LazyCallableDescriptor(DeclarationContainer container, CallableDescriptor descriptor) {
        super(container, descriptor);
        // The null check runs only after super has already received the descriptor.
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");

        LazyMode mode = LazyMode.PUBLICATION;
        // Each initializer gets this instance, so it can read the descriptor once super has run.
        lazyImpl = Lazies.create(mode, new CallableInitializer(this, 0));
        defaultLazyImpl = Lazies.create(mode, new CallableInitializer(this, 1));
    }

    @Override public final CallableCaller getCaller() {
        return (CallerImpl) ((ValueHolder4) lazyImpl).getValue();
    }

    @Override public final Object invoke(Object arg0, Object arg1) {
        // Shares the kind-0 lazy value with getCaller, so whichever of the two runs first builds
        // the caller.
        CallerImpl caller = (CallerImpl) ((ValueHolder4) lazyImpl).getValue();
        return caller.call(arg0, arg1);
    }

    @Override
    public final MemberCaller getDefaultCaller() {
        // Reads the lazy value built for the default-arguments caller.
        return (CallerImpl) ((ValueHolder4) defaultLazyImpl).getValue();
    }
}
