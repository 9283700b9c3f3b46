/*
 * Declares a single share-click callback; being functional, a lambda can implement it.
 */
package com.alnedex.android.page.main.web;

@FunctionalInterface
public interface OnJsEventListener {

  void onClickShare();
}
