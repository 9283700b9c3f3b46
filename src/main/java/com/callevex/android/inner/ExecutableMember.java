/*
 * Base for a reflective caller that wraps a Member, its return type and the list of argument types
 * a call expects. When a declaring class is given, that class leads the list so the receiver is
 * passed as the first argument; otherwise the list is just the given parameter types. callBy only
 * validates the arguments, and checkInstance rejects a null receiver or one of the wrong type.
 */
package com.callevex.android.inner;

import kotlin.collections.ArraysKt;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class ExecutableMember implements Caller {
    public static final ExecutableMemberCompanion Companion = new ExecutableMemberCompanion();
    public final Member member;
    public final List parameterTypes;
    public final Class declaringClass;
    public final Type returnType;

    public ExecutableMember(final Member member, final Type returnType, final Class declaringClass, final Type[] parameterTypes) {
        this.member = member;
        this.returnType = returnType;
        this.declaringClass = declaringClass;
        List types;
        if (declaringClass != null) {
            // The instance class comes first, followed by the parameter types.
            final MinHeapQueue spread = new MinHeapQueue(2);
            final ArrayList heap = spread.heap;
            spread.add(declaringClass);
            spread.addAllFlexible(parameterTypes);
            types = ListsKt.listOf(heap.toArray(new Type[heap.size()]));
        } else {
            types = ArraysKt.toList(parameterTypes);
        }

        this.parameterTypes = types;
    }

    @Override
    public final List getParameterTypes() {
        return this.parameterTypes;
    }

    @Override
    public final Member getMember() {
        return this.member;
    }

    @Override
    public final Type getReturnType() {
        return this.returnType;
    }

    public void callBy(final Object[] args) {
        SizeModifiers.validateArguments(this, args);
    }

    @Override
    public final boolean isOptional() {
        // Final and always false, so no subclass can mark a parameter optional.
        return false;
    }

    public final void checkInstance(final Object instance) {
        // Checks against the member's own declaring class rather than the declaringClass field;
        // instances of subclasses pass isInstance.
        if (instance == null || !member.getDeclaringClass().isInstance(instance)) {
            throw new IllegalArgumentException("An object member requires the object instance passed as the first argument.");
        }
    }
}
