/*
 * Two-argument function object that calls ComposeUiHelpers.UserInfoSection or EditableTextField
 * with its stored fields, depending on the kind fixed by the chosen constructor, and always
 * returns Unit.INSTANCE.
 */
package com.callevex.android.inner;

import kotlin.Unit;
public final class BinaryLambda implements jo2 {
    public final int kind;
    public final String name;

    public final Object extra;
    public final int flags;
    public final boolean enabled;

    public final vn2 first;
    public final yn2 second;

    /**
     * Kind 0: extra holds a String, and the trailing int is not stored.
     */
    public BinaryLambda(String name, String extra, int flags, boolean enabled, vn2 first, yn2 second, int dummy) {
        this.kind = 0;
        this.name = name;
        this.extra = extra;
        this.flags = flags;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 1: extra holds a vn2, and param becomes flags, which later feeds the changed value.
     */
    public BinaryLambda(String name, boolean enabled, yn2 second, vn2 first, vn2 extra, int param) {
        this.kind = 1;
        this.name = name;
        this.enabled = enabled;
        this.second = second;
        this.first = first;
        this.extra = extra;
        this.flags = param;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only the two constructors set kind, to 0 or 1, so the default branch handles kind 1.
        switch (this.kind) {
            case 0: {
                String extraText = (String) this.extra;
                a41 composer = (a41) composerArg;
                ((Integer) changedArg).getClass();
                // The incoming second argument is only cast to Integer, which throws if it is
                // another type; its value is not used, and zx7.n0 gets the constant 1.
                int changed = zx7.n0(1);
                ComposeUiHelpers.UserInfoSection(this.name, extraText, this.flags, this.enabled, this.first, this.second, composer, changed);
                break;
            }
            default: {
                vn2 extraAction = (vn2) this.extra;
                a41 composer = (a41) composerArg;
                ((Integer) changedArg).intValue();
                // Here flags sets the value: flags 4 gives zx7.n0(4 | 1), that is zx7.n0(5).
                int changed = zx7.n0(this.flags | 1);
                ComposeUiHelpers.EditableTextField(this.name, this.enabled, this.second, this.first, extraAction, composer, changed);
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
