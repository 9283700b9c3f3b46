/*
 * Supplies provided values and state for a binder in one of two modes, chosen by which constructor
 * runs. The no-arg constructor sets kind 0, keeps a fresh DefaultStateHolder and returns it from
 * getState. The producer constructor sets kind 1, keeps CommentRepository.DEFAULT and defers
 * getState to the superclass. In both modes createProvidedValue flags a null value through its
 * third argument.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
public final class TypeMapperDelegate extends ProvidedValueBinder {
    public final int kind;
    public final Object delegate;

    public TypeMapperDelegate(Function0 producer) {
        super(producer);
        this.kind = 1;
        this.delegate = CommentRepository.DEFAULT;
    }

    public TypeMapperDelegate() {
        super(CompositionLocalDefault2.unexpectedDefaultLocal);
        this.kind = 0;
        this.delegate = new DefaultStateHolder();
    }

    @Override
    public final ProvidedValue createProvidedValue(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 attaches no state holder to the provided value.
                return new ProvidedValue(this, obj, obj == null, null, true);
            default:
                boolean z = obj == null;
                // Kind 1 casts its stored object to StateHolder, so that object must implement it.
                return new ProvidedValue(this, obj, z, (StateHolder) this.delegate, true);
        }
    }

    @Override
    public DynamicValue getState() {
        switch (this.kind) {
            case 0:
                // Returns the same holder instance on every call.
                return (DefaultStateHolder) this.delegate;
            default:
                return super.getState();
        }
    }
}
