/*
 * Pairs a list, kept by reference so the caller's later changes show here, with a LoadState that
 * starts at INIT.
 */
package com.callevex.android.inner;

import java.util.ArrayList;

//存放list 和
// state
public final class DataStateHolder {
    public final ArrayList items;
    public LoadState state;

    public DataStateHolder(ArrayList items) {
        this.items = items;
        this.state = LoadState.INIT;
    }

    public final void setState(LoadState loadState) {
        this.state = loadState;
    }
}
