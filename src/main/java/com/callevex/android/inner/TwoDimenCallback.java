/*
 * One-argument callback bound to a TwoDimenShowActivity. Its index picks which static activity
 * method is called, with the argument cast to the type that method takes.
 */
package com.callevex.android.inner;

import android.view.View;

import com.alnedex.android.direct.service.bean.PlayScriptDetail;
import com.brinotia.threedimen.TwoDimenShowActivity;

public final class TwoDimenCallback implements yn2
{
    public final int index;

    public final TwoDimenShowActivity activity;

    public TwoDimenCallback(TwoDimenShowActivity activity, int index)
	{
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj)
	{
        switch(this.index)
		{
            case 0:
                return TwoDimenShowActivity.storePlayScriptDetail(this.activity, (PlayScriptDetail) obj);
            case 1:
                return TwoDimenShowActivity.syncPreviewPlayback((Float) obj, this.activity);
            case 2:
                return TwoDimenShowActivity.openWatermarkRemoval(this.activity, (View) obj);
        }
        // Any index other than 0-2 treats the argument as a View and passes it to handleViewClick.
        return TwoDimenShowActivity.handleViewClick(this.activity, (View) obj);
    }
}
