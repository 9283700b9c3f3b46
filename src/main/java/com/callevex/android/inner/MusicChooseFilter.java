/*
 * Adapts a MusicProxy to the image picker's filter and choose-interceptor interfaces. A file is
 * accepted when MusicProxy.isWithinMaxDuration allows it. The finish-choose click is forwarded to
 * MusicProxy.onFinishChoose with the activity, the selection list and the continuation runnable.
 * Both calls pass the held proxy explicitly to static methods.
 */
package com.callevex.android.inner;

import android.app.Activity;

import com.lcw.library.imagepicker.data.MediaFile;
import com.lcw.library.imagepicker.listener.ChooseActionInterceptor;
import com.lcw.library.imagepicker.listener.MediaFileFilter;
import com.brinotia.threedimen.proxy.MusicProxy;

import java.util.List;

public final class MusicChooseFilter implements ChooseActionInterceptor, MediaFileFilter {
    public final MusicProxy proxy;

    public MusicChooseFilter(MusicProxy musicProxy) {
        this.proxy = musicProxy;
    }

    @Override // com.lcw.library.imagepicker.listener.MediaFileFilter
    public boolean accept(MediaFile mediaFile) {
        return MusicProxy.isWithinMaxDuration(this.proxy, mediaFile);
    }

    @Override // com.lcw.library.imagepicker.listener.ChooseActionInterceptor
    public void onClickFinishChoose(Activity activity, List list, Runnable runnable) {
        MusicProxy.onFinishChoose(this.proxy, activity, list, runnable);
    }
}
