package com.callevex.android.inner;

import com.alibaba.fastjson2.codec.FieldInfo;
import com.alibaba.fastjson2.reader.ObjectReaderProvider;
import com.alibaba.fastjson2.util.BeanUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.function.Consumer;

/**
 * Hands the accepted Method to one of two static calls, chosen by kind.
 */
public final class MethodConsumer implements Consumer {
    public final int kind;
    public final Object first;
    public final Object second;

    public MethodConsumer(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                BeanUtils.b((String) first, (Method[]) second, (Method) obj);
                return;
            // Any kind other than 0 lands here. first and second must be an Annotation and a
            // FieldInfo, or the casts throw.
            default:
                ObjectReaderProvider.f((Annotation) first, (FieldInfo) second, (Method) obj);
                return;
        }
    }
}
