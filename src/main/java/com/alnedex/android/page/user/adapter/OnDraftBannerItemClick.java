/*
 * Callbacks for draft banner pages: a tap, and a long tap whose boolean marks the press consumed.
 */
package com.alnedex.android.page.user.adapter;

import com.alnedex.android.direct.service.bean.StageDraftInfo;

@Deprecated
public interface OnDraftBannerItemClick {
    void onDraftItemClick(StageDraftInfo dramaInfo);

    boolean onDraftItemLongClick(StageDraftInfo dramaInfo);
}
