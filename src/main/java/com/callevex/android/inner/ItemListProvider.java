/*
 * Extends TableFactory with one method that builds a List from a source object and a
 * TwoArgInvoker.
 */
package com.callevex.android.inner;

import java.util.List;

public interface ItemListProvider extends TableFactory {
   List buildList(Object source, TwoArgInvoker builder);
}
