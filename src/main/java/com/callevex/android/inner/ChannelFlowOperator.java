/*
 * Defines a channel-backed flow stage that keeps a suspend block and runs it against a collector
 * inside a coroutine scope. Capacity, overflow policy, context and upstream are held by the base
 * class.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
public final class ChannelFlowOperator extends ChannelFlowBase {

    public final SuspendLambda source;


    public ChannelFlowOperator(Function3 block,
                               SuspendExecutor upstream,
                               ComposeModifier context, int capacity, int onBufferOverflow) {
        super(upstream, context, capacity, onBufferOverflow);
        // The block must actually be a SuspendLambda; otherwise this cast throws
        // ClassCastException.
        source = (SuspendLambda) block;
    }

    @Override
    public final ChannelFlowBase create(ComposeModifier context, int capacity,
                                        int onBufferOverflow) {
        // Copies the stage with the same block and the inherited upstream flow, changing only the
        // context, capacity and overflow settings.
        return new ChannelFlowOperator((Function3) source, flow, context, capacity,
                onBufferOverflow);
    }

    @Override
    public final Object collectTo(FlowSink collector, Continuation continuation) {
        Object result = AlignmentFactory.runInScope(new SuspendLambdaB(this,
                collector, null), continuation);
        // Follows the coroutine convention: passes the suspension marker through when the scope
        // suspends, and otherwise reports completion as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
