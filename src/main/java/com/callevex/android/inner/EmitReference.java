/*
 * Kotlin function reference to FlowCollector.emit with arity 3. invoke casts the first argument to
 * the collector and passes the value and continuation through. It returns whatever emit returns,
 * which may be the coroutine suspension marker. The EMIT singleton is the shared instance.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.internal.FunctionReferenceImpl;
public final class EmitReference extends FunctionReferenceImpl implements Function3 {
    public static final EmitReference EMIT = new EmitReference(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public EmitReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        return ((FlowCollector) p1).emit(p2, (Continuation) p3);
    }
}
