package com.callevex.android.inner;

public final class LazyTypeSupplier extends DelegatingScope {
    public final LazyComputation lazyType;

    public LazyTypeSupplier(StorageProvider storageManager, Producer getLazyType) {
        vc3.G(storageManager, "storageManager");
        ProducerFunction computation = new ProducerFunction(1, getLazyType);
        // The cast requires storageManager to be a LockingStorage, or it throws
        // ClassCastException.
        lazyType = new LazyComputation((LockingStorage) storageManager, computation);
    }

    @Override
    public final ContainerDescriptor getDelegate() {
        return (ContainerDescriptor) lazyType.invoke();
    }
}
