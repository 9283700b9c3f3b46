package com.callevex.android.inner;

import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

public final class VideoRendererListener implements qc8 {
    public final ag4 renderer;

    public VideoRendererListener(ag4 renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void a(uc8 sink) {

    }

    @Override
    public final void b() {
        ag4 renderer = this.renderer;
        Surface surface = renderer.q1;
        if (surface != null) {
            ar2 dispatcher = renderer.a1;
            Handler handler = (Handler) dispatcher.b;
            // Without a handler the report is dropped, but t1 is still set as long as a surface
            // exists.
            if (handler != null) {
                handler.post(new hc8(dispatcher, surface, SystemClock.elapsedRealtime()));
            }
            renderer.t1 = true;
        }
    }

    @Override
    public final void c() {
        ag4 renderer = this.renderer;
        if (renderer.q1 != null) {
            renderer.S0(0, 1);
        }
    }

    @Override
    public final void d() {
        ag4 renderer = this.renderer;
        d92 callback = renderer.I;
        if (callback != null) {
            callback.a();
        }
    }
}
