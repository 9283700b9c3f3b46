package com.callevex.android.inner;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public  abstract class ValueAdapter {

    // Returns this adapter as an iv7, wrapping it when it is not one already.
    public final iv7 asWrapper() {
        // A non-iv7 adapter gets a fresh wrapper on every call; nothing is cached.
        if (!(this instanceof iv7)) {
            return new iv7(this);
        }
        return (iv7) this;
    }

    public abstract Object read(vh3 reader) throws g94, MalformedURLException, UnknownHostException;

    public abstract void write(di3 writer, Object value) throws IOException;
}
