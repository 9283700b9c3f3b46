/*
 * Single callback fired with the entity when a resource tile is tapped.
 */
package com.alnedex.android.page.user.adapter;

import com.alnedex.android.page.user.entity.UserResouceEntity;

public interface OnUserResourceItemClick {
    void onUserResourceClick(UserResouceEntity resouceEntity);
}
