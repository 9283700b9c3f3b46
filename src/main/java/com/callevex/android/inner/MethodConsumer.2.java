package com.callevex.android.inner;

import com.alibaba.fastjson2.util.BeanUtils;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * kind 0 routes to BeanUtils.d and any other kind to BeanUtils.a. Both receive the same name,
 * resultRef and method. The accepted value must be a Method.
 */
public final class MethodConsumer implements Consumer {
    public final int kind;
    public final String name;
    public final AtomicReference resultRef;
    public final Method method;

    public MethodConsumer(String name, AtomicReference resultRef, Method method, int kind) {
        this.kind = kind;
        this.name = name;
        this.resultRef = resultRef;
        this.method = method;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                BeanUtils.d(this.name, this.resultRef, this.method, (Method) value);
                break;
            default:
                BeanUtils.a(this.name, this.resultRef, this.method, (Method) value);
                break;
        }
    }
}
