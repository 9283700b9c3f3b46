/*
 * Gson adapter factory for types whose class carries JsonAdapterSpec. create reads the annotation
 * and constructs its value class through the ActivityHolder. The instance is used directly as an
 * adapter or as a factory that produces one, and the result can be wrapped for null safety.
 */
package com.callevex.android.inner;

import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates adapters for classes carrying the {@link JsonAdapterSpec} annotation. Its value can
 * refer to a TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer.
 */
public final class JsonAdapterFactory implements AdapterFactory {
  public static final PlaceholderFactory PLACEHOLDER = new PlaceholderFactory(0);

  public final ActivityHolder constructorConstructor;

  static {
    new PlaceholderFactory(0);
  }

  public JsonAdapterFactory(ActivityHolder constructorConstructor) {
    this.constructorConstructor = constructorConstructor;
  }

  /** Annotated classes, mapped to the factory used for them */
  public final ConcurrentHashMap adapterCache =
      new ConcurrentHashMap<>();

  @Override public final ValueAdapter create(Gson gson, TypeDescriptor targetType) {
    JsonAdapterSpec annotation = (JsonAdapterSpec) targetType.rawType.getAnnotation(JsonAdapterSpec.class);
    // Returning null tells Gson this factory does not handle the type, so Gson moves on to the
    // next factory.
    if (annotation == null) {
      return null;
    }

    return createAdapter(constructorConstructor, gson, targetType, annotation, true);
  }

  public final ValueAdapter createAdapter(
      ActivityHolder constructorConstructor, Gson gson,
      TypeDescriptor type, JsonAdapterSpec annotation, boolean isClassAnnotation) {
    Class value = annotation.value();

    ValueAdapter adapter;
    Object instance = constructorConstructor.get(new TypeDescriptor<>(value), true).construct();
    boolean nullSafe = annotation.nullSafe();
    if (instance instanceof ValueAdapter) {
      adapter = (ValueAdapter) instance;
    } else if (instance instanceof AdapterFactory) {
      AdapterFactory factory = (AdapterFactory) instance;
      if (isClassAnnotation) {
        Class rawType = type.rawType;
        // putIfAbsent keeps the first factory registered for each class, so concurrent lookups for
        // the same class end up sharing one factory instance.
        AdapterFactory existingFactory = (AdapterFactory) adapterCache.putIfAbsent(rawType, factory);
        // Use the factory already registered for the class, if there is one
        if (existingFactory != null) {
          factory = existingFactory;
        }
      }
      // The adapter comes from the chosen factory, called with the same Gson and type.
      adapter = factory.create(gson, type);
    } else {
      // Only ValueAdapter and AdapterFactory instances are accepted here; anything else fails with
      // this message.
      throw new IllegalArgumentException("Invalid attempt to bind an instance of "
          + instance.getClass().getName() + " as a @JsonAdapter for " + OffsetUtils.typeToString(type.type)
          + ". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory,"
          + " JsonSerializer or JsonDeserializer.");
    }

    // A null adapter from the factory is returned as is, without wrapping.
    if (adapter != null && nullSafe) {
      adapter = adapter.asWrapper();
    }

    return adapter;
  }
}
