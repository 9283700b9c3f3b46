/*
 * Copyable node matcher that holds child matchers and decides whether it accepts or rejects an
 * Anchor.
 */
package com.callevex.android.inner;

import java.util.ArrayList;

public abstract class Matcher2 {

    public ArrayList children;

    public abstract Matcher2 copy();

    public abstract boolean rejects(Anchor node);

    public abstract boolean accepts(Anchor node);
}
