/*
 * Tests whether a function member has a required number of value parameters, with two shared rules
 * built in: none, or exactly one.
 */
package com.callevex.android.inner;

public final class ParameterCountRule extends MemberCheck {
    public static final ParameterCountRule NO_VALUE_PARAMETERS = new ParameterCountRule("must have no value parameters", 0);
    public static final ParameterCountRule SINGLE_VALUE_PARAMETER = new ParameterCountRule("must have a single value parameter", 1);
    public final int kind;

    public ParameterCountRule(String str, int i) {
        super(str, 1);
        this.kind = i;
    }

    @Override // com.callevex.android.inner.MemberCheck
    public final boolean check(FunctionMember functionDescriptor) {
        // Only kind 0 means "no parameters"; every other kind requires exactly one, so a
        // two-parameter function fails both rules.
        switch (this.kind) {
            case 0:
                return functionDescriptor.getValueParameters().isEmpty();
            default:
                return functionDescriptor.getValueParameters().size() == 1;
        }
    }
}
