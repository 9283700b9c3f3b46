/*
 * Generic row callbacks for tap, delete and privacy setting, each given the item and its position.
 */
package com.alnedex.android.page.user.adapter;

@Deprecated
public interface OnUserResourceOptionListener<T> {
    void onUserWorkClick(T dramaInfo, int position);

    boolean onUserWorkDelete(T dramaInfo, int position);

    void onUserWorkPrivacySetting(T dramaInfo, int position);
}
