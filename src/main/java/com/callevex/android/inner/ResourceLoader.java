package com.callevex.android.inner;

public interface ResourceLoader extends LoaderSpec {
    /**
     * Takes a converter and returns a ConvertedLoader. Everything else comes from LoaderSpec.
     */
    ConvertedLoader load(
            ValueConverter converter
    );
}
