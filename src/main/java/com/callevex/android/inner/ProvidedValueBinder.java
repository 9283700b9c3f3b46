/*
 * Decides whether an existing value holder can absorb a newly provided value or must be replaced.
 * Subclasses supply createProvidedValue, and the constructor's observable backs the lazy holder
 * that getState returns. resolve reuses a mutable holder by writing into its state, and reuses a
 * static holder only when its stored value is equal to the provided one. In every other case it
 * builds a fresh holder that matches the provided value's kind.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
public abstract class ProvidedValueBinder {
    /**
     * Built once from the observable at construction and returned unchanged by every getState
     * call.
     */
    public final LazyValueHolder scope;

    public ProvidedValueBinder(Function0 observable) {
        this.scope = new LazyValueHolder(observable);
    }

    public DynamicValue getState() {
        return this.scope;
    }

    public abstract ProvidedValue createProvidedValue(Object obj);

    // Reuses the current holder when it can take the provided value, otherwise builds a new one.
    public final DynamicValue resolve(ProvidedValue provided, DynamicValue current) {
        Object newValue = null;
        DynamicValue reused;
        if (current instanceof MutableValueHolder) {
            // A mutable holder is reused only for a dynamic provided value. Its state is updated
            // in place, so readers of that state observe the new value.
            if (provided.isDynamic) {
                MutableValueHolder holder = (MutableValueHolder) current;
                reused = holder;
                MutableState state = holder.state;
                Object value;
                if (provided.explicitNull) {
                    value = null;
                } else {
                    value = provided.value;
                    if (value == null) {
                        ErrorUtils.fail("Unexpected form of a provided value");
                        throw null;
                    }
                }
                state.setValue(value);
            } else {
                reused = null;
            }
        } else if (current instanceof StaticValueHolder) {
            boolean explicitNull = provided.explicitNull;
            Object value = provided.value;
            // A static holder is considered only for a non-dynamic value that is either an
            // explicit null or non-null. For example, a holder storing "a" is kept for "a" but
            // replaced by a new holder for "b".
            if ((explicitNull || value != null) && !provided.isDynamic) {
                if (explicitNull) {
                    value = null;
                } else if (value == null) {
                    ErrorUtils.fail("Unexpected form of a provided value");
                    throw null;
                }
                StaticValueHolder holder = (StaticValueHolder) current;
                reused = holder;
                if (!Intrinsics.areEqual(value, holder.value)) {
                    reused = null;
                }
            } else {
                reused = null;
            }
        } else {
            // A ComputedValueHolder is never reused; getClass only dereferences provided.
            if (current instanceof ComputedValueHolder) {
                provided.getClass();
            }
            reused = null;
        }
        if (reused == null) {
            boolean isDynamic = provided.isDynamic;
            Object value = provided.value;
            if (isDynamic) {
                MutationPolicy policy = provided.policy;
                // A dynamic value gets fresh MutableState with the provided policy, or
                // CommentRepository.DEFAULT when none was set.
                MutableState state = ComposeStateFactory.mutableStateOf(value, policy == null ? CommentRepository.DEFAULT : policy);
                return new MutableValueHolder(state);
            }
            // A non-dynamic value becomes a static holder of null when explicitNull is set, and of
            // the value when it is non-null. A null value without explicitNull takes the failure
            // path.
            if (!provided.explicitNull) {
                if (value == null) {
                    ErrorUtils.fail("Unexpected form of a provided value");
                    throw null;
                }
                newValue = value;
            }
            return new StaticValueHolder(newValue);
        }
        return reused;
    }
}
