/*
 * Holds two separate lists, names and values, each empty when created.
 */
package com.callevex.android.inner;

import java.util.ArrayList;

public final class ListPair {

    public final ArrayList names = new ArrayList<>();

    public final ArrayList values = new ArrayList<>();
}
