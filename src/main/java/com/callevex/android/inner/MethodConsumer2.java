/*
 * Adapts three fastjson2 provider hooks into one Consumer of Method objects. The constructor
 * overload that is used fixes kind, and kind decides which static hook accept calls with the
 * captured annotation and helpers. Which type target and info hold depends on kind, so accept
 * casts them back per kind.
 */
package com.callevex.android.inner;

import com.alibaba.fastjson2.codec.BeanInfo;
import com.alibaba.fastjson2.codec.FieldInfo;
import com.alibaba.fastjson2.reader.ObjectReaderProvider;
import com.alibaba.fastjson2.writer.ObjectWriterProvider;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.function.Consumer;

public final class MethodConsumer2 implements Consumer {
   /**
    * Kind 0 comes from the Class overload, 1 from the ObjectReaderProvider overload and 2 from the
    * ObjectWriterProvider overload; the field is never changed after construction.
    */
   public final int kind;
   /**
    * Holds a Class for kind 0, an ObjectReaderProvider for kind 1 and a FieldInfo for kind 2.
    */
   public final Object target;
   public final Annotation annotation;
   /**
    * Holds a BeanInfo for kinds 0 and 1 and an ObjectWriterProvider for kind 2.
    */
   public final Object info;

   public MethodConsumer2(ObjectReaderProvider target, Annotation annotation, BeanInfo info) {
      this.kind = 1;
      this.target = target;
      this.annotation = annotation;
      this.info = info;
   }

   /**
    * Here the provider goes into info and the FieldInfo into target, the reverse of the reader
    * overload.
    */
   public MethodConsumer2(ObjectWriterProvider info, Annotation annotation, FieldInfo target) {
      this.kind = 2;
      this.info = info;
      this.annotation = annotation;
      this.target = target;
   }

   public MethodConsumer2(Annotation annotation, BeanInfo info, Class target) {
      this.kind = 0;
      this.annotation = annotation;
      this.info = info;
      this.target = target;
   }

   /**
    * Each element must be a Method, or the cast throws ClassCastException.
    */
   public final void accept(Object element) {
      switch(this.kind) {
      case 0:
         BeanInfo beanInfo = (BeanInfo)this.info;
         Class objectClass = (Class)this.target;
         Method method = (Method)element;
         ObjectReaderProvider.q(this.annotation, beanInfo, objectClass, method);
         return;
      case 1:
         ObjectReaderProvider readerProvider = (ObjectReaderProvider)this.target;
         BeanInfo readerBeanInfo = (BeanInfo)this.info;
         Method readerMethod = (Method)element;
         ObjectReaderProvider.a(readerProvider, this.annotation, readerBeanInfo, readerMethod);
         return;
      default:
         ObjectWriterProvider writerProvider = (ObjectWriterProvider)this.info;
         FieldInfo fieldInfo = (FieldInfo)this.target;
         Method writerMethod = (Method)element;
         ObjectWriterProvider.a(writerProvider, this.annotation, fieldInfo, writerMethod);
      }
   }
}
