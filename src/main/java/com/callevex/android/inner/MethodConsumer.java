package com.callevex.android.inner;

import com.alibaba.fastjson2.codec.FieldInfo;
import com.alibaba.fastjson2.reader.ObjectReaderProvider;
import com.alibaba.fastjson2.util.BeanUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * Hands the accepted Method to one of two static calls, chosen by kind.
 */
public final class MethodConsumer implements Consumer {
    public final int kind;
    public final Object first;
    public final Object second;
    public final String name;
    public final AtomicReference resultRef;
    public final Method method;

    public MethodConsumer(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.name = null;
        this.resultRef = null;
        this.method = null;
    }

    /**
     * Kind 0 is kept as kind 2 (BeanUtils.d) and any other kind as kind 3 (BeanUtils.a); both
     * receive the same name, resultRef and method.
     */
    public MethodConsumer(String name, AtomicReference resultRef, Method method, int kind) {
        this.kind = kind == 0 ? 2 : 3;
        this.first = null;
        this.second = null;
        this.name = name;
        this.resultRef = resultRef;
        this.method = method;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                BeanUtils.b((String) first, (Method[]) second, (Method) obj);
                return;
            case 2:
                BeanUtils.d(name, resultRef, method, (Method) obj);
                return;
            case 3:
                BeanUtils.a(name, resultRef, method, (Method) obj);
                return;
            // Any kind other than 0, 2 and 3 lands here. first and second must be an Annotation and a
            // FieldInfo, or the casts throw.
            default:
                ObjectReaderProvider.f((Annotation) first, (FieldInfo) second, (Method) obj);
                return;
        }
    }
}
