/*
 * Declares a reflective callable that can be invoked with positional or named arguments. It
 * reports its name, parameters, return type, type parameters, visibility and modifier flags.
 */
package com.callevex.android.inner;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public interface ReflectCallable extends KCallableBase {

    Object call(Object... args);

    Object callBy(Map args) throws FfmpegException, CloneNotSupportedException, InstantiationException, InvocationTargetException;

    String getName();

    List getParameters();

    KotlinTypeInfo getReturnType();

    List getTypeParameters();

    VisibilityInfo getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
