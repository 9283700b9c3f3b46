package com.callevex.android.inner;

import com.google.gson.Gson;

/**
 * Returns one fixed adapter when the requested raw type is exactly baseType or subType, and null
 * for any other type.
 */
public final class ExactTypeAdapterFactory implements AdapterFactory {
    public final ValueAdapter adapter;
    public final Class baseType;
    public final Class subType;

    public ExactTypeAdapterFactory(Class baseClass, Class subClass, ValueAdapter valueAdapter){
        baseType = baseClass;
        subType = subClass;
        adapter = valueAdapter;
    }

    @Override
    public final ValueAdapter create(Gson gson, TypeInfo typeInfo){
        Class type = typeInfo.rawType;
        // Comparison is by identity, so a further subclass of either type does not match.
        if(type == baseType || type == subType){
            return adapter;
        }
        return null;
    }

    @Override
    public final String toString(){
        // Lists both type names and the adapter, e.g. Factory[type=B+A,adapter=...].
        return "Factory[type=" + subType.getName() + "+" + baseType.getName() + ",adapter=" + adapter + "]";
    }
}
