package com.callevex.android.inner;

import android.os.Handler;

public final class HandlerHolder {
    public Handler handler;
    public Object token;
}
