/*
 * Callbacks for work banner pages that pass the work and its bind-time position; the long-tap
 * result marks the press consumed.
 */
package com.alnedex.android.page.user.adapter;

import com.alnedex.android.direct.service.bean.DramaInfo;

@Deprecated
public interface OnDramaBannerItemClick {
    void onDramaItemClick(DramaInfo dramaInfo, int position);

    boolean onDramaItemLongClick(DramaInfo dramaInfo, int position);
}
