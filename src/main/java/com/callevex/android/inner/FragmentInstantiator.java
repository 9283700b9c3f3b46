/*
 * Turns class names into Class objects through a two-level cache, keyed first by class loader and
 * then by name. Lookup failures are rethrown as IllegalBranchException with a message that names
 * the fragment class. An instance holds a fragment manager and creates fragments by name from it.
 */
package com.callevex.android.inner;

public final class FragmentInstantiator {

    /**
     * Outer level of the cache: maps each ClassLoader to its own table from class name to Class,
     * shared by every instance.
     */
    public static final SparseState classCache = new SparseState(0);

    public final androidx.fragment.app.FragmentManager host;

    public FragmentInstantiator(androidx.fragment.app.FragmentManager host) {
        this.host = host;
    }

    public static Class<?> loadCachedClass(
            ClassLoader classLoader,
            String className
    ) throws ClassNotFoundException {
        SparseState collection = (SparseState) classCache.get(classLoader);
        if (collection == null) {
            collection = new SparseState(0);
            classCache.put(classLoader, collection);
        }
        Class<?> clazz = (Class<?>) collection.get(className);
        if (clazz == null) {
            // Class not found in the cache, see if it's real, and try to add it
            clazz = Class.forName(className, false, classLoader);
            // The class is stored only after forName returns, so a missing class throws before
            // anything is cached and is looked up again on the next call. Passing false means this
            // lookup does not run static initializers.
            collection.put(className, clazz);
        }
        return clazz;
    }

    public static Class<?> loadFragmentClass(
            ClassLoader classLoader,
            String className) {
        try {
            return loadCachedClass(classLoader, className);
        } catch (ClassNotFoundException e) {
            throw new IllegalBranchException("Unable to instantiate fragment " + className
                    + ": make sure class name exists", e);
        } catch (ClassCastException e) {
            // A ClassCastException can come from the casts of cached entries in loadCachedClass
            // and is reported as an invalid Fragment subclass.
            throw new IllegalBranchException("Unable to instantiate fragment " + className
                    + ": make sure class is a valid subclass of Fragment", e);
        }
    }

    public final androidx.fragment.app.Fragment instantiateFragment(String fname) {
        // Passes null as the arguments bundle, so the fragment is created with no arguments.
        return androidx.fragment.app.Fragment.instantiate(host.u.b, fname, null);
    }

}
