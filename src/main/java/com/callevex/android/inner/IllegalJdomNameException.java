/*
 * Unchecked exception for a rejected XML name, whose message is built from the rejected name, the
 * kind of construct and the reason.
 */
package com.callevex.android.inner;

public final class IllegalJdomNameException extends IllegalArgumentException {
    private static final long serialVersionUID = 200L;

    public IllegalJdomNameException(String name, String construct, String reason) {
        super(EnumNames.concat3(MiscUtils.concatAll("The name \"", name, "\" is not legal for JDOM/XML ", construct, "s: "), reason, "."));
    }
}
