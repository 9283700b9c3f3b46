/*
 * Gets the AppViewModel for a ModelStore owner through a provider built with AppViewModel.FACTORY
 * and the default creation extras.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class ViewModelFactoryKt {
  public static AppViewModel createViewModel(final ModelStore owner) {
    final Factory factory = AppViewModel.FACTORY;

    final ExtrasDefaults defaultExtras = ExtrasDefaults.INSTANCE;

    Intrinsics.checkNotNullParameter(factory, "factory");
    Intrinsics.checkNotNullParameter(defaultExtras, "defaultCreationExtras");

    final ViewHolderState viewModelProvider = new ViewHolderState(owner, factory, defaultExtras);

    final ShareableItem modelClass =  Preconditions.getOrCreateKotlinClass(AppViewModel.class);
    final String canonicalName = modelClass.getQualifiedName();

    // Local and anonymous classes have no qualified name, so no key can be formed for them.
    if (canonicalName == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    // The key joins a fixed prefix and the class's qualified name, so each model class has its own
    // entry in the owner's store.
    final String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;

    return (AppViewModel) viewModelProvider.get(modelClass, key);
  }
}
