/*
 * Captures the context of one object-writer build so that a visitor over fields or methods can
 * call back into one of three static routines on ObjectWriterCreator. The variant fixes which
 * routine runs and what the accepted element is cast to: variants 0 and 1 take a Field, and every
 * other value takes a Method. Every captured value is passed through unchanged, and the same
 * TreeMap instance reaches the routine on each accept call.
 */
package com.callevex.android.inner;

import com.alibaba.fastjson2.codec.BeanInfo;
import com.alibaba.fastjson2.codec.FieldInfo;
import com.alibaba.fastjson2.writer.ObjectWriterCreator;
import com.alibaba.fastjson2.writer.ObjectWriterProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.TreeMap;
import java.util.function.Consumer;

public final class FieldWriterConsumer implements Consumer {
    /**
     * 0 routes to ObjectWriterCreator.a, 1 routes to c, and any other value routes to b with a
     * Method.
     */
    public final int variant;
    public final BeanInfo beanInfo;
    public final ObjectWriterCreator creator;
    public final FieldInfo fieldInfo;
    public final long fieldOffset;
    public final TreeMap fieldWriters;
    public final ObjectWriterProvider provider;
    public final Class type;

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                TreeMap treeMap = this.fieldWriters;
                // The element is cast to Field, so passing a Method to a field variant throws
                // ClassCastException.
                Field field = (Field) obj;
                ObjectWriterCreator objectWriterCreator = this.creator;
                FieldInfo fieldInfo = this.fieldInfo;
                long j = this.fieldOffset;
                BeanInfo beanInfo = this.beanInfo;
                ObjectWriterProvider objectWriterProvider = this.provider;
                Class cls = this.type;
                ObjectWriterCreator.a(objectWriterCreator, fieldInfo, cls, j, objectWriterProvider, beanInfo, treeMap, field);
                break;
            case 1:
                TreeMap treeMap2 = this.fieldWriters;
                Field field2 = (Field) obj;
                ObjectWriterCreator objectWriterCreator2 = this.creator;
                FieldInfo fieldInfo2 = this.fieldInfo;
                long j2 = this.fieldOffset;
                BeanInfo beanInfo2 = this.beanInfo;
                ObjectWriterProvider objectWriterProvider2 = this.provider;
                Class cls2 = this.type;
                ObjectWriterCreator.c(objectWriterCreator2, fieldInfo2, cls2, j2, objectWriterProvider2, beanInfo2, treeMap2, field2);
                break;
            default:
                TreeMap treeMap3 = this.fieldWriters;
                // This branch casts to Method, so feeding it a Field fails with
                // ClassCastException.
                Method method = (Method) obj;
                ObjectWriterCreator objectWriterCreator3 = this.creator;
                FieldInfo fieldInfo3 = this.fieldInfo;
                BeanInfo beanInfo3 = this.beanInfo;
                ObjectWriterProvider objectWriterProvider3 = this.provider;
                Class cls3 = this.type;
                // Routine b takes its arguments in a different order from a and c: the offset
                // comes second, then beanInfo, provider and type.
                ObjectWriterCreator.b(objectWriterCreator3, fieldInfo3, this.fieldOffset, beanInfo3, objectWriterProvider3, cls3, treeMap3, method);
                break;
        }
    }

    /**
     * The seven-argument constructor always sets variant 2, the Method path. It differs from the
     * other constructor by having the long third instead of the Class.
     */
    public FieldWriterConsumer(ObjectWriterCreator objectWriterCreator, FieldInfo fieldInfo, long j, BeanInfo beanInfo, ObjectWriterProvider objectWriterProvider, Class cls, TreeMap treeMap) {
        this.variant = 2;
        this.creator = objectWriterCreator;
        this.fieldInfo = fieldInfo;
        this.fieldOffset = j;
        this.beanInfo = beanInfo;
        this.provider = objectWriterProvider;
        this.type = cls;
        this.fieldWriters = treeMap;
    }

    /**
     * The variant is passed in explicitly: 0 or 1 selects a field routine, and any other value
     * selects the Method routine.
     */
    public FieldWriterConsumer(ObjectWriterCreator objectWriterCreator, FieldInfo fieldInfo, Class cls, long j, ObjectWriterProvider objectWriterProvider, BeanInfo beanInfo, TreeMap treeMap, int i) {
        this.variant = i;
        this.creator = objectWriterCreator;
        this.fieldInfo = fieldInfo;
        this.type = cls;
        this.fieldOffset = j;
        this.provider = objectWriterProvider;
        this.beanInfo = beanInfo;
        this.fieldWriters = treeMap;
    }
}
