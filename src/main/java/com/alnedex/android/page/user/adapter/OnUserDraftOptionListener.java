/*
 * Callbacks for draft rows: a tap, and a delete request raised by a long press.
 */
package com.alnedex.android.page.user.adapter;

import com.alnedex.android.direct.service.bean.StageDraftInfo;

public interface OnUserDraftOptionListener {
    void onUserDraftClick(StageDraftInfo draftInfo);

    boolean onUserDraftDelete(StageDraftInfo draftInfo);
}
