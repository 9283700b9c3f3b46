package com.callevex.android.inner

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Actual state flow that stores current state in internal field and forwards all the
 * modifications to its slots.
 */
class StateFlowImpl(
    initialState: Any? // T | NULL
) : Request(), ItemSource, SuspendExecutor, Fusible {

    companion object {
        @JvmField
        val STATE = AtomicReferenceFieldUpdater.newUpdater(StateFlowImpl::class.java, Any::class.java, "_state")
    }

    /**
     * Update counter; it is odd while an update is notifying the slots.
     */
    private var sequence = 0

    @Volatile
    private var _state: Any? = initialState // T | NULL

    /**
     * A null value is stored as FlowConstants.NULL and mapped back to null here, so a stored null
     * never means "no state".
     */
    override var value: Any?
        get() {
            val state = STATE.get(this)
            if (state === FlowConstants.NULL) {
                return null
            }
            return state
        }
        set(value) {
            updateState(null, value ?: FlowConstants.NULL)
        }

    override fun createSlot(): FlowSlot = StateSlot()

    @Suppress("UNCHECKED_CAST")
    override fun createSlotArray(): Array<FlowSlot?> = arrayOfNulls<StateSlot>(2) as Array<FlowSlot?>



    public override suspend fun emit(value: Any?) {
        this.value = value
    }

    /**
     * Returns false only when expectedState is non-null and not equal to the current state;
     * passing null, as the value setter does, makes the write unconditional. Writing a state equal
     * to the current one returns true and notifies no slot.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateState(expectedState: Any?, newState: Any?): Boolean {
        var curSequence = 0
        var curSlots: Array<FlowSlot?>? = null
        synchronized(this) {
            val oldState = STATE.get(this)
            if (expectedState != null && oldState != expectedState) return false
            if (oldState == newState) return true
            STATE.set(this, newState)
            curSequence = sequence
            // An odd sequence means another call is still notifying. Adding 2 keeps it odd and
            // tells that call to run again. Example: 4 becomes 5 here, a concurrent update moves
            // it to 7, the first call sees 7 instead of 5, rereads the slots, notifies again and
            // ends at 8.
            if ((curSequence and 1) != 0) {
                // another update is notifying the slots and will pick this state up
                sequence = curSequence + 2
                return true
            }
            curSequence++
            sequence = curSequence
            curSlots = slots
        }
        // Slots are notified outside the lock, so a collector resumed below never runs while this
        // monitor is held.
        while (true) {
            val stateSlots = curSlots as Array<StateSlot?>?
            if (stateSlots != null) {
                for (slot in stateSlots) {
                    if (slot != null) {
                        // mark the slot pending or resume its waiting collector
                        val updater = StateSlot.stateUpdater
                        while (true) {
                            // A slot whose state is null is not in use and is skipped.
                            val state = updater.get(slot) ?: break
                            if (state === AppUtils.PENDING) break
                            if (state === AppUtils.NONE) {
                                // An idle slot is only flagged PENDING. Any other value is a
                                // waiting continuation, and it is swapped to NONE before resuming
                                // so that only one update resumes it.
                                if (updater.compareAndSet(slot, state, AppUtils.PENDING)) break
                            } else if (updater.compareAndSet(slot, state, AppUtils.NONE)) {
                                (state as ResumableContinuation<Unit>).resumeWith(Result.success(Unit))
                                break
                            }
                        }
                    }
                }
            }
            synchronized(this) {
                val seq = sequence
                if (seq == curSequence) {
                    sequence = curSequence + 1
                    return true
                }
                curSlots = slots
                curSequence = seq
            }
        }
    }

    public override fun fuse(context: ComposeModifier, capacity: Int, onBufferOverflow: Int): SuspendExecutor {
        // Only capacity 0, 1 or -2 together with onBufferOverflow 2 return this flow unchanged.
        // Every other combination goes through Logger3.fuseFlow.
        return if ((capacity in 0..1 || capacity == -2) && onBufferOverflow == 2) {
            this
        } else {
            Logger3.fuseFlow(this, context, capacity, onBufferOverflow)
        }
    }

    public override suspend fun execute(collector: ValueCollector) {
        val slot = allocateSlot() as StateSlot
        try {
            val job = coroutineContext[ContextKeys.JOB] as JobHandle?
            var oldState: Any? = null // previously emitted T!! | NULL (null -- nothing emitted yet)
            // The loop is arranged so that it starts delivering current value without waiting first
            while (true) {
                val newState = STATE.get(this)
                // Cancellation is checked before anything is emitted
                if (job != null && !job.isActive()) {
                    throw job.getCancellationException()
                }
                // Conflate value emissions using equality
                if (oldState == null || oldState != newState) {
                    collector.emit(if (newState === FlowConstants.NULL) null else newState)
                    oldState = newState
                }
                // Go on at once if an update is already pending, else wait for the next one
                val pending = StateSlot.stateUpdater.getAndSet(slot, AppUtils.NONE)!!
                if (pending === AppUtils.PENDING) continue
                suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
                    val cont = ResumableContinuation<Unit>(1, uCont.intercepted())
                    cont.prepare()
                    // If an update flagged the slot between the getAndSet above and this CAS, the
                    // continuation is resumed at once, so no update is missed while suspending.
                    while (!StateSlot.stateUpdater.compareAndSet(slot, AppUtils.NONE, cont)) {
                        if (StateSlot.stateUpdater.get(slot) !== AppUtils.NONE) {
                            cont.resumeWith(Result.success(Unit))
                            break
                        }
                    }
                    cont.getResult()
                }
            }
        } finally {
            // a cancelled wait bails out of the loop and releases the slot here
            freeSlot(slot)
        }
    }


}
