package com.callevex.android.inner;

public abstract class CompanionHolder {
    /**
     * One shared factory, created when the class is initialized.
     */
    public static final CompanionFactory Companion = new CompanionFactory();
}
