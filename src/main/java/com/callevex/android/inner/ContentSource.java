/*
 * Declares an acceptance check, an item lookup and an index lookup on an ObservableWrapper, and
 * one shared ViewHideHelper constant.
 */
package com.callevex.android.inner;

public interface ContentSource {
    public static final ViewHideHelper SHARED = new ViewHideHelper(28);

    boolean accepts(ObservableWrapper observableWrapper);

    f97 resolveItem(ObservableWrapper observableWrapper);

    int getIndex(ObservableWrapper observableWrapper);
}
