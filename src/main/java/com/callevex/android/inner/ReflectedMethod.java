/*
 * Presents a reflective Method as a Caller. The return type is read from the method once in the
 * constructor and reported by getReturnType. The parameter list is kept as passed in. getMember
 * reports null and isDefault false for every instance.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;

public abstract class ReflectedMethod implements Caller {
    public final List parameters;
    @Override
    public final Member getMember() {
        return null;
    }

    @Override
    public final boolean isDefault() {
        return false;
    }
    public final Method method;
    public final Class returnClass;

    public ReflectedMethod(Method method, List list) {
        this.method = method;
        // Stored as given, not copied, and returned as is by getParameters.
        this.parameters = list;
        Class<?> returnType = method.getReturnType();
        Intrinsics.checkNotNullExpressionValue(returnType, "getReturnType(...)");
        this.returnClass = returnType;
    }

    @Override
    public final List getParameters() {
        return this.parameters;
    }

    @Override
    public final Type getReturnType() {
        return this.returnClass;
    }
}
