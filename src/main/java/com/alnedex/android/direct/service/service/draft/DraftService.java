/*
 * Single-instance service that adds nothing beyond the base class's onCreate.
 */
package com.alnedex.android.direct.service.service.draft;

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService;

public class DraftService extends BaseSingleInstanceService {

    @Override
    public void onCreate() {
        super.onCreate();

    }
}
